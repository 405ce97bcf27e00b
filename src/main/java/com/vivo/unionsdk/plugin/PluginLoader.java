/*
 * Checks, prepares, loads and removes plugin APKs described by PluginInfo. loadPlugin verifies the
 * plugin file's hash and signature, then extracts its native libraries once into a per-plugin
 * folder under the app's files dir and saves that state in PluginStore. createClassLoader copies
 * selected manifest meta-data and the plugin path into the SDK client's params and builds a
 * PluginClassLoader over per-plugin dex and library folders. deletePlugin removes the per-plugin
 * folder and the APK. All folder names are keyed by pluginId.hashCode().
 */
package com.vivo.unionsdk.plugin;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.vivo.unionsdk.dynamic.stability.CrashReporter;
import com.vivo.unionsdk.client2.PluginClassLoader;
import com.vivo.unionsdk.client2.SdkClientManager;
import com.vivo.unionsdk.plugin.model.PluginInfo;
import com.vivo.unionsdk.plugin.model.PluginStore;
import com.vivo.unionsdk.utils.FileUtils;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

import java.io.File;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecryptor;

public class PluginLoader {

    /**
     * 加载插件
     *
     * @param context 宿主Context
     * @param pi      插件信息
     * @return 成功/失败
     */
    public static boolean loadPlugin(Context context, PluginInfo pi) {
        // Verification runs on every call, even when libraries were already extracted, so a
        // changed file fails before the early true return.
        if (!verifyPlugin(pi)) {
            return false;
        }

        try {
            // libsExtracted is saved through PluginStore, so later loads skip extraction.
            if (pi.libsExtracted) { // 已解压过
                return true;
            }
            // 获取so库解压目录
            String moduleSoDirPath = context.getFilesDir().getAbsolutePath() + StringDecoder.decode(new byte[]{}, 128)
                    + pi.pluginId.hashCode() + StringDecoder.decode(new byte[]{}, 26);
            // 解压插件中对应当前设备CPU架构的so库
            NativeLibExtractor.extractNativeLibs(context, pi.filePath, moduleSoDirPath);

            // The flag is set only after extraction finished without an exception; an IOException
            // leaves it false so the next call tries again.
            pi.libsExtracted = true;
            PluginStore.getInstance(context).save(pi);

            return true;
        } catch (Exception e) {
            // Any exception is reported and turned into a false return instead of being thrown.
            CrashReporter.getInstance().report(e, false);
        }

        return false;
    }

    /**
     * 创建PluginClassLoader
     *
     * @param context 宿主Context
     * @param pi      插件信息
     * @return 插件ClassLoader
     */
    public static ClassLoader createClassLoader(Context context, PluginInfo pi) {
        // 解析插件APK包文件中的meta元信息
        PackageInfo localPackageInfo = context.getPackageManager().getPackageArchiveInfo(pi.filePath,
                PackageManager.GET_META_DATA);
        Bundle metaData = localPackageInfo.applicationInfo.metaData;
        if (metaData != null) {
            // 将meta元信息中符合前缀的参数写入客户端
            for (String key : metaData.keySet()) {
                // Only non-empty keys with the fixed prefix are copied; Bundle.getString gives
                // null for a value that is not a String.
                if (!TextUtils.isEmpty(key) && key.startsWith(StringDecryptor.decode(new byte[]{}, 168))) {
                    SdkClientManager.getInstance().addParam(key, metaData.getString(key));
                }
            }
        }
        // 将插件路径写入到sdkClient params中
        SdkClientManager.getInstance().addParam(StringDecoder.decode(new byte[]{}, 238), pi.filePath);

        // 构建基于插件路径的so库路径，dex优化路径
        String moduleDexDirPath = context.getFilesDir().getAbsolutePath() + StringDecryptor.decode(new byte[]{}, 140)
                + pi.pluginId.hashCode() + StringDecryptor.decode(new byte[]{}, 113);
        String moduleSoDirPath = context.getFilesDir().getAbsolutePath() + StringDecryptor.decode(new byte[]{}, 140)
                + pi.pluginId.hashCode() + StringDecryptor.decode(new byte[]{}, 11);
        File soDir = new File(moduleSoDirPath);
        // mkdirs makes sure the library folder exists even when extraction copied nothing into it.
        soDir.mkdirs();
        // 创建PluginClassLoader
        PluginClassLoader pcl = new PluginClassLoader(pi.filePath, moduleDexDirPath,
                moduleSoDirPath, Context.class.getClassLoader());
        // The loader is built with the loader of Context as parent, then also given this SDK's own
        // loader through setParentLoader.
        pcl.setParentLoader(PluginLoader.class.getClassLoader());

        return pcl;
    }

    /**
     * 卸载插件
     *
     * @param context 宿主Context
     * @param pi      插件信息
     */
    public static void deletePlugin(Context context, PluginInfo pi) {
        // 清理插件目录
        String pluginDir = context.getFilesDir().getAbsolutePath() + StringDecryptor.decode(new byte[]{}, 170)
                + pi.pluginId.hashCode();
        // Removing the hash-named folder clears everything stored under it for this plugin before
        // the APK itself is deleted.
        FileUtils.delete(new File(pluginDir));
        // 清理插件文件
        FileUtils.delete(new File(pi.filePath));
    }

    /**
     * 校验插件状态
     *
     * @param pi 插件信息
     * @return 有效/无效
     */
    private static boolean verifyPlugin(PluginInfo pi) {
        if (pi == null) {
            return false;
        }

        File pluginFile = new File(pi.filePath);
        // Only a plugin with hash type 1 and versionCode above 4771 can pass; every other plugin
        // is rejected in the else branch without any check.
        if (1 == pi.hashType
                && 4771 < pi.versionCode) {
            // 判断插件信息中的Hash值与本地插件文件的Hash值是否一致
            String fileHash = FileUtils.digest(pluginFile, StringDecoder.decode(new byte[]{}, 98));
            // TextUtils.equals treats two nulls as equal, so a missing digest passes this check
            // only if the stored hash is also null.
            if (!TextUtils.equals(fileHash, pi.fileHash)) {
                LOG.e(StringDecryptor.decode(new byte[]{}, 182), StringDecoder.decode(new byte[]{}, 137) + pi.fileHash
                        + StringDecoder.decode(new byte[]{}, 173) + fileHash);
                return false;
            }
            // 判断本地插件APK文件签名与已配置的签名是否一致
            String signatureSha256 = Helpers.getSignatureSha256(pi.filePath);
            // Calling equals on the constant means a null signature simply fails the check.
            if (!StringDecryptor.decode(new byte[]{}, 185).equals(signatureSha256)) {
                LOG.e(StringDecryptor.decode(new byte[]{}, 213), StringDecoder.decode(new byte[]{}, 64) + signatureSha256);
                return false;
            }
        } else {
            LOG.e(StringDecryptor.decode(new byte[]{}, 183), StringDecoder.decode(new byte[]{}, 11));
            return false;
        }

        return true;
    }
}
