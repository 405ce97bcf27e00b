/*
 * Copies the native libraries for one CPU ABI out of a plugin APK into a target directory.
 * extractNativeLibs first gets from listMatchingAbis the ABIs that the host APK packages and the
 * device supports, in the device's order, then tries extractAbi for each in turn and stops at the
 * first that reports success. extractAbi scans the plugin zip for library entries in that ABI's
 * folder and copies each by file name into the directory. If no ABI succeeds, the method returns
 * without error.
 */
package com.vivo.unionsdk.plugin;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.vivo.unionsdk.utils.FileUtils;
import com.vivo.unionsdk.utils.LOG;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecryptor;

public class NativeLibExtractor {
    /**
     * 根据当前设备ABI解压插件中对应的本地库
     */
    public static void extractNativeLibs(Context context, String pluginApkPath,
                                         String nativeLibraryDir) throws IOException {
        File dir = new File(nativeLibraryDir);
        // The result of mkdirs is not checked; an already existing directory is fine.
        dir.mkdirs();

        ArrayList<String> abis = listMatchingAbis(context);
        try (ZipFile zipFile = new ZipFile(pluginApkPath)) {
            // The list follows the device's ABI order, so the earliest ABI for which extractAbi
            // succeeds wins and later ones are never tried.
            for (String abi : abis) {
                if (extractAbi(zipFile, abi, dir)) {
                    LOG.d(StringDecryptor.decode(new byte[]{}, 12),
                            StringDecryptor.decode(new byte[]{}, 93) + abi);
                    return;
                }
            }
        }

    }

    /**
     * Reads the host app's own APK, not the plugin, to learn which ABI folders it ships, then
     * keeps the device ABIs found there. Entries with the fixed start and end that split into
     * exactly three pieces contribute their middle piece as an ABI name.
     */
    private static ArrayList<String> listMatchingAbis(Context context) throws IOException {
        ArrayList<String> apkAbis = new ArrayList<>();
        try (ZipFile zipFile = new ZipFile(context.getApplicationInfo().sourceDir)) {
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                String entryName = entry.getName();
                if (entryName.startsWith(StringDecryptor.decode(new byte[]{}, 95))
                        && entryName.endsWith(StringDecoder.decode(new byte[]{}, 160))) {
                    String[] parts = entryName.split(StringDecryptor.decode(new byte[]{}, 199));
                    if (parts.length != 3)
                        continue;
                    String abiName = parts[1];
                    // Each ABI folder holds many files, so a name already recorded is skipped.
                    if (apkAbis.contains(abiName))
                        continue;
                    apkAbis.add(abiName);
                }
            }
        }

        LOG.d(StringDecryptor.decode(new byte[]{}, 217), StringDecryptor.decode(new byte[]{}, 45) + apkAbis);

        ArrayList<String> deviceAbis = new ArrayList<>();
        // From API 21 the full ordered list is available; older devices expose only a primary and
        // an optional secondary ABI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            deviceAbis.addAll(Arrays.asList(Build.SUPPORTED_ABIS));
        } else {
            deviceAbis.add(Build.CPU_ABI);
            String cpuAbi2 = Build.CPU_ABI2;
            if (!TextUtils.isEmpty(cpuAbi2)) {
                deviceAbis.add(cpuAbi2);
            }
        }

        LOG.d(StringDecryptor.decode(new byte[]{}, 139), StringDecryptor.decode(new byte[]{}, 210) + deviceAbis);

        ArrayList<String> matchingAbis = new ArrayList<>();
        // Looping over the device list keeps the device's order in the result.
        for (String abi : deviceAbis) {
            if (apkAbis.contains(abi))
                matchingAbis.add(abi);
        }

        // When the host ships no ABI the device supports, one fixed fallback ABI is returned so
        // extraction still gets a candidate.
        if (matchingAbis.isEmpty()) {
            matchingAbis.add(StringDecoder.decode(new byte[]{}, 181));
        }

        LOG.d(StringDecoder.decode(new byte[]{}, 131), StringDecryptor.decode(new byte[]{}, 66) + matchingAbis);
        return matchingAbis;
    }

    /**
     * Returns true when at least one library was copied for this ABI, or when no entry at all
     * starts with the library-folder prefix, since then there is nothing to extract. Returns false
     * when libraries exist but none for this ABI, so the caller tries the next ABI.
     */
    private static boolean extractAbi(ZipFile zipFile, String abi, File dir) throws IOException {
        LOG.d(StringDecryptor.decode(new byte[]{}, 135), StringDecoder.decode(new byte[]{}, 119) + abi);
        String prefix = StringDecoder.decode(new byte[]{}, 31) + abi
                + StringDecoder.decode(new byte[]{}, 52);

        Enumeration<? extends ZipEntry> entries = zipFile.entries();
        boolean prefixEntryFound = false;
        boolean atLeastOneLibCopied = false;
        byte[] buffer = null;
        while (entries.hasMoreElements()) {
            ZipEntry entry = entries.nextElement();
            String entryName = entry.getName();
            // 只处理l开头的条目
            if (entryName.charAt(0) < 'l')
                continue;
            if (entryName.charAt(0) > 'l')
                continue;
            // Once one entry with the library-folder prefix is seen, the flag stays set and this
            // check is skipped for the remaining entries.
            if (!prefixEntryFound) {
                if (entryName.startsWith(StringDecoder.decode(new byte[]{}, 144)))
                    prefixEntryFound = true;
                else
                    continue;
            }
            // An entry is copied only if it has the library suffix and lies under this ABI's
            // folder prefix.
            if (!entryName.endsWith(StringDecryptor.decode(new byte[]{}, 136)))
                continue;
            if (!entryName.startsWith(prefix))
                continue;

            // This log line is written only for the first matching entry of the ABI.
            if (buffer == null) {
                LOG.d(StringDecryptor.decode(new byte[]{}, 1), StringDecoder.decode(new byte[]{}, 168) + abi);
                buffer = new byte[8 * 1024];
            }
            atLeastOneLibCopied = true;

            // Only the part after the last '/' is kept, so entries from nested paths all land
            // directly in dir.
            String libName = entryName.substring(entryName.lastIndexOf('/') + 1);
            File target = new File(dir, libName);

            LOG.d(StringDecryptor.decode(new byte[]{}, 128), StringDecryptor.decode(new byte[]{}, 142)
                    + entry.getName() + StringDecryptor.decode(new byte[]{}, 90) + abi);
            FileUtils.copyToFile(zipFile.getInputStream(entry), target, true);
        }

        if (!prefixEntryFound) {
            LOG.d(StringDecryptor.decode(new byte[]{}, 189), StringDecryptor.decode(new byte[]{}, 188));
            return true;
        }

        return atLeastOneLibCopied;
    }
}
