package app.image.report;

/**
 * The data an event carries, handed on by EventReporter.reportEvent with the event.
 */
public class EventData {
}
