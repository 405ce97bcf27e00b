/*
 * Keeps a lazily created singleton that starts five HandlerThreads and links their handlers, plus
 * one for the main looper, to small integer ids used for posting work. Two maps share these ids:
 * one maps looper thread id to handler id, so currentId can tell which managed thread is running,
 * and one maps handler id to Handler. quitAll stops the worker loopers, clears both maps and drops
 * the instance, so the next getInstance starts new threads.
 */
package com.vivo.mobilead.antifraud.thread;

import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.SparseArray;

import java.util.HashMap;
import java.util.Map;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecryptor;

public class ThreadManager {

    private static String tag = "";
    private static ThreadManager instance;
    // Looper thread id -> handler id
    private Map<Long, Integer> threadIdToHandlerId;
    private SparseArray<Handler> handlers;

    private static int LOGIC_THREAD_ID = 2;
    private static int MAIN_THREAD_ID = 3;
    private static int IO_THREAD_ID = 1;
    private static int NET_THREAD_ID = 4;
    private static int REPORT_THREAD_ID = 7;
    private static int TIMER_THREAD_ID = 6;

    /**
     * Only these ids get their own HandlerThread; MAIN_THREAD_ID is added separately in the
     * constructor.
     */
    private static int[] threadIds = new int[]{
            IO_THREAD_ID,
            LOGIC_THREAD_ID,
            NET_THREAD_ID,
            TIMER_THREAD_ID,
            REPORT_THREAD_ID
    };

    public final int currentId() {
        // Unboxing throws NullPointerException on any thread that is not one of the managed
        // loopers, because the map lookup then returns null.
        return threadIdToHandlerId.get(Thread.currentThread().getId());
    }

    public final Handler getHandler(int i) {
        return handlers.get(i);
    }

    public final void post(Runnable runnable, int id) {
        postWithOptions(runnable, id, false, 0L, false);
    }

    public final void postDelayed(Runnable runnable, int id, long delay, boolean removeExisting) {
        postWithOptions(runnable, id, false, delay, removeExisting);
    }

    /**
     * An unknown id, or an instance whose maps quitAll has cleared, gives a null handler and the
     * call does nothing. When atFront is set, delay is ignored. removeExisting removes only
     * pending posts of this same Runnable.
     */
    public final void postWithOptions(Runnable runnable, int id, boolean atFront, long delay, boolean removeExisting) {
        Handler handler = getHandler(id);
        if (handler == null) {
            return;
        }
        if (removeExisting) {
            handler.removeCallbacks(runnable);
        }
        if (atFront) {
            handler.postAtFrontOfQueue(runnable);
        } else {
            handler.postDelayed(runnable, delay);
        }
    }

    // Stops every worker looper (the main looper is left running) and drops the instance.
    public static synchronized void quitAll() {
        if (instance != null) {
            Handler mainThreadHandler = new Handler(Looper.getMainLooper());
            for (Map.Entry<Long, Integer> entry : instance.threadIdToHandlerId.entrySet()) {
                long threadId = entry.getKey();
                // The main looper must keep running, so its entry is found by thread id and
                // skipped.
                if (threadId != mainThreadHandler.getLooper().getThread().getId()) {
                    Integer threadIdInt = entry.getValue();
                    Handler handler = instance.getHandler(threadIdInt);
                    handler.removeCallbacksAndMessages(null);
                    // quitSafely is available from API 18 on; older versions fall back to quit.
                    if (Build.VERSION.SDK_INT >= 18) {
                        handler.getLooper().quitSafely();
                    } else {
                        handler.getLooper().quit();
                    }
                }
            }
            // Any reference to the old instance kept after this returns null handlers, so its
            // posts are dropped.
            instance.threadIdToHandlerId.clear();
            instance.handlers.clear();
            instance = null;
        }
    }

    private int idOfThread(long threadId) {
        return threadIdToHandlerId.get(threadId);
    }

    private ThreadManager() {
        this.threadIdToHandlerId = new HashMap<>();
        this.handlers = new SparseArray<>();

        for (int id : threadIds) {
            // The name is a decoded prefix plus the id. getLooper blocks until the started thread
            // has prepared its looper, so the thread id read below is valid.
            HandlerThread handlerThread = new HandlerThread(StringDecryptor.decryptString(new byte[]{}, 222) + id);
            handlerThread.start();
            Handler handler = new Handler(handlerThread.getLooper());
            this.threadIdToHandlerId.put(handlerThread.getLooper().getThread().getId(), id);
            this.handlers.put(id, handler);
        }

        Handler handler = new Handler(Looper.getMainLooper());
        this.threadIdToHandlerId.put(handler.getLooper().getThread().getId(), MAIN_THREAD_ID);
        this.handlers.put(MAIN_THREAD_ID, handler);
    }

    /**
     * The first call starts five threads; later calls return the same object until quitAll.
     */
    public static synchronized ThreadManager getInstance() {
        if (instance == null) {
            synchronized (ThreadManager.class) {
                if (instance == null) {
                    instance = new ThreadManager();
                }
            }
        }
        return instance;
    }
}
