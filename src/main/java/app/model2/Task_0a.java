/*
 * Runnable without fields whose run body is carried out natively.
 */
package app.model2;

import android.support.util.UOrV;

public class Task_0a implements Runnable{

    static {
        UOrV.classes2Init0(639);
    }
    @Override
    public  native void run();

}
