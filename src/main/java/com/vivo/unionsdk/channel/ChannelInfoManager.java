/*
 * Obtains, caches and hands out a channel string for the host app, and reports it once it has been
 * read. init loads a stored value or starts a query. fetchChannelInfo starts a network read, and
 * both pass this manager as the callback whose onReadResult stores the value, reports it, and
 * requests channel data if listeners are waiting. Callbacks wait in a Vector until notifyCallbacks
 * serves them once on the main thread and clears the list. init must run first, because
 * fetchChannelInfo does nothing while context is null.
 */
package com.vivo.unionsdk.channel;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.vivo.unionsdk.SettingsStore;
import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.cmd.SendChannelInfoCommand;
import com.vivo.unionsdk.dynamic.client.internal.DynamicClientState;
import com.vivo.unionsdk.open.ChannelInfoCallback;
import com.vivo.unionsdk.report.EventReporter;
import com.vivo.unionsdk.utils.LOG;
import com.vivounion.ic.channelreader.NetChannelReader;

import java.util.List;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicBoolean;

import shield.runtime.core.strings.decoder.ResourceStringDecoder;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;

public class ChannelInfoManager implements ChannelInfoCallback {
    private String channelInfo;
    private Context context;
    private List<ChannelInfoCallback> callbacks;
    /**
     * Once true, onReadResult ignores further results. fetchChannelInfo resets it before each
     * network read.
     */
    private AtomicBoolean channelRead = new AtomicBoolean(false);
    /**
     * Set when fetchChannelInfo starts a read and cleared when onReadResult accepts a result,
     * which blocks overlapping reads.
     */
    private AtomicBoolean requestInFlight = new AtomicBoolean(false);
    private Handler mainHandler;
    /**
     * 0 means initial or failed, 1 means the data request returned status 1 (also persisted), and
     * 2 means it returned status 0.
     */
    private int channelStatus = 0;
    private String pendingChannelInfo = null;

    /**
     * Class initialization runs once, so every caller shares the one instance created on first
     * access.
     */
    public static class InstanceHolder {
        private static final ChannelInfoManager instance = new ChannelInfoManager();

        public static ChannelInfoManager getInstance() {
            return instance;
        }
    }

