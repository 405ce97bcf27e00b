// Stand-in for the vendor download engine's row model (com.vivo.ic.dm.DownloadInfo): one row of
// the downloads table.
package com.vivo.ic.dm;

import android.database.Cursor;

public final class DownloadInfo {
    private final long id;
    private final String uri;
    private final String hint;
    private final String fileName;
    private final int status;
    private final long totalBytes;
    private final long currentBytes;
    private final long lastMod;

    DownloadInfo(Cursor c) {
        id = c.getLong(c.getColumnIndexOrThrow(Downloads.Impl._ID));
        uri = c.getString(c.getColumnIndexOrThrow(Downloads.Impl.COLUMN_URI));
        hint = c.getString(c.getColumnIndexOrThrow(Downloads.Impl.COLUMN_FILE_NAME_HINT));
        fileName = c.getString(c.getColumnIndexOrThrow(Downloads.Impl.COLUMN_DATA));
        status = c.getInt(c.getColumnIndexOrThrow(Downloads.Impl.COLUMN_STATUS));
        totalBytes = c.getLong(c.getColumnIndexOrThrow(Downloads.Impl.COLUMN_TOTAL_BYTES));
        currentBytes = c.getLong(c.getColumnIndexOrThrow(Downloads.Impl.COLUMN_CURRENT_BYTES));
        lastMod = c.getLong(c.getColumnIndexOrThrow(Downloads.Impl.COLUMN_LAST_MODIFICATION));
    }

    public long getId() {
        return id;
    }

    public String getUri() {
        return uri;
    }

    public String getHint() {
        return hint;
    }

    public String getFileName() {
        return fileName;
    }

    public int getStatus() {
        return status;
    }

    public long getTotalBytes() {
        return totalBytes;
    }

    public long getCurrentBytes() {
        return currentBytes;
    }

    public long getLastMod() {
        return lastMod;
    }
}
