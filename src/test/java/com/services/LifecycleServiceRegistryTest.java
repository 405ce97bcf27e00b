/*
 * Constructs LifecycleServiceRegistry and reads its private static modules map by reflection. It
 * checks that the LifecycleService key maps to a SparseArray with one entry, a
 * LifecycleServiceImpl at index 0.
 */
package com.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.SparseArray;

import java.lang.reflect.Field;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.sdk.framework.core.registry.services.LifecycleService;
import service.LifecycleServiceImpl;

@RunWith(RobolectricTestRunner.class)
public class LifecycleServiceRegistryTest {

    @Test
    public void registryPutsTheLifecycleServiceInSlotZero() throws Exception {
        new LifecycleServiceRegistry();
        Field field = LifecycleServiceRegistry.class.getDeclaredField("modules");
        field.setAccessible(true);
        HashMap<Class, SparseArray<Object>> modules = (HashMap<Class, SparseArray<Object>>) field.get(null);
        // The map's overall size is not asserted, so other keys may be present; only the slots
        // under this key are pinned down.
        SparseArray<Object> slots = modules.get(LifecycleService.class);
        assertEquals(1, slots.size());
        assertTrue(slots.get(0) instanceof LifecycleServiceImpl);
    }
}
