/*
 * Captures a single String in a final field; run is declared native, with no Java body.
 */
package app.model2;

import android.support.util.UOrV;

public class Task_S13 implements Runnable{

    public final String text;
    static {
        UOrV.classes2Init0(464);
    }

    public Task_S13(String str) {
        this.text = str;
    }

    @Override
    public              native void run();

}
