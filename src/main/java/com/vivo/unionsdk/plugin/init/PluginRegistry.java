/*
 * Holds one process-wide list of PluginTask objects, which addTask fills and runTasks executes in
 * insertion order. The holder class creates the singleton on the first getInstance call.
 */
package com.vivo.unionsdk.plugin.init;

import android.content.Context;

import com.vivo.unionsdk.dynamic.stability.CrashReporter;
import com.vivo.unionsdk.utils.LOG;

import java.util.ArrayList;
import java.util.List;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecryptor;

public class PluginRegistry {

    /**
     * Tasks are never removed, and getTasks returns this same list, so callers share it; adding a
     * task while runTasks iterates would make the loop throw ConcurrentModificationException.
     */
    private List<PluginTask> tasks = new ArrayList<>();

    private static class InstanceHolder {
        private static final PluginRegistry INSTANCE = new PluginRegistry();

        public static PluginRegistry get() {
            return INSTANCE;
        }
    }

    public static PluginRegistry getInstance() {
        return InstanceHolder.get();
    }

    public List<PluginTask> getTasks() {
        return tasks;
    }

    private PluginRegistry() {
    }

    public void addTask(PluginTask task) {
        tasks.add(task);
    }

    public void runTasks(Context context) {
        for (PluginTask task : tasks) {
            // Catching Throwable means a failing task, even one throwing an Error, does not stop
            // the tasks after it.
            try {
                task.execute(context);
            } catch (Throwable e) {
                LOG.e(StringDecoder.decode(new byte[]{},
                        164),
                        StringDecryptor.decryptString(
                                new byte[]{},
                                228),
                        e);
                CrashReporter.getInstance().report(e, false);
            }
        }
    }
}
