/*
 * Singleton entry point for image loads. An empty url is answered with error 40219 on the main
 * thread; any other url runs a LoadRunnable on ThreadPool. The static tasks map tracks the
 * in-flight ImageLoadTask per url. The handler on a dedicated HandlerThread is where LoadRunnable
 * attaches callbacks and removes finished tasks.
 */
package com.vivo.mobilead.util.image.loader;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.vivo.mobilead.model.VivoAdError;
import com.vivo.mobilead.util.MainThreadExecutor;
import com.vivo.mobilead.util.ThreadPool;
import com.vivo.mobilead.util.image.loader.callback.LoadCallback;
import com.vivo.mobilead.util.thread.SafeRunnable;

import java.util.concurrent.ConcurrentHashMap;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecryptor;

public class ImageLoader {
   private static volatile ImageLoader instance = null;
   /**
    * Static and shared by all requests, keyed by url; one entry per url at a time.
    */
   private static ConcurrentHashMap<String, ImageLoadTask> tasks = new ConcurrentHashMap();
   private HandlerThread thread = new HandlerThread(StringDecryptor.decryptString(new byte[]{}, 244));
   private Handler handler;

   public static ImageLoader getInstance() {
      if (instance == null) {
         synchronized (ImageLoader.class) {
            if (instance == null) {
               instance = new ImageLoader();
            }
         }
      }

      return instance;
   }

   /**
    * The looper exists only after start, so the thread must be started before the handler is
    * built.
    */
   private ImageLoader() {
      this.thread.start();
      this.handler = new Handler(this.thread.getLooper());
   }

   public static ConcurrentHashMap<String, ImageLoadTask> getTasks() {
      return tasks;
   }

   public static Handler getHandler(ImageLoader imageLoader) {
      return imageLoader.handler;
   }

   /**
    * Fire-and-forget load with no callback, useful only for filling the cache.
    */
   public void load(String url) {
      this.loadImage(url, null);
   }

   /**
    * With an empty url and a null callback nothing is reported.
    */
   public void loadImage(final String url, final LoadCallback callback) {
      if (TextUtils.isEmpty(url)) {
         MainThreadExecutor.getInstance().post(new SafeRunnable() {
            @Override
            public void safelyRun() {
               if (callback != null) {
                  VivoAdError vivoAdError = new VivoAdError(StringDecoder.decode(new byte[]{}, 162), 40219);
                  callback.onError(vivoAdError);
               }

            }
         });
      } else {
         ThreadPool.execute(new LoadRunnable(this, url, callback));
      }
   }
}
