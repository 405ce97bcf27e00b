package app.model;

/**
 * The request config handed back with a server response (ResponseCallback); read by native code.
 */
public class TaskConfig {
}
