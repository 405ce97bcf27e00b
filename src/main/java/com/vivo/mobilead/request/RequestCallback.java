/*
 * Takes a request's parsed result as a plain Object, so the receiver must cast it to the type its
 * request produces.
 */
package com.vivo.mobilead.request;

/**
 * Receives the parsed result of a request.
 */
public interface RequestCallback {
    void onResponse(Object response);
}
