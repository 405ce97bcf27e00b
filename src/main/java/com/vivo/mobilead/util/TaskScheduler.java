/*
 * Runs each scheduled report once on the main thread, either after its delay or at once on
 * markClicked, and drops it on cancelTask. All three methods share the key-to-wrapper map, which
 * the instance lock guards.
 */
package com.vivo.mobilead.util;

import com.vivo.ad.model.AdItem2;

import java.util.HashMap;
import java.util.Map;

/**
 * Delayed exposure reports, keyed by the ad's show time. A click on the ad before the delay runs
 * the report at once (a clicked ad was seen); closing the ad cancels it.
 */
public class TaskScheduler {
    private static final TaskScheduler INSTANCE = new TaskScheduler();
    private final Map<Long, Runnable> tasks = new HashMap<>();

    public static TaskScheduler getInstance() {
        return INSTANCE;
    }

    public synchronized void scheduleTask(final long key, final Runnable task, long delay, AdItem2 adItem) {
        // Scheduling again under the same key cancels the earlier report first.
        cancelTask(key);
        Runnable wrapper = new Runnable() {
            @Override
            public void run() {
                synchronized (TaskScheduler.this) {
                    // The wrapper runs its task only while it is still the map's entry for its
                    // key, so a report that was replaced, cancelled or already run by markClicked
                    // never runs a second time.
                    if (tasks.remove(key) != this) {
                        return;
                    }
                }
                task.run();
            }
        };
        tasks.put(key, wrapper);
        MainThreadExecutor.getInstance().postDelayed(wrapper, Math.max(0, delay));
    }

    public synchronized void cancelTask(long key) {
        Runnable task = tasks.remove(key);
        MainThreadExecutor.getInstance().remove(task);
    }

    /** The ad with this key was clicked: its pending report runs now. */
    public void markClicked(long key) {
        Runnable task;
        synchronized (this) {
            task = tasks.get(key);
            MainThreadExecutor.getInstance().remove(task);
        }
        if (task != null) {
            task.run();
        }
    }
}
