/*
 * Implements the result callback with a native onResult that receives a success flag and a
 * message.
 */
package app.model2;

import android.support.util.UOrV;

public class ResultCallbackA implements SdkCallbacks.ResultCallback {

    static {
        UOrV.classes2Init0(379);
    }

    @Override
    public native void onResult(boolean success, String message);

}
