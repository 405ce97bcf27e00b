/*
 * Turns the parameters of the command with code 50203 into a VivoPayInfo and hands it to the
 * SdkController singleton as a pending payment. doExec calls buildPayInfo, which reads every order
 * field with getParam under a decoded key. It returns null unless a status parameter equals one
 * decoded value, and that null is still passed to notifyPendingPay.
 */
package com.vivo.sdkplugin.callback;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.unionsdk.auth.SdkController;
import com.vivo.unionsdk.cmd.Callback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.utils.LOG;

import protect.runtime.text.codec.strings.AltStringDecoder;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;

public class PayCallback extends Callback {
    public PayCallback() {
        // The command code given to Callback; ResultCallback uses 50202 for its own command.
        super(50203);
    }

    private VivoPayInfo buildPayInfo() {
        String AuthStatusCode = getParam(AltStringDecoder.decode(new byte[]{}, 45));
        LOG.d(StringDecoder.decode(new byte[]{}, 82), StringDecoder.decode(new byte[]{}, 49) + AuthStatusCode);
        // TextUtils.equals accepts nulls, so a missing status parameter leads to the null return
        // rather than an exception.
        if (!TextUtils.equals(AuthStatusCode, AltStringDecoder.decode(new byte[]{}, 168))) {
            return null;
        }
        VivoPayInfo.Builder payInfo = new VivoPayInfo.Builder();
        payInfo.setAppId(getParam(StringDecoder.decode(new byte[]{}, 205)));
        payInfo.setCpOrderNo(getParam(AltStringDecoder.decode(new byte[]{}, 6)));
        payInfo.setProductName(getParam(StringDecoder.decode(new byte[]{}, 227)));
        payInfo.setProductDesc(getParam(AltStringDecoder.decode(new byte[]{}, 216)));
        payInfo.setOrderAmount(getParam(AltStringDecoder.decode(new byte[]{}, 240)));
        payInfo.setVivoSignature(getParam(AltStringDecoder.decode(new byte[]{}, 222)));
        payInfo.setExtUid(getParam(StringDecoder.decode(new byte[]{}, 151)));
        payInfo.setNotifyUrl(getParam(AltStringDecoder.decode(new byte[]{}, 123)));
        payInfo.setExpireTime(getParam(AltStringDecoder.decode(new byte[]{}, 215)));
        // This extra parameter pairs two decoded constants, unlike the other fields, which come
        // from getParam.
        payInfo.appendExtParams(AltStringDecoder.decode(new byte[]{}, 175), AltStringDecoder.decode(new byte[]{}, 72));

        String openId = getParam(StringDecoder.decode(new byte[]{}, 209));
        payInfo.appendExtParams(StringDecoder.decode(new byte[]{}, 21), openId);
        payInfo.setExtInfo(getParam(StringDecoder.decode(new byte[]{}, 56)));

        return payInfo.build();
    }

    @Override
    public void doExec(Context ctx, boolean finished) {
        VivoPayInfo payInfo = buildPayInfo();
        // Runs whatever the finished flag is, and the result of buildPayInfo is passed on as is,
        // even when it is null.
        SdkController.getInstance().notifyPendingPay(payInfo);
    }
}
