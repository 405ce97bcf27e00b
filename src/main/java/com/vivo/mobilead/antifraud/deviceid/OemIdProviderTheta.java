/*
 * Tries BundleIdReader first and asks CursorIdReader only when that gives null or empty. The
 * second answer is returned as is and may be null; getId(long) turns that into empty.
 */
package com.vivo.mobilead.antifraud.deviceid;

import android.content.Context;

/**
 * Vendor id reader for the vendor that serves its id through the same provider call as the
 * bundle reader, with a fall back to its cursor query.
 */
public final class OemIdProviderTheta extends IdProvider {
    private final Context context;

    public OemIdProviderTheta(Context context) {
        this.context = context;
    }

    @Override
    public String getId() {
        String id = new BundleIdReader(context).getId();
        if (id == null || id.length() == 0) {
            id = new CursorIdReader(context).getId();
        }
        return id;
    }
}
