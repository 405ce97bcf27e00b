/*
 * Runs one image request on a pool thread. It first reads ResourceCache. On a hit it posts the
 * cached data to the callback on the main thread. On a miss it either attaches the callback to the
 * in-flight task for the same url, or creates, registers and submits a new ImageLoadTask. It then
 * waits up to 10 seconds for the result and drives the task's notification.
 */
package com.vivo.mobilead.util.image.loader;

import android.graphics.Bitmap;
import android.os.Build;

import com.vivo.mobilead.cache2.ResourceCache;
import com.vivo.mobilead.model.LoadResult;
import com.vivo.mobilead.model.VivoAdError;
import com.vivo.mobilead.util.MainThreadExecutor;
import com.vivo.mobilead.util.ThreadPool;
import com.vivo.mobilead.util.image.loader.callback.LoadCallback;
import com.vivo.mobilead.util.thread.SafeRunnable;

import java.io.File;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecryptor;

public class LoadRunnable extends SafeRunnable {
   public final ImageLoader imageLoader;
   public final String url;
   public final LoadCallback callback;

   public LoadRunnable(ImageLoader imageLoader, String url, LoadCallback callback) {
      this.imageLoader = imageLoader;
      this.url = url;
      this.callback = callback;
   }

   @Override
   public void safelyRun() {
      // The suffix test picks file mode; the url is non-empty here because ImageLoader filters
      // empty urls.
      boolean loadAsFile = this.url.endsWith(StringDecoder.decode(new byte[]{}, 221));
      Bitmap bitmap = null;
      byte[] bytes = null;
      File file = null;
      if (!loadAsFile) {
         bitmap = ResourceCache.getInstance().getBitmap(this.url);
      } else {
         if (Build.VERSION.SDK_INT >= 28) {
            file = ResourceCache.getInstance().getCachedFile(this.url);
         }

         bytes = ResourceCache.getInstance().getBytes(this.url);
      }

      // Any non-null cache result counts as a hit, so a hit never starts a task.
      if (bitmap == null && bytes == null && file == null) {
         ImageLoadTask loadTask = ImageLoader.getTasks().get(this.url);
         // A null callback never joins: it takes the other branch, starts a new task and replaces
         // the map entry for the url.
         if (loadTask != null && this.callback != null) {
            // A load for this url is already running: attach the callback to it
            ImageLoader.getHandler(this.imageLoader).post(new SafeRunnable() {
               @Override
               public void safelyRun() {
                  ImageLoadTask runningTask = ImageLoader.getTasks().get(LoadRunnable.this.url);
                  if (runningTask != null) {
                     runningTask.addCallback(LoadRunnable.this.callback);
                  }
               }
            });
         } else {
            // Registered before submission so requests arriving during the download find it and
            // join instead of downloading again.
            loadTask = (new ImageLoadTask.Builder(this.url)).setCallback(this.callback).build();
            ImageLoader.getTasks().put(this.url, loadTask);
            Future future = ThreadPool.submit(loadTask);

            try {
               // Blocks this pool thread for at most 10000 ms; a timeout throws and leads to error
               // 402110, while the submitted task is not cancelled.
               LoadResult result = (LoadResult)future.get(10000L, TimeUnit.MILLISECONDS);
               VivoAdError error = result.error;
               if (error == null) {
                  // Chooses bitmap or file notification from the url suffix.
                  if (!this.url.endsWith(StringDecryptor.decryptString(new byte[]{}, 197))) {
                     loadTask.onBitmapLoaded(result.bitmap);
                  } else {
                     loadTask.onFileLoaded(result.bytes, result.file);
                  }
               } else {
                  loadTask.onError(error);
               }
            } catch (Exception e) {
               if (loadTask != null) {
                  loadTask.onError(new VivoAdError(StringDecryptor.decryptString(new byte[]{}, 97), 402110));
               }
            } finally {
               // Removal is posted to the handler thread that also attaches callbacks, so the two
               // steps run one after another and never interleave.
               ImageLoader.getHandler(this.imageLoader).post(new SafeRunnable() {
                  @Override
                  public void safelyRun() {
                     ImageLoader.getTasks().remove(LoadRunnable.this.url);
                  }
               });
            }
         }
      } else {
         final byte[] cachedBytes = bytes;
         final File cachedFile = file;
         final Bitmap cachedBitmap = bitmap;
         // Already cached: hand the cached result straight to the callback
         MainThreadExecutor.getInstance().post(new SafeRunnable() {
            @Override
            public void safelyRun() {
               LoadCallback target = LoadRunnable.this.callback;
               if (target != null) {
                  // A bitmap wins when present; otherwise the bytes and file go out, where the
                  // file is null below API 28.
                  if (cachedBitmap != null) {
                     target.onBitmapLoaded(LoadRunnable.this.url, cachedBitmap);
                  } else {
                     target.onFileLoaded(LoadRunnable.this.url, cachedBytes, cachedFile);
                  }
               }
            }
         });
      }

   }
}
