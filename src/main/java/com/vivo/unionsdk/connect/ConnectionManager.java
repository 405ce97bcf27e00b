/*
 * Chooses and drives a connection to a host app's service. start() marks the manager busy and
 * calls connect(true), which picks a versioned or legacy client by the host's version code and
 * channel type; that client reports back through onConnectResult. Each state change is pushed to
 * SdkController, may show a toast, and is reported as an event, so the state field is shared by
 * every path.
 */
package com.vivo.unionsdk.connect;

import android.content.Context;
import android.widget.Toast;

import com.vivo.unionsdk.SdkConstants;
import com.vivo.unionsdk.auth.SdkController;
import com.vivo.unionsdk.auth.SdkConfigManager;
import com.vivo.unionsdk.check.SdkBootstrap;
import com.vivo.unionsdk.report.EventReporter;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

import java.util.HashMap;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecryptor;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;

public class ConnectionManager implements BaseServiceClient.ConnectionListener {
    private Context context;
    /**
     * Starts at 1. start() sets 2, connect(false) sets 5, and otherwise the client's result code
     * becomes the state.
     */
    private int state = 1;
    private int channelType;
    private BaseServiceClient connection;
    private String clientKey;
    private boolean useVersionedConnection = false;

    public ConnectionManager(Context context, String clientKey, int channelType) {
        this.context = context.getApplicationContext();
        this.clientKey = clientKey;
        this.channelType = channelType;
    }

    public int getState() {
        return state;
    }

    public BaseServiceClient getConnection() {
        return connection;
    }

    public void start() {
        // Only state 2 blocks a second start, so once a result has arrived start() may connect
        // again.
        if (state == 2) {
            LOG.w(StringDecryptor.decryptString(new byte[]{}, 185), StringDecoder.decryptString(new byte[]{}, 202));
            return;
        }

        state = 2;
        connect(true);
    }

    private void setState(int state) {
        this.state = state;
        SdkController.getInstance().onConnectionReady(this.state);
        // Results 3 and 4 show a toast only when the device check returns false.
        if ((state == 3 || state == 4) && !Helpers.isVivoMobile()) {
            Toast.makeText(context, SdkConstants.getString(StringDecoder.decryptString(new byte[]{}, 4)), Toast.LENGTH_SHORT).show();
        }
        HashMap<String, String> params = new HashMap<String, String>();
        params.put(StringDecoder.decryptString(new byte[]{}, 235), StringDecryptor.decryptString(new byte[]{}, 121));
        params.put(StringDecoder.decryptString(new byte[]{}, 170), String.valueOf(this.state));
        EventReporter.report(params, this.context, channelType, this.context.getPackageName(), null);
    }

    public void connect(boolean first) {
        LOG.i(StringDecoder.decryptString(new byte[]{}, 77), StringDecoder.decryptString(new byte[]{}, 91) + first);
        // A false argument does no connecting and only records state 5.
        if (!first) {
            setState(5);
            return;
        }
        // The previous client is disconnected before it is replaced, so only one stays active.
        if (null != connection) {
            connection.disconnect();
        }
        int version = Helpers.getAppVersionCode(context, StringDecryptor.decryptString(new byte[]{}, 91));
        // The versioned client needs a host app recent enough for the channel type
        if (version < 0) {
            useVersionedConnection = false;
        } else {
            // For example, channelType 2 with version 500 gets the legacy client, and channelType
            // 0 with version 9 gets the versioned one. Any other channel type with a non-negative
            // version gets the versioned one unless the package check below overrides it.
            if (channelType == 0 && version < 9) {
                useVersionedConnection = false;
            } else if (channelType == 2 && version < 600) {
                useVersionedConnection = false;
            } else {
                useVersionedConnection = true;
            }
        }
        // When this app's own package matches that name, versions below 600 fall back to the
        // legacy client whatever the channel type.
        if (context.getPackageName().equals(StringDecryptor.decryptString(new byte[]{}, 61)) && version < 600) {
            useVersionedConnection = false;
        }
        if (useVersionedConnection) {
            connection = new PluginServiceClient(context, clientKey, channelType, version, this);
            SdkBootstrap.runDynamicTaskIfNeeded(context);
        } else {
            // 旧版本
            connection = new LegacyConnection(context, clientKey, channelType, this);
            SdkBootstrap.runDynamicTaskIfNeeded(context);
        }
        connection.connect();
    }

    @Override
    public void onConnectResult(int result) {
        // A non-zero result drops the client and tells the config manager initialization is done,
        // while zero keeps the client.
        if (result != 0) {
            connection = null;
            SdkConfigManager.getInstance().onInitialized();
        }
        setState(result);
    }
}
