/*
 * Read-only touch state; the view implementing it decides how each value is tracked.
 */
package com.vivo.mobilead.listener;

/** Touch state of a view: whether the last touch was a click, when it ended, and whether it was touched at all. */
public interface ClickStatusCallback {
    boolean isClicked();

    long getTouchTime();

    boolean isTouchable();
}
