package app.image.core.settings;

/**
 * Builds the key a setting is stored under: the name, then the scope after a dot.
 */
public class SettingKeys {
    /**
     * A null or empty scope gives the bare name; for example ("k", "p1") gives "k.p1".
     */
    public static String compose(String name, String scope) {
        return scope == null || scope.isEmpty() ? name : name + "." + scope;
    }
}
