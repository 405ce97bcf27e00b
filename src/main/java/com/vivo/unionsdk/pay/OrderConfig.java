/*
 * Immutable holder of an order number, app id and channel; all three are fixed at construction and
 * only read afterwards.
 */
package com.vivo.unionsdk.pay;

/** The web pay's settings from the login: order number, app id and channel. */
public class OrderConfig {
    private final String orderNo;
    private final String appId;
    private final String channel;

    public OrderConfig(String orderNo, String appId, String channel) {
        this.orderNo = orderNo;
        this.appId = appId;
        this.channel = channel;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getAppId() {
        return appId;
    }

    public String getChannel() {
        return channel;
    }
}
