package ooO0.O0Oo.O0o0Oo0.O0o0oO0.core;

/**
 * Base of the SDK's singleton components (GameSdkManager, AnalyticsSdk); their instance getters
 * are native.
 */
public class ComponentLocator {
}
