/*
 * Keeps one DownloadTask per package name in a concurrent map. DownloadReportListener reads the
 * same map to route engine events.
 */
package com.vivo.mobilead.download;

import com.vivo.ad.model.AdItem2;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The app-ad download tasks by package name: one task per app.
 */
public class DownloadTaskManager {
    private static final DownloadTaskManager INSTANCE = new DownloadTaskManager();
    /**
     * Keyed by the ad's package name and shared with DownloadReportListener through getTasks.
     */
    private final Map<String, DownloadTask> tasks = new ConcurrentHashMap<>();

    public static DownloadTaskManager getInstance() {
        return INSTANCE;
    }

    /**
     * The task of the ad's app, made on first use.
     */
    public DownloadTask getTask(AdItem2 adItem) {
        if (adItem == null || adItem.getAdInfo() == null) {
            return null;
        }
        String pkg = adItem.getAdInfo().getPackageName();
        DownloadTask task = tasks.get(pkg);
        // A repeat request for the same package reuses the task and refreshes its ad model instead
        // of creating a second task.
        if (task == null) {
            task = new DownloadTask(adItem);
            tasks.put(pkg, task);
        } else {
            task.updateModel(adItem);
        }
        return task;
    }

    public void remove(String packageName) {
        if (packageName != null) {
            tasks.remove(packageName);
        }
    }

    /**
     * Returns the live map, not a copy; it is package-private, so only this package reads it.
     */
    Map<String, DownloadTask> getTasks() {
        return tasks;
    }
}
