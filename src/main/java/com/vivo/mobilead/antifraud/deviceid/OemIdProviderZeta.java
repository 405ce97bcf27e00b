/*
 * Binds the service whose action is the IOaidQuery interface name and returns its getOAID answer
 * directly, with no support check. A null answer becomes empty in BinderIdProvider.getId.
 */
package com.vivo.mobilead.antifraud.deviceid;

import android.content.Context;
import android.os.IBinder;

import com.vivo.mobilead.oaid.binder.IOaidQuery;

/**
 * Vendor id reader through the IOaidQuery service.
 */
public final class OemIdProviderZeta extends BinderIdProvider {
    public OemIdProviderZeta(Context context) {
        super(context, IOaidQuery.class.getName());
    }

    @Override
    String readId(IBinder binder) throws Exception {
        IOaidQuery service = IOaidQuery.Stub.asInterface(binder);
        return service.getOAID();
    }
}
