// Stand-in for the SDK's native request-signing library (not in this tree): start() has nothing
// to load, and waveStringNet() signs with a 64-bit FNV-1a hash of the UTF-8 text.
package com.vivo.unionsdk;

public class Wave {
    public static void start() {
        // no native library to load here
    }

    public static long waveStringNet(String text) {
        long hash = 0xcbf29ce484222325L;
        byte[] bytes = (text == null ? "" : text).getBytes(java.nio.charset.StandardCharsets.UTF_8);
        for (byte b : bytes) {
            hash ^= (b & 0xff);
            hash *= 0x100000001b3L;
        }
        return hash;
    }
}
