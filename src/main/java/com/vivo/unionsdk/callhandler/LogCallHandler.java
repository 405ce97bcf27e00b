/*
 * Handles calls the factory does not match by logging an error made of a decoded prefix followed
 * by the call name; nothing is sent back to the call's callback.
 */
package com.vivo.unionsdk.callhandler;

import com.vivo.unionsdk.open.shared.ISdkClient;
import com.vivo.unionsdk.open.template.SdkCall;
import com.vivo.unionsdk.utils.LOG;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecryptor;

public class LogCallHandler implements CallHandler {

    // 未识别的调用只记录日志
    @Override
    public void handle(ISdkClient sdkClient, SdkCall call) {
        String logMsg = StringDecryptor.decryptString(new byte[]{}, 113) + call.getCall();
        LOG.e(StringDecryptor.decryptString(new byte[]{}, 175), logMsg);
    }
}
