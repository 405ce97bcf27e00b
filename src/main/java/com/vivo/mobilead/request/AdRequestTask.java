/*
 * Builds a module ad request when the task is created, then sends it with retries when it runs and
 * passes the parsed AdInfo or the error to an optional listener.
 */
package com.vivo.mobilead.request;

import com.vivo.mobilead.util.ClickReporter;
import com.vivo.mobilead.model.AdInfo;
import com.vivo.mobilead.model.AdUrls;
import com.vivo.mobilead.parser.AdObjectParser;

import java.util.HashMap;
import java.util.concurrent.Callable;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;

public class AdRequestTask implements Callable<AdInfo> {


    private EncryptedRequest request;
    private ResponseListener listener;


    /**
     * The timestamp is taken here rather than in call, so a task that waits in a queue still sends
     * the time it was created.
     */
    public AdRequestTask(String module, ResponseListener listener) {
        this.listener = listener;
        HashMap<String, String> params = new HashMap<String, String>();
        params.put(StringDecoder.decode(new byte[]{}, 163), module);
        String time = String.valueOf(ClickReporter.getTimestamp());
        params.put(StringDecoder.decode(new byte[]{}, 113), time);
        request = new EncryptedRequest(
                2,
                AdUrls.MODULE_URL,
                params,
                null,
                new AdObjectParser());
    }

    @Override
    public AdInfo call() throws Exception {
        RetryingHttpRequest request1 = new RetryingHttpRequest(request);
        try {
            AdInfo adInfo = (AdInfo) request1.execute();
            if (listener != null) {
                listener.onSuccess(adInfo);
            }
            return adInfo;
        } catch (RequestException e) {
            if (listener != null) {
                listener.onFailure(e.getErrorCode(), e.getErrorMessage());
            }
            return null;
        }
    }
}
