/*
 * Runs as a SafeRunnable and makes sure the url is in ResourceCache, downloading it through
 * RetryingHttpRequest when it is missing. It then decodes the bitmap from the cache and posts it
 * to the callback through MainThreadExecutor.
 */
package com.vivo.mobilead.util;

import android.graphics.Bitmap;

import com.vivo.mobilead.cache2.ResourceCache;
import com.vivo.mobilead.request.RequestException;
import com.vivo.mobilead.request.RetryingHttpRequest;
import com.vivo.mobilead.request.UrlRequest;
import com.vivo.mobilead.unified.base.callback.ResourceCallback;
import com.vivo.mobilead.util.thread.SafeRunnable;

/**
 * Loads the bitmap of a url for a view of the given size: from the resource cache, else it
 * downloads the url into the cache first. The callback gets it (or null) on the main thread.
 */
public class BitmapLoadTask extends SafeRunnable {
    private static final String TAG = "BitmapLoadTask";
    private final String url;
    private final int size;
    private final ResourceCallback callback;

    public BitmapLoadTask(String url, int size, ResourceCallback callback) {
        this.url = url;
        this.size = size;
        this.callback = callback;
    }

    @Override
    public void safelyRun() {
        Bitmap bitmap = null;
        if (url != null && url.length() > 0) {
            ResourceCache cache = ResourceCache.getInstance();
            // A failed download is only logged; the decode below still runs and returns whatever
            // the cache holds for the url.
            if (!cache.containsPrimary(url)) {
                try {
                    new RetryingHttpRequest(new UrlRequest(url, null)).requestWithRetry(1);
                } catch (RequestException e) {
                    LogUtil.error(TAG, "download failed: " + e.getMessage());
                }
            }
            // The single size serves as both target width and height when the cache picks the
            // sample size.
            if (size > 0) {
                bitmap = cache.getSampledBitmap(url, cache.getSampleSize(url, size, size));
            } else {
                bitmap = cache.getBitmap(url);
            }
        }
        // The final copy lets the anonymous runnable capture the result.
        final Bitmap result = bitmap;
        // The callback is posted even when the url is null or empty, and then it gets a null
        // bitmap.
        if (callback != null) {
            MainThreadExecutor.getInstance().post(new SafeRunnable() {
                @Override
                public void safelyRun() {
                    callback.onLoaded(url, result);
                }
            });
        }
    }
}
