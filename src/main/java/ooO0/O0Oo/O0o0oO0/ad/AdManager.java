/*
 * A process-wide singleton that stores ad lists by SDK uuid and wraps one ad in a
 * NativeAdViewAdapter. Lists are copied on the way in and on the way out under the instance lock,
 * so no caller ever holds the stored list.
 */
package ooO0.O0Oo.O0o0oO0.ad;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ooO0.O0Oo.O0o0oO0.oOOO0o.view.NativeAdViewAdapter;

/**
 * The game's ad registry: the ads loaded for each SDK uuid, and the view adapter made for one ad.
 * Not ad.bridge.AdManager (the native hub).
 */
public class AdManager {
    private static final AdManager INSTANCE = new AdManager();

    private final Map<String, List<AdData>> adLists = new HashMap<>();

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public synchronized void putAdList(String sdkUuid, List<AdData> ads) {
        // A null ads list throws here; a repeated uuid replaces the earlier list.
        adLists.put(sdkUuid, new ArrayList<>(ads));
    }

    public synchronized List<AdData> getAdList(String sdkUuid) {
        List<AdData> ads = adLists.get(sdkUuid);
        return ads == null ? new ArrayList<AdData>() : new ArrayList<>(ads);
    }

    public Object createAdView(AdData adData) {
        // A new adapter on every call, each with its own empty request.
        return new NativeAdViewAdapter(adData);
    }
}
