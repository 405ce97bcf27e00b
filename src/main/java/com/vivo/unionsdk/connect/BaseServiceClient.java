/*
 * Base for connections to the client app's service. It wraps the application context so that every
 * successful bindService made through it is recorded. disconnect() later unbinds all recorded
 * connections. connect() only runs the subclass's startConnection, and the subclass reports the
 * outcome through the listener's onConnectResult.
 */
package com.vivo.unionsdk.connect;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.ServiceConnection;

import com.vivo.unionsdk.utils.LOG;

import java.util.ArrayList;
import java.util.List;

/** A connection to the client app's service; its result goes to the {@link ConnectionListener}. */
public abstract class BaseServiceClient {
    private static final String TAG = "BaseServiceClient";

    protected Context context;
    protected String appKey;
    protected int clientCode;
    protected ConnectionListener listener;
    /**
     * Connections bound through the wrapped context; filled by the bindService override and
     * emptied by disconnect.
     */
    private final List<ServiceConnection> boundConnections = new ArrayList<ServiceConnection>();

    public interface ConnectionListener {
        void onConnectResult(int result);
    }

    /**
     * The context is replaced by the application context, so the client never holds the caller's
     * activity.
     */
    public BaseServiceClient(Context context, String appKey, int clientCode, ConnectionListener listener) {
        // binds go through this context, so that disconnect() can undo them
        this.context = new ContextWrapper(context.getApplicationContext()) {
            @Override
            public boolean bindService(Intent service, ServiceConnection conn, int flags) {
                boolean bound = super.bindService(service, conn, flags);
                // Only successful binds are recorded, and the contains check stops a connection
                // bound twice from being listed twice.
                if (bound && !boundConnections.contains(conn)) {
                    boundConnections.add(conn);
                }
                return bound;
            }
        };
        this.appKey = appKey;
        this.clientCode = clientCode;
        this.listener = listener;
    }

    public void connect() {
        startConnection();
    }

    /**
     * disconnect unbinds every recorded connection, then empties the list so a second call has
     * nothing to undo.
     */
    public void disconnect() {
        for (ServiceConnection conn : boundConnections) {
            try {
                context.unbindService(conn);
            } catch (IllegalArgumentException e) {
                LOG.w(TAG, "not bound: " + e.getMessage());
            }
        }
        boundConnections.clear();
    }

    /**
     * Subclasses start binding here, through the context field, so their binds are recorded for
     * disconnect.
     */
    public abstract void startConnection();
}
