/*
 * Performs one url's load as a Callable: it downloads when ResourceCache has no primary entry,
 * then reads the resource back from the cache as a bitmap or as bytes plus a file. LoadRunnable
 * runs call() on the thread pool, then calls exactly one of onBitmapLoaded, onFileLoaded or
 * onError. Each of these posts every registered callback to the main thread and then empties the
 * list. Callers of the same url that arrive while the task is in flight join through addCallback
 * and are served by that same notification.
 */
package com.vivo.mobilead.util.image.loader;

import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;

import com.vivo.mobilead.cache2.ResourceCache;
import com.vivo.mobilead.model.LoadResult;
import com.vivo.mobilead.model.VivoAdError;
import com.vivo.mobilead.request.RequestException;
import com.vivo.mobilead.request.RetryingHttpRequest;
import com.vivo.mobilead.request.UrlRequest;
import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.util.LogUtil;
import com.vivo.mobilead.util.MainThreadExecutor;
import com.vivo.mobilead.util.image.loader.callback.LoadCallback;
import com.vivo.mobilead.util.thread.SafeRunnable;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.Callable;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecryptor;

public class ImageLoadTask implements Callable<LoadResult> {
   public Builder builder;
   /**
    * Starts with the builder's callback, if any; a Vector gives synchronized add and clear for
    * callbacks attached from the loader's handler thread.
    */
   public List<LoadCallback> callbacks;

   public ImageLoadTask(Builder builder) {
      this.builder = builder;
      this.callbacks = new Vector();
      if (Builder.getCallback(builder) != null) {
         this.callbacks.add(Builder.getCallback(builder));
      }

   }

   @Override
   public LoadResult call() {
      String url = Builder.getUrl(this.builder);
      // The url suffix chooses file mode (bytes and file) over bitmap mode; an empty url always
      // uses bitmap mode.
      boolean loadAsFile = !TextUtils.isEmpty(url) && url.endsWith(StringDecryptor.decryptString(new byte[]{}, 214));
      // A cached url skips the network entirely and goes straight to reading the cache.
      boolean isCached = ResourceCache.getInstance().containsPrimary(url);
      LoadResult result = new LoadResult();
      if (!isCached) {
         UrlRequest request = new UrlRequest(url, null);
         RetryingHttpRequest page = new RetryingHttpRequest(request);

         try {
            // A result object reporting success false becomes error 40214; a response of any other
            // type counts as success.
            Object response = page.requestWithRetry(1);
            if (response instanceof UrlRequest.Result && !((UrlRequest.Result)response).success) {
               result.error = new VivoAdError(StringDecryptor.decryptString(new byte[]{}, 39), 40214);
               return result;
            }
         } catch (RequestException e) {
            String msg = StringDecoder.decode(new byte[]{}, 166) + e.getMessage();
            LogUtil.error(StringDecoder.decode(new byte[]{}, 177), msg);
            result.error = new VivoAdError(StringDecoder.decode(new byte[]{}, 58), 40214);
            return result;
         }
      }

      // Fields the cache cannot supply stay null, and no error is set for that case.
      if (!loadAsFile) {
         result.bitmap = ResourceCache.getInstance().getBitmap(url);
      } else {
         // A cached file is read only from API 28; below that, only bytes are returned.
         if (Build.VERSION.SDK_INT >= 28) {
            result.file = ResourceCache.getInstance().getCachedFile(url);
         }

         result.bytes = ResourceCache.getInstance().getBytes(url);
      }

      return result;
   }

   /**
    * Only callbacks added before the next notification are called; the list is cleared after each
    * notification.
    */
   public void addCallback(LoadCallback callback) {
      this.callbacks.add(callback);
   }

   /**
    * Each callback is posted to the main thread separately, and the list is then cleared, so a
    * callback is notified at most once per notification.
    */
   public void onBitmapLoaded(final Bitmap bitmap) {
      try {
         Iterator iterator = this.callbacks.iterator();

         while(iterator.hasNext()) {
            final LoadCallback callback = (LoadCallback)iterator.next();
            if (callback != null) {
               this.dispatch(new SafeRunnable() {
                  @Override
                  public void safelyRun() {
                     callback.onBitmapLoaded(Builder.getUrl(ImageLoadTask.this.builder), bitmap);
                  }
               });
            }
         }

         this.callbacks.clear();
      } catch (Exception e) {
         String msg = e.getMessage();
         LogUtil.error(StringDecryptor.decryptString(new byte[]{}, 110), msg);
      }

   }

   public void onFileLoaded(final byte[] bytes, final File file) {
      try {
         Iterator iterator = this.callbacks.iterator();

         while(iterator.hasNext()) {
            final LoadCallback callback = (LoadCallback)iterator.next();
            if (callback != null) {
               this.dispatch(new SafeRunnable() {
                  @Override
                  public void safelyRun() {
                     callback.onFileLoaded(Builder.getUrl(ImageLoadTask.this.builder), bytes, file);
                  }
               });
            }
         }

         this.callbacks.clear();
      } catch (Exception e) {
         String msg = e.getMessage();
         LogUtil.error(StringDecoder.decode(new byte[]{}, 135), msg);
      }

   }

   /**
    * Same fan-out as the success paths: each callback gets the one error object on the main
    * thread, then the list is cleared.
    */
   public void onError(final VivoAdError error) {
      Iterator iterator = this.callbacks.iterator();

      while(iterator.hasNext()) {
         final LoadCallback callback = (LoadCallback)iterator.next();
         if (callback != null) {
            this.dispatch(new SafeRunnable() {
               @Override
               public void safelyRun() {
                  callback.onError(error);
               }
            });
         }
      }

      this.callbacks.clear();
   }

   /**
    * All callback delivery goes through the main-thread executor, so callbacks never run on the
    * pool thread that loaded the data.
    */
   private void dispatch(SafeRunnable r) {
      MainThreadExecutor.getInstance().post(r);
   }

   public static class Builder {
      @NonNull
      private String url;
      private LoadCallback callback;

      public Builder(String url) {
         this.setUrl(url);
      }

      public Builder setUrl(String url) {
         this.url = url;
         return this;
      }

      public Builder setCallback(LoadCallback callback) {
         this.callback = callback;
         return this;
      }

      public ImageLoadTask build() {
         return new ImageLoadTask(this);
      }

      /**
       * Static accessors let the task read the builder's private fields.
       */
      public static String getUrl(Builder builder) {
         return builder.url;
      }

      public static LoadCallback getCallback(Builder builder) {
         return builder.callback;
      }
   }
}
