/*
 * Holds an x/y pair fixed at construction and returns it unchanged through the getters.
 */
package com.vivo.mobilead.unified.base.view.popup.item;

/** Where an action in a popup was tapped. */
public class ActionItem {
    private final int x;
    private final int y;

    public ActionItem(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }
}
