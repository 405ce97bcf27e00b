package com.vivo.unionsdk.plugin.model.update.info;

import com.vivo.unionsdk.net.DataResponse;

/** The update server's answer about the plug-in APK. */
public class ApkUpdateInfo extends DataResponse {
    public boolean needUpdate;
    public String packageName;
    public int versionCode;
    public String downloadUrl;
    public String signature;
    public long id;
    public String fileName;
}
