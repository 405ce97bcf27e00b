/*
 * A static wrapper around Log.d with no level or filtering of its own.
 */
package app.core;

import android.util.Log;

/**
 * The game shell's log: one line at debug level under the given tag.
 */
public class Logger {

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }
}
