/*
 * Small file helpers: copying a stream to a file, deleting a tree, hashing a file and turning
 * bytes into hex. Failures are logged through LOG and turned into false or null returns rather
 * than thrown. Every stream opened here is closed in a finally block through closeQuietly, and
 * toHex also serves Helpers for signature digests.
 */
package com.vivo.unionsdk.utils;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;

public class FileUtils {
    private static final String TAG = "FileUtils";

    /**
     * A null argument or a failing close is ignored, which lets finally blocks close streams that
     * may never have been opened.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                // nothing to do
            }
        }
    }

    /** Writes the stream to the file (its folder made when missing); closes the stream when asked. */
    public static boolean copyToFile(InputStream in, File target, boolean closeInput) {
        FileOutputStream out = null;
        try {
            File parent = target.getParentFile();
            // The result of mkdirs is not checked; if the folder is still missing, the
            // FileOutputStream constructor throws and the copy returns false.
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            out = new FileOutputStream(target);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            out.flush();
            return true;
        } catch (IOException e) {
            LOG.e(TAG, "copy failed: " + target, e);
            return false;
        } finally {
            closeQuietly(out);
            // The output is closed in every case; the input only when the caller hands over
            // ownership with closeInput.
            if (closeInput) {
                closeQuietly(in);
            }
        }
    }

    /** Deletes a file or a folder with all it holds. */
    public static void delete(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        // listFiles is null for a plain file, so the recursion stops there; children go first
        // because a folder can be deleted only once it is empty.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }

    /** Hex digest of the file's bytes; null when the file can't be read or the algorithm is unknown. */
    public static String digest(File file, String algorithm) {
        FileInputStream in = null;
        try {
            // An unknown algorithm throws before the file is opened; the Exception catch turns
            // that into null as well.
            MessageDigest md = MessageDigest.getInstance(algorithm);
            in = new FileInputStream(file);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                md.update(buffer, 0, n);
            }
            return toHex(md.digest());
        } catch (Exception e) {
            LOG.e(TAG, "digest failed: " + file, e);
            return null;
        } finally {
            closeQuietly(in);
        }
    }

    /** Lower-case hex of the bytes. */
    public static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // Masking with 0xff keeps a negative byte from printing as a sign-extended int; e.g.
            // -1 gives "ff" and 10 gives "0a".
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
