/*
 * Meta-data requirement stored as a ComponentInfo named by its key, so getKey simply returns
 * getName; the value is kept as passed.
 */
package com.vivo.unionsdk.check;

/** A meta-data entry the SDK needs in the app's manifest, with its expected value (empty: any). */
public class ConfigEntry extends ComponentInfo {
    private final String value;

    public ConfigEntry(String key, String value) {
        super(key);
        this.value = value;
    }

    public String getKey() {
        return getName();
    }

    public String getValue() {
        return value;
    }
}
