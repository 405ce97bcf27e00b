package com.vivo.mobilead.util;

import android.content.Context;

import org.json.JSONObject;

/**
 * The network facts that a request may carry (when the remote config allows it), as JSON.
 */
public final class NetworkInfoHelper {
    private static volatile NetworkInfoHelper instance;
    private volatile Context context;

    private NetworkInfoHelper() {
    }

    public static NetworkInfoHelper getInstance() {
        if (instance == null) {
            synchronized (NetworkInfoHelper.class) {
                if (instance == null) {
                    instance = new NetworkInfoHelper();
                }
            }
        }
        return instance;
    }

    public void init(Context context) {
        if (context != null) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    public String getNetworkInfo(int adType) {
        try {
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
