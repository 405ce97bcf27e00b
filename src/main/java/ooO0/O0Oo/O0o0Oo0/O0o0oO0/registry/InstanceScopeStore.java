/*
 * Its one accessor returns a map from a service class to a SparseArray of instances keyed by int
 * slot.
 */
package ooO0.O0Oo.O0o0Oo0.O0o0oO0.registry;

import android.util.SparseArray;

import java.util.HashMap;

/**
 * A registry of service instances: service interface to instances by slot.
 */
public interface InstanceScopeStore {
    HashMap<Class, SparseArray<Object>> O0o0oO0();
}
