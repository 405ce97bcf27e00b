/*
 * HandlerThread whose priority, when not passed in, comes from the static PriorityThread.enabled
 * flag as read at construction: background priority if the flag is set, default otherwise, with
 * the choice logged.
 */
package com.vivo.ic.dm.thread;

import android.os.HandlerThread;
import android.os.Process;

import com.vivo.ic.VLog;

import strings.runtime.support.decoding.text.ResourceStringDecoder;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;

public class NamedHandlerThread extends HandlerThread {

    private static final String TAG = null;

    public NamedHandlerThread(String name) {
        super(name, useBackgroundPriority(name) ? Process.THREAD_PRIORITY_BACKGROUND : Process.THREAD_PRIORITY_DEFAULT);
    }

    private static boolean useBackgroundPriority(String name) {
        boolean res = PriorityThread.enabled;
        String logText = ResourceStringDecoder.decode(new byte[]{}, 83) + res + ResourceStringDecoder.decode(new byte[]{}, 222) + name;
        VLog.d(StringDecoder.decode(new byte[]{}, 153), logText);
        return res;
    }

    /**
     * Uses the given Process priority as is, skipping the flag and the log.
     */
    public NamedHandlerThread(String name, int priority) {
        super(name, priority);
    }
}
