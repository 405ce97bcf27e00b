/*
 * A snapshot of the data network type and operator name. The fields stay empty until load runs,
 * and each later load overwrites them.
 */
package app.sdk.core.impl.common.env.net;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * The mobile network's data, read from the telephony service when load is called.
 */
public class FeeInfo {
    private final Context context;
    private int dataNetworkType;
    private String operatorName;

    public FeeInfo(Context context) {
        this.context = context;
    }

    public void load() {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Without the service, both fields keep their old values, which are 0 and null at first.
        if (telephonyManager == null) {
            return;
        }
        try {
            dataNetworkType = telephonyManager.getDataNetworkType();
        } catch (SecurityException e) {
            dataNetworkType = TelephonyManager.NETWORK_TYPE_UNKNOWN;
        }
        operatorName = telephonyManager.getNetworkOperatorName();
    }

    public int getDataNetworkType() {
        return dataNetworkType;
    }

    public String getOperatorName() {
        return operatorName;
    }
}
