/*
 * Immutable IdInfo holding a VAID and an AAID; both getters return the constructor arguments
 * exactly as given, null included.
 */
package com.vivo.unionsdk.cache;

import com.vivo.unionsdk.open.IdInfo;

/** The ids the device-id service gave: VAID and AAID. */
public class ExtendedIdInfo implements IdInfo {
    private final String vaid;
    private final String aaid;

    public ExtendedIdInfo(String vaid, String aaid) {
        this.vaid = vaid;
        this.aaid = aaid;
    }

    @Override
    public String getVaid() {
        return vaid;
    }

    public String getAaid() {
        return aaid;
    }
}
