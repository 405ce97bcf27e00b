// Stand-in for the outside ad SDK's splash internals, used by the game's
// ad.splash.view.SplashAdPresenter: told when the splash's state changes.
package ad.sdk.state;

public interface AdStateListener {
    void onStateChanged(int state);
}
