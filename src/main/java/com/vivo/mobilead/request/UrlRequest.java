/*
 * Fetches a URL with no extra headers of its own and writes the body into ResourceCache's primary
 * store, keyed by that URL. The Result's success flag is whatever putPrimary returns, and it stays
 * false when the response or its body is null.
 */
package com.vivo.mobilead.request;

import com.vivo.mobilead.cache2.ResourceCache;

import java.util.Map;

/**
 * GET of a resource URL whose body is stored in the primary resource cache under the URL.
 */
public class UrlRequest extends BaseRequest<UrlRequest.Result> {

    public UrlRequest(String url, RequestCallback callback) {
        super(1, url, callback);
    }

    @Override
    public Map<String, String> getHeaders() {
        return null;
    }

    @Override
    public Result parse(NetworkResponse response) throws RequestException {
        Result result = new Result();
        if (response != null && response.data != null) {
            result.success = ResourceCache.getInstance().putPrimary(getUrl(), response.data);
        }
        return result;
    }

    public static class Result {
        public boolean success;
    }
}
