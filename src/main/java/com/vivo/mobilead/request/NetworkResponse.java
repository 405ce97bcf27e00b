/*
 * Holds a reply's body stream and single-valued headers as public final fields; UrlRequest.parse
 * checks both the response and its data for null before reading the stream.
 */
package com.vivo.mobilead.request;

import java.io.InputStream;
import java.util.Map;

/**
 * The body stream and the response headers (one value each) of a 200 reply.
 */
public class NetworkResponse {
    public final InputStream data;
    public final Map<String, String> headers;

    public NetworkResponse(InputStream data, Map<String, String> headers) {
        this.data = data;
        this.headers = headers;
    }
}
