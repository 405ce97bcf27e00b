/*
 * Runs an ordered list of steps one after another and reports success to PluginAuthManager once
 * the last step has handed control on. create builds a LoginFlowContext holding the request data
 * and adds the parameter, login and server steps in that order. start resets the cursor, and each
 * step moves it forward by calling proceed.
 */
package com.vivo.sdkplugin;

import android.app.Activity;

import com.vivo.sdkplugin.flow.FlowStep;
import com.vivo.sdkplugin.flow.LoginCheckStep;
import com.vivo.sdkplugin.flow.ParamCheckStep;
import com.vivo.sdkplugin.flow.ServerVerifyStep;
import com.vivo.unionsdk.auth.PluginAuthManager;
import com.vivo.unionsdk.open.AuthenticCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 依次执行认证步骤：参数检查 -> 客户端能力检查 -> 服务器认证，全部通过后回调认证成功
 */
public abstract class FlowContext implements FlowStep.FlowContext {
    final List<FlowStep> steps = new ArrayList<FlowStep>();
    private int index = -1;

    public static LoginFlowContext create(AuthenticCallback callback, Activity activity, String token,
                                          String sign, String uid, String ticket) {
        LoginFlowContext context = new LoginFlowContext(callback, activity, token, sign, uid, ticket);
        context.steps.add(new ParamCheckStep());
        context.steps.add(new LoginCheckStep());
        context.steps.add(new ServerVerifyStep());
        return context;
    }

    public void start() {
        index = -1;
        proceed();
    }

    @Override
    public void proceed() {
        index++;
        // With three steps, proceed visits indexes 0, 1 and 2; the fourth call sees 3 and calls
        // onVerifyOk. A step that never calls proceed ends the flow without success.
        if (index < steps.size()) {
            steps.get(index).execute(this);
        } else {
            PluginAuthManager.getInstance().onVerifyOk();
        }
    }
}
