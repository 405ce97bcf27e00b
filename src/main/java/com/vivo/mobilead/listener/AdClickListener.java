/*
 * Getters an ad view implements so a click report can include its visual state; all return strings
 * except the close icon's alpha, which is an int.
 */
package com.vivo.mobilead.listener;

/** What an ad view reports about itself with a click: alpha, position and covering views of the ad, its button and its close icon. */
public interface AdClickListener {
    String getAdAlpha();

    String getAdAreaCover();

    String getAdCoordinate();

    String getBtnAlpha();

    String getBtnCoordinate();

    String getCloseAreaCover();

    String getCloseCoordinate();

    int getCloseAlpha();
}
