/*
 * Registers and removes an ad's status listener with BroadcastDispatcher, keyed by the ad's
 * package name. It also turns a matching status message into a ClickReporter2 app-status report
 * while the activity showing the ad is still open.
 */
package com.vivo.mobilead.util.broadcast;

import android.app.Activity;
import android.text.TextUtils;

import com.vivo.ad.model.AdInfo;
import com.vivo.ad.model.AdItem2;
import com.vivo.mobilead.util.ClickReporter2;

/**
 * Joins an app ad to BroadcastDispatcher: the ad's package name is the key of the status
 * messages (download/install) that come for it.
 */
public final class BroadcastHelper {
    private BroadcastHelper() {
    }

    /**
     * Returns null for a null ad, a missing AdInfo or a missing package name, and every caller
     * then does nothing.
     */
    private static String keyOf(AdItem2 adItem) {
        if (adItem == null) {
            return null;
        }
        AdInfo info = adItem.getAdInfo();
        return info == null ? null : info.getPackageName();
    }

    public static void register(AdItem2 adItem, BroadcastListener listener) {
        String key = keyOf(adItem);
        if (TextUtils.isEmpty(key) || listener == null) {
            return;
        }
        BroadcastDispatcher dispatcher = BroadcastDispatcher.getInstance();
        // The check keeps a repeated register from adding the same listener twice, but
        // retainReceiver is still called each time.
        if (!dispatcher.hasListener(key, listener)) {
            dispatcher.addListener(key, listener);
        }
        dispatcher.retainReceiver(key);
    }

    public static void unregister(AdItem2 adItem) {
        String key = keyOf(adItem);
        if (!TextUtils.isEmpty(key)) {
            BroadcastDispatcher.getInstance().removeListeners(key);
        }
    }

    /**
     * Reports a status message of the ad's app, while the activity showing the ad is alive.
     */
    public static void handle(BroadcastMessage message, AdItem2 adItem, Activity activity) {
        if (message == null || adItem == null || activity == null || activity.isFinishing()) {
            return;
        }
        String key = keyOf(adItem);
        // Messages for other packages are ignored: the message data must equal the ad's package
        // name.
        if (key == null || !key.equals(message.getData())) {
            return;
        }
        ClickReporter2.reportAppStatus(adItem, message.getType());
    }
}
