/*
 * Callback 50104 turns the pay result params into an OrderResultInfo. It hands that, with the raw
 * code string, to SdkController.callOnPayResultCode.
 */
package com.vivo.unionsdk.cmd;

import android.content.Context;

import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.auth.SdkController;

/** The result of a pay or recharge: result code 0 is paid. */
public class PayResultCallback extends Callback {
    public static final int ID = 50104;

    public PayResultCallback() {
        super(ID);
    }

    @Override
    public void doExec(Context context, boolean fromServer) {
        // The code param is read twice: as an int resultCode, with -100 given as the default to
        // intParam, and as the untouched string passed beside the result below.
        OrderResultInfo result = new OrderResultInfo.Builder()
                .transNo(getParam("transNo"))
                .cpOrderNumber(getParam("cpOrderNumber"))
                .productPrice(getParam("productPrice"))
                .resultCode(intParam("code", -100))
                .build();
        SdkController.getInstance().callOnPayResultCode(result, getParam("code"), false);
    }
}
