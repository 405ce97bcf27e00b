/*
 * Static entry points whose bodies are native: callers pass event ids, string maps, key/value
 * pairs and numbers straight through. The static initializer runs UOrV.classes2Init0 before any of
 * them can be invoked.
 */
package com.belviren;

import android.support.util.UOrV;

import java.util.HashMap;

public final class NativeBridge {

    static {
        UOrV.classes2Init0(709);
    }

    /**
     * The private constructor keeps the class from being instantiated, so it is used only through
     * its static methods.
     */
    private NativeBridge() {}

    private static native HashMap<String, String> O0o0oO0(String key);

    public static native void RXTHjn();

    public static native void RgwgRedtewRvkm(String eventId, HashMap<String, String> params);

    public static native void cudti(double amount, String name, int type, double price, int count);

    public static native void fiesHRUPipKpbbxtUK(String key, String val);

    public static native void vrdBgVSjLxn(String eventId, String val);

    public static native void xcbb(double first, double second, int mode);
}
