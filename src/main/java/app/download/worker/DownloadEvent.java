/*
 * Holds a progress message for one download task, keyed by taskId, with four constructors that
 * fill different subsets of the public fields and leave the rest at Java defaults.
 */
package app.download.worker;

import android.support.util.UOrV;

public class DownloadEvent {

    public long taskId;
    public int progress;
    public int total;
    public String message;

    static {
        UOrV.classes2Init0(120);
    }

    /**
     * Sets message but not total, which stays 0.
     */
    public DownloadEvent(long taskId, int progress, String message) {
        this.taskId = taskId;
        this.progress = progress;
        this.message = message;
    }

    /**
     * Sets total but not message, which stays null; the long-typed overload below does the same.
     */
    public DownloadEvent(long taskId, int progress, int total, int extra) {
        this.taskId = taskId;
        this.progress = progress;
        this.total = total;
    }

    public DownloadEvent(long taskId, int progress, int total, long extra) {
        this.taskId = taskId;
        this.progress = progress;
        this.total = total;
    }

    public DownloadEvent(long taskId, int progress, int value, String text) {
        this.taskId = taskId;
        this.progress = progress;
    }

    public native int o0oo0o0();

    public native String O0o0Oo0();

    public native long O0o0oO0();

    public native int ooO0();
}
