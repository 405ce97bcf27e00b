// Stand-in for com.wrapper.ZkViewSDK, the third-party interactive full-screen view SDK that the
// reward video (ZkView kind) shows. Written from its callers: it loads a cached material file into
// a plain full-screen View and answers through the caller's ActionCallBack (load success when the
// file is there, load failure when not; a tap on the view is an ad click).
package com.wrapper;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import java.io.File;
import java.util.Map;

public class ZkViewSDK {
    private static final ZkViewSDK INSTANCE = new ZkViewSDK();

    public static ZkViewSDK getInstance() {
        return INSTANCE;
    }

    /** An interaction reported with a click. */
    public static class Event {
        public final int x;
        public final int y;

        public Event(int x, int y) {
            this.x = x;
            this.y = y;
        }
    }

    public interface ActionCallBack {
        void onSceneExpose(Map map, String s, String s1, int i1, Map map1);

        void doAdClick(Map map, String s, Event event, int i, String s1, int i1, Map map1);

        void onVideoStart(Map map, String s, int i, int i1, Map map1);

        void onVideoProgress(Map map, String s, int i, int i1, int i2, Map map1);

        void onVideoPause(Map map, String s, int i, int i1, int i2, Map map1);

        void onVideoPlayEnd(Map map, String s, int i, int i1, int i2, Map map1);

        void preLoadInfo(Map map, Map map1);

        void onLoadSuccess(Map map, String s, int i, Map map1);

        void onLoadFailed(Map map, String s, Map map1);

        void doOtherAction(Map map, String s, Event event, int i, Map map1);

        void doAction(Map map, String s, Event event, String s1, int i, Map map1);
    }

    /** Builds the full-screen view for the material at {@code path}; null when no path is given. */
    public View loadFullView(Activity activity, Context context, final String path, boolean fullScreen,
                             Map params, int type, Map extra, final ActionCallBack callBack) {
        if (path == null || path.length() == 0) {
            return null;
        }
        final FrameLayout view = new FrameLayout(activity != null ? activity : context);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.doAdClick(null, path, new Event(0, 0), 0, null, 0, null);
                }
            }
        });
        final boolean found = new File(path).isFile();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callBack == null) {
                    return;
                }
                if (found) {
                    callBack.onLoadSuccess(null, path, 0, null);
                } else {
                    callBack.onLoadFailed(null, path, null);
                }
            }
        });
        return view;
    }

    // The plain view plays no video: there is nothing to mute, pause, resume or release.
    public void setVideoMute(View view, boolean mute) {
    }

    public void pause(View view) {
    }

    public void resume(View view) {
    }

    public void release(View view) {
    }
}
