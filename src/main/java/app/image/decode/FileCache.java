/*
 * Finds the app's private and cache directories, creating them when missing, and reads and writes
 * bytes and strings in files under them. The cache getters build on each other: getAppCacheDir
 * picks the external or internal cache, getDefaultCacheDir adds a subfolder there, and
 * getCacheSubDir and getKeyedCacheDir add one more level each. A URL is looked up in one of two
 * ways. Its hash can name an entry in the keyed directory, which counts only while a matching
 * marker file also exists, or the raw URL can serve as a file name in the cache subdirectory.
 * Writes come in three kinds: ones that throw, ones that replace the file by renaming a temp file,
 * and ones that return a boolean.
 */
package app.image.decode;

import android.content.Context;
import android.text.TextUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipFile;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecryptor;
import app.sdk.core.impl.common.encoding.Charsets;
import app.sdk.core.impl.common.env.AppContextHolder;
import app.sdk.core.impl.report.ErrorReporter;

public class FileCache {
    /**
     * Tag passed to Logger by the cache lookups below.
     */
    public static final String logTag = StringDecoder.decode(new byte[]{}, 60);

    /**
     * Context.getDir creates this private directory if it is absent, and getDataSubDir nests a
     * folder inside it.
     */
    public static File getAppDir() {
        return AppContextHolder.getInstance().getContext().getDir(StringDecryptor.decryptString(new byte[]{}, 56), Context.MODE_PRIVATE);
    }

    public static File getCacheSubDir() {
        File file=getDefaultCacheDir();
        // getDefaultCacheDir always builds a new File, so this branch is not taken as written.
        if(file==null){
            return null;
        }
        file=new File(file, StringDecoder.decode(new byte[]{}, 13));
        if(!file.exists()){
            // The result of mkdirs is ignored, so callers get the File even if creating it failed.
            file.mkdirs();
        }
        return file;
    }

    /**
     * 默认缓存目录
     */
    public static File getDefaultCacheDir() {
        // This sits inside getAppCacheDir, so it is on external storage whenever that storage is
        // available.
        File file=new File(getAppCacheDir(), StringDecryptor.decryptString(new byte[]{}, 110));
        if(!file.exists()){
            file.mkdirs();
        }
        return file;
    }

    public static File getKeyedCacheDir() {
        File file=new File(getDefaultCacheDir(), StringDecryptor.decryptString(new byte[]{}, 11));
        if(!file.exists()){
            file.mkdirs();
        }
        return file;
    }

    public static File getDataSubDir() {
        File file=new File(getAppDir(), StringDecryptor.decryptString(new byte[]{}, 43));
        if(!file.exists()){
            file.mkdirs();
        }
        return file;
    }




    public static File getCacheDirFile() {
        // Unlike the other getters, this neither creates the directory nor falls back between
        // storages; it is always inside the internal cache.
        return new File(AppContextHolder.getInstance().getContext().getCacheDir(), StringDecoder.decode(new byte[]{}, 101));
    }

    /**
     * 获取缓存目录
     * 外部缓存目录不存在，就使用APP缓存目录
     */
    public static File getAppCacheDir() {
        File appDataDir_1=AppContextHolder.getInstance().getContext().getApplicationContext().getExternalCacheDir();
        File appDataDir_2=AppContextHolder.getInstance().getContext().getApplicationContext().getCacheDir();
        // getExternalCacheDir returns null when shared storage is unavailable, and then the
        // internal cache directory is used instead.
        return (appDataDir_1==null)?appDataDir_2:appDataDir_1;
    }

    public static byte[] readBytes(File file) {
        if(file==null || !file.exists()){
            return null;
        }
        FileInputStream in=null;
        try{
            in = new FileInputStream(file);
            // The buffer is sized from available() and filled by one read call, so a zero-length
            // file gives an empty array, not null.
            byte[] bytes=new byte[in.available()];
            in.read(bytes);
            return bytes;
        }catch(IOException e){
            // A read error gives null, the same result as a missing file.
            return null;
        }finally{
            if(in!=null){
                try{
                    in.close();
                }catch(IOException e){}
            }
        }
    }

    public static void writeBytes(File file, byte[] bytes) throws Exception {
        // A null file or null or empty data does nothing, so an existing file is left as it is
        // rather than truncated.
        if(file==null || bytes==null || bytes.length==0) return;
        BufferedOutputStream br=null;
        try{
            // FileOutputStream truncates an existing file; the finally block closes the stream
            // even when write throws, and the exception still reaches the caller.
            br=new BufferedOutputStream(new FileOutputStream(file));
            br.write(bytes);
            br.flush();
        }finally{
            if(br!=null){
                br.close();
            }
        }
    }

    public static void writeBytesAtomically(File file, byte[] bytes) throws Exception {
        if(file==null || bytes==null || bytes.length==0) return;
        File parentFile=file.getParentFile();
        if(parentFile!=null){
            parentFile.mkdirs();
        }
        if(file.exists()){
            // 先写入临时文件，再重命名覆盖原文件
            File tempFile=new File(parentFile, file.getName()+StringDecoder.decode(new byte[]{}, 196)+Thread.currentThread().getName()+StringDecoder.decode(new byte[]{}, 38)+System.nanoTime());
            writeBytes(tempFile, bytes);
            tempFile.renameTo(file);
        }else{
            // A new file is written in place, since there is no older version a reader could see
            // half-replaced.
            writeBytes(file, bytes);
        }
    }

    public static boolean writeBytesQuietly(File file, byte[] bytes) {
        // Unlike writeBytes, an empty array is accepted here: it truncates the file to zero length
        // and returns true.
        if(file==null || bytes==null){
            return false;
        }
        try{
            FileOutputStream out=new FileOutputStream(file);
            out.write(bytes);
            out.flush();
            out.close();
            return true;
        }catch(IOException e){
            // I/O failures come back as false instead of being thrown.
            return false;
        }
    }

