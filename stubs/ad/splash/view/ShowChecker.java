// Stand-in for the outside ad SDK's splash internals, used by the game's
// SplashAdPresenter: checks that a shown splash stays shown; started on show, released with the splash.
package ad.splash.view;

public class ShowChecker {
    public boolean started;

    public void start() {
        started = true;
    }

    public void release() {
        started = false;
    }
}
