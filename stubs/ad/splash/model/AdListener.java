// Stand-in for the outside ad SDK's splash internals, used by the game's
// ad.splash.view.SplashAdPresenter: the splash listener type its controller is made for.
package ad.splash.model;

public interface AdListener {
    void onAdEvent(int type);
}
