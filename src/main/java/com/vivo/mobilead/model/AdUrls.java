/*
 * Holds addresses in public static fields that are not final, so code anywhere can replace them.
 */
package com.vivo.mobilead.model;

/**
 * Server addresses. The module server's address is not in this tree: the host sets it.
 */
public class AdUrls {
    public static String MODULE_URL = "";
    /** The event report server (set by the host); ClickReporter2 queues its events to it. */
    public static String REPORT_URL = "";
}
