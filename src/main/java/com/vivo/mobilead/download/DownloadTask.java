/*
 * Tracks one advertised APK from download through installation, keeping an int status, an install
 * stage and a list of buttons whose text it refreshes on the main thread. A click reaches
 * onStateChanged, which starts, pauses, resumes or restarts a DownloadManager job depending on the
 * current status; download callbacks then arrive through onProgress, updateStatus,
 * setStatusAndNotify and checkAndStart. Once the file is stored, startInstall launches the system
 * installer and arms two delayed checks. One check reports the installer outcome after three
 * seconds; the other, after ten minutes, decides between marking the app installed and discarding
 * the task. Work is split between background threads for DownloadManager calls and the main thread
 * for UI and toasts.
 */
package com.vivo.mobilead.download;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import com.vivo.ad.file.FileUriProvider;
import com.vivo.ad.model.AdInfo;
import com.vivo.ad.model.AdItem2;
import com.vivo.ic.dm.DownloadManager;
import com.vivo.ic.dm.Downloads;
import com.vivo.mobilead.cache.file.DiskCacheManager;
import com.vivo.mobilead.manager.AdManager2;
import com.vivo.mobilead.manager.SwitchManager;
import com.vivo.mobilead.unified.base.view.DownloadButton;
import com.vivo.mobilead.util.HashUtils;
import com.vivo.mobilead.util.PackageUtil;
import com.vivo.mobilead.util.ClickReporter2;
import com.vivo.mobilead.util.thread.ThreadExecutor;
import com.vivo.mobilead.util.thread.SafeRunnable;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecryptor;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;

public class DownloadTask {
    private AdItem2 adModel;
    private String title;
    private String downloadUrl;
    private String apkPath;
    private String packageName;
    private long downloadId;
    /**
     * Copy-on-write lets main-thread loops iterate while other threads add or remove buttons
     * without a ConcurrentModificationException.
     */
    private final CopyOnWriteArrayList<DownloadButton> listeners = new CopyOnWriteArrayList<>();
    /**
     * Counts timeout runs since the last cancelDownload, which resets it to zero.
     */
    private final AtomicInteger retryCount = new AtomicInteger(0);
    /**
     * Holds either the shared idle value 1 or a Downloads.Impl status code such as 192, 200 or
     * 495; computeStatus overwrites it from the download database.
     */
    private int status = 1;
    /**
     * The three flags below let onStateChanged act once per click kind; they stay set until
     * setStatusAndNotify clears them.
     */
    private final AtomicBoolean resumeRequested = new AtomicBoolean(false);
    private final AtomicBoolean pauseRequested = new AtomicBoolean(false);
    private final AtomicBoolean installRequested = new AtomicBoolean(false);
    private String traceId;
    /**
     * Install stage read by computeStatus: 0 none, 1 installer launched, 2 app found installed.
     */
    private int installState = 0;
    private int scene = 9;
    private int sourceType = 1;
    /**
     * Each report flag is set once and never cleared here, so each event is reported at most once
     * per task.
     */
    private volatile boolean startReported = false;
    private volatile boolean failureReported = false;
    private volatile boolean resumeReported = false;
    private boolean alreadyCached = false;
    private boolean pendingInstall = false;
    private boolean installTipShown = false;
    // Retries the download a few times before giving up and resetting.
    private SafeRunnable timeoutTask = new SafeRunnable() {
        @Override
        public void safelyRun() {
            // Runs one to four re-enqueue the download; the fifth run and any after it give up,
            // reset the UI and unregister the task.
            if (retryCount.incrementAndGet() <= 4) {
                restartDownload();
            } else {
                ThreadExecutor.runOnMainThread(new SafeRunnable() {
                    @Override
                    public void safelyRun() {
                        for (DownloadButton b : listeners) {
                            b.setInstallText(StringDecryptor.decryptString(new byte[]{}, 10));
                        }
                        showSuffixedToast(apkPath);
                    }
                });
                status = 1;
                cancelDownload();
                listeners.clear();
                DownloadTaskManager.getInstance().remove(packageName);
            }
        }
    };
    /**
     * Both callbacks hold the task only weakly, so a pending delayed post does not keep an
     * abandoned task in memory.
     */
    private final Runnable expireTask = new ExpireRunnable(this);
    private final Runnable pollTask = new PollRunnable(this);

