/*
 * Thread that, if the static enabled flag is set when it begins running, lowers its own Process
 * priority to background and then runs its target as usual. ThreadManager's pool builds its
 * workers from this class, and NamedHandlerThread reads the same flag.
 */
package com.vivo.ic.dm.thread;

import android.os.Process;

import com.vivo.ic.VLog;

import strings.runtime.support.decoding.text.ResourceStringDecoder;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;

public class PriorityThread extends Thread {

    private static final String TAG = ResourceStringDecoder.decode(new byte[]{}, 200);
    /**
     * PriorityThread reads this in run, so a change applies to threads that start afterwards;
     * NamedHandlerThread reads it in its constructor instead.
     */
    public static boolean enabled = false;

    @Override
    public void run() {
        if (enabled) {
            try {
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
            } catch (Exception e) {
                String msg = StringDecoder.decode(new byte[]{}, 101) + e.getMessage();
                VLog.i(StringDecoder.decode(new byte[]{}, 108), msg);
            }
        }
        super.run();
    }

    public PriorityThread() {
    }

    public PriorityThread(Runnable target) {
        super(target);
    }

    public PriorityThread(ThreadGroup group, Runnable target) {
        super(group, target);
    }

    public PriorityThread(String name) {
        super(name);
    }

    public PriorityThread(ThreadGroup group, String name) {
        super(group, name);
    }

    public PriorityThread(Runnable target, String name) {
        super(target, name);
    }

    public PriorityThread(ThreadGroup group, Runnable target, String name) {
        super(group, target, name);
    }

    public PriorityThread(ThreadGroup group, Runnable target, String name, long stackSize) {
        super(group, target, name, stackSize);
    }
}
