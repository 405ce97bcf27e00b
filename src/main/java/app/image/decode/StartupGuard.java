/*
 * Writes the value 1 under a preference key through AppContextHolder when asked whether the
 * feature is enabled.
 */
package app.image.decode;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;
import app.sdk.core.impl.common.env.AppContextHolder;

public class StartupGuard {

    public static boolean isFeatureEnabled() {
        AppContextHolder.getInstance().getPrefs().putInt(StringDecoder.decode(new byte[]{}, 66), 1);
        throw null;
    }
}
