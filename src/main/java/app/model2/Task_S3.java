/*
 * Stores its String argument in a final field; the SdkBridge argument goes into no field. run is
 * native.
 */
package app.model2;

import android.support.util.UOrV;

public class Task_S3 implements Runnable{

    static {
        UOrV.classes2Init0(872);
    }
    public final String text;

    public Task_S3(SdkBridge sdkBridge, String str) {
        this.text = str;
    }

    @Override
    public native void run();

}
