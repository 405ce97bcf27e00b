package app.model2;

import android.support.util.UOrV;

import app.common.util.crypto.text.ResourceStringDecoder;

public class ConsentManager {
    public static ConsentManager instance;

    public interface ConsentCallback {
        void onResponse(boolean hasConsent);
    }

    public ConsentCallback callback;

    static
    {
        // This static block runs once, when the class is first initialized, before any instance is
        // built.
        UOrV.classes2Init0(59);
    }

    public ConsentManager() {
        // Decodes an encoded string; the result is not used.
        ResourceStringDecoder.decode(new byte[]{-65, -54, -72, -50, -85, -46, -97, -2, -112, -15,
                -106, -13, -127}, 236);
        // There is no callback until a caller assigns this public field.
        callback = null;
    }

    public native static ConsentManager O0o0oO0();

    public native void O0o0Oo0(ConsentCallback callback);

    public native void ooO0(boolean v);
}
