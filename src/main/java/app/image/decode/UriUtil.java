/*
 * Sorts URLs by scheme and host. A URI matches when its scheme equals either of two fixed schemes,
 * ignoring case, and isOtherUrl is true for any non-empty URL that does not match.
 */
package app.image.decode;

import android.net.Uri;
import android.text.TextUtils;

import java.util.Collection;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecryptor;

public class UriUtil {

    public static boolean isKnownSchemeUri(Uri uri) {
        return uri != null
                && uri.getScheme() != null
                && (uri.getScheme().equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 145))
                || uri.getScheme().equalsIgnoreCase(StringDecryptor.decryptString(new byte[]{}, 120)));
    }

    /**
     * contains compares the parsed host exactly, with no port; any exception, such as a collection
     * rejecting a null host, is logged and gives false.
     */
    public static boolean isHostAllowed(String url, Collection<String> hosts) {
        try {
            return !TextUtils.isEmpty(url) && hosts != null
                    && hosts.size() > 0 && hosts.contains(Uri.parse(url).getHost());
        } catch (Throwable e) {
            Logger.logError(e.getMessage(), e);
        }
        return false;
    }

    public static boolean isKnownSchemeUrl(String url) {
        // Uri.parse throws on null, so callers must pass a non-null URL; isOtherUrl checks for
        // empty first.
        return isKnownSchemeUri(Uri.parse(url));
    }

    public static boolean isOtherUrl(String url) {
        return !TextUtils.isEmpty(url) && !isKnownSchemeUrl(url);
    }

}