    public static String readString(File file) {
        byte[] bytes=readBytes(file);
        if(bytes!=null){
            // Decoded with the shared Charsets.CHARSET, the same charset writeString and
            // writeStringToFile use to encode.
            return new String(bytes, Charsets.CHARSET);
        }
        return null;
    }

    public static void writeString(File file, String content) throws Exception {
        // Null or empty content is ignored, so this method cannot be used to clear a file.
        if(file==null || TextUtils.isEmpty(content)) return;
        writeBytesAtomically(file, content.getBytes(Charsets.CHARSET));
    }

    public static boolean writeStringToFile(File file, String content) {
        // Returns false for empty content, which writeBytesQuietly on its own would write as a
        // zero-length file.
        if(file==null || TextUtils.isEmpty(content)) return false;
        return writeBytesQuietly(file, content.getBytes(Charsets.CHARSET));
    }

    public static boolean copyStreamToFile(InputStream in, File file) {
        // Once both arguments pass this check, the input stream is closed on every path, so the
        // caller hands over ownership of it.
        if(in==null || file==null){
            return false;
        }
        FileOutputStream out=null;
        boolean success=false;
        try{
            //创建目录
            File parentFile=file.getParentFile();
            if(parentFile!=null && !parentFile.exists()){
                if(!parentFile.mkdirs()){
                    return false;
                }
            }
            out=new FileOutputStream(file);
            // Copies in 16 KiB chunks; the loop ends when read returns 0 or -1.
            byte[] bytes=new byte[16*1024];
            int len;
            while((len=in.read(bytes))>0){
                out.write(bytes, 0, len);
            }
            success=true;
        }catch(Throwable e){
            // Any Throwable is reported with the target path and leaves success false; a partly
            // written file may remain.
            ErrorReporter.report(String.format(StringDecryptor.decryptString(new byte[]{}, 86), file.getAbsolutePath()));
        }finally{
            closeInputStream(in);
            closeOutputStream(out);
        }
        return success;
    }

    /**
     * Close errors are swallowed so that cleanup in finally blocks cannot replace the earlier
     * outcome.
     */
    public static void closeInputStream(InputStream in) {
        if(in!=null){
            try{
                in.close();
            }catch(Exception e){}
        }
    }

    public static void closeOutputStream(OutputStream out) {
        if(out!=null){
            try{
                out.close();
            }catch(Exception e){}
        }
    }

    public static String toCacheKey(String url) {
        // Delegates to KeyUtil.hash; toFileKey below does the same.
        return KeyUtil.hash(url);
    }

    /**
     * Looks up the hashed key for a URL, for example K, as file K in the keyed directory, plus
     * file K with a suffix as its marker. A hit refreshes the timestamps of both files.
     */
    public static File getValidCachedFile(String url) {
        try{
            File keyedDir=getKeyedCacheDir();
            String cacheKey=toCacheKey(url);
            if(TextUtils.isEmpty(cacheKey)){
                return null;
            }
            // 标记文件和缓存文件都存在时才视为有效缓存
            File finishedFile=new File(keyedDir, cacheKey+StringDecoder.decode(new byte[]{}, 236));
            File cachedFile=new File(keyedDir, cacheKey);
            if(finishedFile.exists()){
                if(cachedFile.exists()){
                    cachedFile.setLastModified(System.currentTimeMillis());
                    finishedFile.setLastModified(System.currentTimeMillis());
                    Logger.logFormat(logTag, StringDecoder.decode(new byte[]{}, 30), cachedFile.getName());
                    return cachedFile;
                }else{
                    // A marker without its data file is stale and is deleted, so later lookups for
                    // this key return null at the first check.
                    finishedFile.delete();
                }
            }
            return null;
        }catch(Exception e){
            Logger.logErrorWithMessage(logTag, StringDecoder.decode(new byte[]{}, 195), e);
            return null;
        }
    }

    public static File getCachedFile(String url) {
        try{
            File f=getCacheSubDir();
            if(!TextUtils.isEmpty(url) && f!=null && f.exists()){
                // Here the URL itself is the file name, not hashed, relative to the cache
                // subdirectory.
                File ff=new File(f, url);
                if(ff.exists()){
                    ff.setLastModified(System.currentTimeMillis());
                }
                // The File is returned even when it does not exist, so a caller can write to it;
                // only an existing file gets its timestamp refreshed.
                return ff;
            }else{
                return null;
            }
        }catch(Exception e){
            Logger.logErrorWithMessage(logTag, StringDecoder.decode(new byte[]{}, 100), e);
            return null;
        }
    }

    public static boolean moveFile(File src, File dest) {
        if(src==null || dest==null || !src.exists()){
            return false;
        }
        // renameTo can fail, for example across storage volumes, and then the content is copied
        // instead.
        boolean moveSuccess=src.renameTo(dest);
        //直接rename失败时改为复制
        if(!moveSuccess){
            try{
                // On the copy path the source file stays in place; copyStreamToFile closes the
                // input stream it opens here.
                moveSuccess=copyStreamToFile(new FileInputStream(src), dest);
            }catch(FileNotFoundException e){
                moveSuccess=false;
            }
        }
        return moveSuccess;
    }

    public static boolean isValidZip(File file) {
        try{
            // Opening a ZipFile reads the archive's central directory; any failure, including a
            // null file, gives false.
            ZipFile zipFile=new ZipFile(file);
            zipFile.close();
            return true;
        }catch(Exception e){
            return false;
        }
    }

    public static String toFileKey(String url) {
        return KeyUtil.hash(url);
    }
}