    public static class ExpireRunnable extends SafeRunnable {
        private WeakReference<DownloadTask> taskRef;

        public ExpireRunnable(DownloadTask task) {
            this.taskRef = new WeakReference<DownloadTask>(task);
        }

        @Override
        public void safelyRun() {
            // When the task has already been collected the expiry check does nothing.
            DownloadTask task = taskRef.get();
            if (task != null) {
                task.postRunnable(this);
            }
        }
    }

    public static class PollRunnable extends SafeRunnable {
        private WeakReference<DownloadTask> taskRef;

        public PollRunnable(DownloadTask task) {
            this.taskRef = new WeakReference<DownloadTask>(task);
        }

        @Override
        public void safelyRun() {
            // When the task has already been collected the installer-result check does nothing.
            DownloadTask task = taskRef.get();
            if (task != null) {
                task.pollFinished(this);
            }
        }
    }

    /**
     * With a null model every field stays at its default, and later calls must tolerate a null
     * packageName.
     */
    public DownloadTask(AdItem2 adModel) {
        if (adModel == null) {
            return;
        }
        this.adModel = adModel;
        AdInfo adInfo = adModel.getAdInfo();
        if (adInfo != null) {
            title = adInfo.getTitle();
            downloadUrl = adInfo.getDownloadUrl();
            apkPath = adInfo.getApkPath();
            packageName = adInfo.getPackageName();
            long sz = adInfo.getSize();
            Context ctx = AdManager2.getInstance().getContext();
            // A file already stored with the expected size marks the task cached, which stops
            // checkInstallState from launching the installer a second time.
            boolean valid = DiskCacheManager.getInstance().isCacheValid(ctx, packageName, sz);
            if (valid) {
                alreadyCached = true;
            }
        }
        traceId = HashUtils.randomId();
    }

    /**
     * Called when a download completes: it claims disk-cache space for the APK, then records the
     * install status and clears the download job. It returns false after switching to the 495
     * retry path when space cannot be reserved or recorded; without a model or AdInfo the cache
     * step is skipped and it returns true.
     */
    public boolean checkAndStart(int newStatus, String pkg) {
        if (adModel != null) {
            AdInfo ai = adModel.getAdInfo();
            if (ai != null) {
                long size = ai.getSize();
                Context ctx = AdManager2.getInstance().getContext();
                // Space is reserved under the pkg argument, but the entry is recorded under the
                // task's own packageName.
                boolean reserved = DiskCacheManager.getInstance().reserveSpace(ctx, pkg, size);
                boolean put = false;
                boolean okRes = reserved;
                if (okRes) {
                    boolean okPut = DiskCacheManager.getInstance().put(ctx, packageName, size);
                    put = okPut;
                }
                if (!okRes || !put) {
                    beginDownload(495);
                    return false;
                }
            }
        }
        status = newStatus;
        if (SwitchManager.getInstance().isAutoInstallEnabled()) {
            startInstall();
        }
        // The job and its notification are dropped once the file is cached; this also resets the
        // retry counter.
        cancelDownload();
        return true;
    }

    /**
     * Launches the system installer for the cached APK and arms the follow-up checks. Any
     * exception is swallowed, so a failure before scheduleTimers leaves no timers and
     * alreadyCached unset.
     */
    public void startInstall() {
        try {
            status = 200;
            String savePath = DownloadHelper.getCachePath(AdManager2.getInstance().getContext(), packageName);
            ThreadExecutor.runOnMainThread(new SafeRunnable() {
                @Override
                public void safelyRun() {
                    for (DownloadButton b : listeners) {
                        b.setInstallText(StringDecoder.decode(new byte[]{}, 205));
                    }
                }
            });
            ClickReporter2.reportInstallStart(adModel);
            installState = 1;
            // pendingInstall lets exactly one of pollFinished, cancelPoll or checkInstallState
            // consume this launch.
            pendingInstall = true;
            if (Build.VERSION.SDK_INT >= 24) {
                installApk(AdManager2.getInstance().getContext(), savePath);
            } else {
                openApk(AdManager2.getInstance().getContext(), savePath);
            }
            scheduleTimers();
            alreadyCached = true;
        } catch (Exception e) {
            // swallow
        }
    }

