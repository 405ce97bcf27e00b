/*
 * Slides the view that SlideHost.getSlideView returns for the host's slideHost, animating one
 * property whose name depends on the screen orientation. Both branches end at 80 dp negative and
 * run for 1200 ms. An AnimListener built around this task is attached before the animation starts.
 */
package com.vivo.mobilead.unified.base.view.reward;

import android.animation.ObjectAnimator;

import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.ScreenUtils;
import com.vivo.mobilead.util.thread.SafeRunnable;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;

public class SlideAnimTask extends SafeRunnable {

    public final SlideHostAnim slideHostAnim;

    public SlideAnimTask(SlideHostAnim slideHostAnim) {
        this.slideHostAnim = slideHostAnim;
    }

    @Override
    public void safelyRun() {
        // The end value is 80 dp negative in both orientations.
        float height = -DensityUtils.dip2px(slideHostAnim.context, 80.0F);

        ObjectAnimator valueAnimator;
        // In landscape the animation runs from 0 to -80 dp; in portrait it starts at +51 dp, a
        // travel of 131 dp.
        if (ScreenUtils.isLandscape(slideHostAnim.context)) {//横屏
            valueAnimator = ObjectAnimator.ofFloat(SlideHost.getSlideView(slideHostAnim.slideHost),
                    StringDecoder.decode(new byte[]{}, 173), 0.0F, height);
        } else {//竖屏
            float width = DensityUtils.dip2px(slideHostAnim.context, 51.0F);
            valueAnimator = ObjectAnimator.ofFloat(SlideHost.getSlideView(slideHostAnim.slideHost),
                    StringDecoder.decode(new byte[]{}, 229), width, height);
        }
        // The listener is attached before start() so that it receives every animation event.
        valueAnimator.addListener(new AnimListener(this));

        valueAnimator.setDuration(1200);
        valueAnimator.start();
    }

}
