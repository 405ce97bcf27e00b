// Stand-in for the outside ad SDK's splash internals, used by the game's
// ad.splash.view.SplashAdPresenter: told the result of a load.
package ad.sdk.callback;

public interface AdLoadListener {
    void onResult(AdResult result);
}
