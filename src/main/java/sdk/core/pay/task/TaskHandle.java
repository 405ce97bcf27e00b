package sdk.core.pay.task;

/**
 * The pay task a pay agent is running (VivoPayAgent.currentTask); driven by native code.
 */
public class TaskHandle {
}
