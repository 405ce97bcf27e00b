/*
 * A LifecycleRegistry with nothing added, so state changes go through the registry's own methods.
 */
package app.model2;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

/**
 * The game's shared Lifecycle, kept for the given owner.
 */
public class LifecycleHolder extends LifecycleRegistry {

    public LifecycleHolder(LifecycleOwner owner) {
        super(owner);
    }
}
