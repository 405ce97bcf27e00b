/*
 * Callback 50109 passes the code, msg and agreementNo params, unparsed, to
 * SdkController.onSignPayResult.
 */
package com.vivo.unionsdk.cmd;

import android.content.Context;

import com.vivo.unionsdk.auth.SdkController;

/** The result of a sign (agreement) pay. */
public class SignPayNoticeCallback extends Callback {
    public static final int ID = 50109;

    public SignPayNoticeCallback() {
        super(ID);
    }

    @Override
    public void doExec(Context context, boolean fromServer) {
        SdkController.getInstance().onSignPayResult(getParam("code"), getParam("msg"), getParam("agreementNo"));
    }
}
