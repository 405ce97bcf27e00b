package app.model2;

/**
 * A pay or ad result that native code posts on EventBus to DorveBexActivity.adevent(PayOrder),
 * and hands to AdResultCall(boolean, PayOrder).
 */
public class PayOrder {
}
