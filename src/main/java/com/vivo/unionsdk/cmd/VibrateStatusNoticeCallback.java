/*
 * Callback 50110 passes the vibration status to SdkController, with 2 given to intParam as the
 * default.
 */
package com.vivo.unionsdk.cmd;

import android.content.Context;

import com.vivo.unionsdk.auth.SdkController;

/** Whether game vibration is on. */
public class VibrateStatusNoticeCallback extends Callback {
    public static final int ID = 50110;

    public VibrateStatusNoticeCallback() {
        super(ID);
    }

    @Override
    public void doExec(Context context, boolean fromServer) {
        SdkController.getInstance().onVibrateStatus(intParam("status", 2));
    }
}
