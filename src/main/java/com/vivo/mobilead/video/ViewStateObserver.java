/*
 * Callback interface for playback lifecycle, progress and errors; BaseVideoView takes one through
 * setMediaCallback.
 */
package com.vivo.mobilead.video;

/** Playback state of an ad video, as the views that follow it (web pages, players) receive it. */
public interface ViewStateObserver {
    void onVideoCompletion();

    void onVideoPause();

    void onVideoResume();

    void onVideoStart();

    void onVideoProgress(long position, long duration);

    void onVideoIdle();

    void onVideoPrepared();

    void onVideoError(int what, int extra, String message);

    void onVideoStateChanged(int state);
}
