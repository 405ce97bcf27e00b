/*
 * Static helpers about the host app and the device: installed package versions, the current
 * process name, an APK's signature hash, app and window flags, opening a link and lenient string
 * parsing. Package lookups go through packageInfo, which turns a null argument or a failed lookup
 * into null, and each public getter then maps that null to its own default. getSignatureSha256 and
 * isThirdApp take their Context from ClientContextProvider rather than from the caller.
 */
package com.vivo.unionsdk.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;
import android.view.WindowManager;

import com.vivo.ic.SystemUtils;
import com.vivo.unionsdk.dynamic.client.internal.ClientContextProvider;
import com.vivo.unionsdk.dynamic.client.internal.DynamicClientState;

import java.security.MessageDigest;
import java.util.List;

public class Helpers {
    private static final String TAG = "Helpers";

    /** Version code of an installed package, -1 when it is not installed. */
    public static int getAppVersionCode(Context context, String packageName) {
        PackageInfo info = packageInfo(context, packageName, 0);
        // -1 stands for any lookup failure, a null context or package name included.
        return info == null ? -1 : info.versionCode;
    }

    public static String getAppVersionName(Context context, String packageName) {
        PackageInfo info = packageInfo(context, packageName, 0);
        return info == null ? "" : info.versionName;
    }

    private static PackageInfo packageInfo(Context context, String packageName, int flags) {
        if (context == null || packageName == null) {
            return null;
        }
        try {
            return context.getPackageManager().getPackageInfo(packageName, flags);
        } catch (Exception e) {
            return null;
        }
    }

    /** "versionName_versionCode" of the game. */
    public static String formatPackageVersion(Context context) {
        // context is dereferenced before packageInfo's null check, so it must not be null here;
        // e.g. versionName "1.2.0" with code 12 gives "1.2.0_12".
        PackageInfo info = packageInfo(context, context.getPackageName(), 0);
        if (info == null) {
            return "";
        }
        return info.versionName + "_" + info.versionCode;
    }

    public static String getCurrentProcessNameNew(Context context) {
        // Application.getProcessName exists from API 28; older systems search the running
        // processes for this pid.
        if (Build.VERSION.SDK_INT >= 28) {
            return Application.getProcessName();
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) {
            List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
            if (processes != null) {
                int pid = Process.myPid();
                for (ActivityManager.RunningAppProcessInfo process : processes) {
                    if (process.pid == pid) {
                        return process.processName;
                    }
                }
            }
        }
        // When no running process matches the pid, the package name is returned, which is also the
        // main process's default name.
        return context.getPackageName();
    }

    /** SHA-256 (hex) of the first signature of an APK file; null when it can't be read. */
    public static String getSignatureSha256(String apkPath) {
        Context context = ClientContextProvider.getContext();
        if (context == null || TextUtils.isEmpty(apkPath)) {
            return null;
        }
        // GET_SIGNATURES reads the archive's signing certificates without installing it; a file
        // that is not a readable APK gives a null info.
        PackageInfo info = context.getPackageManager().getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
        if (info == null || info.signatures == null || info.signatures.length == 0) {
            return null;
        }
        try {
            Signature signature = info.signatures[0];
            // Only the first signature is hashed; the 32-byte SHA-256 digest becomes 64 lower-case
            // hex characters.
            return FileUtils.toHex(MessageDigest.getInstance("SHA-256").digest(signature.toByteArray()));
        } catch (Exception e) {
            LOG.e(TAG, "signature digest failed", e);
            return null;
        }
    }

    /** True when this code runs inside a loaded plug-in client. */
    public static boolean isDynamicEnv() {
        return DynamicClientState.getInstance().isActive();
    }

    public static boolean isFullScreen(Activity activity) {
        // Reads only the window's FLAG_FULLSCREEN layout flag, not the system UI visibility;
        // activity must be non-null.
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
    }

    /** True when the host app is an ordinary installed app, not a system app. */
    public static boolean isThirdApp() {
        Context context = ClientContextProvider.getContext();
        if (context == null) {
            // Without a context the app is counted as third-party.
            return true;
        }
        ApplicationInfo info = context.getApplicationInfo();
        // An updated system app carries FLAG_UPDATED_SYSTEM_APP, so it is excluded just like one
        // on the system image.
        return (info.flags & (ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)) == 0;
    }

    public static boolean isVivoMobile() {
        return SystemUtils.isVivoPhone();
    }

    public static void killCurrentProcess() {
        Process.killProcess(Process.myPid());
    }

    public static void openByBrowser(Activity activity, String url) {
        if (activity == null || TextUtils.isEmpty(url)) {
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // CATEGORY_BROWSABLE limits the match to activities that accept links opened from a
            // browser.
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            activity.startActivity(intent);
        } catch (Exception e) {
            // ActivityNotFoundException, when nothing handles the link, is logged and the call
            // returns quietly.
            LOG.e(TAG, "no browser for " + url, e);
        }
    }

    public static boolean stringToBoolean(String value, boolean defValue) {
        if (TextUtils.isEmpty(value)) {
            return defValue;
        }
        // Case doesn't matter: "TRUE" gives true, while "yes" or "1" fall through to defValue.
        if ("true".equalsIgnoreCase(value)) {
            return true;
        }
        if ("false".equalsIgnoreCase(value)) {
            return false;
        }
        return defValue;
    }

    public static int stringToInt(String value, int defValue) {
        if (TextUtils.isEmpty(value)) {
            return defValue;
        }
        try {
            // Surrounding spaces are trimmed first, so " 42 " gives 42; "4.2" or a number beyond
            // int range gives defValue.
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return defValue;
        }
    }
}
