/*
 * Immutable IdInfo pairing the id kept for this install with a VAID; both getters return the
 * constructor arguments exactly as given, null included.
 */
package com.vivo.unionsdk.cache;

import com.vivo.unionsdk.open.IdInfo;

/** The id this install keeps, with the VAID known when it was made ("" without the id service). */
public class CachedIdInfo implements IdInfo {
    private final String cachedId;
    private final String vaid;

    public CachedIdInfo(String cachedId, String vaid) {
        this.cachedId = cachedId;
        this.vaid = vaid;
    }

    public String getCachedId() {
        return cachedId;
    }

    @Override
    public String getVaid() {
        return vaid;
    }
}
