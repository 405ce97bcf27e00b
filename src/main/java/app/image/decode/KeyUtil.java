package app.image.decode;

import com.vivo.mobilead.util.HashUtils;

/**
 * Turns a URL into a cache file name: the lower-case hex MD5 of its text.
 */
public class KeyUtil {

    /**
     * HashUtils.hash does the hashing; a null text gives a null name instead of an error.
     */
    public static String hash(String text) {
        return text == null ? null : HashUtils.hash(text);
    }
}
