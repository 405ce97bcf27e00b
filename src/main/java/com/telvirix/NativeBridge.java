/*
 * A static-only set of native entry points that take ints, floats and strings, plus a nested
 * ResponseCallback whose onResponse delivers a code, a message and data. A private static field
 * holds one callback for the whole class. O0o0oO0 is the only method that takes a
 * ResponseCallback.
 */
package com.telvirix;

import android.support.util.UOrV;

public class NativeBridge {
    private static ResponseCallback callback;

    static {
        UOrV.classes2Init0(310);
    }


    public interface ResponseCallback {
        void onResponse(int code, String message, String data);
    }

    public static native void AzhyGGzebeftikIHrE();

    public static native void FtwolC();

    public static native void FwnYXhwBvOCglXZC();

    public static native void HECRWJoYqGsnPbcb(int code, int value);

    public static native void O0o0oO0(ResponseCallback responseCallback);

    public static native void OULw(int value);

    public static native void PJGhEt(int id, float level);

    public static native void RwyuZiuKrk(int code, int value);

    public static native void iZesAALLZPFf();

    public static native void jvxdYCMAhuFgAVxO(String first, String second, String third, String fourth);

    public static native void jweixkeSTgsOGFARiHcq(int value);

    public static native void nsYzhF(int eventType, String username, String payload);

    public static native void wkccwittQ();
}
