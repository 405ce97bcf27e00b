// Stand-in for the outside ad SDK's splash internals, used by the game's
// SplashAdPresenter: the show state of one splash session.
package ad.splash.view;

public class AdInfo {
    public boolean dismissed;
    public boolean showing;
    public boolean showAllowed = true;
    public boolean unsupported;
    public int sessionId;
    public boolean current = true;

    public boolean isDismissed() {
        return dismissed;
    }

    public boolean isShowing() {
        return showing;
    }

    public boolean canShow() {
        return showAllowed;
    }

    public boolean isUnsupported() {
        return unsupported;
    }

    public int getSessionId() {
        return sessionId;
    }

    public boolean isCurrent() {
        return current;
    }
}
