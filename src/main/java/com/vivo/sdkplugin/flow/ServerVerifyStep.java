/*
 * Sends the login credentials to the server and routes the flow by the numeric result. execute
 * copies token, sign, ticket and uid from the LoginFlowContext into a ServerRequest. It hands the
 * request to SdkController together with a listener and the activity's package name, then returns
 * at once. The listener decides later: 0 proceeds to the next step, -500 opens a client activity,
 * and every other code goes to the context callback's verifyFailed. The activity and callback are
 * dereferenced without checks here; ParamCheckStep is what tests them for null.
 */
package com.vivo.sdkplugin.flow;

import android.app.Activity;

import com.vivo.sdkplugin.callback.CommandListener;
import com.vivo.sdkplugin.request.ServerRequest;
import com.vivo.unionsdk.auth.SdkController;
import com.vivo.unionsdk.cmd.JumpUtils;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.UrlHelpers;

import java.util.HashMap;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecryptor;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;

//服务器认证
public class ServerVerifyStep implements FlowStep {

    @Override
    public void execute(final FlowStep.FlowContext context) {
        LOG.d(StringDecoder.decode(new byte[]{}, 195), StringDecoder.decode(new byte[]{}, 113));
        // Declared final so the anonymous listener can use it when the result arrives.
        final com.vivo.sdkplugin.LoginFlowContext flowContext = (com.vivo.sdkplugin.LoginFlowContext) context;
        // getActivity() is dereferenced directly, so a null activity throws here before any
        // request is built.
        String pkgName = flowContext.getActivity().getPackageName();
        final ServerRequest request = new ServerRequest();
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        String token = flowContext.getToken();
        paramsMap.put(StringDecryptor.decryptString(new byte[]{}, 123), token);
        String sign = flowContext.getSign();
        paramsMap.put(StringDecryptor.decryptString(new byte[]{}, 154), sign);
        String ticket = flowContext.getTicket();
        paramsMap.put(StringDecryptor.decryptString(new byte[]{}, 139), ticket);
        String uid = flowContext.getUid();
        paramsMap.put(StringDecryptor.decryptString(new byte[]{}, 93), uid);
        // Values go into the map as read from the context, without further checks in this step.
        request.setParams(paramsMap);

        SdkController.getInstance().sendCommandWithListener(request, new CommandListener() {

            @Override
            public void onCommandResult(int result) {
                // Example: result 0 calls proceed(), -500 takes the client jump, and 1 or -1 leads
                // to verifyFailed(1) or verifyFailed(-1).
                if (result == 0) {
                    flowContext.proceed();
                } else if (result == -500) {
                    // 跳转到客户端处理
                    Activity activity = flowContext.getActivity();
                    // A fresh map, shadowing the outer request map, holds the jump parameters. As
                    // in LoginCheckStep, it serves both as the URL query and as the extra map.
                    HashMap<String, String> paramsMap = new HashMap<String, String>();
                    String deviceId = String.valueOf(1002);
                    paramsMap.put(StringDecryptor.decryptString(new byte[]{}, 220), deviceId);
                    paramsMap.put(StringDecoder.decode(new byte[]{}, 251), StringDecoder.decode(new byte[]{}, 111));
                    JumpUtils.jumpToClientActivity(activity, UrlHelpers.appendParams(StringDecoder.decode(new byte[]{}, 7), paramsMap), activity.getPackageName(), paramsMap);
                } else {
                    // The callback receives the raw server code, and the flow does not proceed on
                    // this branch.
                    flowContext.getCallback().verifyFailed(result);
                }
            }
        }, pkgName);

    }
}
