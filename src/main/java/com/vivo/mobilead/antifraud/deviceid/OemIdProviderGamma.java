/*
 * Binds the service whose action is the IOaidBinder interface name and queries it through that
 * interface. A service that reports no support yields the empty string, and getOAID is not called.
 */
package com.vivo.mobilead.antifraud.deviceid;

import android.content.Context;
import android.os.IBinder;

import com.vivo.mobilead.oaid.binder.IOaidBinder;

/**
 * Vendor id reader through the IOaidBinder service.
 */
public final class OemIdProviderGamma extends BinderIdProvider {
    public OemIdProviderGamma(Context context) {
        super(context, IOaidBinder.class.getName());
    }

    @Override
    String readId(IBinder binder) throws Exception {
        IOaidBinder service = IOaidBinder.Stub.asInterface(binder);
        if (!service.isSupport()) {
            return "";
        }
        return service.getOAID();
    }
}
