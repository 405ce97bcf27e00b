/*
 * A mutable record: only the event id is fixed at construction, and ReportManager.send fills the
 * other fields with setters.
 */
package app.image.report;

/**
 * One report: its event id, the object it is about, up to two values, its data and its time.
 */
public class ReportEvent {
    private final int eventId;
    private Object target;
    /**
     * Boxed so that a missing value stays null instead of reading as 0.
     */
    private Integer value1;
    private Integer value2;
    /**
     * ReportManager.send never sets this, so its events carry null data.
     */
    private EventData data;
    /**
     * Milliseconds since the epoch from System.currentTimeMillis in send; 0 until set.
     */
    private long timestamp;

    public ReportEvent(int eventId) {
        this.eventId = eventId;
    }

    public int getEventId() {
        return eventId;
    }

    public Object getTarget() {
        return target;
    }

    public void setTarget(Object target) {
        this.target = target;
    }

    public Integer getValue1() {
        return value1;
    }

    public void setValue1(Integer value1) {
        this.value1 = value1;
    }

    public Integer getValue2() {
        return value2;
    }

    public void setValue2(Integer value2) {
        this.value2 = value2;
    }

    public EventData getData() {
        return data;
    }

    public void setData(EventData data) {
        this.data = data;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
