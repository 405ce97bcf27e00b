/*
 * Keeps a static map, built once when the class initializes, that ties PluginService.class to a
 * SparseArray whose key 0 holds a new NativeService. The InstanceScopeStore accessor O0o0oO0 is
 * native.
 */
package com.calbetor;

import android.support.util.UOrV;
import android.util.SparseArray;

import java.util.HashMap;

import ooO0.O0Oo.O0o0Oo0.O0o0oO0.registry.InstanceScopeStore;
import app.sdk.framework.core.registry.services.PluginService;

public final class PluginRegistry implements InstanceScopeStore {

    /**
     * Keyed by service class. Each SparseArray maps an int slot to an implementation object, and
     * here slot 0 holds the only one.
     */
    private static final HashMap<Class, SparseArray<Object>> plugins;

    static {
        UOrV.classes2Init0(377);
        plugins = new HashMap<>();
        SparseArray<Object> list = new SparseArray<>();
        list.put(0, new app.sdk.service.NativeService());
        plugins.put(PluginService.class, list);
    }

    @Override
    public native HashMap<Class, SparseArray<Object>> O0o0oO0();
}
