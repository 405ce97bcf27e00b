// Stand-in for the string-hiding runtime that ships with the packed app (a second decoder class
// of the same package): it returns the given bytes as text, undecoded ("" for the empty arrays
// that the code passes). No decoder is written.
package ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.O0o0oO0;

public final class ooO0_2 {
    private ooO0_2() {
    }

    public static String O0o0oO0(byte[] data, int key) {
        return new String(data, java.nio.charset.StandardCharsets.UTF_8);
    }
}
