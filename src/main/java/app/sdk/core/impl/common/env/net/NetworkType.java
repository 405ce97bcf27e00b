/*
 * Coarse network classes: unknown, Wi-Fi, and 2G to 4G mobile.
 */
package app.sdk.core.impl.common.env.net;

/**
 * The kind of network the device is on.
 */
public enum NetworkType {
    UNKNOWN, WIFI, NET_2G, NET_3G, NET_4G
}
