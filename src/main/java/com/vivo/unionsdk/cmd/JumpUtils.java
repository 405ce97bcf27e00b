package com.vivo.unionsdk.cmd;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.vivo.unionsdk.ui.SdkPageActivity;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.UrlHelpers;

import java.util.HashMap;
import java.util.Map;

/** Opens pages: the SDK's own page host, deep links, and pages of the client app. */
public class JumpUtils {
    private static final String TAG = "JumpUtils";

    /** Opens the SDK's page host on the target page (its URL) with the params for the page. */
    public static void jumpToClientActivity(Activity activity, String target, String packageName,
                                            Map<String, String> params) {
        if (activity == null) {
            return;
        }
        LOG.d(TAG, "page for " + target);
        Intent intent = new Intent(activity, SdkPageActivity.class);
        intent.putExtra(SdkPageActivity.EXTRA_TARGET, target);
        intent.putExtra(SdkPageActivity.EXTRA_PACKAGE, packageName);
        intent.putExtra(SdkPageActivity.EXTRA_PARAMS,
                params == null ? new HashMap<String, String>() : new HashMap<String, String>(params));
        activity.startActivity(intent);
    }

    /** Opens a deep link (a page of the client app), with the params as extras. */
    public static void jumpTo(Activity activity, String url, String packageName, Map<String, String> params) {
        if (activity == null || TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                intent.putExtra(entry.getKey(), entry.getValue());
            }
        }
        intent.putExtra(Intent.EXTRA_PACKAGE_NAME, packageName);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            LOG.e(TAG, "no page for " + url);
        }
    }

    /** Opens a page of the client app by its jump type, through the service. */
    public static void jumpTo(Activity activity, int jumpType, String packageName, Map<String, String> params) {
        CommandClient.getInstance().sendCommandToServer(packageName, new JumpCommand(activity, jumpType, params));
    }

    /** Opens the game center's page of this game. */
    public static void jumpToGameCenter(Activity activity, String url, String packageName, Map<String, String> params) {
        jumpTo(activity, UrlHelpers.appendParams(url, params), packageName, null);
    }
}
