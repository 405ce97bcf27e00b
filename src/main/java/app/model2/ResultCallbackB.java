/*
 * Another result callback; onResult takes a boolean success flag and a String message, and its
 * body is native.
 */
package app.model2;

import android.support.util.UOrV;

public class ResultCallbackB implements SdkCallbacks.ResultCallback {

    static {
        UOrV.classes2Init0(205);
    }

    @Override
    public native void onResult(boolean success, String message);

}
