/*
 * Callback interface a template video widget uses to report errors, lifecycle changes, the first
 * frame, and progress positions with durations.
 */
package com.vivo.mobilead.video;

/** Playback events of a template video widget. */
public interface VideoCallback {
    void onVideoError(int what, int extra, String message);

    void onVideoPrepared();

    void onVideoCompletion();

    void onVideoPause();

    void onVideoResume();

    void onVideoStart();

    void onProgress(long position, long duration);

    void onPlayStateChanged(int state);

    void onFirstFrame();
}
