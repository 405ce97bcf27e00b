/*
 * Boolean checks on an ad's data that pick a layout. Each returns false for a null ad or a missing
 * AdInfo instead of throwing. Some build on others: hasFiveElementInfo adds a description to the
 * isAppDetailStyle test, and hasAppInfo adds an AdInfo check to isAppAd.
 */
package com.vivo.mobilead.util;

import android.text.TextUtils;

import com.vivo.ad.model.AdInfo;
import com.vivo.ad.model.AdItem2;

/**
 * Which layout an ad's data calls for.
 */
public final class AdStyleUtils {
    private AdStyleUtils() {
    }

    /** The app's developer and version are known, so the detailed app layout can be shown. */
    public static boolean isAppDetailStyle(AdItem2 adItem) {
        AdInfo info = adItem == null ? null : adItem.getAdInfo();
        // Both fields must be non-empty, so an ad with a developer but no version name gets false.
        return info != null && !TextUtils.isEmpty(info.getDeveloper()) && !TextUtils.isEmpty(info.getVersionName());
    }

    /** The ad carries its own label text (shown instead of the brand or source). */
    public static boolean isSpecialStyle(AdItem2 adItem) {
        AdInfo info = adItem == null ? null : adItem.getAdInfo();
        return info != null && !TextUtils.isEmpty(info.getContent());
    }

    /** The ad downloads or opens an app. */
    public static boolean isAppAd(AdItem2 adItem) {
        return adItem != null && adItem.isAppAd();
    }

    /** An app ad whose app is described (name, developer, version, size). */
    public static boolean hasAppInfo(AdItem2 adItem) {
        return isAppAd(adItem) && adItem.getAdInfo() != null;
    }

    /** The app's developer, version and description are known (the end card's information links). */
    public static boolean hasFiveElementInfo(AdItem2 adItem) {
        // getAdInfo() cannot be null here, because && evaluates the right side only after
        // isAppDetailStyle has confirmed an AdInfo.
        return isAppDetailStyle(adItem) && !TextUtils.isEmpty(adItem.getAdInfo().getDescription());
    }

    /** The ad names its source, which is shown as a label. */
    public static boolean needsSourceLabel(AdItem2 adItem) {
        // A source info whose content is null or empty gets no label.
        return adItem != null && adItem.getSourceInfo() != null
                && !TextUtils.isEmpty(adItem.getSourceInfo().getContent());
    }
}
