/*
 * Holds the shared state of an HTTP request: a type code, a URL, a result callback, and finished
 * and cancelled flags. Subclasses supply the headers and parse the NetworkResponse into T, and
 * deliver() forwards the parsed value to the callback.
 */
package com.vivo.mobilead.request;

import java.util.Map;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;

public abstract class BaseRequest<T> extends BaseHttp {

    /**
     * Volatile, so a flag set on one thread is seen by threads checking it.
     */
    private volatile boolean finished = false;
    private volatile boolean cancelled = false;
    private final int type;
    private final String url;
    public RequestCallback listener;

    public BaseRequest(int type, String url, RequestCallback listener) {
        this.type = type;
        this.url = url;
        this.listener = listener;
    }

    /**
     * Returns a fixed method string; subclasses can override it.
     */
    public String getMethod(){
        return StringDecoder.decode(new byte[]{}, 233);
    };

    public abstract Map<String,String> getHeaders();

    /**
     * The listener is public and may be null, in which case the response is dropped.
     */
    public void deliver(T response) {
        if (listener != null) {
            listener.onResponse(response);
        }
    }

    public abstract T parse(NetworkResponse response) throws RequestException;

    public void setCancelled(boolean b) {
        this.cancelled = b;
    }

    public String getUrl() {
        return url;
    }

    public boolean isFinished() {
        return finished;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public int getType() {
        return type;
    }

    public void setFinished(boolean b) {
        this.finished = b;
    }

}
