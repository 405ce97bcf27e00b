/*
 * Checks whether apps are installed, reads single bits from flag words and opens an ad's landing
 * page with an ACTION_VIEW intent. openEndPageWithReason forwards to openEndPage with the same
 * arguments, so both open the same page in the same way.
 */
package com.vivo.mobilead.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.vivo.ad.model.AdItem2;
import com.vivo.mobilead.model.BackUrlInfo;

/**
 * Installed-app checks.
 */
public final class PackageUtil {
    private PackageUtil() {
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            // getPackageInfo throws NameNotFoundException when the package is absent, including a
            // package hidden from this app by the platform's package visibility rules; any other
            // failure also reads as not installed.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    /** Bit {@code index} (1 = lowest) of {@code flags}: 1 or 0. */
    public static int parseFlag(int flags, int index) {
        // For flags 6 (binary 110), index 1 gives 0 and indexes 2 and 3 give 1; index 0 or below
        // gives 0.
        return index <= 0 ? 0 : (flags >> (index - 1)) & 1;
    }

    /** Opens the ad's landing page (its end page, else its web page); false when it has none or nothing opens it. */
    public static boolean openEndPage(Context context, AdItem2 adItem, boolean fullScreen, boolean fromDialog,
                                      BackUrlInfo backUrlInfo, String sourceAppend, int position, int scene,
                                      int adSource, boolean showEndPage, String tag, int progress,
                                      boolean fromClick) {
        if (context == null || adItem == null) {
            return false;
        }
        String url = adItem.getEndPageUrl();
        // The end page URL wins; the web info URL is used only when the end page URL is null or
        // empty.
        if (TextUtils.isEmpty(url) && adItem.getWebInfo() != null) {
            url = adItem.getWebInfo().getUrl();
        }
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Starting an activity from a context that is not an activity needs
        // FLAG_ACTIVITY_NEW_TASK, or the platform throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    /** {@link #openEndPage} for an end page opened for {@code reason} (1 after a click, 2 at the video's end). */
    public static boolean openEndPageWithReason(Context context, AdItem2 adItem, boolean fullScreen,
                                                boolean fromDialog, BackUrlInfo backUrlInfo, String sourceAppend,
                                                int position, int scene, int adSource, boolean showEndPage,
                                                String tag, int progress, boolean fromClick, int reason) {
        return openEndPage(context, adItem, fullScreen, fromDialog, backUrlInfo, sourceAppend, position, scene,
                adSource, showEndPage, tag, progress, fromClick);
    }
}
