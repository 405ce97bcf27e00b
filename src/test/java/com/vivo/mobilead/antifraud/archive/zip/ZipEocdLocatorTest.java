/*
 * Writes small zip files with ZipOutputStream and checks ZipEocdLocator. findEocdRecord must find
 * the end-of-central-directory record behind a trailing archive comment and return its buffer with
 * its file offset. The offsets read from that buffer must lead to the central directory, and
 * non-zip input and a buffer in the wrong byte order must be refused.
 */
package com.vivo.mobilead.antifraud.archive.zip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.util.Pair;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ZipEocdLocatorTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * One entry of 300 zero bytes, plus the given archive comment, which ZipOutputStream writes
     * after the end record.
     */
    private File zipWithComment(String comment) throws Exception {
        File file = tmp.newFile("a.apk");
        ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file));
        out.putNextEntry(new ZipEntry("classes.dex"));
        out.write(new byte[300]);
        out.closeEntry();
        out.setComment(comment);
        out.close();
        return file;
    }

    @Test
    public void findsTheEndRecordBehindAComment() throws Exception {
        File file = zipWithComment("channel=abc");
        RandomAccessFile raf = new RandomAccessFile(file, "r");
        try {
            Pair<ByteBuffer, Long> eocd = ZipEocdLocator.findEocdRecord(raf);
            // The end record is 22 bytes plus its comment, so it starts at length − 22 − 11 for
            // "channel=abc".
            assertEquals(file.length() - 22 - "channel=abc".length(), eocd.second.longValue());
            long cdOffset = ZipEocdLocator.readCentralDirOffset(eocd.first);
            long cdSize = ZipEocdLocator.readCentralDirSize(eocd.first);
            // The central directory ends exactly where the end record starts, so offset + size
            // equals the record's offset.
            assertEquals(eocd.second.longValue(), cdOffset + cdSize);
            raf.seek(cdOffset);
            // 0x504b0102 is the central directory header signature "PK\1\2" read as a big-endian
            // int.
            assertEquals(0x504b0102, raf.readInt());
            // A small archive written without zip64 has no zip64 locator before its end record.
            assertFalse(ZipEocdLocator.hasZip64Locator(raf, eocd.second));
        } finally {
            raf.close();
        }
    }

    @Test
    public void aFileThatIsNoZipHasNoEndRecord() throws Exception {
        File file = tmp.newFile("plain.bin");
        FileOutputStream out = new FileOutputStream(file);
        // 100 zero bytes never contain the end-record signature, so the search returns null rather
        // than throwing.
        out.write(new byte[100]);
        out.close();
        RandomAccessFile raf = new RandomAccessFile(file, "r");
        try {
            assertNull(ZipEocdLocator.findEocdRecord(raf));
        } finally {
            raf.close();
        }
    }

    @Test(expected = IllegalArgumentException.class)
    public void aBigEndianBufferIsRefused() {
        // ByteBuffer.allocate returns a big-endian buffer, and reading the offset from one throws
        // IllegalArgumentException.
        ZipEocdLocator.readCentralDirOffset(ByteBuffer.allocate(22));
    }
}
