// Stand-in for the outside ad SDK's splash internals, used by the game's
// ad.splash.view.SplashAdPresenter: the splash's event callback.
package ad.sdk.event;

public interface AdEventListener {
    void onEvent(int type, Object... params);
}
