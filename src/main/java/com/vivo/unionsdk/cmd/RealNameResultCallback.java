/*
 * Callback 50107 passes the game's package name and the unparsed result param to
 * SdkController.onRealNameResult.
 */
package com.vivo.unionsdk.cmd;

import android.content.Context;

import com.vivo.unionsdk.auth.SdkController;

/** The result of the real-name form the player filled in. */
public class RealNameResultCallback extends Callback {
    public static final int ID = 50107;

    public RealNameResultCallback() {
        super(ID);
    }

    @Override
    public void doExec(Context context, boolean fromServer) {
        SdkController.getInstance().onRealNameResult(context.getPackageName(), getParam("result"));
    }
}
