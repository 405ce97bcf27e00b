/*
 * Runs work off the caller's thread in two ways: a shared pool for execute, and per-name handler
 * threads for post and postDelayed. A named thread and its AutoQuitHandler are made on first use
 * and kept in the handlers map. After ten idle seconds the handler calls removeHandler, which
 * drops the entry and quits the looper, so the next post to that name starts a new thread.
 * getHandler and removeHandler are synchronized on the singleton, so creation and removal do not
 * interleave.
 */
package com.vivo.ic.dm.thread;

import android.os.Handler;
import android.os.Message;

import com.vivo.ic.VLog;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import strings.runtime.support.decoding.text.ResourceStringDecoder;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;

/**
 * 线程管理器
 */
public class ThreadManager {

    private static ThreadManager instance;
    private static final String TAG = ResourceStringDecoder.decode(new byte[]{}, 42);
    private final ExecutorService executor;
    private final ConcurrentHashMap<String, AutoQuitHandler> handlers = new ConcurrentHashMap<String, AutoQuitHandler>();
    private static final int MAX_POOL_SIZE = 0x7fffffff;
    private static final int CORE_POOL_SIZE = 4;
    private static final int KEEP_ALIVE = 10; // 10seconds
    public static final int MODE_FIRST = 0x1;
    public static final int MODE_SECOND = 0x2;
    private static final ThreadFactory THREAD_FACTORY = new ThreadFactory() {

        // Numbers pool threads from 1 upward, appended to a shared name prefix.
        private final AtomicInteger counter = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable r) {
            return new PriorityThread(r, StringDecoder.decode(new byte[]{}, 12) + counter.getAndIncrement());
        }
    };

    private ThreadManager() {
        // A SynchronousQueue holds nothing, so each execute hands the task to an idle worker or
        // starts a new one, up to Integer.MAX_VALUE threads; because core timeout is allowed,
        // every worker, core ones included, ends after 10 idle seconds and the pool can shrink to
        // zero.
        SynchronousQueue<Runnable> sPoolWorkQueue = new SynchronousQueue<>();
        ThreadPoolExecutor executor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE, KEEP_ALIVE, TimeUnit.SECONDS, sPoolWorkQueue, THREAD_FACTORY);
        executor.allowCoreThreadTimeOut(true); // 设置允许核心线程池线程关闭,超时关闭.
        this.executor = executor;
    }

    public static synchronized ThreadManager getInstance() {
        if (instance == null) {
            instance = new ThreadManager();
        }
        return instance;
    }

    public ExecutorService getExecutor() {
        return executor;
    }

    private synchronized Handler getHandler(String threadName) {
        AutoQuitHandler handler = handlers.get(threadName);
        if (handler == null) {
            String msg = ResourceStringDecoder.decode(new byte[]{}, 231);
            VLog.d(StringDecoder.decode(new byte[]{}, 96), msg + threadName);
            final NamedHandlerThread thread = new NamedHandlerThread(threadName);
            // The thread must be started first, because getLooper waits until the thread's looper
            // is ready.
            thread.start();
            handler = new AutoQuitHandler(threadName, thread.getLooper()); // 绑定在线程context中的Looper实例
            handlers.put(threadName, handler);
        }
        return handler;
    }

    public synchronized void removeHandler(String threadName) {
        String msg = ResourceStringDecoder.decode(new byte[]{}, 107);
        VLog.d(StringDecoder.decode(new byte[]{}, 53), msg + threadName);
        Handler handler = handlers.remove(threadName);
        if (handler != null && handler.getLooper() != null) {
            handler.getLooper().quit();
        }
    }

    public void post(Runnable task, String threadName) {
        getHandler(threadName).post(task);
    }

    public void postDelayed(Runnable task, String threadName, long delayMillis) {
        getHandler(threadName).postDelayed(task, delayMillis);
    }

    public void post(Runnable task, String threadName, int id) {
        Handler handler = getHandler(threadName);
        // Cancels queued tasks with the same id on that thread, so only the newest one waits.
        handler.removeMessages(id);
        Message msg = Message.obtain(handler, task);
        msg.what = id; // 用户定义的message code
        msg.sendToTarget(); // 发送到目标队列等待处理
    }

    /**
     * Same as the id-keyed post, except that the message becomes due after delayMillis.
     */
    public void postDelayed(Runnable task, String threadName, int id, long delayMillis) {
        Handler handler = getHandler(threadName);
        handler.removeMessages(id);
        Message msg = Message.obtain(handler, task);
        msg.what = id;
        handler.sendMessageDelayed(msg, delayMillis);
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }
}
