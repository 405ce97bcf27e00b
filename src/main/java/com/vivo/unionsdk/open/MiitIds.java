/*
 * Starts the MIIT id query, which stores the VAID and AAID in Device when the device supports it.
 * It then returns the ids Device already holds.
 */
package com.vivo.unionsdk.open;

import android.content.Context;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.vivo.unionsdk.utils.Device;

/** Asks the device-id (MIIT) service for the ids ahead of the reports; gives the ids known so far. */
public class MiitIds {
    public static IdInfo getDeviceAvalidIds(Context context) {
        if (context != null) {
            // The listener may run after this method returns. The ids it stores are then seen only
            // by later calls.
            MdidSdkHelper.InitSdk(context.getApplicationContext(), false, new IIdentifierListener() {
                @Override
                public void OnSupport(boolean isSupport, IdSupplier supplier) {
                    if (isSupport && supplier != null) {
                        Device.setDeviceIds(supplier.getVAID(), supplier.getAAID());
                    }
                }
            });
        }
        // Reads Device's current ids, whether or not the query above has answered yet. A null
        // context skips the query and is passed on here as is.
        return Device.getDeviceAvalidIds(context);
    }
}
