/*
 * Sends one report for a shared RequestTask on the AsyncTask machinery. It first fills the task's
 * url slot with device info and its serverId slot with the app key from the task's providers. It
 * then opens an HttpRequest on the serverId value and posts the url value as the body, so the
 * reply goes to the task's callback.
 */
package com.vivo.mobilead.antifraud.identity;

import com.vivo.mobilead.antifraud.VivoAntiFraud;
import com.vivo.mobilead.antifraud.identity.DeviceIdManager.RequestTask;
import com.vivo.mobilead.antifraud.net.HttpClient;
import com.vivo.mobilead.antifraud.net.HttpRequest;
import com.vivo.mobilead.antifraud.thread.AsyncTask;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecryptor;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;

public final class ReportTask extends AsyncTask {
    private RequestTask requestTask;

    public ReportTask(RequestTask task, boolean success, int retryCount, boolean delayed, long delayMillis,
                      boolean repeat) {
        // Only success and retryCount reach the superclass; the other constructor arguments are
        // replaced by fixed values.
        super(success, retryCount, false, 0L, false);
        this.requestTask = task;
    }

    @Override
    public final void run() {
        try {
            if (RequestTask.getProvider(requestTask) != null) {
                RequestTask.setServerId(requestTask, RequestTask.getProvider(requestTask)
                    .getDeviceInfo());
            }

            if (RequestTask.getConfig(requestTask) != null) {
                RequestTask.setServerIdValue(requestTask, RequestTask.getConfig(requestTask)
                    .getAppKey());
            }

            HttpRequest httpRequest = HttpRequest.create(RequestTask.getServerId(requestTask),
                VivoAntiFraud.option.getConnectTimeout(),
                VivoAntiFraud.option.getReadTimeout());

            // The flag for post is set when the url value contains a recognised marker.
            boolean isSpan = RequestTask.getUrl(requestTask)
                .contains(StringDecryptor.decryptString(new byte[]{}, 242));
            HttpClient httpClient = new HttpClient();
            String s = RequestTask.getUrl(requestTask);

            // The body is encoded with a named charset, and any exception from building or sending
            // is caught and dropped.
            httpClient.send(httpRequest)
                .post(s.getBytes(StringDecoder.decode(new byte[]{}, 65)), isSpan, null, this.requestTask.callback);
        } catch (Exception e) {
        }
    }
}
