/*
 * Picks a settings group from the placement type and reads an int under errorKey in that group,
 * with 50 as the default. Native express and native unified placements share one group.
 */
package app.image.decode;

import app.image.ad.AdPosition;
import app.image.core.AppContextHolder;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecryptor;

public class AdCodeResolver {

    public static int resolveAdCode(AdPosition placementType, String errorKey) {
        String errorCodeStr;
        switch (placementType) {
            case NATIVEEXPRESSAD:
            case NATIVEUNIFIEDAD:
                errorCodeStr = StringDecryptor.decryptString(new byte[]{}, 159);
                break;
            case UNIFIED_BANNER:
                errorCodeStr = StringDecoder.decode(new byte[]{}, 219);
                break;
            case UNIFIED_INTERSTITIAL:
                errorCodeStr = StringDecryptor.decryptString(new byte[]{}, 254);
                break;
            // Any other placement returns 50 without touching settings.
            default:
                return 50;
        }
        return AppContextHolder.getInstance().getSettings().getInt(errorCodeStr, errorKey, 50);
    }
}
