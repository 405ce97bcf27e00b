/*
 * Reports a module request's outcome: the parsed AdInfo on success, or a failure code with its
 * message.
 */
package com.vivo.mobilead.request;

import com.vivo.mobilead.model.AdInfo;

/**
 * Result of a module request ({@link AdRequestTask}).
 */
public interface ResponseListener {
    void onSuccess(AdInfo adInfo);

    void onFailure(int code, String message);
}
