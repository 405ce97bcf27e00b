/*
 * Records touch points and a touch flag. isClick decides from their distance per axis alone, never
 * from time.
 */
package com.vivo.mobilead.model;

/**
 * Where a touch started and ended and when it ended; a touch that moved less than the click slop is a click.
 */
public class TouchInfo {
    /** Largest move (px) that still counts as a click. */
    private static final float CLICK_SLOP = 20f;
    private float startX;
    private float startY;
    private float endX;
    private float endY;
    private boolean touched;
    private long touchTime;

    /**
     * Also sets the end point, so a touch with no end reported counts as zero movement.
     */
    public void setStartCoordinate(float x, float y) {
        this.startX = x;
        this.startY = y;
        this.endX = x;
        this.endY = y;
    }

    public void setEndCoordinate(float x, float y) {
        this.endX = x;
        this.endY = y;
    }

    public void setTouch(boolean touched, long time) {
        // The time is stored as given; the class never reads a clock.
        this.touched = touched;
        this.touchTime = time;
    }

    public boolean isClick() {
        // The slop is inclusive per axis: start (100,100) with end (120,85) is a click, but end
        // (121,100) is not.
        return touched && Math.abs(endX - startX) <= CLICK_SLOP && Math.abs(endY - startY) <= CLICK_SLOP;
    }

    public boolean isTouch() {
        return touched;
    }

    public long getTouchTime() {
        return touchTime;
    }
}
