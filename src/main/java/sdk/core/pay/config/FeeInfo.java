package sdk.core.pay.config;

/**
 * A pay agent's fee table (BasePayAgent.mFeeInfo); filled and read by native code.
 */
public class FeeInfo {
}
