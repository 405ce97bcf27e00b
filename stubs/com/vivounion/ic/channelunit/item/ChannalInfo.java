// Stand-in for the vendor channel-reader library's result: the channel read, or why none.
package com.vivounion.ic.channelunit.item;

public class ChannalInfo {
    public Throwable mException;
    private final String channel;

    public ChannalInfo(String channel, Throwable exception) {
        this.channel = channel;
        this.mException = exception;
    }

    public boolean isRight() {
        return mException == null && channel != null && channel.length() > 0;
    }

    public String getChannel() {
        return channel == null ? "" : channel;
    }
}
