/*
 * A click listener that keeps its activity in a final field and handles every click in native
 * onClick.
 */
package com.dorvebex;

import android.support.util.UOrV;
import android.view.View;

public class ClickListenerA implements View.OnClickListener {
    public final DorveBexActivity activity;

    static {
        UOrV.classes2Init0(35);
    }

    public ClickListenerA(DorveBexActivity activity) {
        this.activity = activity;
    }

    @Override
    public native void onClick(View view);
}
