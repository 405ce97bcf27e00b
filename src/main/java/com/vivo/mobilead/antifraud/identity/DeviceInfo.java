/*
 * Plain holder of one id per local store plus the best id chosen among them. The fields are filled
 * through setters from outside and all start null. The static root check is independent of any
 * instance and only inspects the file system.
 */
package com.vivo.mobilead.antifraud.identity;

import java.io.File;

/**
 * The device ids found in each local store (see DeviceIdentifier.fillInfo), and the root check.
 */
public final class DeviceInfo {
    /**
     * The class never checks or combines these seven values; whoever fills it, such as
     * DeviceIdentifier.fillInfo, decides what each one holds.
     */
    private String cachedValue;
    private String fileValue;
    private String prefsValue;
    private String pathListValue;
    private String packageValue;
    private String rootFileValue;
    private String bestValue;

    /**
     * True when an su binary lies in one of the directories of PATH.
     */
    public static boolean isDeviceRooted() {
        // A missing PATH variable counts as not rooted.
        String path = System.getenv("PATH");
        if (path == null) {
            return false;
        }
        // Checks each PATH directory in order and stops at the first hit. With PATH
        // "/sbin:/system/bin" it tests /sbin/su and then /system/bin/su. Empty parts, as in
        // "a::b", are skipped.
        for (String dir : path.split(":")) {
            if (dir.length() > 0 && new File(dir, "su").exists()) {
                return true;
            }
        }
        return false;
    }

    public String getCachedValue() {
        return cachedValue;
    }

    public void setCachedValue(String cachedValue) {
        this.cachedValue = cachedValue;
    }

    public String getFileValue() {
        return fileValue;
    }

    public void setFileValue(String fileValue) {
        this.fileValue = fileValue;
    }

    public String getPrefsValue() {
        return prefsValue;
    }

    public void setPrefsValue(String prefsValue) {
        this.prefsValue = prefsValue;
    }

    public String getPathListValue() {
        return pathListValue;
    }

    public void setPathListValue(String pathListValue) {
        this.pathListValue = pathListValue;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public void setPackageValue(String packageValue) {
        this.packageValue = packageValue;
    }

    public String getRootFileValue() {
        return rootFileValue;
    }

    public void setRootFileValue(String rootFileValue) {
        this.rootFileValue = rootFileValue;
    }

    public String getBestValue() {
        return bestValue;
    }

    public void setBestValue(String bestValue) {
        this.bestValue = bestValue;
    }
}
