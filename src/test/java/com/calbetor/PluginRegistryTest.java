/*
 * Checks that constructing PluginRegistry fills its private static plugins map with exactly one
 * entry. That entry is keyed by PluginService, and its SparseArray holds a NativeService at index
 * 0; the map is read through reflection and field.get(null).
 */
package com.calbetor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.SparseArray;

import java.lang.reflect.Field;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.sdk.framework.core.registry.services.PluginService;
import app.sdk.service.NativeService;

@RunWith(RobolectricTestRunner.class)
public class PluginRegistryTest {

    @Test
    public void registryPutsTheNativeServiceInSlotZero() throws Exception {
        // The instance is thrown away, because only the constructor's effect on the static map is
        // checked.
        new PluginRegistry();
        Field field = PluginRegistry.class.getDeclaredField("plugins");
        field.setAccessible(true);
        HashMap<Class, SparseArray<Object>> plugins = (HashMap<Class, SparseArray<Object>>) field.get(null);
        assertEquals(1, plugins.size());
        SparseArray<Object> slots = plugins.get(PluginService.class);
        assertEquals(1, slots.size());
        assertTrue(slots.get(0) instanceof NativeService);
    }
}
