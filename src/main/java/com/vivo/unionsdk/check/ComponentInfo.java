/*
 * Manifest component identified only by its class name; toString gives that name, or "null" when
 * built with null.
 */
package com.vivo.unionsdk.check;

/** A manifest component, known by its class name. */
public class ComponentInfo {
    private final String name;

    public ComponentInfo(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return String.valueOf(name);
    }
}
