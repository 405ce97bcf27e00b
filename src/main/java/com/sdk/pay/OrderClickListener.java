/*
 * View click listener holding an AppConfig for its native onClick. Like ConfirmClickListener, it
 * ignores the PayChannel it is constructed with.
 */
package com.sdk.pay;

import android.support.util.UOrV;
import android.view.View;

import app.config.manager.AppConfig;

public class OrderClickListener implements View.OnClickListener {
    public final AppConfig config;

    static {
        UOrV.classes2Init0(812);
    }

    public OrderClickListener(PayChannel channel, AppConfig config) {
        this.config = config;
    }

    @Override
    public native void onClick(View v);
}
