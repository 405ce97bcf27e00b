/*
 * Two outcome callbacks for a URL pre-fetch: a plain success, or a failure carrying an AdError.
 */
package com.vivo.mobilead.request;

import com.vivo.ad.model.AdError;

/**
 * Result of a URL pre-fetch ({@link UrlReporter}).
 */
public interface ErrorCallback {
    void onSuccess();

    void onError(AdError error);
}
