/*
 * Chooses the button kind from the ad's flags in a fixed order, so an appointment ad gets 4 even
 * if it is also an app ad. An app ad's installed state is looked up by its package name.
 */
package com.vivo.mobilead.util;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.ad.model.AdDetail;
import com.vivo.ad.model.AdInfo;
import com.vivo.ad.model.AdItem2;

/**
 * The kind of action button an ad gets: 1 install an app, 2 open an installed app,
 * 3 see the ad's details, 4 book an app that is not out yet.
 */
public final class AdTypeUtil {
    private AdTypeUtil() {
    }

    public static int getButtonType(Context context, AdItem2 adItem) {
        // The ad must not be null, since it is used without a check.
        if (adItem.isAppointmentAd()) {
            return 4;
        }
        if (adItem.isAppAd()) {
            AdInfo info = adItem.getAdInfo();
            // An app ad without AdInfo counts as not installed and gets 1.
            boolean installed = info != null && PackageUtil.isAppInstalled(context, info.getPackageName());
            return installed ? 2 : 1;
        }
        return 3;
    }

    /** The detail has a title to show. */
    public static boolean isValid(AdDetail detail) {
        return detail != null && !TextUtils.isEmpty(detail.getTitle());
    }
}
