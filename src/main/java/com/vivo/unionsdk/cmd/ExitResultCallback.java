/*
 * Callback 50105 carries the player's choice in the exit dialog. It routes the code param to
 * SdkController's confirmed or cancel handler.
 */
package com.vivo.unionsdk.cmd;

import android.content.Context;

import com.vivo.unionsdk.auth.SdkController;

/** The player's answer in the client app's exit dialog. */
public class ExitResultCallback extends Callback {
    public static final int ID = 50105;

    public ExitResultCallback() {
        super(ID);
    }

    @Override
    public void doExec(Context context, boolean fromServer) {
        // A missing or non-"true" confirm parses to false, so any doubtful answer is treated as a
        // cancel.
        if (Boolean.parseBoolean(getParam("confirm"))) {
            SdkController.getInstance().onExitConfirmed(getParam("code"));
        } else {
            SdkController.getInstance().onExitCancel(getParam("code"));
        }
    }
}
