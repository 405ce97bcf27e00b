/*
 * The constants are declared in this order; DEFAULT is the starting mode of AdClickModel.
 */
package com.vivo.mobilead.model.click;

/** How an ad click came about; reported with the click. */
public enum ClickMode {
    DEFAULT, NORMAL, CLICK, VIEW, TAP, SLIDE, CLOSE_VIDEO_REPORT
}