    private ChannelInfoManager() {
        this.callbacks = new Vector();
        // Callback delivery is posted to the main looper whatever thread triggers it.
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    public static ChannelInfoManager getInstance() {
        return InstanceHolder.getInstance();
    }

    public String getChannelInfo() {
        return this.channelInfo;
    }

    public void fetchChannelInfo() {
        // A read starts only when no value is cached, a context exists and no read is pending.
        // Clearing channelRead lets the next onReadResult be accepted.
        if (!TextUtils.isEmpty(this.channelInfo)) {
            return;
        }
        if (this.context == null) {
            return;
        }
        if (this.requestInFlight.get()) {
            return;
        }
        this.channelRead.set(false);
        this.requestInFlight.set(true);
        NetChannelReader.getChannelInfo(this.context,this.context.getPackageName(),this);
    }

    public void init(Context context) {
        // Keeping the application context means the singleton does not hold on to the caller's
        // context.
        this.context = context.getApplicationContext();
        this.channelInfo = SettingsStore.getInstance(this.context).readChannelInfo();
        if (TextUtils.isEmpty(this.channelInfo)) {
            ChannelQuery.queryChannel(this.context, this);
        } else {
            LOG.d(StringDecoder.decode(new byte[]{}, 86), StringDecoder.decode(new byte[]{}, 134));
            // A stored value counts as already read, so addCallback can answer at once and later
            // read results are ignored. The status is restored from storage.
            this.channelRead.set(true);
            this.channelStatus = SettingsStore.getInstance(this.context).readChannelStatus();
        }
    }

    public void addCallback(ChannelInfoCallback callback) {
        this.callbacks.add(callback);
        // Before a read completes, the callback just waits and is served after onReadResult. After
        // the read, status 1 notifies at once, and any other status starts a new data request.
        if (this.channelRead.get()) {
            if (this.channelStatus == 1) {
                notifyCallbacks(this.pendingChannelInfo);
            } else {
                requestChannelInfo();
            }
        } else {
            LOG.d(StringDecoder.decode(new byte[]{}, 54), StringDecoder.decode(new byte[]{}, 164));
        }
    }

    private void reportChannelInfo() {
        // The value is sent to the server only when it is non-empty and the dynamic client is not
        // active.
        if (!TextUtils.isEmpty(this.channelInfo) && !DynamicClientState.getInstance().isActive()) {
            SendChannelInfoCommand command = new SendChannelInfoCommand();
            command.setParams(this.channelInfo);
            CommandClient.getInstance().sendCommandToServer(context.getPackageName(),command);

            StringBuilder sb;
            sb = new StringBuilder();
            sb.append(ResourceStringDecoder.decode(new byte[]{}, 118));
            sb.append(this.channelInfo);

            LOG.d(StringDecoder.decode(new byte[]{}, 118),sb.toString());
        }
    }

    private void notifyCallbacks(final String reason) {
        // The size check happens on the calling thread, while the list is read later on the main
        // thread.
        if (this.callbacks.size() != 0) {
            this.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    String reasonFix = reason == null ? "" : reason;
                    // Status 1 replaces the given text with the cached channel; for example, with
                    // channelInfo "abc" and extra "x", every callback receives "abc".
                    if (channelStatus == 1) {
                        reasonFix = channelInfo;
                    }
                    for (int i = 0; i < callbacks.size(); i++) {
                        callbacks.get(i).onReadResult(reasonFix);
                    }
                    // Clearing the list means each registered callback fires at most once per
                    // registration.
                    callbacks.clear();
                    LOG.d(ResourceStringDecoder.decode(new byte[]{}, 182), StringDecoder.decode(new byte[]{}, 99) + reasonFix);
                }
            });
        }
    }

    @Override
    public void onReadResult(String channelInfo) {
        LOG.d(ResourceStringDecoder.decode(new byte[]{}, 114), ResourceStringDecoder.decode(new byte[]{}, 236) + this.callbacks.size());
        // Only the first result after a reset counts.
        if (this.channelRead.get()) {
            LOG.d(StringDecoder.decode(new byte[]{}, 250), StringDecoder.decode(new byte[]{}, 73));
            return;
        }
        this.channelRead.set(true);
        this.requestInFlight.set(false);
        this.channelInfo = channelInfo;
        // The received value is stored and reported even when it is empty.
        SettingsStore.getInstance(this.context).saveChannelInfo(channelInfo);
        reportChannelInfo();
        if (this.callbacks.size() > 0) {
            requestChannelInfo();
        }
    }

    private void requestChannelInfo() {
        // With no channel value, waiting callbacks get an empty string at once and no data request
        // is made.
        if (TextUtils.isEmpty(this.channelInfo)) {
            notifyCallbacks(null);
        } else {
            ChannelDataRequest.requestChannelData(this.context.getPackageName(), this.channelInfo, new ResultCallback() {
                @Override
                public void onResult(int status, String extra) {
                    // Status 0 maps to channelStatus 2, and status 1 maps to 1 and is saved. Any
                    // other status resets to 0 and is sent to EventReporter. In every case, the
                    // callbacks then receive extra.
                    if (status == 0) {
                        channelStatus = 2;
                    } else if (status == 1) {
                        channelStatus = 1;
                        SettingsStore.getInstance(context).setChannelStatus(1);
                    } else {
                        channelStatus = 0;
                        EventReporter.report(context, ResourceStringDecoder.decode(new byte[]{}, 67),
                                new String[]{String.valueOf(status)});
                    }
                    notifyCallbacks(extra);
                }
            });
        }
    }

    /**
     * The int is the status code mapped in requestChannelInfo, and the String is the text passed
     * on to callbacks.
     */
    public interface ResultCallback {
        void onResult(int i, String str);
    }
}
