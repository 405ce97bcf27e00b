// Stand-in for the outside ad SDK's splash internals, used by the game's
// SplashAdPresenter: a part of the splash that is released with it.
package ad.splash.view;

public class AdCallback {
    public boolean released;

    public void release() {
        released = true;
    }
}
