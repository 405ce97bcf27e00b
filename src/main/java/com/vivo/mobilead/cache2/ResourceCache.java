package com.vivo.mobilead.cache2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.vivo.mobilead.unified.base.callback.ResourceCallback;
import com.vivo.mobilead.util.BitmapLoadTask;
import com.vivo.mobilead.cache2.IoUtils;
import com.vivo.mobilead.util.LogUtil;
import com.vivo.mobilead.util.ThreadUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecryptor;

/**
 * Disk caches for ad resources: a primary, a secondary and a tertiary disk cache,
 * and a path cache for decompressed files.
 */
public class ResourceCache {

    private static final String TAG = StringDecryptor.decryptString(new byte[]{}, 120);
    private DiskCache primaryCache;//Used for image storage
    private DiskCache secondaryCache;//Secondary cache
    private DiskCache tertiaryCache;//Tertiary cache
    private File cacheDir;
    private android.util.LruCache<String,String> filePathCache; // Store decompressed file paths
    public static class InstanceHolder {
        private static final ResourceCache INSTANCE = new ResourceCache();
        public static ResourceCache get(){
            return INSTANCE;
        }
    }

    /**
     * init
     *
     * @param context
     */
    public void init(Context context) {
        // Create primary cache with separate directory
        initCache(1,//primary cache
                context, StringDecoder.decode(new byte[]{}, 247),
                1, 1, 20 * 1024 * 1024);//20M
        // Create secondary cache with separate directory
        initCache(2,//secondary cache
                context, StringDecoder.decode(new byte[]{}, 217),
                1, 1, 10 * 1024 * 1024);//10M
        // Create tertiary cache with separate directory
        initCache(3,//tertiary cache
                context, StringDecoder.decode(new byte[]{}, 50),
                1, 1, 10 * 1024 * 1024);//10M
        initCache(4, // File path cache, is used to store decompressed file information
                context, StringDecryptor.decryptString(new byte[]{}, 111),
                1, 1, 50);//At most 50 decompressed packages
    }

    /**
     * Store cache
     *
     * @param key
     * @param is
     * @return
     */
    public boolean putPrimary(String key, InputStream is) {
        return writeToCache(primaryCache, key, is);
    }

    public boolean putSecondary(String key, InputStream is) {
        return writeToCache(secondaryCache, key, is);
    }

    //    put tertiary cache
    public boolean putTertiary(String key, InputStream is) {
        return writeToCache(tertiaryCache, key, is);
    }

    /**
     * Store resource file to store path
     * @param key - Hash generated path
     * @param is - Resource file stream
     * @return - Whether the storage is successful
     */
    public boolean saveFile(String key,InputStream is) {
        try {
            String hashKey = hashKey(key);
            String savePath = cacheDir.getAbsolutePath();
            String path = filePathCache.get(hashKey);
            if(!TextUtils.isEmpty(path)) {
                return true; // no need to unzip as the path exists
            }
            savePath = savePath+ File.separator +hashKey;
            //decompress to savePath
            boolean unzipSuccess = FileUtils2.unzip(savePath,is);
            if(!unzipSuccess){
                return false;
            }
            // decompress successfully, add savePath to entry, easy to query when checking next time
            filePathCache.put(hashKey, savePath);
        }catch (Exception e){
            return false;
        }
        return true;
    }

    /**
     * Get resource file
     * @param key
     * @return
     */
    public File getCachedFile(String key) {
        File file = null;
        try {
            String hashKey = hashKey(key);
            //the file of index 0 of the entry
            file = primaryCache.getFile(hashKey, 0);
        }catch (Exception e){
            LogUtil.log(TAG, StringDecryptor.decryptString(new byte[]{}, 68) + e.getMessage());
        }finally {
            DiskCache.closeSnapshot(null);
        }
        return file;
    }

    /**
     * Get the path of the decompressed directory, provide an entry for the package resources
     * @param key
     * @return the path, or "" if it does not exist
     */
    public String getCachedPath(String key) {
        // Generate path
        String hashKey = hashKey(key);
        // Get path from cache
        String path = filePathCache.get(hashKey);
        if (!TextUtils.isEmpty(path)) {
            return path; // Cache exists
        }
        // Maybe not in the path cache yet, judge by file, synchronize the path and file hard disk data
        String pathTmp = cacheDir.getAbsolutePath();
        pathTmp = pathTmp + File.separator + hashKey;
        File file = new File(pathTmp);
        if(file.exists()) {
            //  It is necessary to re-add the file path.
            File fileTemp = file;
            path = fileTemp.getAbsolutePath();
            filePathCache.put(hashKey, path); // cache the path
            return path;
        }
        return "";
    }

