/*
 * Serialises one encrypted payload into the big-endian layout described below. The constructor
 * fixes the key fields and byte arrays, while magic, protocol version and the reserved bytes start
 * at their defaults and may be replaced by setters before toBytes runs. toBytes writes every field
 * in order through ProtocolUtils.intToBytes, and PacketParser reads the same order back.
 */
package com.vivo.secboxsdk.protocol;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * 加密数据包。布局（大端）：
 * magic(4) | reserved(6) | protocolVersion(2) | keyVersion(2) | encryptType(2) |
 * keyToken 长度(2)+内容 | iv 长度(2)+内容 | 加密密钥 长度(2)+内容 | 密文 长度(4)+内容
 */
public class EncryptedPacket {
    public static final int MAGIC = 0x53425850;
    public static final int PROTOCOL_VERSION = 500;
    public static final int RESERVED_LENGTH = 6;

    private final String keyToken;
    private final int keyVersion;
    private final int encryptType;
    private final byte[] cipherText;
    private final byte[] iv;
    private final byte[] encryptedKey;
    private int magic = MAGIC;
    private int protocolVersion = PROTOCOL_VERSION;
    private byte[] reserved = new byte[RESERVED_LENGTH];

    public EncryptedPacket(String keyToken, int keyVersion, int encryptType, byte[] cipherText, byte[] iv, byte[] encryptedKey) {
        this.keyToken = keyToken;
        this.keyVersion = keyVersion;
        this.encryptType = encryptType;
        this.cipherText = cipherText;
        this.iv = iv;
        this.encryptedKey = encryptedKey;
    }

    public void setMagic(int magic) {
        this.magic = magic;
    }

    public void setProtocolVersion(int protocolVersion) {
        this.protocolVersion = protocolVersion;
    }

    public void setReserved(byte[] reserved) {
        this.reserved = reserved;
    }

    public byte[] getCipherText() {
        return cipherText;
    }

    public byte[] getIv() {
        return iv;
    }

    public byte[] toBytes() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        write(out, ProtocolUtils.intToBytes(magic, 4));
        byte[] res = new byte[RESERVED_LENGTH];
        // The reserved block is always exactly 6 bytes: a shorter array is zero-padded, a longer
        // one is cut, and null gives six zeros.
        if (reserved != null) {
            System.arraycopy(reserved, 0, res, 0, Math.min(reserved.length, RESERVED_LENGTH));
        }
        write(out, res);
        write(out, ProtocolUtils.intToBytes(protocolVersion, 2));
        write(out, ProtocolUtils.intToBytes(keyVersion, 2));
        write(out, ProtocolUtils.intToBytes(encryptType, 2));
        // A null key token is written as an empty field, length 0 with no content.
        writeField(out, keyToken == null ? new byte[0] : keyToken.getBytes(StandardCharsets.UTF_8), 2);
        writeField(out, iv, 2);
        writeField(out, encryptedKey, 2);
        writeField(out, cipherText, 4);
        return out.toByteArray();
    }

    /**
     * Writes the length in lengthSize big-endian bytes, then the bytes themselves; null counts as
     * empty. A 16-byte iv becomes 00 10 followed by its 16 bytes. A length too large for the
     * prefix keeps only its low bytes.
     */
    private static void writeField(ByteArrayOutputStream out, byte[] data, int lengthSize) {
        byte[] value = data == null ? new byte[0] : data;
        write(out, ProtocolUtils.intToBytes(value.length, lengthSize));
        write(out, value);
    }

    private static void write(ByteArrayOutputStream out, byte[] data) {
        out.write(data, 0, data.length);
    }
}
