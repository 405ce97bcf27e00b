/*
 * Callback 50102 treats a cancelled login as an invalid session for the game's own package name.
 */
package com.vivo.unionsdk.cmd;

import android.content.Context;

import com.vivo.unionsdk.auth.SdkController;

/** The player left the login page without logging in. */
public class LoginCancelCallback extends Callback {
    public static final int ID = 50102;

    public LoginCancelCallback() {
        super(ID);
    }

    @Override
    public void doExec(Context context, boolean fromServer) {
        SdkController.getInstance().onSessionInvalid(context.getPackageName());
    }
}
