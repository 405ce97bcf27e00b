/*
 * Pairs a fixed ad token with mutable click coordinates; x and y start at 0 until set, so 0 can't
 * be told apart from an unset value.
 */
package com.vivo.ad.model;

/**
 * Where an ad was clicked, for the ad with the given token.
 */
public class ClickPosition {
    private final String token;
    private int x;
    private int y;

    public ClickPosition(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }
}
