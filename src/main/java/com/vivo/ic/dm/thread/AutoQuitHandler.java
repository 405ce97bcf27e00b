/*
 * Runs a thread's messages and quits that thread once it has been idle for ten seconds. Every send
 * passes through sendMessageAtTime, which records the latest due time of any ordinary message and
 * cancels a pending quit. After each dispatch, scheduleQuit arms a new quit message unless an
 * ordinary message is due later. Handling the quit message unregisters the handler from
 * ThreadManager, which quits the looper, and the quitting flag stops any more re-arming.
 */
package com.vivo.ic.dm.thread;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.vivo.ic.VLog;

import strings.runtime.support.decoding.text.ResourceStringDecoder;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;

public class AutoQuitHandler extends Handler {

    private static final String TAG = null;
    private static final boolean ENABLED = true;
    private static final int QUIT_MESSAGE = 0xffffffe5;
    private static final int IDLE_TIMEOUT_MS = 10 * 1000;
    private final String threadName;
    /**
     * Latest uptime at which a non-quit message was scheduled; -1 means none yet, so no quit is
     * armed before the first dispatch.
     */
    private long scheduledTime = -1;
    private boolean quitting = false;

    public AutoQuitHandler(String threadName, Looper looper) {
        super(looper);
        this.threadName = threadName;
        log(StringDecoder.decode(new byte[]{}, 136));
    }

    // Re-arms the idle timeout unless a later message is still pending
    private void scheduleQuit() {
        if (quitting) {
            return;
        }
        // Example: a message sent at uptime 1000 with a 30000 ms delay sets scheduledTime to
        // 31000; a dispatch at 5000 gives -26000 and arms nothing, while the dispatch at 31000
        // gives 0 and arms a quit for 41000.
        long delay = SystemClock.uptimeMillis() - scheduledTime;
        if (ENABLED) log(StringDecoder.decode(new byte[]{}, 82) + delay + ResourceStringDecoder.decode(new byte[]{}, 88));
        if (delay >= 0) {
            removeMessages(QUIT_MESSAGE);
            sendEmptyMessageDelayed(QUIT_MESSAGE, IDLE_TIMEOUT_MS);
        }
    }

    @Override
    public void dispatchMessage(Message msg) {
        if (ENABLED) log(StringDecoder.decode(new byte[]{}, 183) + msg.what);
        super.dispatchMessage(msg);
        scheduleQuit();
    }

    @Override
    public void handleMessage(Message msg) {
        if (ENABLED) log(StringDecoder.decode(new byte[]{}, 16) + msg.what);
        if (msg.what == QUIT_MESSAGE) {
            ThreadManager.getInstance().removeHandler(threadName);
            removeMessages(QUIT_MESSAGE);
            quitting = true;
        } else {
            super.handleMessage(msg);
        }
    }

    @Override
    public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
        if (ENABLED) log(ResourceStringDecoder.decode(new byte[]{}, 8) + msg.what);
        // The quit message is left out so that arming it neither moves scheduledTime nor cancels
        // itself.
        if (msg.what != QUIT_MESSAGE && scheduledTime < uptimeMillis) {
            scheduledTime = uptimeMillis;
            removeMessages(QUIT_MESSAGE);
        }
        return super.sendMessageAtTime(msg, uptimeMillis);
    }

    private void log(String s) {
        if (ENABLED) {
            s = threadName + StringDecoder.decode(new byte[]{}, 160) + s;
            VLog.d(ResourceStringDecoder.decode(new byte[]{}, 50), s);
        }
    }
}
