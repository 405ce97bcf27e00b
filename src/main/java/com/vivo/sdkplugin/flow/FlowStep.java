/*
 * Contract for one authentication step, which must call proceed to let the flow continue.
 */
package com.vivo.sdkplugin.flow;

/**
 * 认证流程中的一步；完成后调用 {@link FlowContext#proceed()} 进入下一步
 */
public interface FlowStep {

    void execute(FlowContext context);

    interface FlowContext {
        void proceed();
    }
}
