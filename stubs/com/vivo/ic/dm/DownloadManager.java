// Stand-in for the vendor download engine (com.vivo.ic.dm.DownloadManager). It keeps its rows in
// a SQLite table (served to other apps' code by DownloadProvider), and downloads over HTTP on its
// own threads: resumes with a Range request, honours pause/resume/cancel, writes progress at most
// every DownloadConfig.getDownloadProgressGapMs() and runs at most
// GlobalConfigManager.getConcurrentDownloadsAllowed() downloads at once. With detect on, a failed
// download starts the engine's network probe (PortalDetector).
package com.vivo.ic.dm;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.text.TextUtils;

import com.vivo.ic.BaseLib;
import com.vivo.ic.VLog;
import com.vivo.ic.dm.config.ConfigManager;
import com.vivo.ic.dm.config.PortalDetector;
import com.vivo.ic.dm.network.ConnectionFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class DownloadManager {
    private static final String TAG = "DownloadManager";
    private static final DownloadManager INSTANCE = new DownloadManager();

    private Context context;
    private DownloadConfig config;
    private SQLiteDatabase db;
    private ThreadPoolExecutor executor;
    private final Set<Long> running = new HashSet<>();
    private final Set<Long> stopRequests = Collections.synchronizedSet(new HashSet<Long>());

    private DownloadManager() {
    }

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    public synchronized void init(DownloadConfig downloadConfig) {
        context = BaseLib.getContext();
        if (context == null) {
            throw new IllegalStateException("BaseLib.init must come first");
        }
        ConfigManager.getInstance().init(context);
        config = downloadConfig;
        db = new DbHelper(context).getWritableDatabase();
        executor = new ThreadPoolExecutor(Math.max(1, config.getCoreSize()), Integer.MAX_VALUE, 10, TimeUnit.SECONDS,
                new SynchronousQueue<Runnable>());
        executor.allowCoreThreadTimeOut(true);
        GlobalConfigManager.getInstance().setConcurrentDownloadsAllowed(config.getConcurrentNum());
        // rows left running by a killed process are paused; the config says whether they go on
        ContentValues paused = new ContentValues();
        paused.put(Downloads.Impl.COLUMN_STATUS, Downloads.Impl.STATUS_PAUSED_BY_APP);
        db.update(Downloads.Impl.TABLE, paused, Downloads.Impl.COLUMN_STATUS + " IN (?,?)",
                new String[]{String.valueOf(Downloads.Impl.STATUS_PENDING), String.valueOf(Downloads.Impl.STATUS_RUNNING)});
        if (config.isAutoStartDownload()) {
            ContentValues pending = new ContentValues();
            pending.put(Downloads.Impl.COLUMN_STATUS, Downloads.Impl.STATUS_PENDING);
            db.update(Downloads.Impl.TABLE, pending, Downloads.Impl.COLUMN_STATUS + "=?",
                    new String[]{String.valueOf(Downloads.Impl.STATUS_PAUSED_BY_APP)});
            schedule();
        }
    }

    public boolean isInit() {
        return config != null;
    }

    /** Adds a download (COLUMN_URI required, COLUMN_TITLE / COLUMN_FILE_NAME_HINT optional); gives its id, or -1. */
    public synchronized long start(ContentValues values) {
        checkInit();
        String uri = values.getAsString(Downloads.Impl.COLUMN_URI);
        if (TextUtils.isEmpty(uri)) {
            return -1;
        }
        String hint = values.getAsString(Downloads.Impl.COLUMN_FILE_NAME_HINT);
        if (TextUtils.isEmpty(hint)) {
            hint = lastSegment(uri);
        }
        ContentValues row = new ContentValues();
        row.put(Downloads.Impl.COLUMN_URI, uri);
        row.put(Downloads.Impl.COLUMN_TITLE, values.getAsString(Downloads.Impl.COLUMN_TITLE));
        row.put(Downloads.Impl.COLUMN_FILE_NAME_HINT, hint);
        row.put(Downloads.Impl.COLUMN_DATA, new File(config.getDownloadDir(), hint).getAbsolutePath());
        row.put(Downloads.Impl.COLUMN_STATUS, Downloads.Impl.STATUS_PENDING);
        row.put(Downloads.Impl.COLUMN_TOTAL_BYTES, -1L);
        row.put(Downloads.Impl.COLUMN_CURRENT_BYTES, 0L);
        row.put(Downloads.Impl.COLUMN_LAST_MODIFICATION, System.currentTimeMillis());
        long id = db.insert(Downloads.Impl.TABLE, null, row);
        schedule();
        return id;
    }

    public synchronized void pause(long id) {
        checkInit();
        DownloadInfo info = get(id);
        if (info == null || Downloads.Impl.isStatusSuccess(info.getStatus())) {
            return;
        }
        stopRequests.add(id);
        updateStatus(id, Downloads.Impl.STATUS_PAUSED_BY_APP);
    }

    public synchronized void resume(long id) {
        checkInit();
        DownloadInfo info = get(id);
        if (info == null || Downloads.Impl.isStatusSuccess(info.getStatus()) || running.contains(id)) {
            return;
        }
        stopRequests.remove(id);
        updateStatus(id, Downloads.Impl.STATUS_PENDING);
        schedule();
    }

    public synchronized void cancel(long id) {
        checkInit();
        DownloadInfo info = get(id);
        if (info == null) {
            return;
        }
        stopRequests.add(id);
        db.delete(Downloads.Impl.TABLE, Downloads.Impl._ID + "=?", new String[]{String.valueOf(id)});
        if (!TextUtils.isEmpty(info.getFileName())) {
            new File(info.getFileName()).delete();
        }
    }

    public synchronized List<DownloadInfo> queryDownloads(String selection, String[] selectionArgs, String sortOrder) {
        checkInit();
        List<DownloadInfo> list = new ArrayList<>();
        Cursor c = query(null, selection, selectionArgs, sortOrder);
        try {
            while (c.moveToNext()) {
                list.add(new DownloadInfo(c));
            }
        } finally {
            c.close();
        }
        return list;
    }

    synchronized Cursor query(String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        checkInit();
        return db.query(Downloads.Impl.TABLE, projection, selection, selectionArgs, null, null, sortOrder);
    }

    private void checkInit() {
        if (!isInit()) {
            throw new IllegalStateException("DownloadManager.init was not called");
        }
    }

    private DownloadInfo get(long id) {
        List<DownloadInfo> list = queryDownloads(Downloads.Impl._ID + "=?", new String[]{String.valueOf(id)}, null);
        return list.isEmpty() ? null : list.get(0);
    }

    private synchronized void schedule() {
        List<DownloadInfo> pending = queryDownloads(Downloads.Impl.COLUMN_STATUS + "=?",
                new String[]{String.valueOf(Downloads.Impl.STATUS_PENDING)}, Downloads.Impl._ID);
        for (final DownloadInfo info : pending) {
            if (running.size() >= GlobalConfigManager.getInstance().getConcurrentDownloadsAllowed()) {
                return;
            }
            if (!config.isAllowDownloadInMobile() && isMobileNetwork()) {
                updateStatus(info.getId(), Downloads.Impl.STATUS_WAITING_FOR_NETWORK);
                continue;
            }
            running.add(info.getId());
            updateStatus(info.getId(), Downloads.Impl.STATUS_RUNNING);
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    int status = download(info);
                    synchronized (DownloadManager.this) {
                        running.remove(info.getId());
                        if (!stopRequests.remove(info.getId())) {
                            updateStatus(info.getId(), status);
                            if (Downloads.Impl.isStatusError(status) && config.isDetect()) {
                                PortalDetector.sGetSecondaryInstance().startIfIdle(context);
                            }
                        }
                        schedule();
                    }
                }
            });
        }
    }

    // Runs on a worker; gives the final status (ignored when the download was paused or canceled).
    private int download(DownloadInfo info) {
        File file = new File(info.getFileName());
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return Downloads.Impl.STATUS_FILE_ERROR;
        }
        long have = file.exists() ? file.length() : 0;
        HttpURLConnection conn = null;
        try {
            int mode = config.isAllowDownloadInMobile() ? 2 : 1;
            conn = (HttpURLConnection) ConnectionFactory.getInstance().openConnection(new URL(info.getUri()), null, mode);
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            if (have > 0) {
                conn.setRequestProperty("Range", "bytes=" + have + "-");
            }
            int code = conn.getResponseCode();
            boolean append = code == HttpURLConnection.HTTP_PARTIAL;
            if (code != HttpURLConnection.HTTP_OK && !append) {
                return code >= 400 && code < 600 ? code : Downloads.Impl.STATUS_HTTP_DATA_ERROR;
            }
            long current = append ? have : 0;
            long length = conn.getContentLengthLong();
            long total = length < 0 ? -1 : length + current;
            writeProgress(info.getId(), current, total);
            long lastWrite = SystemClock.uptimeMillis();
            InputStream in = conn.getInputStream();
            FileOutputStream out = new FileOutputStream(file, append);
            try {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) {
                    if (stopRequests.contains(info.getId())) {
                        return Downloads.Impl.STATUS_PAUSED_BY_APP;
                    }
                    out.write(buf, 0, n);
                    current += n;
                    long now = SystemClock.uptimeMillis();
                    if (now - lastWrite >= config.getDownloadProgressGapMs()) {
                        writeProgress(info.getId(), current, total);
                        lastWrite = now;
                    }
                }
            } finally {
                out.close();
                in.close();
            }
            if (total >= 0 && current != total) {
                writeProgress(info.getId(), current, total);
                return Downloads.Impl.STATUS_HTTP_DATA_ERROR;
            }
            writeProgress(info.getId(), current, current);
            return Downloads.Impl.STATUS_SUCCESS;
        } catch (IOException e) {
            VLog.i(TAG, "download " + info.getId() + " failed: " + e);
            return Downloads.Impl.STATUS_HTTP_DATA_ERROR;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private synchronized void writeProgress(long id, long current, long total) {
        ContentValues v = new ContentValues();
        v.put(Downloads.Impl.COLUMN_CURRENT_BYTES, current);
        v.put(Downloads.Impl.COLUMN_TOTAL_BYTES, total);
        v.put(Downloads.Impl.COLUMN_LAST_MODIFICATION, System.currentTimeMillis());
        db.update(Downloads.Impl.TABLE, v, Downloads.Impl._ID + "=?", new String[]{String.valueOf(id)});
    }

    private synchronized void updateStatus(long id, int status) {
        ContentValues v = new ContentValues();
        v.put(Downloads.Impl.COLUMN_STATUS, status);
        v.put(Downloads.Impl.COLUMN_LAST_MODIFICATION, System.currentTimeMillis());
        db.update(Downloads.Impl.TABLE, v, Downloads.Impl._ID + "=?", new String[]{String.valueOf(id)});
        DataReportListener listener = config.getDataReportListener();
        DownloadInfo info = listener == null ? null : get(id);
        if (info != null) {
            listener.onDownloadStatusChanged(info);
        }
    }

    private boolean isMobileNetwork() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm == null ? null : cm.getActiveNetworkInfo();
        return ni != null && ni.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    private static String lastSegment(String uri) {
        String path = android.net.Uri.parse(uri).getLastPathSegment();
        return TextUtils.isEmpty(path) ? String.valueOf(uri.hashCode()) : path;
    }

    private static final class DbHelper extends SQLiteOpenHelper {
        DbHelper(Context context) {
            super(context, "ic_downloads.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + Downloads.Impl.TABLE + " ("
                    + Downloads.Impl._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + Downloads.Impl.COLUMN_URI + " TEXT, "
                    + Downloads.Impl.COLUMN_TITLE + " TEXT, "
                    + Downloads.Impl.COLUMN_FILE_NAME_HINT + " TEXT, "
                    + Downloads.Impl.COLUMN_DATA + " TEXT, "
                    + Downloads.Impl.COLUMN_STATUS + " INTEGER, "
                    + Downloads.Impl.COLUMN_TOTAL_BYTES + " INTEGER, "
                    + Downloads.Impl.COLUMN_CURRENT_BYTES + " INTEGER, "
                    + Downloads.Impl.COLUMN_LAST_MODIFICATION + " INTEGER)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
