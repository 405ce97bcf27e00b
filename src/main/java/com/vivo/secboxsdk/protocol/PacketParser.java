/*
 * Reads a packet in the EncryptedPacket layout once, in the constructor, keeping a cursor into the
 * array and storing each field as it goes.
 */
package com.vivo.secboxsdk.protocol;

import java.nio.charset.StandardCharsets;

/**
 * 解析 {@link EncryptedPacket#toBytes()} 的布局；格式不对时 header 为 null
 */
public class PacketParser {
    private int magic;
    private int protocolVersion;
    private byte[] reserved;
    private CryptoHeader header;
    private byte[] iv;
    private byte[] encryptedKey;
    private byte[] body;

    private final byte[] data;
    private int pos;

    public PacketParser(byte[] data) {
        this.data = data;
        parse();
    }

    /**
     * Any short read throws inside the try and ends parsing. Fields read before the failure stay
     * set, so a failure after the header is built leaves the header in place with a null body.
     */
    private void parse() {
        try {
            magic = readInt(4);
            reserved = read(EncryptedPacket.RESERVED_LENGTH);
            protocolVersion = readInt(2);
            int keyVersion = readInt(2);
            int encryptType = readInt(2);
            String keyToken = new String(read(readInt(2)), StandardCharsets.UTF_8);
            iv = read(readInt(2));
            encryptedKey = read(readInt(2));
            header = new CryptoHeader(keyToken, keyVersion, encryptType);
            int bodyLength = readInt(4);
            // A zero length gives a null body rather than an empty array; a 4-byte length with its
            // top bit set reads as negative and is rejected by read.
            body = bodyLength > 0 ? read(bodyLength) : null;
        } catch (IndexOutOfBoundsException e) {
            body = null;
        }
    }

    private int readInt(int size) {
        return ProtocolUtils.bytesToInt(read(size));
    }

    private byte[] read(int size) {
        // Every read is bounds-checked: a negative size, null data or a read past the end throws,
        // and parse catches it.
        if (size < 0 || data == null || pos + size > data.length) {
            throw new IndexOutOfBoundsException();
        }
        byte[] out = new byte[size];
        System.arraycopy(data, pos, out, 0, size);
        pos += size;
        return out;
    }

    public CryptoHeader getHeader() {
        return header;
    }

    public byte[] getBody() {
        return body;
    }

    public byte[] getIv() {
        return iv;
    }

    public byte[] getEncryptedKey() {
        return encryptedKey;
    }

    public int getMagic() {
        return magic;
    }

    public int getProtocolVersion() {
        return protocolVersion;
    }

    public byte[] getReserved() {
        return reserved;
    }
}
