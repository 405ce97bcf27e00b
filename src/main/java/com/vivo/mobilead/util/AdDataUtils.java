/*
 * Picks the text an ad view shows; each getter prefers one field of the ad and falls back to
 * another, and the text getters return an empty string for a null ad.
 */
package com.vivo.mobilead.util;

import android.text.TextUtils;
import android.content.Context;

import com.vivo.ad.model.AdInfo;
import com.vivo.ad.model.AdItem2;
import com.zm.ttds.vivo.R;

/**
 * Texts of an ad for its views.
 */
public class AdDataUtils {

    /**
     * The action word of the ad's button: open an installed app, install an app ad, else details.
     */
    public static String getButtonText(Context context, AdItem2 adItem) {
        AdInfo info = adItem == null ? null : adItem.getAdInfo();
        // A non-empty package name marks an app ad, and whether that app is installed decides
        // between the open and install texts; a null ad falls to the detail text, and context must
        // be non-null on every path.
        if (info != null && info.getPackageName() != null && info.getPackageName().length() > 0) {
            if (PackageUtil.isAppInstalled(context, info.getPackageName())) {
                return context.getString(R.string.adcore_a_button_open);
            }
            return context.getString(R.string.adcore_a_button_install);
        }
        return context.getString(R.string.adcore_a_button_detail);
    }

    /** The icon of the ad (its app's icon for app ads). */
    public static String getIconUrl(AdItem2 adItem) {
        return adItem == null ? "" : adItem.getIconUrl();
    }

    /** The app's name for app ads, else the ad's title. */
    public static String getAppName(AdItem2 adItem) {
        if (adItem == null) {
            return "";
        }
        AdInfo info = adItem.getAdInfo();
        if (info != null && info.getAppName() != null && info.getAppName().length() > 0) {
            return info.getAppName();
        }
        // The title is returned unchecked, with no further fallback.
        return adItem.getTitle();
    }

    /** The ad's title, else its app's name. */
    public static String getTitle(AdItem2 adItem) {
        if (adItem == null) {
            return "";
        }
        // The reverse priority of getAppName: title first, the app's name second.
        if (!TextUtils.isEmpty(adItem.getTitle())) {
            return adItem.getTitle();
        }
        return adItem.getAdInfo() == null ? "" : adItem.getAdInfo().getAppName();
    }

    /** The ad's description, else its app's description. */
    public static String getDesc(AdItem2 adItem) {
        if (adItem == null) {
            return "";
        }
        if (!TextUtils.isEmpty(adItem.getDesc())) {
            return adItem.getDesc();
        }
        // The app's description is used only when the ad's own text is empty, and a missing AdInfo
        // gives an empty string.
        return adItem.getAdInfo() == null ? "" : adItem.getAdInfo().getDescription();
    }
}
