// Stand-in for a host-side SDK identity class (guard.plugin…SdkInfo) that the ad core probes for
// the name of the SDK it runs in: the name is the host package of this build's manifest.
package guard.plugin.sdk.env.info.identity;

public final class SdkInfo {
    private SdkInfo() {
    }

    public static String getSdkName() {
        return com.zm.ttds.vivo.R.class.getPackage().getName();
    }
}
