package app.sdk.framework.core.registry.services;

/**
 * Key of the lifecycle service in LifecycleServiceRegistry.
 */
public interface LifecycleService {
}
