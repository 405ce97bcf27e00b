/*
 * Builds cache file paths for downloads, sets up the download library and its notifier, and
 * queries, pauses, cancels and prunes the tasks held by DownloadManager. initDownloader runs setup
 * in a fixed order: library init, notifier init, DownloadManager config, then pausing every task
 * and removing stale tasks and unmatched files, and finally the disk cache. The path helpers use
 * the app cache directory on API 24 and up, and external storage below it. encodeFileName produces
 * the Base64 name that getCachePath puts in the path and that findDownloadId compares with a
 * task's hint, which is how a file and its task are matched. Most methods catch exceptions and
 * return a default value instead.
 */
package com.vivo.mobilead.download;

import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;

import com.vivo.ic.BaseLib;
import com.vivo.ic.dm.DownloadConfig;
import com.vivo.ic.dm.DownloadInfo;
import com.vivo.ic.dm.DownloadManager;
import com.vivo.ic.dm.Downloads;
import com.vivo.mobilead.cache.file.DiskCacheManager;
import com.vivo.mobilead.manager.AdManager2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecryptor;

/**
 * Description : 下载辅助类<br/>
 */
public class DownloadHelper {

    /**
     * Returns "" rather than null for a null context or an empty name, so callers can always build
     * a File from the result.
     */
    public static String getCachePath(Context context, String fileName) {
        if (context == null || TextUtils.isEmpty(fileName)) {
            return "";
        }
        // The file name is stored in its encoded form, joined to the cache directory by a decoded
        // segment.
        String path = context.getCacheDir() + StringDecoder.decode(new byte[]{}, 61) + encodeFileName(fileName);
        // Below API 24 the path is rebuilt under external storage; if that lookup throws, the
        // cache-directory path built above is kept.
        if (Build.VERSION.SDK_INT < 24) {
            try {
                path = Environment.getExternalStorageDirectory().getPath() + StringDecoder.decode(new byte[]{}, 148) + StringDecoder.decode(new byte[]{}, 127) + encodeFileName(fileName);
            } catch (Exception e) {
                // do nothing;
            }
        }
        return path;
    }

    public static void initDownloader(Context context) {
        // Any exception ends setup silently at that step; for example, if DownloadManager init
        // fails, pausing, cleanup and disk cache init never run. The cleanup step uses
        // AdManager2's context rather than the context passed in here.
        try {
            // 初始化框架
            BaseLib.init(context, StringDecryptor.decryptString(new byte[]{}, 115));
            // 初始化下载通知
            DownloadNotifier.getInstance().init(context);
            // 下载暂存路径
            String tempPath = context.getCacheDir() + StringDecryptor.decryptString(new byte[]{}, 154);
            // Tasks run one at a time and never start on their own, and progress is reported no
            // more often than every 500 ms.
            DownloadConfig config = new DownloadConfig.Builder(tempPath)
                    // 是否允许在移动网络下下载
                    .setAllowDownloadInMobile(true)
                    // 是否自动开始下载
                    .setAutoStartDownload(false)
                    // 设置最大并发数
                    .setConcurrentNum(1)
                    // 是否开启下载失败探测
                    .setDetect(true)
                    // 进度更新间隔
                    .setDownloadProgressGapMs(500)
                    // 设置核心线程数
                    .setCoreSize(3)
                    // 上报的监听
                    .setDataReportListener(DownloadReportListener.INSTANCE)
                    .build();
            // 设置自定义配置
            DownloadManager.getInstance().init(config);
            // 暂停所有下载
            pauseAllDownloads();
            // 清除过期及无效的下载文件
            cleanExpiredFiles(AdManager2.getInstance().getContext());
            // 初始化缓存系统
            DiskCacheManager.getInstance().init(context);
        } catch (Exception e) {
            // do nothing
        }
    }

    /**
     * Starts from a decoded default, so if encoding throws (for example on a null name) the
     * default is returned. Otherwise the name's bytes are Base64-encoded with no line breaks and a
     * decoded suffix is added; "a.apk" gives "YS5hcGs=" plus that suffix.
     */
    public static String encodeFileName(String fileName) {
        String hint = StringDecoder.decode(new byte[]{}, 20);
        try {
            hint = new String(Base64.encode(fileName.getBytes(), Base64.NO_WRAP), StringDecryptor.decryptString(new byte[]{}, 117));
            hint = hint + StringDecryptor.decryptString(new byte[]{}, 81);
        } catch (Exception e) {
            // do nothing
        }
        return hint;
    }

