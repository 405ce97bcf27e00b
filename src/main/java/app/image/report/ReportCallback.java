package app.image.report;

/**
 * Told when ReportManager has taken an event.
 */
public interface ReportCallback {
    /**
     * Called synchronously by ReportManager.send after the event is queued.
     */
    void onReported(ReportEvent event);
}
