// Stand-in for the outside ad SDK's splash internals, used by the game's
// SplashAdPresenter: dismiss(direction) hands the direction of the closing animation here; the
// animation is the SDK's and is not in this tree.
package ad.splash.view;

public class DimenUtil {

    public static void apply(int direction) {
    }
}
