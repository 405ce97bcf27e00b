/*
 * Callback 50106 passes the real-name flag and the age to SdkController. A missing or non-"true"
 * isRealName reads as false, and -1 is given as the age default.
 */
package com.vivo.unionsdk.cmd;

import android.content.Context;

import com.vivo.unionsdk.auth.SdkController;

/** The player's real-name state and age range (-1: unknown). */
public class RealNameInfoCallback extends Callback {
    public static final int ID = 50106;

    public RealNameInfoCallback() {
        super(ID);
    }

    @Override
    public void doExec(Context context, boolean fromServer) {
        SdkController.getInstance().onRealNameInfo(Boolean.parseBoolean(getParam("isRealName")),
                intParam("age", -1));
    }
}
