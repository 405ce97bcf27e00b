/*
 * Queues events in one static list guarded by that list's own lock. send builds and timestamps an
 * event, queues it, then calls the callback on the caller's thread.
 */
package app.image.report;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the ad layer's report events in the order they come. The upload to the report server
 * (whose address is a hidden string) takes them from here with takePending.
 */
public class ReportManager {
    private static final List<ReportEvent> pending = new ArrayList<>();

    public static void send(int eventId, Object target, Integer value1, Integer value2, ReportCallback callback) {
        ReportEvent event = new ReportEvent(eventId);
        event.setTarget(target);
        event.setValue1(value1);
        event.setValue2(value2);
        event.setTimestamp(System.currentTimeMillis());
        report(event);
        if (callback != null) {
            callback.onReported(event);
        }
    }

    public static void report(ReportEvent event) {
        synchronized (pending) {
            pending.add(event);
        }
    }

    /**
     * Copying and clearing under one lock means an event reported in the meantime goes into the
     * next batch and is not lost.
     */
    public static List<ReportEvent> takePending() {
        synchronized (pending) {
            List<ReportEvent> events = new ArrayList<>(pending);
            pending.clear();
            return events;
        }
    }
}
