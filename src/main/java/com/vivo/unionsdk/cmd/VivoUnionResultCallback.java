/*
 * Callback 50112 passes the extra, code and msg params to SdkController.onCallbackResult, so the
 * answer can be matched by its extra.
 */
package com.vivo.unionsdk.cmd;

import android.content.Context;

import com.vivo.unionsdk.auth.SdkController;

/** The answer to a free command of the game. */
public class VivoUnionResultCallback extends Callback {
    public static final int ID = 50112;

    public VivoUnionResultCallback() {
        super(ID);
    }

    @Override
    public void doExec(Context context, boolean fromServer) {
        SdkController.getInstance().onCallbackResult(getParam("extra"), getParam("code"), getParam("msg"));
    }
}
