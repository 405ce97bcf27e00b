/*
 * Mutable holder for a reply's result code and parsed data.
 */
package com.vivo.unionsdk.net;

/** A parsed server reply: its result code and the data parsed out of it. */
public class DataResponse {
    private int code;
    /**
     * Any object the parser chooses; readers must cast it to the type their parser produced.
     */
    private Object data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
