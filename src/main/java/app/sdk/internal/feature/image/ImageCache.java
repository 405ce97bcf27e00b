/*
 * Holds only the Listener type; the cache class itself has no members.
 */
package app.sdk.internal.feature.image;

import android.graphics.Bitmap;

/**
 * Image cache of the ad views. Its Listener is implemented under two spellings (O0o0Oo0/O0o0oO0
 * and onBitmapLoaded/onStringLoaded); each pair forwards to the other, so an implementer of either
 * receives the calls.
 */
public class ImageCache {

    /**
     * Override at least one method of each pair. If neither method of a pair is overridden, a call
     * bounces between the two defaults until a StackOverflowError.
     */
    public interface Listener {
        default void O0o0Oo0(String url, Bitmap bitmap) {
            onBitmapLoaded(url, bitmap);
        }

        default void O0o0oO0(String url, String content) {
            onStringLoaded(url, content);
        }

        default void onBitmapLoaded(String url, Bitmap bitmap) {
            O0o0Oo0(url, bitmap);
        }

        default void onStringLoaded(String url, String content) {
            O0o0oO0(url, content);
        }
    }
}
