/*
 * Wraps ReportManager.send with a null second argument, two optional int values and an optional
 * callback. Each variant fills a different subset of these.
 */
package app.image.decode;

import app.image.report.ReportCallback;
import app.image.report.ReportManager;

/**
 * 事件上报门面类
 */
public class AdEventSender {

    public static void reportSimple(int eventId, int value1) {
        ReportManager.send(eventId, null, value1, null, null);
    }

    public static void reportWithSecond(int eventId, int value2) {
        ReportManager.send(eventId, null, null, value2, null);
    }

    /**
     * Sends value2 as 0 and leaves value1 null.
     */
    public static void reportCode(int eventId) {
        reportWithSecond(eventId, 0);
    }

    public static void reportTriple(int eventId, int value1, int value2) {
        ReportManager.send(eventId, null, value1, value2, null);
    }

    public static void reportWithCallback(int eventId, int value1, int value2, ReportCallback callback) {
        ReportManager.send(eventId, null, value1, value2, callback);
    }
}
