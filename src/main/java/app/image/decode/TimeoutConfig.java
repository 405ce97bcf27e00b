/*
 * Supplies a fixed timeout of 15 seconds, together with a decoded label string.
 */
package app.image.decode;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;

public class TimeoutConfig {
    public static final String label = StringDecoder.decode(new byte[]{}, 67);

    public static long getTimeoutSeconds() {
        return 15L;
    }

}
