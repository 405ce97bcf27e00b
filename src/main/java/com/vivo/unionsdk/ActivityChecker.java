/*
 * Checks a class name against the app's own package data, using the context from
 * ClientContextProvider, for two cases: whether it is the launcher activity, and whether it is a
 * declared activity other than SdkPageActivity. Both checks return false whenever the context is
 * missing or the name is empty.
 */
package com.vivo.unionsdk;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.vivo.unionsdk.dynamic.client.internal.ClientContextProvider;
import com.vivo.unionsdk.ui.SdkPageActivity;

/** Which of the app's activities is its main (launcher) one, and which are the game's own. */
public class ActivityChecker {
    public static boolean isMainActivity(String canonicalName) {
        Context context = ClientContextProvider.getContext();
        if (context == null || TextUtils.isEmpty(canonicalName)) {
            return false;
        }
        // The launcher is the component of the package's launch intent; an app without one gets
        // null here and so never matches.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return launch != null && launch.getComponent() != null
                && canonicalName.equals(launch.getComponent().getClassName());
    }

    /** An activity the app declares, other than the SDK's own page host. */
    public static boolean isSupportedActivity(String canonicalName) {
        Context context = ClientContextProvider.getContext();
        if (context == null || TextUtils.isEmpty(canonicalName)
                || SdkPageActivity.class.getCanonicalName().equals(canonicalName)) {
            return false;
        }
        try {
            // GET_ACTIVITIES fills info.activities, and names are compared exactly; a missing
            // package or no match gives false.
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_ACTIVITIES);
            if (info.activities != null) {
                for (ActivityInfo activity : info.activities) {
                    if (canonicalName.equals(activity.name)) {
                        return true;
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        return false;
    }
}
