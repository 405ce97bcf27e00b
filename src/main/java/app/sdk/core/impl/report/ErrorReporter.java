/*
 * Writes each message at error level under the fixed tag; nothing is sent anywhere else.
 */
package app.sdk.core.impl.report;

import android.util.Log;

/**
 * Reports an error of the ad layer's utilities to the log.
 */
public class ErrorReporter {
    public static final String TAG = "ErrorReporter";

    public static void report(String message) {
        Log.e(TAG, message);
    }
}
