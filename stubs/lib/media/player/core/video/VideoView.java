// Stand-in for the media player library lib.media.player: a video view (a FrameLayout) that
// reports its playback states to its VideoListener. There is no decoder here: play() moves the
// view to the playing state, pause() to paused, destroy() releases it; a play after destroy is an
// error.
package lib.media.player.core.video;

import android.content.Context;
import android.widget.FrameLayout;

import lib.media.player.base.error.PlayerError;

public class VideoView extends FrameLayout {
    public static final int ERROR_RELEASED = -1;
    private VideoListener videoListener;
    private boolean playing;
    private boolean released;

    public VideoView(Context context) {
        super(context);
    }

    public void setVideoListener(VideoListener listener) {
        this.videoListener = listener;
        if (listener != null) {
            listener.onVideoInit(this);
        }
    }

    public void play() {
        if (released) {
            if (videoListener != null) {
                videoListener.onVideoError(this, new PlayerError(ERROR_RELEASED, "player released"));
            }
            return;
        }
        if (playing) {
            return;
        }
        playing = true;
        if (videoListener != null) {
            videoListener.onVideoStart(this);
        }
    }

    public void pause() {
        if (!playing) {
            return;
        }
        playing = false;
        if (videoListener != null) {
            videoListener.onVideoPause(this);
        }
    }

    public boolean isPlaying() {
        return playing;
    }

    public void destroy() {
        playing = false;
        released = true;
    }
}
