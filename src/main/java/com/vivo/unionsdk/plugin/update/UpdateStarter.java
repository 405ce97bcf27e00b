/*
 * Starts an update check and, when UpdateChecker reports an update, passes it to ApkInstaller to
 * download and install. The callback logs the package name and goes on only when Wi-Fi is
 * connected as the result arrives. Otherwise the update is dropped and waits for the next
 * checkForUpdate call.
 */
package com.vivo.unionsdk.plugin.update;

import android.content.Context;

import com.vivo.unionsdk.plugin.model.update.info.ApkUpdateInfo;
import com.vivo.unionsdk.apk.install.ApkInstaller;
import com.vivo.unionsdk.apk.install.UpdateChecker;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.NetworkUnit;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecryptor;

public class UpdateStarter {

    /**
     * Also lets callers install a known ApkUpdateInfo directly, skipping both the check and the
     * Wi-Fi test.
     */
    public static void handleUpdate(Context context, ApkUpdateInfo updateInfo) {
        forwardUpdate(context, updateInfo);
    }

    private static void forwardUpdate(Context context, ApkUpdateInfo updateInfo) {
        ApkInstaller.downloadAndInstall(context, updateInfo);
    }

    public static void checkForUpdate(final Context context) {
        UpdateChecker.fetchUpdate(context, new UpdateChecker.UpdateCallback() {
            @Override
            public void onUpdateResult(ApkUpdateInfo updateInfo) {
                // A null result is logged and ignored.
                if (updateInfo == null) {
                    LOG.d(StringDecoder.decode(new byte[]{}, 98),
                            StringDecryptor.decryptString(new byte[]{},
                                    44));
                    return;
                }
                String log = StringDecryptor.decryptString(new byte[]{}, 145)
                        + updateInfo.packageName;
                LOG.d(StringDecoder.decode(new byte[]{}, 209), log);

                // Updates are only applied over Wi-Fi.
                if (NetworkUnit.isWifiConnected(context)) {
                    // Wi-Fi is tested when the callback runs, which can differ from the network
                    // state when checkForUpdate was called.
                    LOG.d(StringDecryptor.decryptString(new byte[]{}, 226),
                            StringDecoder.decode(new byte[]{}, 157));
                    handleUpdate(context, updateInfo);
                }
            }
        });
    }
}
