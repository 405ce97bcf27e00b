package com.vivo.mobilead.device;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecryptor;

/**
 * Logger.
 */
public final class Logger {
    private static boolean enabled = false;

    /**
     * Log a message for developer if {@link #enabled} is true.
     * @param message which will be logged.
     */
    public static void log(Object message) {
        if (!enabled) {
            return;
        }
        String msg = message == null ? StringDecryptor.decryptString(new byte[]{}, 112) : message.toString();
        devlog.output.LogPrinter.print(StringDecoder.decode(new byte[]{}, 168), msg);
    }
}
