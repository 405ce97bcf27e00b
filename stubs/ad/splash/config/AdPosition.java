// Stand-in for the outside ad SDK's splash internals, used by the game's
// ad.splash.view.SplashAdPresenter: the kinds of ad position.
package ad.splash.config;

public enum AdPosition {
    SPLASH
}
