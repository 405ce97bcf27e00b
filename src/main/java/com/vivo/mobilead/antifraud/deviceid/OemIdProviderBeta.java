/*
 * Binds the service whose action is the IOaidProvider interface name and queries it through that
 * interface. A service that reports no support yields the empty string, and getOaid is not called.
 */
package com.vivo.mobilead.antifraud.deviceid;

import android.content.Context;
import android.os.IBinder;

import com.vivo.mobilead.oaid.query.IOaidProvider;

/**
 * Vendor id reader through the IOaidProvider service.
 */
public final class OemIdProviderBeta extends BinderIdProvider {
    public OemIdProviderBeta(Context context) {
        super(context, IOaidProvider.class.getName());
    }

    @Override
    String readId(IBinder binder) throws Exception {
        IOaidProvider service = IOaidProvider.Stub.asInterface(binder);
        if (!service.isSupport()) {
            return "";
        }
        return service.getOaid();
    }
}
