// Stand-in for the outside ad SDK's splash internals, used by the game's
// SplashAdPresenter: a part of the splash, whose work is the SDK's and not in this tree; it is released with it.
package ad.splash.view;

public class AdCallback {
    public void release() {
    }
}
