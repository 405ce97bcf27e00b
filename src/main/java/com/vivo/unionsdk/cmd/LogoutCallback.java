/*
 * Callback 50103 passes the status param to SdkController.onSignPayStatus, with -1 given as the
 * default to intParam.
 */
package com.vivo.unionsdk.cmd;

import android.content.Context;

import com.vivo.unionsdk.auth.SdkController;

/** The client app logged the player out (status 0/1), or ended the session. */
public class LogoutCallback extends Callback {
    public static final int ID = 50103;

    public LogoutCallback() {
        super(ID);
    }

    @Override
    public void doExec(Context context, boolean fromServer) {
        SdkController.getInstance().onSignPayStatus(intParam("status", -1));
    }
}
