// Stand-in for the media player library lib.media.player: playback events of a VideoView.
package lib.media.player.core.video;

import lib.media.player.base.error.PlayerError;

public interface VideoListener {
    void onVideoInit(VideoView view);

    void onVideoLoading(VideoView view);

    void onVideoReady(VideoView view, long duration);

    void onVideoStart(VideoView view);

    void onVideoPause(VideoView view);

    void onVideoCached(VideoView view);

    void onVideoComplete(VideoView view);

    void onVideoError(VideoView view, PlayerError error);

    void onVideoPageOpen(VideoView view);

    void onVideoPageClose(VideoView view);
}
