// Stand-in for the string-hiding runtime's Base64 step behind StringDecryptor.kt: it hands the bytes
// on as they are. No decoding is done.
package ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text;

public final class Base64Decoder {
    private Base64Decoder() {
    }

    public static byte[] decode(byte[] data, int flags) {
        return data;
    }
}
