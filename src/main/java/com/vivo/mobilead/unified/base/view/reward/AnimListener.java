/*
 * Reposts the slide task 300 ms after each play ends, so the animation loops until its host leaves
 * the window; the other callbacks do nothing.
 */
package com.vivo.mobilead.unified.base.view.reward;

import android.animation.Animator;

/** Plays the slide hint again while its host is on screen. */
public class AnimListener implements Animator.AnimatorListener {
    private static final long REPEAT_DELAY = 300L;
    private final SlideAnimTask task;

    public AnimListener(SlideAnimTask task) {
        this.task = task;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        SlideHost host = task.slideHostAnim.slideHost;
        // A null or detached host ends the loop, because nothing is reposted.
        if (host != null && host.isAttachedToWindow()) {
            host.postDelayed(task, REPEAT_DELAY);
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
