/*
 * Forwards info and error messages to Logger only while the static enabled flag is true; otherwise
 * each call does nothing.
 */
package com.vivo.mobilead.provider;

import common.log.Logger;

public class DebugLog {
    private static volatile boolean enabled = false;

    public static void logInfo(String str, String msg) {
        if (enabled) {
            Logger.info(str, msg);
        }
    }

    public static void logError(String str, String msg) {
        if (enabled) {
            Logger.error(str, msg);
        }
    }
}
