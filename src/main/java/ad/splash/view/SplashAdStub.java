/*
 * Holds the release hook that the presenter's releaseAll calls.
 */
package ad.splash.view;

public class SplashAdStub {
    public void release() {
        throw null;
    }
}
