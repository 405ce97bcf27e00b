/*
 * Passes engine status events on to registered download tasks. Each event is matched to tasks by
 * comparing its hint with the encoded package name that is the task's key.
 */
package com.vivo.mobilead.download;

import com.vivo.ic.dm.DataReportListener;
import com.vivo.ic.dm.DownloadInfo;
import com.vivo.ic.dm.Downloads;

import java.util.Map;

/**
 * Passes the download engine's status changes to the task whose file they concern: progress while
 * running, install check when done, the new status otherwise.
 */
public class DownloadReportListener implements DataReportListener {
    /**
     * One shared instance is enough, because the listener holds no state of its own.
     */
    public static final DownloadReportListener INSTANCE = new DownloadReportListener();

    @Override
    public void onDownloadStatusChanged(DownloadInfo info) {
        if (info == null) {
            return;
        }
        // Walks the live task map. A ConcurrentHashMap iterator does not throw if tasks are added
        // or removed meanwhile, and every task whose key matches gets the event.
        for (Map.Entry<String, DownloadTask> entry : DownloadTaskManager.getInstance().getTasks().entrySet()) {
            String pkg = entry.getKey();
            if (!DownloadHelper.encodeFileName(pkg).equals(info.getHint())) {
                continue;
            }
            DownloadTask task = entry.getValue();
            int status = info.getStatus();
            // Success is checked first, so a finished download goes to the install check and never
            // to progress.
            if (Downloads.Impl.isStatusSuccess(status)) {
                task.checkAndStart(status, pkg);
            } else if (Downloads.Impl.isDownloading(status)) {
                task.onProgress(info.getCurrentBytes(), info.getTotalBytes());
            } else {
                // Any status that is neither successful nor downloading is handed on unchanged.
                task.updateStatus(status);
            }
        }
    }
}