    private void scheduleTimers() {
        // After 3 s pollFinished reports result 0 if nothing consumed the launch; after 10 min
        // postRunnable decides whether the app got installed.
        ThreadExecutor.postDelayed(pollTask, 3000L);
        ThreadExecutor.postDelayed(expireTask, 600000L);
    }

    /**
     * Enters a failed state: it updates the buttons, cancels the notification and any jobs found
     * for the package, then starts the retry chain after 15 s.
     */
    public void beginDownload(int newStatus) {
        status = newStatus;
        ThreadExecutor.runOnMainThread(new SafeRunnable() {
            @Override
            public void safelyRun() {
                for (DownloadButton b : listeners) {
                    b.setInstallText(StringDecoder.decode(new byte[]{}, 119));
                }
                DownloadNotifier.getInstance().cancel();
            }
        });
        DownloadHelper.cancelDownloadsByUrl(packageName);
        ThreadExecutor.executeDelayed(timeoutTask, 15000L);
    }

    /**
     * Submits a new DownloadManager job and stores its id. If it throws, downloadId keeps its
     * previous value.
     */
    private void enqueueDownload() {
        try {
            ContentValues values = new ContentValues();
            values.put(StringDecoder.decode(new byte[]{}, 190), title);
            values.put(StringDecryptor.decryptString(new byte[]{}, 92), StringDecoder.decode(new byte[]{}, 150));
            values.put(StringDecoder.decode(new byte[]{}, 175), DownloadHelper.encodeFileName(packageName));
            values.put(StringDecryptor.decryptString(new byte[]{}, 2), Integer.valueOf(3));
            values.put(StringDecryptor.decryptString(new byte[]{}, 112), packageName);
            downloadId = DownloadManager.getInstance().start(values);
        } catch (Exception e) {
            // swallow
        }
    }

    /**
     * Checks the app after the installer returns. An installed app finalises the task; otherwise a
     * valid cache that was never marked cached triggers one install attempt.
     */
    public void checkInstallState() {
        pendingInstall = false;
        if (PackageUtil.isAppInstalled(AdManager2.getInstance().getContext(), packageName)) {
            showInstallTip();
            return;
        }
        boolean checkCached = adModel != null && adModel.getAdInfo() != null;
        if (checkCached) {
            boolean ok = DiskCacheManager.getInstance().isCacheValid(AdManager2.getInstance().getContext(), packageName, adModel.getAdInfo().getSize());
            if (ok && !alreadyCached) {
                startInstall();
            }
        }
    }

    /**
     * Maps the stored download state to a button state code. A valid cache wins over the job
     * status: with the file present and installState 1 the result is 6 whatever the job reports.
     * Otherwise success gives 7, 6 or 4 by install stage, error 5, paused 2, status 190 gives 8,
     * downloading gives 3, and anything else gives 1.
     */
    public int computeStatus() {
        status = DownloadHelper.queryDownloadStatus(packageName);
        if (adModel != null && adModel.getAdInfo() != null) {
            AdInfo ai = adModel.getAdInfo();
            Context ctx = AdManager2.getInstance().getContext();
            boolean ok = DiskCacheManager.getInstance().isCacheValid(ctx, packageName, ai.getSize());
            if (ok) {
                if (installState == 2) {
                    return 7;
                }
                if (installState == 1) {
                    return 6;
                }
                return 4;
            }
        }
        // A success status with an install stage outside 0 to 2 falls through to 1.
        if (Downloads.Impl.isStatusSuccess(status)) {
            if (installState == 2) {
                return 7;
            }
            if (installState == 1) {
                return 6;
            }
            if (installState == 0) {
                return 4;
            }
        } else {
            // Error is tested before paused, and 190 is tested before isDownloading, so the
            // earlier test decides any status that more than one would accept.
            if (Downloads.Impl.isStatusError(status)) {
                return 5;
            }
            if (Downloads.Impl.isStatusPause(status)) {
                return 2;
            }
            if (status == 190) {
                return 8;
            }
            if (Downloads.Impl.isDownloading(status)) {
                return 3;
            }
        }
        return 1;
    }

