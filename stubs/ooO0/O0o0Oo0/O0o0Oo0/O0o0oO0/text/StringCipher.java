// Stand-in for the string-hiding runtime's cipher behind StringDecryptor.kt: it returns the bytes
// as text, undecrypted. No decryption is done.
package ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text;

public final class StringCipher {
    private StringCipher() {
    }

    public static String decrypt(byte[] data, int key) {
        return new String(data, java.nio.charset.StandardCharsets.UTF_8);
    }
}
