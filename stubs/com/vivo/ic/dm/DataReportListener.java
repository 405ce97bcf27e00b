// Stand-in for the vendor download engine's report hook (com.vivo.ic.dm): told of each status
// change of a download, so that the host can report it.
package com.vivo.ic.dm;

public interface DataReportListener {
    void onDownloadStatusChanged(DownloadInfo info);
}
