/*
 * Immutable pair of back link and button label, each set once in the constructor; either may be
 * null, since nothing is checked.
 */
package com.vivo.mobilead.model;

/** Where the user returns after an ad opened another app: the back link and its label. */
public class BackUrlInfo {
    private final String backUrl;
    private final String btnName;

    public BackUrlInfo(String backUrl, String btnName) {
        this.backUrl = backUrl;
        this.btnName = btnName;
    }

    public String getBackUrl() {
        return backUrl;
    }

    public String getBtnName() {
        return btnName;
    }
}
