/*
 * Receives the loader's callback once a client is available, stores it in the shared
 * SdkClientManager, measures and reports load time in the stability record, then posts
 * initialization to the UI thread. The constructor captures the manager, loader, record, start
 * timestamp, context, app id and config info, because the callback runs later. InitFinishCallback
 * and InitRunnable are given this listener and read its public final fields.
 */
package com.vivo.unionsdk.client2;

import android.content.Context;

import com.vivo.unionsdk.dynamic.stability.StabilityReporter;
import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.open.shared.ISdkClient;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.ThreadUtils;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecryptor;

public class ClientLoadListener implements ClientLoader.Callback2 {
    public final ClientLoader loader;
    public final SdkClientManager manager;
    public final StabilityReporter.StabilityRecord record;
    public final long startTime;
    public final Context context;
    public final String appId;
    public final VivoConfigInfo info;

    public ClientLoadListener(final SdkClientManager sdkClientManager, final ClientLoader clientLoader, final StabilityReporter.StabilityRecord stabilityRecord, long startTime, final Context context, final String appId, final VivoConfigInfo info) {
        this.manager = sdkClientManager;
        this.loader = clientLoader;
        this.record = stabilityRecord;
        this.startTime = startTime;
        this.context = context;
        this.appId = appId;
        this.info = info;
    }

    @Override
    public void onClientLoaded(final ISdkClient sdkClient, final int appType) {
        LOG.d(StringDecoder.decode(new byte[]{}, 6), StringDecryptor.decryptString(new byte[]{}, 98) + sdkClient.getClass().getClassLoader());
        SdkClientManager.setSdkClient(this.manager, sdkClient);
        // The loader's own client is stored separately from the callback argument;
        // initWithCallback later reads this one.
        SdkClientManager.setLoadedClient(this.manager, this.loader.getClient());
        // Load duration runs from the timestamp taken in the manager's init to now, e.g. start
        // 1000 ms and now 1250 ms give 250.
        this.record.loadDuration = System.currentTimeMillis() - this.startTime;
        // A fresh timestamp starts the callback phase; InitFinishCallback subtracts it when
        // initialization finishes.
        final long currentTimeMillis = System.currentTimeMillis();
        StabilityReporter.report(this.context, appType, this.record);
        final InitFinishCallback initFinishCallback = new InitFinishCallback(this, currentTimeMillis);
        ThreadUtils.runOnUiThread(new InitRunnable(this, initFinishCallback));

    }
}
