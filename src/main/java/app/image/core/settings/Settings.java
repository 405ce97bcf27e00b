/*
 * Keeps all values in one map keyed by name plus position, and every map access is synchronized.
 */
package app.image.core.settings;

import java.util.HashMap;
import java.util.Map;

/**
 * Settings of the ad positions: a value set for a position wins over the value set for all
 * positions (position null).
 */
public class Settings {
    private final Map<String, Object> values = new HashMap<>();

    /**
     * A null positionId stores the default for all positions.
     */
    public synchronized void put(String key, String positionId, Object value) {
        values.put(SettingKeys.compose(key, positionId), value);
    }

    public synchronized Object getValue(String key, String positionId) {
        // Example: with "k" = 5 and "k.p1" = 7, getValue("k", "p1") is 7 and getValue("k", "p2")
        // is 5. A stored null also falls back to the default.
        Object value = positionId == null ? null : values.get(SettingKeys.compose(key, positionId));
        return value != null ? value : values.get(SettingKeys.compose(key, null));
    }

    public int getInt(String key, String positionId, int defaultValue) {
        Object value = getValue(key, positionId);
        // Numbers are truncated by intValue. Strings must parse as decimal ints, otherwise the
        // default is returned.
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        if (value instanceof String) {
            try {
                return Integer.parseInt((String) value);
            } catch (NumberFormatException e) {
                return defaultValue;
            }
        }
        return defaultValue;
    }
}
