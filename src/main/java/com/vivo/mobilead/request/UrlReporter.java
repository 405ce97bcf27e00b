/*
 * Fetches a URL as a background task and reports the outcome through an ErrorCallback, returning 0
 * for success and 1 for failure. A URL already in the resource cache counts as success without any
 * network request. Otherwise the URL is requested through RetryingHttpRequest with a retry count
 * of 3.
 */
package com.vivo.mobilead.request;

import com.vivo.ad.model.AdError;
import com.vivo.mobilead.cache2.ResourceCache;
import com.vivo.mobilead.util.LogUtil;

import java.util.concurrent.Callable;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecryptor;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;

public class UrlReporter implements Callable<Integer> {
    private String url;
    private ErrorCallback listener;

    public UrlReporter(String urlType,String url, ErrorCallback listener) {
        this.url = url;
        this.listener = listener;
    }

    @Override
    public Integer call() throws Exception {
        // A null URL fails with code 402122 and returns 1 before the cache is consulted.
        if(url == null){
            if(listener != null){
                listener.onError(new AdError(402122,StringDecoder.decode(new byte[]{}, 250),null, null));
            }
            return 1;
        }
        boolean isInCache = ResourceCache.getInstance().containsPrimary(this.url);
        LogUtil.info(StringDecryptor.decrypt(new byte[]{}, 5),
            StringDecryptor.decrypt(new byte[]{}, 53) + isInCache);
        if (isInCache) {
            if (listener != null) {
                listener.onSuccess();
            }
            return 0;
        }
        UrlRequest request = new UrlRequest(url, null);
        RetryingHttpRequest retryingHttpRequest = new RetryingHttpRequest(request);
        try {
            retryingHttpRequest.requestWithRetry(3);
            if(listener !=null){
                listener.onSuccess();
            }
        } catch (RequestException e) {
            if (listener != null)
                listener.onError(new AdError(e.getErrorCode(), e.getErrorMessage(), null, null));
            return 1;
        }
        return 0;
    }
}
