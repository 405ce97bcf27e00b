package app.sdk.service;

import app.sdk.framework.core.registry.services.PluginService;

/**
 * The plugin service that PluginRegistry puts in slot 0; its work is done by native code.
 */
public class NativeService implements PluginService {
}
