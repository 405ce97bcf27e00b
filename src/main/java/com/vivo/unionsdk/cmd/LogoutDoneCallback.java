/*
 * Callback 50115 carries no params. Receiving it is enough to make SdkController report the logout
 * as successful.
 */
package com.vivo.unionsdk.cmd;

import android.content.Context;

import com.vivo.unionsdk.auth.SdkController;

/** The client app finished the logout the game asked for. */
public class LogoutDoneCallback extends Callback {
    public static final int ID = 50115;

    public LogoutDoneCallback() {
        super(ID);
    }

    @Override
    public void doExec(Context context, boolean fromServer) {
        SdkController.getInstance().reportLogoutSuccess();
    }
}
