/*
 * A login-flow step that asks the plugin auth manager whether the installed client passes an
 * ability check. If it does, control passes to the next step through context.proceed(). If not, a
 * client activity is opened and the flow does not proceed. The context must be a LoginFlowContext,
 * because the jump path casts it to reach the activity.
 */
package com.vivo.sdkplugin.flow;

import android.app.Activity;

import com.vivo.unionsdk.auth.PluginAuthManager;
import com.vivo.unionsdk.cmd.JumpUtils;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.UrlHelpers;

import java.util.HashMap;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecryptor;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;

//检查客户端能力，不满足时跳转到客户端
public class LoginCheckStep implements FlowStep {

    @Override
    public void execute(FlowStep.FlowContext context) {
        LOG.d(StringDecryptor.decryptString(new byte[]{}, 89), StringDecoder.decode(new byte[]{}, 16));
        // checkApkAbility2 is queried with one fixed key, and a true result is the only path that
        // continues the flow.
        if (PluginAuthManager.getInstance().checkApkAbility2(StringDecryptor.decryptString(new byte[]{}, 219))) {
            LOG.d(StringDecoder.decode(new byte[]{}, 7), StringDecoder.decode(new byte[]{}, 233));
            context.proceed();
        } else {
            LOG.d(StringDecoder.decode(new byte[]{}, 190), StringDecoder.decode(new byte[]{}, 224));
            // proceed() is not called on this branch, so later steps do not run from here.
            jumpToRealNameActivity(context);
        }
    }

    private void jumpToRealNameActivity(FlowStep.FlowContext context) {
        // The cast throws ClassCastException if the flow was built with another FlowContext type.
        com.vivo.sdkplugin.LoginFlowContext flowContext = (com.vivo.sdkplugin.LoginFlowContext) context;
        Activity activity = flowContext.getActivity();
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        String deviceId = String.valueOf(1002);
        paramsMap.put(StringDecoder.decode(new byte[]{}, 248), deviceId);
        paramsMap.put(StringDecoder.decode(new byte[]{}, 121), StringDecoder.decode(new byte[]{}, 49));
        // The same map is turned into the query string appended to the target URL and is also
        // passed whole to jumpToClientActivity, along with the activity's own package name.
        JumpUtils.jumpToClientActivity(activity, UrlHelpers.appendParams(StringDecoder.decode(new byte[]{}, 72), paramsMap), activity.getPackageName(), paramsMap);
    }
}
