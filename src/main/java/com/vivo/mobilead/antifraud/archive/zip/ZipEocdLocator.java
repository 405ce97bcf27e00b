/*
 * Locates the end-of-central-directory record of a ZIP file and reads fields from it.
 * findEocdRecord first reads only the fixed-size tail, then retries with a window wide enough for
 * the longest comment. searchEocd reads that tail into a little-endian buffer, and findEocdOffset
 * scans it. The result pairs a buffer sliced at the record with the record's absolute file offset,
 * for use by the field readers or hasZip64Locator.
 */
package com.vivo.mobilead.antifraud.archive.zip;

import android.util.Pair;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.O0o0oO0.O0o0oO0;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.O0o0oO0.ooO0_2;

public final class ZipEocdLocator {
    private static final int CENTRAL_DIR_OFFSET_OFFSET = 16;
    private static final int CENTRAL_DIR_SIZE_OFFSET = 12;
    private static final int COMMENT_LENGTH_OFFSET = 20;
    private static final int EOCD_SIGNATURE = 101010256;
    private static final int MAX_COMMENT_SIZE = 65535;
    private static final int ZIP64_LOCATOR_SIGNATURE = 1347094023;
    private static final int ZIP64_LOCATOR_SIZE = 20;
    private static final int EOCD_MIN_SIZE = 22;

    /**
     * Offsets count from the buffer's position, so on a slice from findEocdRecord (position 0)
     * this reads byte 16 of the record.
     */
    public static long readCentralDirOffset(ByteBuffer eocd) {
        checkLittleEndian(eocd);
        return readUnsignedInt(eocd, eocd.position() + CENTRAL_DIR_OFFSET_OFFSET);
    }

    public static long readCentralDirSize(ByteBuffer eocd) {
        checkLittleEndian(eocd);
        return readUnsignedInt(eocd, eocd.position() + CENTRAL_DIR_SIZE_OFFSET);
    }

    private static long readUnsignedInt(ByteBuffer preSig, int i) {
        // The mask widens without sign extension, so a getInt result of -1 becomes 4294967295.
        return ((long) preSig.getInt(i)) & 4294967295L;
    }

    private static int readUnsignedShort(ByteBuffer i, int offset) {
        return i.getShort(offset) & 65535;
    }

    public static Pair<ByteBuffer, Long> findEocdRecord(RandomAccessFile zipFile) throws IOException {
        if (zipFile.length() < ((long) EOCD_MIN_SIZE)) {
            return null;
        }
        // The first pass assumes there is no archive comment. The second pass covers comments of
        // up to 65535 bytes.
        Pair<ByteBuffer, Long> res = searchEocd(zipFile, 0);
        if (res == null) {
            return searchEocd(zipFile, MAX_COMMENT_SIZE);
        }
        return res;
    }

    /**
     * Returns null when the file is too short or no record matches. Reading moves the file
     * pointer.
     */
    private static Pair<ByteBuffer, Long> searchEocd(RandomAccessFile zipFile, int maxCommentSize) throws IOException {
        if (maxCommentSize < 0 || maxCommentSize > MAX_COMMENT_SIZE) {
            StringBuilder sb = new StringBuilder(O0o0oO0.O0o0oO0(new byte[]{}, 45));
            sb.append(maxCommentSize);
            throw new IllegalArgumentException(sb.toString());
        }
        long zipSize = zipFile.length();
        if (zipSize < ((long) EOCD_MIN_SIZE)) {
            return null;
        }
        // The window is the record size plus up to maxCommentSize bytes, capped by the file: for a
        // 100-byte file, 0 gives 22 bytes and 65535 gives all 100.
        ByteBuffer buffer = ByteBuffer.allocate(((int) Math.min((long) maxCommentSize, zipSize - ((long) EOCD_MIN_SIZE))) + EOCD_MIN_SIZE);
        ByteOrder byteOrder = ByteOrder.LITTLE_ENDIAN;
        buffer.order(byteOrder);
        long eocdPos = zipSize - ((long) buffer.capacity());
        zipFile.seek(eocdPos);
        zipFile.readFully(buffer.array(), buffer.arrayOffset(), buffer.capacity());
        int eocdOffset = findEocdOffset(buffer);
        if (eocdOffset == -1) {
            return null;
        }
        ((Buffer) buffer).position(eocdOffset);
        // The slice runs from the record to the window's end but does not keep the parent's byte
        // order, so the next line sets it again.
        ByteBuffer eocdBuf = buffer.slice();
        eocdBuf.order(byteOrder);
        // For a 22-byte window read from 78 in a 100-byte file, a match at 0 gives absolute offset
        // 78.
        return Pair.create(eocdBuf, Long.valueOf(((long) eocdOffset) + eocdPos));
    }

    public static final boolean hasZip64Locator(RandomAccessFile zipFile, long eocdOffset) throws IOException {
        long locatorOffset = eocdOffset - ((long) ZIP64_LOCATOR_SIZE);
        if (locatorOffset < 0) {
            return false;
        }
        zipFile.seek(locatorOffset);
        return zipFile.readInt() == ZIP64_LOCATOR_SIGNATURE;
    }

    // Scans backwards for an EOCD signature whose comment length matches the bytes that follow the record.
    private static int findEocdOffset(ByteBuffer buffer) {
        checkLittleEndian(buffer);
        int size = buffer.capacity();
        if (size < EOCD_MIN_SIZE) {
            return -1;
        }
        int lastOffset = size - EOCD_MIN_SIZE;
        int maxCommentLen = Math.min(lastOffset, MAX_COMMENT_SIZE);
        // Requiring the stored comment length to equal the distance to the window's end rejects
        // signature bytes found inside comment data. With capacity 100, commentLen 5 tests offset
        // 73.
        for (int commentLen = 0; commentLen <= maxCommentLen; commentLen++) {
            int eocdOffset = lastOffset - commentLen;
            if (buffer.getInt(eocdOffset) == EOCD_SIGNATURE
                    && readUnsignedShort(buffer, eocdOffset + COMMENT_LENGTH_OFFSET) == commentLen) {
                return eocdOffset;
            }
        }
        return -1;
    }

    private static void checkLittleEndian(ByteBuffer buffer) {
        if (buffer.order() != ByteOrder.LITTLE_ENDIAN) {
            throw new IllegalArgumentException(ooO0_2.O0o0oO0(new byte[]{}, 39));
        }
    }
}
