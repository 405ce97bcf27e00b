/*
 * An immutable pair fixed in the constructor. Either part may be null, since nothing here checks
 * them.
 */
package app.image.model;

/**
 * An ad position's settings address: the key and the scope its click settings are read under.
 */
public class AdInfo {
    private final String configKey;
    private final String configScope;

    public AdInfo(String configKey, String configScope) {
        this.configKey = configKey;
        this.configScope = configScope;
    }

    public String getConfigKey() {
        return configKey;
    }

    public String getConfigScope() {
        return configScope;
    }
}
