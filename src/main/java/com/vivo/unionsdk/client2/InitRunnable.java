/*
 * SafetyTask that reads the SdkClientManager from the ClientLoadListener and has its dispatcher
 * init the loaded client. It passes the listener's context and app id, the manager's params, the
 * finish callback and the init callback from the listener's info.
 */
package com.vivo.unionsdk.client2;

import com.vivo.unionsdk.utils.SafetyTask;

/** Starts the loaded client's init through the init queue, on the main thread. */
public class InitRunnable extends SafetyTask {
    private final ClientLoadListener listener;
    private final InitFinishCallback callback;

    public InitRunnable(ClientLoadListener listener, InitFinishCallback callback) {
        this.listener = listener;
        this.callback = callback;
    }

    @Override
    public void doTask() {
        SdkClientManager manager = listener.manager;
        SdkClientManager.getDispatcher(manager).init(SdkClientManager.getSdkClient(manager), listener.context,
                listener.appId, SdkClientManager.getParams(manager), callback, listener.info.getInitCallback());
    }
}
