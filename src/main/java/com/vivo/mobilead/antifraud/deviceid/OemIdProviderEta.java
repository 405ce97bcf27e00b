/*
 * Binds the service whose action is the IOaidService interface name and queries it through that
 * interface. A service that reports no support yields the empty string, and getOAID is not called.
 */
package com.vivo.mobilead.antifraud.deviceid;

import android.content.Context;
import android.os.IBinder;

import com.vivo.mobilead.oaid.ipc.IOaidService;

/**
 * Vendor id reader through the IOaidService service.
 */
public final class OemIdProviderEta extends BinderIdProvider {
    public OemIdProviderEta(Context context) {
        super(context, IOaidService.class.getName());
    }

    @Override
    String readId(IBinder binder) throws Exception {
        IOaidService service = IOaidService.Stub.asInterface(binder);
        if (!service.isSupport()) {
            return "";
        }
        return service.getOAID();
    }
}