    /**
     * Convert the key into a file name: the hex of its message digest, or its hash code if the digest fails
     *
     * @param key
     * @return
     */
    public String hashKey(String key) {
        if (TextUtils.isEmpty(key)) {
            return "";
        }
        String cacheKey;
        try {
            final MessageDigest mDigest = MessageDigest.getInstance(StringDecryptor.decryptString(new byte[]{}, 155));
            mDigest.update(key.getBytes());
            cacheKey = toHex(mDigest.digest());
        } catch (NoSuchAlgorithmException e) {
            cacheKey = String.valueOf(key.hashCode());
        } catch (Exception e) {
            cacheKey = String.valueOf(key.hashCode());
        }
        return cacheKey;
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * Constructor
     */
    private ResourceCache() {
    }

    /**
     * Get a single instance
     *
     * @return
     */
    public static ResourceCache getInstance() {
        return InstanceHolder.get();
    }

    /**
     * initCache
     * @param cacheType 1 primary, 2 secondary, 3 tertiary, 4 decompressed file paths
     * @param context
     * @param uniqueName directory name below the cache directory
     * @param appVersion
     * @param valueCount
     * @param maxSize
     */
    private void initCache(int cacheType,Context context, String uniqueName,  int appVersion, int valueCount, long maxSize) {
        File directory;
        String tempPath = context.getCacheDir().getAbsolutePath() + uniqueName;
        directory = new File(tempPath);
        if(!directory.exists()) {
            directory.mkdir(); // Create cache directory
        }
        if (directory.exists()) {
            try {
                if(cacheType == 1) {
                    primaryCache = DiskCache.open(directory, appVersion, valueCount, maxSize);
                } else if (cacheType == 2) {
                    secondaryCache = DiskCache.open(directory, appVersion, valueCount, maxSize);
                } else if (cacheType == 3) {
                    tertiaryCache = DiskCache.open(directory, appVersion, valueCount, maxSize);
                } else if (cacheType == 4) { // decompressed file path
                    cacheDir = directory;// Cache directory
                    // Create an LruCache, with the hashed key as key and the decompressed path as value
                    filePathCache = new android.util.LruCache<String,String>((int)maxSize) {
                        /**
                         * Triggered when an entry is removed
                         * @param evicted —— whether removed due to space constraints
                         * @param key —— item key
                         * @param oldValue —— old value
                         * @param newValue —— new value, if not replaced, it will be null
                         */
                        @Override
                        public void entryRemoved(boolean evicted, String key, String oldValue, String newValue) {
                            LogUtil.log(ResourceCache.getTag(), key + StringDecoder.decode(new byte[]{}, 255) + oldValue + StringDecryptor.decryptString(new byte[]{}, 73) + newValue);
                            if (evicted) { // delete the decompressed folder
                                FileUtils2.deleteDirAsync(oldValue);
                            }
                        }
                    };
                    File[] files = directory.listFiles();// Traverse the decompressed folders, add the keys in the entry, so that when looking up the files,
                    // there is a corresponding folder to look up
                    File tmp;
                    for (File file : files) {
                        tmp = file;
                        filePathCache.put(tmp.getName(), tmp.getAbsolutePath());
                    }
                }
            } catch (IOException e) {
                LogUtil.log(TAG, StringDecryptor.decryptString(new byte[]{}, 242) + e.getMessage());
            } catch (Exception e) {
                LogUtil.log(TAG, StringDecoder.decode(new byte[]{}, 160) + e.getMessage());
            }
        }
    }

    /**
     * Get the width and height of a cached image
     * @param key
     * @return
     */
    public int[] getImageSize(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        if (primaryCache == null) {
            LogUtil.log(TAG, StringDecoder.decode(new byte[]{}, 175));
            return null;
        }
        int[] wh = null;
        DiskCache.Snapshot snapshot = null;
        InputStream result = null;
        try {
            String hashKey = hashKey(key);
            snapshot = primaryCache.get(hashKey);
            if (snapshot == null) {
                return null;
            }
            result = snapshot.getInputStream(0);
            BitmapFactory.Options opt = new BitmapFactory.Options();
            opt.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(result, null, opt);
            wh = new int[] {opt.outWidth, opt.outHeight};
        } catch (Exception e) {
            LogUtil.log(TAG, StringDecryptor.decryptString(new byte[]{}, 75) + e.getMessage());
        } finally {
            if (result != null) {
                try {
                    result.close();
                } catch (Exception e) {
                    LogUtil.log(TAG, StringDecryptor.decryptString(new byte[]{}, 177) + e.getMessage());
                }
            }
            if (snapshot != null) {
                try {
                    snapshot.close();
                } catch (Exception e) {
                    LogUtil.log(TAG, StringDecoder.decode(new byte[]{}, 22) + e.getMessage());
                }
            }
        }
        return wh;
    }

    /**
     * Get the number of available bytes
     * @param key
     * @return
     */
    public int getAvailableBytes(String key) {
        if (TextUtils.isEmpty(key)) {
            return -1;
        }
        DiskCache.Snapshot snapshot = null;
        InputStream inputStream = null;
        try {
            if(primaryCache == null) {
                return -1;
            }
            snapshot = primaryCache.get(hashKey(key));
            if(snapshot == null) {
                return -1;
            }
            inputStream = snapshot.getInputStream(0);
            if(inputStream == null) {
                return -1;
            }
            return inputStream.available();
        } catch (Exception e) {
            LogUtil.e(TAG, StringDecryptor.decryptString(new byte[]{}, 171) + e.getMessage());
            return -1;
        } finally {
            try {
                IoUtils.close(inputStream, snapshot);
            } catch (Exception e) {
                LogUtil.e(TAG, StringDecoder.decode(new byte[]{}, 3) + e.getMessage());
            }
        }
    }

    /**
     * Read the cached bytes of a key
     * @param key
     * @return
     */
    public byte[] getBytes(String key) {
        DiskCache.Snapshot snapshot = null;
        InputStream inputStream = null;
        ByteArrayOutputStream outputStream = null;
        try {
            String hashKey = hashKey(key);
            snapshot = primaryCache.get(hashKey);
            inputStream = snapshot.getInputStream(0);
            if (inputStream != null) {
            outputStream = new ByteArrayOutputStream();
            int len = (int) snapshot.getLength(0);
            byte[] data = new byte[len];
                inputStream.mark(len);
            int bytesRead;
            while ((bytesRead = inputStream.read(data, 0, data.length)) > 0) {
                outputStream.write(data, 0, bytesRead);
            }
            outputStream.flush();
            return outputStream.toByteArray();
            }
        } catch (Exception e) {
            LogUtil.log(TAG, StringDecryptor.decryptString(new byte[]{}, 232) + e.getMessage());
        } finally {
            DiskCache.closeSnapshot(snapshot);
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (Exception e) {
                    LogUtil.log(TAG, StringDecryptor.decryptString(new byte[]{}, 188) + e.getMessage());
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e) {
                    LogUtil.log(TAG, StringDecoder.decode(new byte[]{}, 90) + e.getMessage());
                }
            }
        }
        return null;
    }

