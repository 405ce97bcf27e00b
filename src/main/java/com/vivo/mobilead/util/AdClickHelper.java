/*
 * Turns an ad click into one startActivity call, chosen from the ad's package name, download URL
 * or end page. It returns a JUMP_ code and also writes that code into the click model. An optional
 * ClickListener then learns of a successful jump unless it says it handled the jump itself. Every
 * start goes through start(), which catches a missing or refused target so that jump() can move on
 * to its next choice.
 */
package com.vivo.mobilead.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.vivo.ad.model.AdInfo;
import com.vivo.ad.model.AdItem2;
import com.vivo.mobilead.model.AdClickModel;

/**
 * Carries out an ad click: an installed app ad opens the app, an app ad not installed opens its
 * download, another ad opens its landing page. The result says which (see the JUMP_ codes).
 */
public final class AdClickHelper {
    public static final int JUMP_NONE = 0;
    public static final int JUMP_DOWNLOAD = 1;
    public static final int JUMP_APP = 2;
    public static final int JUMP_WEB = 3;

    /** What the ad view does once the click has jumped. */
    public interface ClickListener {
        void onJumpFinished(AdItem2 item);

        /** True when the view has handled the jump itself (e.g. shown its end card). */
        boolean shouldCloseAfterJump(AdItem2 item);
    }

    private AdClickHelper() {
    }

    public static int performClick(Context context, AdItem2 adItem, AdClickModel clickModel) {
        return performClickWithCallback(context, adItem, clickModel, null);
    }

    public static int performClickWithCallback(Context context, AdItem2 adItem, AdClickModel clickModel,
                                               ClickListener listener) {
        if (context == null || adItem == null) {
            // Nothing is tried and the click model is left untouched.
            return JUMP_NONE;
        }
        int result = jump(context, adItem);
        if (clickModel != null) {
            clickModel.setJumpResult(result);
        }
        // onJumpFinished runs only after a real jump and when shouldCloseAfterJump returns false;
        // on JUMP_NONE shouldCloseAfterJump is not even asked.
        if (listener != null && result != JUMP_NONE && !listener.shouldCloseAfterJump(adItem)) {
            listener.onJumpFinished(adItem);
        }
        return result;
    }

    private static int jump(Context context, AdItem2 adItem) {
        AdInfo info = adItem.getAdInfo();
        String pkg = info == null ? null : info.getPackageName();
        // Any non-empty package makes this an app ad: if neither the launch nor the download
        // starts, the result is JUMP_NONE and the end page is never tried.
        if (!TextUtils.isEmpty(pkg)) {
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(pkg);
            if (launch != null && start(context, launch)) {
                return JUMP_APP;
            }
            String download = info.getDownloadUrl();
            if (!TextUtils.isEmpty(download)
                    && start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(download)))) {
                return JUMP_DOWNLOAD;
            }
            return JUMP_NONE;
        }
        String page = adItem.getEndPageUrl();
        if (!TextUtils.isEmpty(page) && start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(page)))) {
            return JUMP_WEB;
        }
        return JUMP_NONE;
    }

    private static boolean start(Context context, Intent intent) {
        // Android needs FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that is
        // not an Activity, such as the application.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            LogUtil.d("AdClickHelper", "no activity for the ad's jump");
            return false;
        }
    }
}
