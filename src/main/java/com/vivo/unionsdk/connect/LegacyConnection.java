/*
 * Connection that never binds. startConnection always reports RESULT_UNAVAILABLE to the listener,
 * posted to the main thread.
 */
package com.vivo.unionsdk.connect;

import android.content.Context;
import android.os.Handler;

import com.vivo.unionsdk.utils.LOG;

/**
 * The connection for a client app that is missing or older than the service protocol: it can't
 * carry commands, so it answers "not available" and the SDK goes on with its degrade client.
 */
public class LegacyConnection extends BaseServiceClient {
    /**
     * The only result this connection ever reports.
     */
    public static final int RESULT_UNAVAILABLE = 4;

    public LegacyConnection(Context context, String appKey, int clientCode, ConnectionListener listener) {
        super(context, appKey, clientCode, listener);
    }

    @Override
    public void startConnection() {
        LOG.i("LegacyConnection", "client app service unavailable");
        // Posting to the main looper delivers the result after startConnection has returned, and
        // always on the main thread, even when connect is called from another thread.
        new Handler(context.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Without a listener the result is dropped.
                if (listener != null) {
                    listener.onConnectResult(RESULT_UNAVAILABLE);
                }
            }
        });
    }
}
