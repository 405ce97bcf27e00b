package app.image.report;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The named values an event carries.
 */
public class EventData {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public EventData put(String key, Object value) {
        values.put(key, value);
        return this;
    }

    public Object get(String key) {
        return values.get(key);
    }

    public Map<String, Object> toMap() {
        return new LinkedHashMap<>(values);
    }
}
