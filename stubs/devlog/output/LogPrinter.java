// Stand-in for an outside developer-log printer (devlog.output): prints to the Android log.
package devlog.output;

import android.util.Log;

public final class LogPrinter {
    private LogPrinter() {
    }

    public static void print(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
