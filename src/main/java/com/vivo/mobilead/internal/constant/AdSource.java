/*
 * Holds ad-source codes as int constants; the private constructor keeps the class from being
 * created.
 */
package com.vivo.mobilead.internal.constant;

/** The ad networks an ad is served through, as reports name them. */
public final class AdSource {
    /** The express ad network of thirdparty.ads.sdk. */
    public static final int EXPRESS_SOURCE = 2;

    private AdSource() {
    }
}
