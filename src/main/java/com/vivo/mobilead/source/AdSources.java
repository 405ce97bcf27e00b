/*
 * Holds ad network type numbers as constants in the nested Type class; neither class can be
 * instantiated.
 */
package com.vivo.mobilead.source;

/** Ad networks by type. */
public final class AdSources {
    public static final class Type {
        /** The com.bytedance.sdk.openadsdk network. */
        public static final int TT = 3;

        private Type() {
        }
    }

    private AdSources() {
    }
}