    /**
     * Reads column 0 of the first provider row that matches the url. It returns 1 when there is no
     * row, the cursor is null, or the query throws. The finally block closes the cursor even on
     * the early return.
     */
    public static int queryDownloadStatus(String downloadUrl) {
        Cursor c = null;
        int status = 1;
        try {
            c = AdManager2.getInstance().getContext().getContentResolver().query(Downloads.Impl.CONTENT_URI, new String[]{}, StringDecoder.decode(new byte[]{}, 148), new String[]{downloadUrl}, null);
            if (c != null && c.moveToFirst()) {
                status = c.getInt(0);
                return status;
            }
        } catch (Exception e) {
            // do nothing
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return status;
    }

    /**
     * 判定文件是否下载成功
     *
     * @param fileName
     * @param specSize 单位: KB
     * @return 返回true表示文件存在且大小匹配
     */
    public static boolean isFileComplete(Context context, String fileName, long specSize) {
        if (context == null || TextUtils.isEmpty(fileName)) {
            return false;
        }
        String filePath = getCachePath(context, fileName);
        File file = new File(filePath);
        // Integer division truncates to whole KB, and a missing file has length 0.
        long fileSize = file.length() / 1024;
        // The match window is strict, at 10 KB on either side: a specSize of 500 accepts 491 to
        // 509 KB.
        if (file.exists() && fileSize > specSize - 10 && fileSize < specSize + 10) {
            return true;
        }
        return false;
    }

    /**
     * Tests run in order and the first match wins. 190 is tested before isDownloading, so it
     * always maps to 8. Any unmatched status maps to 1, the same value queryDownloadStatus returns
     * when it finds no row.
     */
    public static int mapDownloadStatus(int status) {
        if (Downloads.Impl.isStatusSuccess(status)) {
            return 4;
        } else if (Downloads.Impl.isStatusError(status)) {
            return 5;
        } else if (Downloads.Impl.isStatusPause(status)) {
            return 2;
        } else if (status == 190) {
            return 8;
        } else if (Downloads.Impl.isDownloading(status)) {
            return 3;
        } else {
            return 1;
        }
    }

    public static void pauseAllDownloads() {
        try {
            // Passing all-null arguments fetches every task. An exception partway through leaves
            // the remaining tasks unpaused.
            List<DownloadInfo> downloadInfoList = DownloadManager.getInstance().queryDownloads(null, null, null);
            if (downloadInfoList != null && downloadInfoList.size() > 0) {
                for (DownloadInfo info : downloadInfoList) {
                    DownloadManager.getInstance().pause(info.getId());
                }
            }
        } catch (Exception e) {
            // do nothing
        }
    }

    /**
     * Same layout rules as getCachePath, but the raw name is appended, through different decoded
     * segments.
     */
    public static String getPlainCachePath(Context context, String fileName) {
        if (context == null || TextUtils.isEmpty(fileName)) {
            return "";
        }
        String path = context.getCacheDir() + StringDecoder.decode(new byte[]{}, 97) + fileName;
        if (Build.VERSION.SDK_INT < 24) {
            try {
                path = Environment.getExternalStorageDirectory().getPath() + StringDecryptor.decryptString(new byte[]{}, 67) + StringDecryptor.decryptString(new byte[]{}, 82) + fileName;
            } catch (Exception e) {
                // do nothing
            }
        }
        return path;
    }

    public static void cleanExpiredFiles(Context context) {
        try {
            List<DownloadInfo> downloadInfoList = DownloadManager.getInstance().queryDownloads(null, null, null);
            if (downloadInfoList != null && downloadInfoList.size() > 0) {
                List<String> savePathList = new ArrayList<String>();
                for (DownloadInfo info : downloadInfoList) {
                    // 2*24*60*60*1000 is 172,800,000 ms (48 hours), which fits in an int. Older
                    // tasks are cancelled and their file and its decoded-suffix companion are
                    // deleted. Newer tasks keep their file names for the directory scan below.
                    if (System.currentTimeMillis() - info.getLastMod() > 2 * 24 * 60 * 60 * 1000) {
                        // 下载超过48个小时则取消下载
                        DownloadManager.getInstance().cancel(info.getId());
                        deleteFile(info.getFileName() + StringDecoder.decode(new byte[]{}, 92));
                        deleteFile(info.getFileName());
                    } else {
                        savePathList.add(info.getFileName());
                    }
                }
                // The directory scan runs only when at least one task exists. With an empty task
                // list, nothing in the directory is deleted.
                if (context != null) {
                    File downloadDir = new File(context.getCacheDir() + StringDecryptor.decryptString(new byte[]{}, 185));
                    File[] files = downloadDir.listFiles();
                    if (files != null) {
                        boolean find = false;
                        for (File file : files) {
                            String filePath = file.getAbsolutePath();
                            for (String savePath : savePathList) {
                                // Matches are whole-string comparisons against absolute paths, so
                                // a kept file survives only if the task stores its name in that
                                // same absolute form, or with the decoded suffix added.
                                if (!TextUtils.isEmpty(savePath) && (savePath.equals(filePath) || (savePath + StringDecoder.decode(new byte[]{}, 174)).equals(filePath))) {
                                    find = true;
                                    break;
                                }
                            }
                            if (!find) {
                                file.delete();
                            }
                            // Reset for the next file, because find is declared outside the loop.
                            find = false;
                        }
                    }
                }
            }
        } catch (Exception e) {
            // do nothing
        }
    }

    /**
     * 检查文件大小是否匹配
     *
     * @param specSize 单位: KB
     */
    public static boolean isFileSizeMatch(Context context, String fullPath, long specSize) {
        // The context is only null-checked and is not otherwise used. The size window is the same
        // strict 10 KB window as in isFileComplete.
        if (context == null || TextUtils.isEmpty(fullPath)) {
            return false;
        }
        File file = new File(fullPath);
        if (file.exists()) {
            long fileSize = file.length() / 1024;
            if (fileSize > specSize - 10 && fileSize < specSize + 10) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * The boolean result of delete is ignored, so a missing file is not an error.
     */
    public static void deleteFile(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        try {
            File file = new File(filePath);
            file.delete();
        } catch (Exception e) {
            // do nothing
        }
    }

    /**
     * 删除对应下载url的已下载文件和下载任务
     *
     * @param downloadUrl
     */
    public static void cancelDownloadsByUrl(String downloadUrl) {
        if (TextUtils.isEmpty(downloadUrl)) {
            return;
        }
        try {
            // A decoded selection is combined with the url as its argument. Each matching task is
            // cancelled, and then its file and companion file are removed.
            List<DownloadInfo> downloadInfoList = DownloadManager.getInstance().queryDownloads(StringDecoder.decode(new byte[]{}, 48), new String[]{downloadUrl}, null);
            if (downloadInfoList != null && downloadInfoList.size() > 0) {
                for (DownloadInfo info : downloadInfoList) {
                    DownloadManager.getInstance().cancel(info.getId());
                    deleteFile(info.getFileName() + StringDecryptor.decryptString(new byte[]{}, 144));
                    deleteFile(info.getFileName());
                }
            }
        } catch (Exception e) {
            // do nothing
        }
    }

    /**
     * 查找对应下载url给定路径的下载id
     *
     * @param downloadUrl
     * @param filePath
     * @return 没找到返回-1, 否则返回下载id
     */
    public static long findDownloadId(String downloadUrl, String filePath) {
        if (TextUtils.isEmpty(downloadUrl)) {
            return -1L;
        }
        try {
            // Only tasks returned for this url are checked, and the first one whose hint matches
            // wins.
            List<DownloadInfo> downloadInfoList = DownloadManager.getInstance().queryDownloads(null, new String[]{downloadUrl}, null);
            if (downloadInfoList != null && downloadInfoList.size() > 0) {
                for (DownloadInfo info : downloadInfoList) {
                    // The hint must equal the encoded path, or the encoded path plus a decoded
                    // suffix, because the same encoding is applied when paths are built from
                    // names.
                    if (encodeFileName(filePath).equals(info.getHint()) || (encodeFileName(filePath) + StringDecryptor.decryptString(new byte[]{}, 34)).equals(info.getHint())) {
                        return info.getId();
                    }
                }
            }
        } catch (Exception e) {
            // do nothing
        }
        return -1L;
    }
}
