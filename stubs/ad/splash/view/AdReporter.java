// Stand-in for the outside ad SDK's splash internals, used by the game's
// SplashAdPresenter: the splash's reports, written to the log.
package ad.splash.view;

import android.util.Log;

public class AdReporter {
    public static final String TAG = "SplashReport";

    public static void prepare(SplashState state) {
        Log.d(TAG, "show " + state.slotId);
    }

    public static void reportError(SplashState state, int code) {
        Log.w(TAG, "error " + code + " " + state.slotId);
    }

    public static void reportFailure(SplashState state, int sessionId, boolean reloading) {
        Log.w(TAG, "failure session " + sessionId + " reloading " + reloading + " " + state.slotId);
    }
}
