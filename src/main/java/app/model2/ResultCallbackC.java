/*
 * Result callback whose onResult(boolean, String) is carried out in native code and returns
 * nothing.
 */
package app.model2;

import android.support.util.UOrV;

public class ResultCallbackC implements SdkCallbacks.ResultCallback {
    static {
        UOrV.classes2Init0(923);
    }

    @Override
    public native void onResult(boolean success, String message);

}
