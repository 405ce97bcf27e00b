/*
 * Keeps a static map, built once when the class initializes, from LifecycleService.class to a
 * SparseArray whose key 0 holds a new service.LifecycleServiceImpl. The InstanceScopeStore method
 * O0o0oO0 is native.
 */
package com.services;

import android.support.util.UOrV;
import android.util.SparseArray;

import java.util.HashMap;

import ooO0.O0Oo.O0o0Oo0.O0o0oO0.registry.InstanceScopeStore;
import app.sdk.framework.core.registry.services.LifecycleService;

public final class LifecycleServiceRegistry implements InstanceScopeStore {

    private static final HashMap<Class, SparseArray<Object>> modules;

    static {
        UOrV.classes2Init0(525);
        modules = new HashMap<>();
        SparseArray<Object> list = new SparseArray<>();
        list.put(0, new service.LifecycleServiceImpl());
        modules.put(LifecycleService.class, list);
    }

    @Override
    public native HashMap<Class, SparseArray<Object>> O0o0oO0();
}