    public void onProgress(final long current, final long total) {
        ThreadExecutor.runOnMainThread(new SafeRunnable() {
            @Override
            public void safelyRun() {
                for (DownloadButton b : listeners) {
                    String curText = b.getText().toString();
                    boolean equal = StringDecoder.decode(new byte[]{}, 31).equals(curText);
                    if (!equal) {
                        b.setInstallText(StringDecryptor.decryptString(new byte[]{}, 95));
                    }
                }
                // A non-positive total would divide by zero, so only the button text is updated
                // then.
                if (total <= 0) {
                    return;
                }
                // Percent uses integer division on longs: 512 of 2048 bytes gives 100*512/2048 =
                // 25.
                DownloadNotifier.getInstance().updateProgress(100 * current / total, downloadUrl, packageName);
            }
        });
    }

    /**
     * Dispatches a click by current status: a paused job is resumed, a running job is paused
     * unless the scene is 14, an error only refreshes the text, and any other status starts a
     * fresh download.
     */
    public void onStateChanged(int newScene, int newSource) {
        if (Downloads.Impl.isStatusPause(status)) {
            boolean compareAndSet = resumeRequested.compareAndSet(false, true);
            if (compareAndSet) {
                scene = newScene;
                resumeDownload();
            }
        } else if (Downloads.Impl.isDownloading(status)) {
            if (newScene != 14) {
                boolean compareAndSet2 = pauseRequested.compareAndSet(false, true);
                if (compareAndSet2) {
                    pauseDownload();
                }
            }
        } else if (Downloads.Impl.isStatusError(status)) {
            ThreadExecutor.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    for (DownloadButton b : listeners) {
                        b.setInstallText(StringDecoder.decode(new byte[]{}, 217));
                    }
                }
            });
        } else {
            boolean compareAndSet3 = installRequested.compareAndSet(false, true);
            if (compareAndSet3) {
                status = 1;
                scene = newScene;
                startDownloadTask();
                sourceType = newSource;
            }
        }
    }

    public void pauseDownload() {
        if (isInstallable(status)) {
            return;
        }
        ThreadExecutor.execute(new SafeRunnable() {
            @Override
            public void safelyRun() {
                // An id of 1 or less is treated as unknown, so the job is looked up by URL and
                // package before the call.
                boolean valid = downloadId <= 1;
                if (valid) {
                    downloadId = DownloadHelper.findDownloadId(downloadUrl, packageName);
                }
                DownloadManager.getInstance().pause(downloadId);
            }
        });
    }

    public void resumeDownload() {
        // A cached, successful download is never resumed; the resume report is still sent
        // synchronously while the resume runs on a background thread.
        if (isInstallable(status)) {
            return;
        }
        ThreadExecutor.execute(new SafeRunnable() {
            @Override
            public void safelyRun() {
                boolean valid = downloadId <= 1;
                if (valid) {
                    downloadId = DownloadHelper.findDownloadId(downloadUrl, packageName);
                }
                DownloadManager.getInstance().resume(downloadId);
            }
        });
        ClickReporter2.reportDownloadResume(adModel, scene, traceId);
    }

    /**
     * Runs from the ten-minute expiry check: an installed app marks the task done, otherwise the
     * task is reset and dropped.
     */
    private void postRunnable(Runnable run) {
        ThreadExecutor.removeCallbacks(run);
        boolean installed = PackageUtil.isAppInstalled(AdManager2.getInstance().getContext(), packageName);
        if (installed) {
            status = 200;
            showInstallTip();
        } else {
            status = 1;
            resetDownload();
        }
    }

    /**
     * Reuses an existing job for the URL and package when found, marking it running as 192; an id
     * of -1 means none exists, so a new job is enqueued and the install-tip report is re-armed.
     */
    public void startDownloadTask() {
        ThreadExecutor.execute(new SafeRunnable() {
            @Override
            public void safelyRun() {
                downloadId = DownloadHelper.findDownloadId(downloadUrl, packageName);
                if (downloadId != -1) {
                    resumeDownload();
                    setStatusAndNotify(192);
                } else {
                    installTipShown = false;
                    enqueueDownload();
                    ThreadExecutor.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            showPrefixedToast(apkPath);
                        }
                    });
                }
            }
        });
    }

    /**
     * NEW_TASK is required when the context is not an Activity, and the read grant lets the
     * installer open the content Uri.
     */
    public void installApk(Context ctx, String apkPath) {
        File apkF = new File(apkPath);
        Uri uri = FileUriProvider.getUriForFile(ctx, ctx.getPackageName() + StringDecryptor.decryptString(new byte[]{}, 90), apkF);
        Intent intent = new Intent(StringDecryptor.decryptString(new byte[]{}, 96));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(uri, StringDecoder.decode(new byte[]{}, 184));
        ctx.startActivity(intent);
    }

    /**
     * Pre-API-24 path: the APK is addressed by a Uri built from a string prefix plus the file
     * path.
     */
    private void openApk(Context ctx, String apkPath) {
        Intent intent = new Intent(StringDecryptor.decryptString(new byte[]{}, 224));
        String urlPrefix = StringDecoder.decode(new byte[]{}, 2);
        intent.setDataAndType(Uri.parse(urlPrefix + apkPath), StringDecryptor.decryptString(new byte[]{}, 155));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(intent);
    }

    /**
     * Null and duplicate buttons are ignored, so each button receives each text update once.
     */
    public void addListener(DownloadButton b) {
        if (b == null) {
            return;
        }
        boolean exists = listeners.contains(b);
        if (exists) {
            return;
        }
        listeners.add(b);
    }

    /**
     * If the installer launch is still unconsumed three seconds later, it reports result 0 and
     * clears the flag.
     */
    private void pollFinished(PollRunnable r) {
        ThreadExecutor.removeCallbacks(r);
        if (!pendingInstall) {
            return;
        }
        pendingInstall = false;
        ClickReporter2.reportInstallerResult(adModel, 0);
    }

    /**
     * Consumes a pending installer launch with result 1 and cancels the three-second check so that
     * check does not report again.
     */
    public void cancelPoll() {
        if (pendingInstall) {
            pendingInstall = false;
            ThreadExecutor.removeCallbacks(pollTask);
            ClickReporter2.reportInstallerResult(adModel, 1);
        }
    }

    /**
     * Updates from download callbacks are dropped while the stored status is paused, so a late
     * update cannot overwrite a user pause.
     */
    public void updateStatus(final int newStatus) {
        final boolean isPaused = Downloads.Impl.isStatusPause(status);
        if (isPaused) {
            return;
        }
        status = newStatus;
        ThreadExecutor.runOnMainThread(new SafeRunnable() {
            @Override
            public void safelyRun() {
                for (DownloadButton b : listeners) {
                    b.setInstallText(StringDecryptor.decryptString(new byte[]{}, 143));
                }
            }
        });
        ClickReporter2.reportStatusChange(adModel, traceId);
    }

    /**
     * Clearing the three request flags here lets the next onStateChanged act again.
     */
    public void setStatusAndNotify(final int newStatus) {
        installRequested.set(false);
        resumeRequested.set(false);
        pauseRequested.set(false);
        status = newStatus;
        ThreadExecutor.runOnMainThread(new SafeRunnable() {
            @Override
            public void safelyRun() {
                // newStatus is captured, but the pause test reads the field when the UI task runs,
                // which may be after another status change.
                if (newStatus == 192) {
                    for (DownloadButton b : listeners) {
                        b.setInstallText(StringDecoder.decode(new byte[]{}, 6));
                    }
                } else if (Downloads.Impl.isStatusPause(status)) {
                    for (DownloadButton b : listeners) {
                        b.setInstallText(StringDecryptor.decryptString(new byte[]{}, 69));
                    }
                }
            }
        });
    }

    /**
     * Marks the app installed and detaches the task: listeners are cleared and the manager forgets
     * the package. The completion report fires once until startDownloadTask re-arms it.
     */
    private void showInstallTip() {
        ThreadExecutor.runOnMainThread(new SafeRunnable() {
            @Override
            public void safelyRun() {
                for (DownloadButton b : listeners) {
                    b.setInstallText(StringDecryptor.decryptString(new byte[]{}, 150));
                }
            }
        });
        if (!installTipShown) {
            installTipShown = true;
            ClickReporter2.reportInstallComplete(adModel, 1);
        }
        installState = 2;
        listeners.clear();
        DownloadTaskManager.getInstance().remove(packageName);
    }

    /**
     * Returns the task to the not-installed stage, reports result 0 and unregisters it so a later
     * click builds a fresh task.
     */
    private void resetDownload() {
        installState = 0;
        ThreadExecutor.runOnMainThread(new SafeRunnable() {
            @Override
            public void safelyRun() {
                for (DownloadButton b : listeners) {
                    b.setInstallText(StringDecryptor.decryptString(new byte[]{}, 30));
                }
            }
        });
        ClickReporter2.reportInstallComplete(adModel, 0);
        listeners.clear();
        DownloadTaskManager.getInstance().remove(packageName);
    }

    public void restartDownload() {
        ThreadExecutor.execute(new SafeRunnable() {
            @Override
            public void safelyRun() {
                enqueueDownload();
            }
        });
    }

    /**
     * Resetting retryCount gives a later failure four fresh retries.
     */
    public void cancelDownload() {
        retryCount.set(0);
        ThreadExecutor.execute(new SafeRunnable() {
            @Override
            public void safelyRun() {
                DownloadManager.getInstance().cancel(downloadId);
            }
        });
        ThreadExecutor.runOnMainThread(new SafeRunnable() {
            @Override
            public void safelyRun() {
                DownloadNotifier.getInstance().cancel();
            }
        });
    }

    public void removeListener(DownloadButton b) {
        if (b == null) {
            return;
        }
        listeners.remove(b);
    }

    /**
     * True when idle, paused or successful, meaning no job is actively running or failing.
     */
    public boolean isFinished() {
        return status == 1
            || Downloads.Impl.isStatusPause(status)
            || Downloads.Impl.isStatusSuccess(status);
    }

    public boolean isReady() {
        return status == 1;
    }

    /**
     * The parameter shadows the status field. It returns true only when the cached file is valid
     * and the given status is a success code.
     */
    public boolean isInstallable(int status) {
        boolean hasCache = adModel != null && adModel.getAdInfo() != null;
        if (hasCache) {
            boolean ok = DiskCacheManager.getInstance().isCacheValid(AdManager2.getInstance().getContext(), packageName, adModel.getAdInfo().getSize());
            if (ok) {
                return Downloads.Impl.isStatusSuccess(status);
            }
            return false;
        }
        return false;
    }

    /**
     * packageName is left unchanged, so manager and cache lookups keep using the original package.
     */
    public void updateModel(AdItem2 updated) {
        if (updated == null || updated.getAdInfo() == null) {
            return;
        }
        adModel = updated;
        AdInfo ai = adModel.getAdInfo();
        title = ai.getTitle();
        downloadUrl = ai.getDownloadUrl();
        apkPath = ai.getApkPath();
    }

    public void reportStart() {
        if (startReported) {
            return;
        }
        startReported = true;
        ClickReporter2.reportDownloadStart(adModel, scene, sourceType, traceId);
    }

    public void reportResume() {
        if (resumeReported) {
            return;
        }
        resumeReported = true;
        ClickReporter2.reportDownloadResult(adModel, 1, -1, traceId);
    }

    public void reportFailure(int err) {
        if (failureReported) {
            return;
        }
        failureReported = true;
        ClickReporter2.reportDownloadResult(adModel, 0, err, traceId);
    }

    /**
     * Nothing is shown for an empty path or a missing context.
     */
    public void showPrefixedToast(String path) {
        Context ctx = AdManager2.getInstance().getContext();
        boolean valid = TextUtils.isEmpty(path) || ctx == null;
        if (valid) {
            return;
        }
        int toastLen = Toast.LENGTH_SHORT;
        Toast.makeText(ctx, StringDecoder.decode(new byte[]{}, 251) + path, toastLen).show();
    }

    /**
     * Same guard as showPrefixedToast, with the fixed text appended after the path.
     */
    public void showSuffixedToast(String path) {
        Context ctx = AdManager2.getInstance().getContext();
        boolean valid = TextUtils.isEmpty(path) || ctx == null;
        if (valid) {
            return;
        }
        int toastLen = Toast.LENGTH_SHORT;
        Toast.makeText(ctx, path + StringDecoder.decode(new byte[]{}, 70), toastLen).show();
    }
}
