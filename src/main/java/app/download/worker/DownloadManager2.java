/*
 * Tracks download requests and their progress listeners by a Long id, and tracks URLs in pending
 * and succeeded maps keyed by the URL string. The constructor creates every map empty and
 * subscribes the instance to the default EventBus, so posted DownloadEvents reach onMessageEvent.
 * Requests are described with the nested DownloadRequest, whose fields start at fixed defaults.
 */
package app.download.worker;

import android.content.Context;
import android.support.util.UOrV;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DownloadManager2 {

    public static DownloadManager2 INSTANCE;
    public Context context;
    /**
     * Both URL maps are keyed by the URL string, so a repeated URL maps to one entry and a later
     * put overwrites the earlier Boolean.
     */
    public HashMap<String, Boolean> pendingUrlMap;
    public HashMap<String, Boolean> succeededUrlMap;
    public HashMap<Long, DownloadRequest> mapOfRequests;
    public HashMap<Long, ProgressListener> listenersMap;

    static {
        UOrV.classes2Init0(778);
    }

    public DownloadManager2(Context context) {
        this.context = context;
        this.mapOfRequests = new HashMap<>();
        this.pendingUrlMap = new HashMap<>();
        this.succeededUrlMap = new HashMap<>();
        this.listenersMap = new HashMap<>();
        // Registering in the constructor means the instance receives events as soon as it exists;
        // EventBus requires the class to declare at least one @Subscribe method, which
        // onMessageEvent provides.
        EventBus.getDefault().register(this);
    }

    public native static DownloadManager2 O0OO0O0(Context context);

    public native long oOOO0o(DownloadRequest request);

    public native void O0o0oO0(long id, ProgressListener listener);

    /**
     * ThreadMode.MAIN makes EventBus deliver each DownloadEvent on the Android main thread,
     * whatever thread posted it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public native void onMessageEvent(DownloadEvent event);

    public final native long OO0oo(DownloadRequest request);

    public final native String o0oo0o0(Context context);

    public final native void O0o0Oo0(long id);

    public native void ooO0(String url);

    public interface ProgressListener {
        public void onProgress(DownloadEvent event);
    }

    public static class DownloadRequest {

        public String url, destination, title;
        public int connections, priority;
        public boolean resumable, allowMobile;
        public String userAgent;

        static {
            UOrV.classes2Init0(28);
        }

        /**
         * Only url is taken from the caller; title and userAgent start empty, connections and
         * priority start at 1, destination stays null and both boolean flags start false.
         */
        public DownloadRequest(String url) {
            this.title = "";
            this.connections = 1;
            this.priority = 1;
            this.userAgent = "";
            this.url = url;
        }

        /**
         * Each static getter dereferences its argument, so a null request throws
         * NullPointerException.
         */
        public static String getUrl(DownloadRequest request) {
            return request.url;
        }

        public native DownloadRequest O0o0oo(String value);

        public static String getDestination(DownloadRequest request) {
            return request.destination;
        }

        public static String getTitle(DownloadRequest request) {
            return request.title;
        }

        public native DownloadRequest ooOOo0O(String value);

        public static boolean getResumable(DownloadRequest request) {
            return request.resumable;
        }

        public native DownloadRequest OOOoo0(boolean value);

        public static boolean getAllowMobile(DownloadRequest request) {
            return request.allowMobile;
        }

        public native DownloadRequest o0OOO0O0(boolean value);

        public static int getConnections(DownloadRequest request) {
            return request.connections;
        }

        public native DownloadRequest O0Oo(int value);

        public static int getPriority(DownloadRequest request) {
            return request.priority;
        }

        public native DownloadRequest O0o0O(int value);

        public static String getUserAgent(DownloadRequest request) {
            return request.userAgent;
        }

    }

}
