/*
 * Shows a server-supplied message as a long toast on request, posting it to the main thread so
 * that callers may run on any thread.
 */
package com.vivo.sdkplugin;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.vivo.unionsdk.utils.LOG;

/**
 * 网页下发的防沉迷提示：需要提示时在主线程弹出提示文案（强制退出由网页的 forceKillGame 完成）
 */
public class AntiAddictionManager {
    private static final String TAG = "AntiAddictionManager";
    private static final AntiAddictionManager INSTANCE = new AntiAddictionManager();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private AntiAddictionManager() {
    }

    public static AntiAddictionManager getInstance() {
        return INSTANCE;
    }

    public void handleAntiAddiction(final Context context, final String message, boolean showTip) {
        LOG.i(TAG, "anti-addiction tip shown: " + showTip);
        // The flag is logged even when nothing is shown; a false flag, a null context or an empty
        // message stops here.
        if (!showTip || context == null || TextUtils.isEmpty(message)) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
            }
        });
    }
}
