/*
 * Wraps event data and a timestamp in a ReportEvent and hands it to ReportManager.report.
 */
package app.image.decode;

import app.image.report.EventData;
import app.image.report.ReportEvent;
import app.image.report.ReportManager;

public class EventReporter {

    public static void reportEvent(EventData eventData, long timestamp) {
        // Defaults the event code to 2300002.
        reportEvent(2300002, eventData, timestamp);
    }

    public static void reportEvent(int eventCode, EventData eventData, long timestamp) {
        ReportEvent event = new ReportEvent(eventCode);
        event.setData(eventData);
        event.setTimestamp(timestamp);
        ReportManager.report(event);
    }
}
