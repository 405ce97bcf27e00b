/*
 * Holds the ad request address in a public, non-final static field.
 */
package com.vivo.mobilead.model;

/**
 * SDK settings. The ad server's address is not in this tree: the host sets it before requesting ads.
 */
public class Constants {
    public static String AD_REQUEST_URL = "";
}
