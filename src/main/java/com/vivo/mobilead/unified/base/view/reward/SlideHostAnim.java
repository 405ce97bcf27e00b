/*
 * Immutable pair of a context and the SlideHost to animate; both fields are public and final, set
 * once in the constructor.
 */
package com.vivo.mobilead.unified.base.view.reward;

import android.content.Context;

/** What the slide hint animation runs on: the context and the host of the hint. */
public class SlideHostAnim {
    public final Context context;
    public final SlideHost slideHost;

    public SlideHostAnim(Context context, SlideHost slideHost) {
        this.context = context;
        this.slideHost = slideHost;
    }
}
