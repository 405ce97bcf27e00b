/*
 * Mutable set of four float edges, all 0 until set. Nothing here checks that left is at most right
 * or top at most bottom, and no width or height is computed.
 */
package com.vivo.ad.model;

/** A rectangle in px parsed from a template value. */
public class AdRect {
    private float left;
    private float top;
    private float right;
    private float bottom;

    public void setLeft(float left) {
        this.left = left;
    }

    public void setTop(float top) {
        this.top = top;
    }

    public void setRight(float right) {
        this.right = right;
    }

    public void setBottom(float bottom) {
        this.bottom = bottom;
    }

    public float getLeft() {
        return left;
    }

    public float getTop() {
        return top;
    }

    public float getRight() {
        return right;
    }

    public float getBottom() {
        return bottom;
    }
}
