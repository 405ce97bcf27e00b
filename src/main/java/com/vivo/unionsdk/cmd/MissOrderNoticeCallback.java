/*
 * Callback 50113 passes the orders param, as the raw unparsed string, to
 * SdkController.notifyMissOrder.
 */
package com.vivo.unionsdk.cmd;

import android.content.Context;

import com.vivo.unionsdk.auth.SdkController;

/** Orders paid but not delivered (a JSON array). */
public class MissOrderNoticeCallback extends Callback {
    public static final int ID = 50113;

    public MissOrderNoticeCallback() {
        super(ID);
    }

    @Override
    public void doExec(Context context, boolean fromServer) {
        SdkController.getInstance().notifyMissOrder(getParam("orders"));
    }
}
