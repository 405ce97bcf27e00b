// Stand-in for the string-hiding runtime that ships with the packed app: it returns the given
// bytes as text, undecoded ("" for the empty arrays that the code passes). No decoder is written.
package obfuscation.strings.runtime.codec.decoder;

public final class ResourceStringDecoder {
    private ResourceStringDecoder() {
    }

    public static String decode(byte[] data, int key) {
        return new String(data, java.nio.charset.StandardCharsets.UTF_8);
    }

    public static String decryptString(byte[] data, int key) {
        return new String(data, java.nio.charset.StandardCharsets.UTF_8);
    }
}
