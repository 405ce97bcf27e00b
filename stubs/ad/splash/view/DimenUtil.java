// Stand-in for the outside ad SDK's splash internals, used by the game's
// SplashAdPresenter: dismiss(direction) hands the direction of the closing animation here.
package ad.splash.view;

public class DimenUtil {
    public static int lastDirection;

    public static void apply(int direction) {
        lastDirection = direction;
    }
}
