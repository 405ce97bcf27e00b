package app.model2;

/**
 * An event that native code posts on EventBus to DorveBexActivity.event(EventArgs).
 */
public class EventArgs {
}
