/*
 * Checks the host app's manifest setup through one lazily created shared instance. checkAll runs
 * the permission check, then the activity check, then the meta-data check, and any of them can end
 * the sequence by throwing IllegalStateException. The first two checks hand off to
 * ManifestChecker, while the meta-data check reads an integer from the application's meta-data and
 * compares it with a fixed number.
 */
package com.vivo.mobilead.util.manifest;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.vivo.mobilead.util.LogUtil;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecryptor;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;

public class CheckManager {

    private volatile static CheckManager instance;

    private CheckManager() {
    }

    public static CheckManager getInstance() {

        // Double-checked locking: the volatile field makes a fully built instance visible to other
        // threads, and the second null test inside the lock stops two racing threads from each
        // creating one.
        if (instance == null) {
            synchronized (CheckManager.class) {
                if (instance == null) {
                    instance = new CheckManager();
                }
            }
        }
        return instance;
    }

    private void checkMetaData(Context context) {
        boolean needDisplayLog = true;
        int metaDataValue = -1;
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(
                            context.getPackageName(),
                            PackageManager.GET_META_DATA);
            Bundle metaData = appInfo.metaData;
            metaDataValue = metaData.getInt(StringDecryptor.decryptString(new byte[]{}, 210), 0);
            // Reached only when the lookup and read did not throw; if the app has no meta-data,
            // metaData is null, getInt throws, and the flag stays true.
            needDisplayLog = false;
        } catch (Exception ignore) {
        }
        if (!needDisplayLog) {
            String tag = StringDecoder.decode(new byte[]{}, 177);
            try {
                LogUtil.log(tag, StringDecoder.decode(new byte[]{}, 108) + metaDataValue);
            } catch (Exception ignore) {
                // If logging fails, the value is treated as unread, so the fallback message is
                // logged and the value check is skipped.
                needDisplayLog = true;
            }
        }
        if (needDisplayLog) {
            LogUtil.log(StringDecryptor.decryptString(new byte[]{}, 231), StringDecryptor.decryptString(new byte[]{}, 127));
        }
        // Only a successfully read and logged value is verified
        if (!needDisplayLog && metaDataValue != 6244) {
            // A value read without error but not equal to 6244, including the default 0 for a
            // missing key, aborts checkAll here.
            LogUtil.log(StringDecryptor.decryptString(new byte[]{}, 169), StringDecoder.decode(new byte[]{}, 88));
            throw new IllegalStateException(StringDecryptor.decryptString(new byte[]{}, 128));
        }
    }

    public void checkPermissions(Context context) {
        ManifestChecker.checkPermissions(context);
    }

    public void checkAll(Context context) {
        checkPermissions(context);
        checkActivity(context);
        checkMetaData(context);
    }

    public boolean checkActivity(Context context) {
        return ManifestChecker.checkActivity(context, StringDecoder.decode(new byte[]{}, 89));
    }

}
