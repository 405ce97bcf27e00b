/*
 * Builds a JSON string of ad type, connection type, network type, network name and carrier from
 * NetworkUtils and DeviceInfoProvider, using the context that AdManager2 holds.
 */
package com.vivo.mobilead.util;

import android.content.Context;

import com.vivo.mobilead.manager.AdManager2;

import org.json.JSONObject;

/**
 * The network facts that a request may carry (when the remote config allows it), as JSON, for the
 * context the SDK was started with.
 */
public final class NetworkInfoHelper {
    /**
     * Made eagerly when the class loads, so getInstance needs no locking.
     */
    private static final NetworkInfoHelper INSTANCE = new NetworkInfoHelper();

    private NetworkInfoHelper() {
    }

    public static NetworkInfoHelper getInstance() {
        return INSTANCE;
    }

    public String getNetworkInfo(int adType) {
        try {
            // With a null context NetworkUtils gives 0 for both type fields.
            Context context = AdManager2.getInstance().getContext();
            JSONObject json = new JSONObject();
            json.put("adType", adType);
            json.put("connectionType", NetworkUtils.getConnectionType(context));
            json.put("networkType", NetworkUtils.getNetworkType(context));
            DeviceInfoProvider device = DeviceInfoProvider.getInstance(context);
            json.put("networkName", device.getNetworkName());
            json.put("carrier", device.getCarrierName());
            return json.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
