// Stand-in for the vendor download engine's settings (com.vivo.ic.dm.DownloadConfig), built once
// by the host and handed to DownloadManager.init.
package com.vivo.ic.dm;

public final class DownloadConfig {
    private final String downloadDir;
    private final boolean allowDownloadInMobile;
    private final boolean autoStartDownload;
    private final int concurrentNum;
    private final boolean detect;
    private final int downloadProgressGapMs;
    private final int coreSize;
    private final DataReportListener dataReportListener;

    private DownloadConfig(Builder b) {
        downloadDir = b.downloadDir;
        allowDownloadInMobile = b.allowDownloadInMobile;
        autoStartDownload = b.autoStartDownload;
        concurrentNum = b.concurrentNum;
        detect = b.detect;
        downloadProgressGapMs = b.downloadProgressGapMs;
        coreSize = b.coreSize;
        dataReportListener = b.dataReportListener;
    }

    public String getDownloadDir() {
        return downloadDir;
    }

    public boolean isAllowDownloadInMobile() {
        return allowDownloadInMobile;
    }

    public boolean isAutoStartDownload() {
        return autoStartDownload;
    }

    public int getConcurrentNum() {
        return concurrentNum;
    }

    public boolean isDetect() {
        return detect;
    }

    public int getDownloadProgressGapMs() {
        return downloadProgressGapMs;
    }

    public int getCoreSize() {
        return coreSize;
    }

    public DataReportListener getDataReportListener() {
        return dataReportListener;
    }

    public static final class Builder {
        private final String downloadDir;
        private boolean allowDownloadInMobile = true;
        private boolean autoStartDownload = true;
        private int concurrentNum = 1;
        private boolean detect;
        private int downloadProgressGapMs = 1000;
        private int coreSize = 2;
        private DataReportListener dataReportListener;

        public Builder(String downloadDir) {
            this.downloadDir = downloadDir;
        }

        public Builder setAllowDownloadInMobile(boolean allow) {
            allowDownloadInMobile = allow;
            return this;
        }

        public Builder setAutoStartDownload(boolean autoStart) {
            autoStartDownload = autoStart;
            return this;
        }

        public Builder setConcurrentNum(int num) {
            concurrentNum = num;
            return this;
        }

        public Builder setDetect(boolean detect) {
            this.detect = detect;
            return this;
        }

        public Builder setDownloadProgressGapMs(int gapMs) {
            downloadProgressGapMs = gapMs;
            return this;
        }

        public Builder setCoreSize(int coreSize) {
            this.coreSize = coreSize;
            return this;
        }

        public Builder setDataReportListener(DataReportListener listener) {
            dataReportListener = listener;
            return this;
        }

        public DownloadConfig build() {
            return new DownloadConfig(this);
        }
    }
}
