/*
 * Turns touches on a plain View into taps or slides for a RewardAdView. Down records the start
 * point and clears both point lists; each move goes to the up list when y has not grown since the
 * last event, else to the down list. Up measures the straight distance from down to up and calls
 * onViewClick below the system touch slop, or fits lines to both lists and calls onViewSlide at or
 * above it. Touches are ignored, and not consumed, while paused or stopped, without a listener, or
 * before bind.
 */
package com.vivo.mobilead.unified.base.layout.view;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.vivo.ad.model.AdItem2;
import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.NativeViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewCache;
import com.vivo.mobilead.unified.base.layout.RewardAdView;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Template element that takes taps and slides over the reward video. A short touch is a click; a
 * longer move is a slide, whose upward and downward parts are fitted with straight lines (their
 * slopes and the upward intercept are kept for the interaction report).
 */
public class InteractWidget extends NativeViewBase {
    /**
     * Random per instance, so each widget keeps its own id for its whole life.
     */
    private final String traceId = UUID.randomUUID().toString();
    private final int touchSlop;
    private final List<float[]> upPoints = new ArrayList<>();
    private final List<float[]> downPoints = new ArrayList<>();
    private RewardAdView clickListener;
    private AdItem2 adItem;
    private ViewBase anchorView;
    private boolean enabled = true;
    private float downX;
    private float downY;
    private float lastY;
    private double upSlope;
    private double upIntercept;
    private double downSlope;

    public InteractWidget(VafContext context, ViewCache viewCache) {
        super(context, viewCache);
        View view = new View(context.forViewConstruction());
        // The scaled touch slop, in pixels for this display, is the threshold between tap and
        // slide.
        touchSlop = ViewConfiguration.get(context.forViewConstruction()).getScaledTouchSlop();
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return onTouchEvent(event);
            }
        });
        __mNative = view;
    }

    public String getTraceId() {
        return traceId;
    }

    public void setClickListener(RewardAdView listener) {
        this.clickListener = listener;
    }

    /** Binds the ad; {@code anchorView} is the element the slide hint points at. */
    public void bind(AdItem2 adItem, ViewBase anchorView) {
        this.adItem = adItem;
        this.anchorView = anchorView;
        // Binding turns touch handling back on even after pause or stop, but stop also cleared the
        // listener, which must then be set again.
        enabled = true;
    }

    public void pause() {
        enabled = false;
    }

    public void stop() {
        enabled = false;
        // Without a listener, onTouchEvent refuses every touch until setClickListener is called
        // again.
        clickListener = null;
    }

    public void resume() {
        enabled = true;
    }

    public double getUpSlope() {
        return upSlope;
    }

    public double getUpIntercept() {
        return upIntercept;
    }

    public double getDownSlope() {
        return downSlope;
    }

    private boolean onTouchEvent(MotionEvent event) {
        if (!enabled || clickListener == null || adItem == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                // lastY starts at the down point, so the first move is sorted against it.
                lastY = downY;
                upPoints.clear();
                downPoints.clear();
                return true;
            case MotionEvent.ACTION_MOVE:
                (event.getY() <= lastY ? upPoints : downPoints).add(new float[]{event.getX(), event.getY()});
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                double dx = event.getX() - downX;
                double dy = event.getY() - downY;
                // Only the end points count, so a slide that comes back within the slop is a
                // click; from (100,100) to (103,104) the distance is 5.
                double distance = Math.sqrt(dx * dx + dy * dy);
                String source = getAction();
                if (distance < touchSlop) {
                    clickListener.onViewClick(this, false, source, (int) event.getRawX(), (int) event.getRawY(),
                            (int) event.getX(), (int) event.getY());
                } else {
                    // The fitted values are replaced only by slides; after a click the getters
                    // still return the last slide's values.
                    double[] up = fitLine(upPoints);
                    upSlope = up[0];
                    upIntercept = up[1];
                    downSlope = fitLine(downPoints)[0];
                    // deepLinkState 0 and isDoubleClick false are always passed from here.
                    clickListener.onViewSlide(this, false, source, 0, distance, (int) event.getRawX(),
                            (int) event.getRawY(), (int) event.getX(), (int) event.getY());
                }
                return true;
            default:
                return false;
        }
    }

    /** Least-squares line y = slope * x + intercept through the points; 0, 0 for fewer than two. */
    private static double[] fitLine(List<float[]> points) {
        int n = points.size();
        if (n < 2) {
            return new double[]{0, 0};
        }
        double sx = 0, sy = 0, sxx = 0, sxy = 0;
        for (float[] p : points) {
            sx += p[0];
            sy += p[1];
            sxx += p[0] * p[0];
            sxy += p[0] * p[1];
        }
        // den is zero when all x values are equal, a vertical run with no finite slope; then slope
        // 0 and the mean y are returned.
        double den = n * sxx - sx * sx;
        if (den == 0) {
            return new double[]{0, sy / n};
        }
        // For points (0,0), (1,2), (2,4): n 3, sx 3, sy 6, sxx 5, sxy 10, den 15-9=6, slope
        // (30-18)/6=2, intercept (6-2*3)/3=0.
        double slope = (n * sxy - sx * sy) / den;
        return new double[]{slope, (sy - slope * sx) / n};
    }
}
