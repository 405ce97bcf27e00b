package app.sdk.framework.core.registry.services;

/**
 * Key of the plugin service in PluginRegistry.
 */
public interface PluginService {
}
