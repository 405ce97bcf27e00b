/*
 * Delivers an ad list request's outcome: either the loaded AdItem2 list, or a failure code with
 * its message.
 */
package com.vivo.mobilead.request;

import com.vivo.ad.model.AdItem2;

import java.util.List;

/**
 * Result of an ad list request ({@link AdListLoader}).
 */
public interface ListCallback {
    void onSuccess(List<AdItem2> ads);

    void onFailure(int code, String message);
}
