/*
 * Sends work to one shared HandlerThread, built and started when the class loads, through static
 * post and remove calls.
 */
package com.vivo.ic.dm.thread;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Process;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;

/**
 * 主要用于线程调度
 */
public class TaskRunner {

    private static HandlerThread thread = new NamedHandlerThread(StringDecoder.decode(new byte[]{}, 131));
    private static Handler handler;

    static {
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public interface Callback {
        void onResult(Object result);
    }

    /**
     * Drops any still-queued task with the same what before queuing this one, so only the newest
     * task per code waits; a running task is not affected.
     */
    public static void post(int what, Runnable runnable) {
        handler.removeMessages(what);
        Message msg = Message.obtain(handler, runnable);
        msg.what = what;
        msg.sendToTarget();
    }

    public static void post(Runnable runnable) {
        post(runnable, 0L, Thread.NORM_PRIORITY);
    }

    public static void post(Runnable runnable, int priority) {
        post(runnable, 0, priority);
    }

    public static void post(Runnable runnable, long delay, int priority) {
        // Sets the Java priority (1 to 10) of the shared thread itself, so it also holds for every
        // later task.
        thread.setPriority(priority);
        // Called from the runner thread itself, the task runs at once and the delay is ignored.
        if (thread.getThreadId() == Process.myTid()) { // 当前线程就是执行线程
            runnable.run();
        } else {
            handler.postDelayed(runnable, delay);
        }
    }

    public static void remove(Runnable runnable) {
        handler.removeCallbacks(runnable);
    }
}
