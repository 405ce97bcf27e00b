/*
 * Validates the login request held in a LoginFlowContext before later steps use it. Fields are
 * tested in a fixed order: token, activity, callback, sign, ticket, uid. Only the first missing
 * one sets the error message. An empty message means every check passed and the flow proceeds.
 * Otherwise the message gets a prefix, is logged, and the auth manager is told verification failed
 * with code 100, without proceeding.
 */
package com.vivo.sdkplugin.flow;

import android.text.TextUtils;

import com.vivo.unionsdk.auth.PluginAuthManager;
import com.vivo.unionsdk.utils.LOG;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecryptor;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;

//检查请求参数
public class ParamCheckStep implements FlowStep {

    @Override
    public void execute(FlowStep.FlowContext context) {
        LOG.d(StringDecryptor.decryptString(new byte[]{}, 166), StringDecryptor.decryptString(new byte[]{}, 44));
        com.vivo.sdkplugin.LoginFlowContext flowContext = (com.vivo.sdkplugin.LoginFlowContext) context;
        // Starts empty so that the TextUtils.isEmpty test below can tell whether any check failed.
        String errorMsg = "";
        // Strings count as missing when null or empty, while activity and callback count as
        // missing only when null. For example, with a token but no activity, the second branch
        // sets the message and the remaining checks are skipped.
        if (TextUtils.isEmpty(flowContext.getToken())) {
            errorMsg = StringDecryptor.decryptString(new byte[]{}, 65);
        } else if (flowContext.getActivity() == null) {
            errorMsg = StringDecoder.decode(new byte[]{}, 101);
        } else if (flowContext.getCallback() == null) {
            errorMsg = StringDecoder.decode(new byte[]{}, 21);
        } else if (TextUtils.isEmpty(flowContext.getSign())) {
            errorMsg = StringDecoder.decode(new byte[]{}, 198);
        } else if (TextUtils.isEmpty(flowContext.getTicket())) {
            errorMsg = StringDecryptor.decryptString(new byte[]{}, 241);
        } else if (TextUtils.isEmpty(flowContext.getUid())) {
            errorMsg = StringDecoder.decode(new byte[]{}, 40);
        }

        if (TextUtils.isEmpty(errorMsg)) {
            LOG.i(StringDecryptor.decryptString(new byte[]{}, 216), StringDecryptor.decryptString(new byte[]{}, 159));
            context.proceed();
        } else {
            errorMsg = StringDecryptor.decryptString(new byte[]{}, 9) + errorMsg;
            LOG.i(StringDecryptor.decryptString(new byte[]{}, 136), errorMsg);
            // The failure is reported to PluginAuthManager rather than to the context's callback,
            // unlike the failure branch in ServerVerifyStep.
            PluginAuthManager.getInstance().onVerifyFailed(100);
        }

    }
}
