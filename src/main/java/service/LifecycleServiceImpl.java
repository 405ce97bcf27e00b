package service;

import app.sdk.framework.core.registry.services.LifecycleService;

/**
 * The lifecycle service that LifecycleServiceRegistry puts in slot 0; its work is done by native
 * code.
 */
public class LifecycleServiceImpl implements LifecycleService {
}
