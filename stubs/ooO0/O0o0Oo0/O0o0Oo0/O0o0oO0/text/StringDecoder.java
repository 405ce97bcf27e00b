// Stand-in for the string-hiding runtime that ships with the packed app: it returns the given
// bytes as text, undecoded ("" for the empty arrays that the code passes). No decoder is written.
package ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text;

public final class StringDecoder {
    private StringDecoder() {
    }

    public static String decode(byte[] data, int key) {
        return new String(data, java.nio.charset.StandardCharsets.UTF_8);
    }

    public static String decodeString(byte[] data, int key) {
        return new String(data, java.nio.charset.StandardCharsets.UTF_8);
    }

    public static String decryptString(byte[] data, int key) {
        return new String(data, java.nio.charset.StandardCharsets.UTF_8);
    }
}
