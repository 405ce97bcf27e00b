/*
 * Verifies that the host app declares the manifest entries it needs, throwing
 * IllegalStateException when one is absent. checkActivity resolves an explicit intent for the
 * named class within the app's own package. checkPermissions walks RequiredPermissions.permissions
 * and uses hasPermission to require each entry in the requested-permission list; from Android M
 * onward it also logs, without failing, any entry not currently granted.
 */
package com.vivo.mobilead.util.manifest;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.util.Log;

import com.vivo.mobilead.util.LogUtil;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecryptor;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;

public class ManifestChecker {

    private static String TAG = "CheckManifestUtils";

    /**
     * Returns true if the activity is declared in the manifest, otherwise throws.
     */
    public static boolean checkActivity(Context context, String activity) {
        Intent i = new Intent();
        PackageManager pm = context.getPackageManager();
        i.setClassName(context.getPackageName(), activity);
        // An explicit component intent resolves only if such an activity is declared in this
        // package; a null result becomes an exception, so the method never returns false.
        ResolveInfo resolveInfo = pm.resolveActivity(i, 0);
        if (resolveInfo == null) {
            Log.i(TAG, activity + StringDecryptor.decryptString(new byte[]{}, 201));
            throw new IllegalStateException(StringDecoder.decode(new byte[]{}, 220) + activity + StringDecoder.decode(new byte[]{}, 11));
        }
        return true;
    }

    /**
     * checks if all required permissions are declared in manifest
     */
    public static void checkPermissions(Context context) {
        PackageManager pm = context.getPackageManager();
        String targetPkg = context.getPackageName();
        // With an empty permissions array, as declared, the loop body never runs and nothing is
        // checked.
        for (String s : RequiredPermissions.permissions) {
            if (!hasPermission(s, context)) {
                LogUtil.log(TAG, StringDecoder.decode(new byte[]{}, 66));
                throw new IllegalStateException(StringDecryptor.decryptString(new byte[]{}, 27) + s + StringDecryptor.decryptString(new byte[]{}, 178));
            }
            // From API 23 a permission can be declared yet denied at runtime; that case is only
            // logged.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    && PackageManager.PERMISSION_DENIED == pm.checkPermission(s, targetPkg)) {
                LogUtil.log(TAG, StringDecoder.decode(new byte[]{}, 150) + s);
            }
        }
    }

    public static boolean hasPermission(String permission, Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            // Matches the name exactly against the requested-permissions array; any lookup failure
            // is printed and yields false, which checkPermissions then reports as missing.
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            String[] permissions = pi.requestedPermissions;
            if (permissions != null) {
                for (String s : permissions) {
                    if (s.equals(permission)) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
