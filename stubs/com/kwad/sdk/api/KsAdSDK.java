// Stand-in for the Kuaishou ad SDK (com.kwad.sdk): only its version query, which the ad core
// probes. The version is the one this stand-in declares.
package com.kwad.sdk.api;

public class KsAdSDK {
    public static final String SDK_VERSION = "0.0.0-stand-in";

    public static String getSDKVersion() {
        return SDK_VERSION;
    }
}
