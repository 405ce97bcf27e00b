/*
 * Channel-server answer on top of DataResponse, adding a message and a validity flag. isSuccess
 * checks only the inherited code, so a successful answer can still report the channel as not
 * available.
 */
package com.vivo.unionsdk.channel;

import com.vivo.unionsdk.net.DataResponse;

/** The channel server's answer: result code (0 = ok), message, and whether the channel is valid. */
public class ChannelResponse extends DataResponse {
    private String message;
    private boolean available;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isAvailable() {
        return available;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public boolean isSuccess() {
        return getCode() == 0;
    }
}