    public void loadBitmapAsync(String url, int size, ResourceCallback resCallback) {
        if (TextUtils.isEmpty(url) || primaryCache == null) {
            if(resCallback != null) {
                resCallback.onLoaded(url, null);
            }
        }
        ThreadUtils.execute(new BitmapLoadTask(url, size, resCallback));
    }

    /**
     * Decode the cached bitmap of a key
     * @param key
     * @return
     */
    public Bitmap getBitmap(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        if (primaryCache == null) {
            LogUtil.log(TAG, StringDecoder.decode(new byte[]{}, 95));
            return null;
        }
        Bitmap result = null;
        DiskCache.Snapshot snapshot = null;
        InputStream inputStream = null;
        try {
            String hashKey = hashKey(key);
            snapshot = primaryCache.get(hashKey);
            if (snapshot == null) {
                return null;
            }
            inputStream = snapshot.getInputStream(0);
            result = BitmapFactory.decodeStream(inputStream); // Decoding is time-consuming
        } catch (Exception e) {
            LogUtil.log(TAG, StringDecryptor.decryptString(new byte[]{}, 9) + e.getMessage());
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e) {
                    LogUtil.log(TAG, StringDecoder.decode(new byte[]{}, 56) + e.getMessage());
                }
            }
            if (snapshot != null) {
                try {
                    snapshot.close();
                } catch (Exception e) {
                    LogUtil.log(TAG, StringDecryptor.decryptString(new byte[]{}, 8) + e.getMessage());
                }
            }
        }
        return result;
    }

    /**
     * Decode the cached bitmap of a key, downsampled when inSampleSize is greater than 1
     * @param key
     * @param inSampleSize
     * @return
     */
    public Bitmap getSampledBitmap(String key, int inSampleSize) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        if (primaryCache == null) {
            LogUtil.log(TAG, StringDecoder.decode(new byte[]{}, 127));
            return null;
        }
        Bitmap result = null;
        DiskCache.Snapshot snapshot = null;
        InputStream inputStream = null;
        try {
            String hashKey = hashKey(key);
            snapshot = primaryCache.get(hashKey);
            if (snapshot != null) {
                if (inSampleSize > 1) {
                    inputStream = snapshot.getInputStream(0);
                    BitmapFactory.Options opt = new BitmapFactory.Options();
                    opt.inJustDecodeBounds = false;
                    opt.inSampleSize = inSampleSize;
                    result = BitmapFactory.decodeStream(inputStream, null, opt);
                } else {
                    inputStream = snapshot.getInputStream(0);
                    result = BitmapFactory.decodeStream(inputStream);
                }
            }
        } catch (Exception e) {
            LogUtil.log(TAG, StringDecryptor.decryptString(new byte[]{}, 69) + e.getMessage());
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e) {
                    LogUtil.log(TAG, StringDecryptor.decryptString(new byte[]{}, 181) + e.getMessage());
                }
            }
            if (snapshot != null) {
                try {
                    snapshot.close();
                } catch (Exception e) {
                    LogUtil.log(TAG, StringDecoder.decode(new byte[]{}, 19) + e.getMessage());
                }
            }
        }
        return result;
    }

    public void requestBitmap(String url, int size, ResourceCallback callback){
        if(TextUtils.isEmpty(url) || primaryCache == null) {
            if (callback != null) {
                callback.onLoaded(url, null);
                return;
            }
        }
        ThreadUtils.execute(new BitmapLoadTask(url, size, callback));
    }

    /**
     * return inSampleSize
     */
    public int getSampleSize(String key, float x, float y) {
        if (TextUtils.isEmpty(key) || (x == 0 && y == 0)) {
            return 1;
        }
        if (primaryCache == null) {
            LogUtil.log(TAG, StringDecryptor.decryptString(new byte[]{}, 119));
            return 1;
        }
        DiskCache.Snapshot snapshot = null;
        InputStream inputStream = null;
        try {
            String hashKey = hashKey(key);
            snapshot = primaryCache.get(hashKey);
            if (snapshot != null) {
                inputStream = snapshot.getInputStream(0);
                BitmapFactory.Options opt = new BitmapFactory.Options();
                opt.inJustDecodeBounds = true;
                BitmapFactory.decodeStream(inputStream, null, opt);
                int wr = x == 0 ? 1 : (int) Math.floor(opt.outWidth / x);
                int hr = y == 0 ? 1 : (int) Math.floor(opt.outHeight / y);
                int r = Math.min(wr, hr);
                if (r > 1) {
                    return r;
                }
            }
        } catch (Exception e) {
            LogUtil.log(TAG, StringDecoder.decode(new byte[]{}, 73) + e.getMessage());
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e) {
                    LogUtil.log(TAG, StringDecoder.decode(new byte[]{}, 123) + e.getMessage());
                }
            }
            if (snapshot != null) {
                try {
                    snapshot.close();
                } catch (Exception e) {
                    LogUtil.log(TAG, StringDecryptor.decryptString(new byte[]{}, 117) + e.getMessage());
                }
            }
        }
        return 1;
    }

    /**
     * to string(bytes to hexDecimal)
     * @param bytes
     * @return
     */
    private String toHex(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        int i = 0;
        while (i < bytes.length) {
            String hex = Integer.toHexString(0xFF & bytes[i]);
            if (hex.length() == 1) {
                sb.append('0');
            }
            sb.append(hex);
            i++;
        }
        return sb.toString();
    }

    /**
     * Store the stream contents in the given cache under the hashed key
     *
     * @param diskCache
     * @param key
     * @param is
     */
    public boolean writeToCache(DiskCache diskCache, String key, InputStream is) {
        if (diskCache == null) {
            LogUtil.log(TAG, StringDecryptor.decryptString(new byte[]{}, 88));
            return false;
        }
        DiskCache.Editor editor = null;
        InputStream bis = null;
        OutputStream out = null;
        boolean isSuccess = false;
        String key1 = hashKey(key);
        try {
            editor = diskCache.edit(key1);
            if (editor != null) {
                OutputStream outputStream = editor.newOutputStream(0);
                out = new BufferedOutputStream(outputStream, 8 * 1024);
                bis = new BufferedInputStream(is, 8 * 1024);
                int b;
                while ((b = bis.read()) != -1) {
                    out.write(b);
                }
                out.flush();
                editor.commit();
                isSuccess = true;
            }
            // only flushed when no error occurred before
            diskCache.flush();
        } catch (IOException e) {
            LogUtil.log(TAG, StringDecryptor.decryptString(new byte[]{}, 172) + e.getMessage());
            if (editor != null) {
                try {
                    editor.abort();
                } catch (Exception e1) {
                    LogUtil.log(TAG, StringDecryptor.decryptString(new byte[]{}, 7) + e.getMessage());
                }
            }
        } catch (Exception e) {
            LogUtil.log(TAG, StringDecoder.decode(new byte[]{}, 63) + e.getMessage());
        } finally {
            try {
                IoUtils.close(out);
                IoUtils.close(bis);
            } catch (Exception e) {
                LogUtil.log(TAG, StringDecoder.decode(new byte[]{}, 153) + e.getMessage());
            }
        }
        return isSuccess;
    }

    /**
     * Get the third level cache path
     *
     * @param context
     * @param key
     * @return
     */
    public String getTertiaryCachePath(Context context, String key) {
        if(containsTertiary(key)) {
            try {
                return context.getCacheDir().getAbsolutePath() +
                        StringDecryptor.decryptString(new byte[]{}, 55) +
                        StringDecoder.decode(new byte[]{}, 22) + hashKey(key) + StringDecoder.decode(new byte[]{}, 78);
            } catch (Exception e) {
                LogUtil.log(TAG, StringDecoder.decode(new byte[]{}, 40) + e.getMessage());
            }
        }
        return "";
    }

    /**
     * Get the secondary cache path
     *
     * @param context
     * @param key
     * @return
     */
    public String getSecondaryCachePath(Context context, String key) {
        if(containsSecondary(key)) {
            try {
                return context.getCacheDir().getAbsolutePath() +
                        StringDecryptor.decryptString(new byte[]{}, 102) +
                        StringDecoder.decode(new byte[]{}, 242) + hashKey(key) + StringDecoder.decode(new byte[]{}, 147);
            } catch (Exception e) {
                LogUtil.log(TAG, StringDecryptor.decryptString(new byte[]{}, 220) + e.getMessage());
            }
        }
        return "";
    }

    /**
     * Check if the secondary cache contains the key
     *
     * @param key
     * @return
     */
    public boolean containsSecondary(String key) {
        return containsEntry(secondaryCache, key);
    }

    /**
     * Returns the urls that are not in the primary cache
     *
     * @param urls
     * @return
     */
    public ArrayList<String> filterUncached(ArrayList<String> urls) {
        if (urls == null || urls.isEmpty()) {
            return null;
        }
        ArrayList<String> result = new ArrayList<>();
        for (String url : urls) {
            if (!containsPrimary(url)) {
                result.add(url);
            }
        }
        return result;
    }

    /**
     * Check if the primary cache contains the key
     *
     * @param key
     * @return
     */
    public boolean containsPrimary(String key) {
        return containsEntry(primaryCache, key);
    }

    /**
     * Check if the tertiary cache contains the key
     *
     * @param key
     * @return
     */
    public boolean containsTertiary(String key) {
        return containsEntry(tertiaryCache, key);
    }

    /**
     * Check if the cache contains the key
     *
     * @param diskCache
     * @param url
     * @return
     */
    public boolean containsEntry(DiskCache diskCache, String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        if (diskCache == null) {
            LogUtil.log(TAG, StringDecryptor.decryptString(new byte[]{}, 219));
            return false;
        }
        DiskCache.Snapshot snapshot = null;
        try {
            String key = hashKey(url);
            if (TextUtils.isEmpty(key)) {
                return false;
            }
            snapshot = diskCache.get(key);
            if (snapshot != null) {
                return true;
            }
        } catch (IOException e) {
            LogUtil.log(TAG, StringDecryptor.decryptString(new byte[]{}, 8) + e.getMessage());
        } catch (Exception e) {
            LogUtil.log(TAG, StringDecryptor.decryptString(new byte[]{}, 58) + e.getMessage());
        } finally {
            if (snapshot != null) {
                try {
                    snapshot.close();
                } catch (Exception e) {
                    LogUtil.log(TAG, StringDecryptor.decryptString(new byte[]{}, 152) + e.getMessage());
                }
            }
        }
        return false;
    }

}
