// Stand-in for an outside start-up logger (launchlog.util): prints to the Android log.
package launchlog.util;

import android.util.Log;

public final class LaunchLogUtils {
    private LaunchLogUtils() {
    }

    public static void log(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
