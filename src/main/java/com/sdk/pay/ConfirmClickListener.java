/*
 * View click listener that holds an AppConfig for its native onClick. The PayChannel constructor
 * argument is accepted but not stored.
 */
package com.sdk.pay;

import android.support.util.UOrV;
import android.view.View;

import app.config.manager.AppConfig;

public class ConfirmClickListener implements View.OnClickListener {
    public final AppConfig config;

    static {
        UOrV.classes2Init0(702);
    }

    public ConfirmClickListener(PayChannel channel, AppConfig config) {
        this.config = config;
    }

    @Override
    public native void onClick(View v);
}
