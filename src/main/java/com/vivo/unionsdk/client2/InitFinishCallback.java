/*
 * Forwards the end of initialization to the callback registered on the manager, if any. It then
 * stores in the listener's shared stability record how long initialization took since the client
 * loaded, and logs that record.
 */
package com.vivo.unionsdk.client2;

import com.vivo.unionsdk.open.SdkInitCallback;
import com.vivo.unionsdk.utils.LOG;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecryptor;

public class InitFinishCallback implements SdkInitCallback {
    public final long startTime;
    public final ClientLoadListener listener;

    public InitFinishCallback(final ClientLoadListener clientLoadListener, final long startTime) {
        this.listener = clientLoadListener;
        this.startTime = startTime;
    }

    @Override
    public void onInitFinished() {
        if (SdkClientManager.getInitCallback(this.listener.manager) != null) {
            SdkClientManager.getInitCallback(this.listener.manager).onInitFinished();
        }
        this.listener.record.callbackDuration = System.currentTimeMillis() - this.startTime;
        LOG.d(StringDecryptor.decryptString(new byte[]{}, 222), StringDecryptor.decryptString(new byte[]{}, 101) + String.valueOf(this.listener.record));
    }
}
