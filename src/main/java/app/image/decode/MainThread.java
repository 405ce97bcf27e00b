/*
 * Runs or schedules Runnables on the Android main thread through one Handler bound to the main
 * Looper and created on first use. The run-now methods execute inline when already on the main
 * thread and otherwise post, either to the back or the front of the queue.
 */
package app.image.decode;

import android.os.Handler;
import android.os.Looper;

public class MainThread {

    public static final Looper mainLooper = Looper.getMainLooper();
    public static Handler mainHandler;

    public static final boolean postToMainThread(Runnable runnable) {
        return getMainHandler().post(runnable);
    }

    public static Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(mainLooper);
        }
        return mainHandler;
    }

    public static final boolean runOrPostAtFront(Runnable run) {
        // Unlike runOnMainThread, a null Runnable is not checked for here.
        if (Thread.currentThread() == mainLooper.getThread()) {
            run.run();
            return true;
        } else {
            return getMainHandler().postAtFrontOfQueue(run);
        }
    }

    public static boolean runOnMainThread(Runnable rnb) {
        if (rnb == null) {
            return false;
        } else if (Thread.currentThread() == mainLooper.getThread()) {
            rnb.run();
            return true;
        } else {
            // Posts to the back of the queue, so messages already queued run first; the result is
            // Handler.post's.
            return postToMainThread(rnb);
        }
    }

    public static final boolean postDelayed2(Runnable orb, long delay) {
        return getMainHandler().postDelayed(orb, delay);
    }

}
