/*
 * Stores two String arguments in final fields; the SdkBridge constructor argument goes into no
 * field. run is native.
 */
package app.model2;

import android.support.util.UOrV;

public class Task_SSOuter implements Runnable{

    public final String text;
    public final String text2;
    static {
    UOrV.classes2Init0(916);
    }

    public Task_SSOuter(SdkBridge sdkBridge, String str, String str2) {
        this.text = str;
        this.text2 = str2;
    }

    @Override
    public  native void run();

}
