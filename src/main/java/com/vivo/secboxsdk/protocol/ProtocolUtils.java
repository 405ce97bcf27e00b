/*
 * Converts between ints and fixed-width big-endian byte arrays for the packet fields.
 */
package com.vivo.secboxsdk.protocol;

/**
 * 协议字段的字节序转换（大端）
 */
public final class ProtocolUtils {

    private ProtocolUtils() {
    }

    // 1..4 字节大端无符号整数
    public static int bytesToInt(byte[] bytes) {
        int value = 0;
        for (byte b : bytes) {
            value = (value << 8) | (b & 0xFF);
        }
        return value;
    }

    /**
     * Fills the array from the end: 500 with length 2 gives 0x01, 0xF4. Any bytes above the given
     * length are dropped.
     */
    public static byte[] intToBytes(int value, int length) {
        byte[] out = new byte[length];
        for (int i = length - 1; i >= 0; i--) {
            out[i] = (byte) (value & 0xFF);
            value >>>= 8;
        }
        return out;
    }
}
