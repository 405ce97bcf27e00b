/*
 * File helpers that unpack a zip stream into a directory and delete files or directory trees,
 * either directly or on a background executor. unzip creates missing directories with makeDirs and
 * each target file with createFileWithParents, then copies entry bytes in fixed-size chunks. unzip
 * and deleteDirAsync report failure by a false result or a log entry instead of throwing.
 * closeQuietly closes streams on both the success path and the failure path.
 */
package com.vivo.mobilead.cache2;

import android.os.Build;
import android.text.TextUtils;

import com.vivo.mobilead.util.LogUtil;
import com.vivo.mobilead.util.thread.SafeRunnable;
import com.vivo.mobilead.util.thread.ThreadExecutor;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.Stack;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecryptor;

public class FileUtils2 {

    /**
     * Returns true only if every entry was written. Any exception, or an entry name containing a
     * decoded marker string, returns false and leaves already-written files in place. Closing
     * zipInput in finally also closes inputStream.
     */
    public static boolean unzip(String outputDirectory, InputStream inputStream){
        File file = new File(outputDirectory);
        ZipInputStream zipInput = null;
            OutputStream out = null;
        try {
            if (!file.exists())
                makeDirs(file);
            // 解压出来的文件夹路径
            String outPath = file.getAbsolutePath() + StringDecoder.decode(new byte[]{}, 70);
            // From API 24, entry names are decoded with an explicitly named charset; older
            // platforms use the ZipInputStream default.
            if (Build.VERSION.SDK_INT >= 24) {
                Charset charset = Charset.forName(StringDecoder.decode(new byte[]{}, 212));
                zipInput =  new ZipInputStream(inputStream,charset);
            } else {
                zipInput = new ZipInputStream(inputStream);
            }
            ZipEntry entryIn = null;
            // 把解压出来的文件存到指定目录
            byte[] buf = new byte[20480];
            while ((entryIn = zipInput.getNextEntry()) != null) {
                // The entry name is appended directly to outPath, so nested names land in matching
                // subdirectories.
                File targetFile = new File(outPath + entryIn.getName());
                if (entryIn.getName().contains(StringDecryptor.decryptString(new byte[]{}, 23))) {
                    return false;
                }
                if (entryIn.isDirectory()) {
                    makeDirs(targetFile);
                    continue;
                } else {
                    // 保证这个文件的父文件夹必须要存在
                    try {
                        // Removes an existing file first so the entry replaces it. A failed delete
                        // is ignored, and opening a FileOutputStream truncates the file anyway.
                        if (targetFile.exists()) {
                            targetFile.delete();
                        }
                    } catch (Exception e) {
                    }
                    createFileWithParents(targetFile);
                    out = new FileOutputStream(targetFile);
                    while (true) {
                        // Each call reads at most 4096 bytes into the 20480-byte buffer. A
                        // zero-length read is retried once; a second zero abandons the copy with
                        // an IOException, which the outer catch turns into false.
                        int len = zipInput.read(buf, 0, 4096);
                        if (len == 0) {
                            len = zipInput.read(buf, 0, 4096);
                        }
                        if (len < 0) {
                            break;
                        }
                        if (len == 0) {
                            closeQuietly(out);
                            throw new IOException(StringDecoder.decode(new byte[]{}, 84));
                        }
                        out.write(buf, 0, len);
                    }
                    // Clearing out after a successful close stops finally from flushing and
                    // closing it again.
                    out.close();
                    out = null;
                }
            }
        } catch (Exception e) {
            LogUtil.e(StringDecryptor.decryptString(new byte[]{}, 39), e.getMessage());
            return false;
        }finally {
            // out is only still set when a copy stopped partway through a file; flush errors are
            // ignored before closing.
            if (out != null) {
                try {
                    out.flush();
                } catch (Exception e) {
                }
                closeQuietly(out);
            }
            closeQuietly(zipInput);
        }
        return true;
    }



    /**
     * 递归删除file
     */
    public static void deleteRecursively(File file) {
        // Children are deleted before their directory because File.delete fails on a non-empty
        // directory; individual failures are ignored and the walk continues.
        if (null == file || !file.exists()) {
            return;
        }
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null && files.length > 0) {
                for (File f : files) {
                    deleteRecursively(f);
                }
            }
        }
        file.delete();
    }


    /**
     * Collects the missing directory and each missing ancestor, then creates them outermost first.
     * Example: with /a present and /a/b/c requested, c then b are pushed, and b then c are popped
     * and created. Returns false at the first mkdir failure and true when nothing was missing.
     */
    private static boolean makeDirs(File dir) {
        try {
            Stack<File> list = new Stack<File>();
            File myDir = dir;
            while (myDir != null && !myDir.exists()) {
                list.push(myDir);
                myDir = myDir.getParentFile();
            }
            boolean bSuc = true;
            while (list.size() > 0) {
                File f = list.pop();
                if (bSuc) {
                    bSuc = f.mkdir();
                } else {
                    return false;
                }
            }
            return bSuc;
        } catch (Exception e) {
            return false;
        }
    }


    /**
     * Swallows every Throwable, including errors, so cleanup cannot replace the caller's own
     * result.
     */
    private static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (Throwable e) {
        }
    }


    /**
     * 异步删除目录
     */
    public static void deleteDirAsync(final String path) {
    	// Runs on ThreadExecutor. The lock on FileUtils2.class keeps two deletions started here
    	// from walking trees at the same time. Empty paths are skipped, and any Throwable is
    	// logged.
    	ThreadExecutor.execute(new SafeRunnable()
        {
            @Override
            public void safelyRun()
            {
        		try {
        			if(!TextUtils.isEmpty(path)) {
		        		synchronized (FileUtils2.class) {
		            		deleteRecursively(new File(path));
		        		}
        			}
        		} catch (Throwable e) {
        			LogUtil.e(StringDecoder.decode(new byte[]{}, 127), e.getMessage());
        		}
            }
        });
    }



    /**
     * Creates missing parents without checking whether makeDirs succeeded, then creates the file
     * itself. Returns false if the file already exists and passes an IOException on to the caller.
     */
    private static boolean createFileWithParents(File file) throws IOException {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            makeDirs(parent);
        }
        try {
            return file.createNewFile();
        } catch (IOException e) {
            throw e;
        }
    }

}
