/*
 * Downloads a plugin APK, checks it and hands it to PluginLoader, reporting the outcome to
 * StabilityReporter. downloadAndInstall starts an asynchronous load; its listener copies the
 * stream into the app's files directory and then calls verifyApk on that path. verifyApk reads a
 * version from the archive's meta-data, compares a file digest with info.signature, and loads the
 * plugin only if both checks pass. It returns an int status that the listener passes on to the
 * install report.
 */
package com.vivo.unionsdk.apk.install;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.vivo.unionsdk.dynamic.stability.StabilityReporter;
import com.vivo.unionsdk.net.DataLoadListener2;
import com.vivo.unionsdk.net.DataLoader;
import com.vivo.unionsdk.net.LoadError;
import com.vivo.unionsdk.plugin.PluginLoader;
import com.vivo.unionsdk.plugin.model.PluginInfo;
import com.vivo.unionsdk.plugin.model.update.info.ApkUpdateInfo;
import com.vivo.unionsdk.utils.FileUtils;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

import java.io.File;
import java.io.InputStream;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecryptor;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;

/**
 * <p>apk安装器
 */
public class ApkInstaller {
    /**
     * <p>检查并安装指定apk
     */
    public static int verifyApk(Context context, String filePath, ApkUpdateInfo info) {
        return ApkInstaller.verifyApkInternal(context, filePath, info);
    }

    /**
     * Returns 0 when loaded, -1 for missing context or info, 3 when the archive cannot be parsed,
     * 2 when no nonzero version is found, 4 on a digest mismatch and 5 when PluginLoader refuses;
     * checks run in that order, so the first failure decides the code.
     */
    private static int verifyApkInternal(Context context, String filePath, ApkUpdateInfo info) {
        if (context == null || info == null) {
            LOG.d(StringDecryptor.decryptString(new byte[]{}, 86), StringDecoder.decode(new byte[]{}, 102));
            return -1;
        }

        int versionCode = 0;
        try {
            // GET_META_DATA is needed so that applicationInfo.metaData is filled for the lookup
            // below.
            PackageInfo packageInfo = context.getPackageManager().getPackageArchiveInfo(filePath, PackageManager.GET_META_DATA);
            if (packageInfo == null) {
                LOG.d(StringDecryptor.decryptString(new byte[]{}, 246), StringDecoder.decode(new byte[]{}, 83));
                return 0x3;
            }
            // If the manifest has no meta-data, metaData is null and this throws; the catch
            // swallows it and leaves versionCode at 0.
            Object obj = packageInfo.applicationInfo.metaData.get(StringDecoder.decode(new byte[]{}, 236));
            if (obj != null) {
                versionCode = Helpers.stringToInt(obj.toString(), 0);
            }
        } catch (Exception e) {
            LOG.e(StringDecryptor.decryptString(new byte[]{}, 7), StringDecoder.decode(new byte[]{}, 32), e);
        }

        // Zero here covers a missing value, one that yields 0 through the fallback passed to
        // stringToInt, and any exception above, so all of them return 2.
        if (versionCode == 0) {
            LOG.e(StringDecoder.decode(new byte[]{}, 94), StringDecoder.decode(new byte[]{}, 242));
            return 0x2;
        }

        File pluginFile = new File(filePath);
        String newDigest = FileUtils.digest(pluginFile, StringDecoder.decode(new byte[]{}, 107));
        // Case is ignored, so upper- and lower-case hex digests match; an empty expected or
        // computed digest fails instead of matching.
        if (TextUtils.isEmpty(info.signature) || TextUtils.isEmpty(newDigest) || !info.signature.equalsIgnoreCase(newDigest)) {
            LOG.e(StringDecryptor.decryptString(new byte[]{}, 191), StringDecryptor.decryptString(new byte[]{}, 179));
            return 0x4;
        }

        PluginInfo plugin = new PluginInfo();
        plugin.status = -1;
        // A second digest of the same file, computed only after the signature check has passed.
        plugin.fileHash = FileUtils.digest(pluginFile, StringDecryptor.decryptString(new byte[]{}, 93));
        plugin.fileName = info.fileName;
        plugin.pluginId = String.valueOf(info.id);
        plugin.versionCode = versionCode;
        plugin.filePath = filePath;

        boolean loaded = PluginLoader.loadPlugin(context, plugin);
        LOG.d(StringDecryptor.decryptString(new byte[]{}, 191), StringDecryptor.decryptString(new byte[]{}, 46) + loaded);
        if (loaded) {
            return 0;
        } else {
            return 0x5;
        }
    }

    /**
     * <p>下载apk文件并安装
     */
    public static void downloadAndInstall(final Context context, final ApkUpdateInfo info) {
        if (info == null) {
            LOG.d(StringDecryptor.decryptString(new byte[]{}, 241), StringDecoder.decode(new byte[]{}, 166));
            return;
        }

        LOG.d(StringDecoder.decode(new byte[]{}, 178), StringDecoder.decode(new byte[]{}, 90) + info.fileName);

        // The listener runs when the download finishes; this method itself returns at once and
        // reports nothing.
        DataLoader.load(info.downloadUrl, 0x1, null, new DataLoadListener2() {

            @Override
            public void onDataLoaded(InputStream inputStream) {
                PluginInfo plugin = new PluginInfo();
                plugin.pluginId = String.valueOf(info.id);
                plugin.fileName = info.fileName;
                plugin.status = -1;
                final String pluginId = plugin.pluginId;

                // 插件下载上报
                StabilityReporter.reportPluginDownload(context, plugin.pluginId);

                String apkPath = context.getFilesDir().getAbsolutePath() + StringDecoder.decode(new byte[]{}, 224) + info.fileName;
                File apkFile = new File(apkPath);

                // Verification and loading happen only after the whole stream has been copied
                // successfully.
                if (FileUtils.copyToFile(inputStream, apkFile, false)) {
                    // 插件信息校验及安装上报
                    int verifyApkResult = verifyApk(context, apkPath, info);
                    // Any nonzero code counts as failure, and that exact code goes into the
                    // report, so a signature mismatch is reported as 4.
                    if (verifyApkResult != 0) {
                        LOG.e(StringDecryptor.decryptString(new byte[]{}, 56), StringDecoder.decode(new byte[]{}, 195));
                        // 失败删除插件
                        try {
                            // Errors while deleting are only logged, so the failure report below
                            // still runs.
                            PluginLoader.deletePlugin(context, plugin);
                        } catch (Exception e) {
                            LOG.e(StringDecoder.decode(new byte[]{}, 117), StringDecoder.decode(new byte[]{}, 219));
                        }
                        // 上报
                        StabilityReporter.reportInstallResult(context, 0x1, verifyApkResult, pluginId);
                    } else {
                        LOG.d(StringDecoder.decode(new byte[]{}, 8), StringDecoder.decode(new byte[]{}, 198));
                        // 上报
                        StabilityReporter.reportInstallResult(context, 0, verifyApkResult, pluginId);
                    }
                } else {
                    // A copy failure reports 1, a code verifyApk never returns, which keeps it
                    // apart from verification failures.
                    StabilityReporter.reportInstallResult(context, 0x1, 0x1, pluginId);
                    LOG.e(StringDecoder.decode(new byte[]{}, 200), StringDecryptor.decryptString(new byte[]{}, 27));
                }
            }

            @Override
            public void onDataLoadFailed(LoadError e) {
                // Download failures are only logged; unlike copy or verify failures, no install
                // result is reported.
                LOG.e(StringDecoder.decode(new byte[]{}, 108), StringDecoder.decode(new byte[]{}, 29));
            }
        }, null);
    }
}
