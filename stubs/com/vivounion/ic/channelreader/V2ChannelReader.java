// Stand-in for the vendor channel-reader library: a v2 channel is an ID-value pair
// (CHANNEL_ID) in the APK signing block, which v2 signatures leave alone.
package com.vivounion.ic.channelreader;

import com.vivounion.ic.channelunit.item.ChannalInfo;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

public class V2ChannelReader {
    public static final int CHANNEL_ID = 0x43484e4c;
    private static final long MAGIC_LO = 0x20676953204b5041L;
    private static final long MAGIC_HI = 0x3234206b636f6c42L;

    public static ChannalInfo readChannl(File apk, String packageName) {
        try {
            ByteBuffer block = signingBlock(apk);
            if (block == null) {
                return new ChannalInfo(null, null);
            }
            while (block.remaining() >= 12) {
                long length = block.getLong();
                int id = block.getInt();
                int valueLength = (int) (length - 4);
                if (valueLength < 0 || valueLength > block.remaining()) {
                    break;
                }
                byte[] value = new byte[valueLength];
                block.get(value);
                if (id == CHANNEL_ID) {
                    return new ChannalInfo(new String(value, StandardCharsets.UTF_8), null);
                }
            }
            return new ChannalInfo(null, null);
        } catch (Exception e) {
            return new ChannalInfo(null, e);
        }
    }

    /** The signing block's pairs, or null when the APK has no block. */
    static ByteBuffer signingBlock(File apk) throws Exception {
        RandomAccessFile file = new RandomAccessFile(apk, "r");
        try {
            long length = file.length();
            // end of central directory: no comment assumed first, then search back
            long eocd = -1;
            for (long pos = length - 22; pos >= Math.max(0, length - 22 - 0xffff); pos--) {
                file.seek(pos);
                if (Integer.reverseBytes(file.readInt()) == 0x06054b50) {
                    eocd = pos;
                    break;
                }
            }
            if (eocd < 0) {
                return null;
            }
            file.seek(eocd + 16);
            long cdOffset = Integer.reverseBytes(file.readInt()) & 0xffffffffL;
            if (cdOffset < 32) {
                return null;
            }
            file.seek(cdOffset - 24);
            long blockSize = Long.reverseBytes(file.readLong());
            long lo = Long.reverseBytes(file.readLong());
            long hi = Long.reverseBytes(file.readLong());
            if (lo != MAGIC_LO || hi != MAGIC_HI || blockSize < 24 || blockSize > cdOffset) {
                return null;
            }
            byte[] pairs = new byte[(int) (blockSize - 24)];
            file.seek(cdOffset - blockSize);
            file.readFully(pairs);
            return ByteBuffer.wrap(pairs).order(ByteOrder.LITTLE_ENDIAN);
        } finally {
            file.close();
        }
    }
}
