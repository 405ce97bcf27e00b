/*
 * Downloads images over HTTP on a two-thread pool and posts each decoded bitmap to the main
 * thread. load tags the view with the image URL and starts up to two fetches, the placeholder and
 * the image, which may finish in either order. A shared one-element flag lets the image replace
 * the placeholder but never the reverse.
 */
package app.core.ui.common.base.loader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.image.decode.MainThread;
import app.image.decode.RequestOptions;

/**
 * Loads an image URL into an ImageView: the placeholder (a URL too) first, then the image,
 * fetched on a worker thread and set on the main thread. A null URL only shows the placeholder.
 */
public class RequestManager {
    private static final RequestManager INSTANCE = new RequestManager();

    /**
     * Two workers let a placeholder and its image download at once; further requests wait in the
     * queue.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(2);

    public static RequestManager get() {
        return INSTANCE;
    }

    public void load(String url, ImageView imageView, Object tag, RequestOptions options) {
        // The tag marks which request owns the view, so a later load on the same view makes
        // results from earlier loads stale.
        imageView.setTag(url);
        // An array so the anonymous runnables can change it; it is written only inside the posted
        // main-thread runnables.
        boolean[] imageShown = new boolean[1];
        if (options != null && !TextUtils.isEmpty(options.getPlaceholder())) {
            fetchInto(options.getPlaceholder(), url, imageView, imageShown, false);
        }
        if (!TextUtils.isEmpty(url)) {
            fetchInto(url, url, imageView, imageShown, true);
        }
    }

    private void fetchInto(final String imageUrl, final String requestUrl, final ImageView imageView,
                           final boolean[] imageShown, final boolean isImage) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = fetch(imageUrl);
                // A failed or undecodable download leaves the view as it is.
                if (bitmap == null) {
                    return;
                }
                MainThread.postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // A later load on the same view wins over this one, and a placeholder
                        // that arrives after the image is not shown.
                        if (TextUtils.equals((String) imageView.getTag(), requestUrl) && !imageShown[0]) {
                            imageView.setImageBitmap(bitmap);
                            // Only the real image sets the flag. If the image arrives first, the
                            // flag becomes true and a later placeholder is skipped. If the
                            // placeholder arrives first, the flag stays false and the image still
                            // replaces it.
                            imageShown[0] = isImage;
                        }
                    }
                });
            }
        });
    }

    private static Bitmap fetch(String imageUrl) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(imageUrl).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = connection.getInputStream();
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            // Any failure (bad URL, timeout, I/O) returns null.
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
