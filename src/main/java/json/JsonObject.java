package json;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * A parsed JSON object. The typed getters answer a missing or mistyped member with a default, so
 * callers read optional fields without checks.
 */
public class JsonObject extends LinkedHashMap<String, Object> {

    public String getString(String key, String defaultValue) {
        Object value = get(key);
        // A number is not turned into text; it gets the default.
        return value instanceof String ? (String) value : defaultValue;
    }

    /**
     * The default comes before the key, unlike getString. Doubles are cut toward zero, so 2.9
     * gives 2.
     */
    public int getInt(int defaultValue, String key) {
        Object value = get(key);
        return value instanceof Number ? ((Number) value).intValue() : defaultValue;
    }

    /**
     * An empty list when the member is missing or not an array.
     */
    @SuppressWarnings("unchecked")
    public List<Object> getArray(String key) {
        Object value = get(key);
        // A new empty list each time, so adding to it does not change this object.
        return value instanceof List ? (List<Object>) value : new ArrayList<>();
    }

    /**
     * An empty object when the member is missing or not an object.
     */
    public JsonObject getObject(String key) {
        Object value = get(key);
        return value instanceof JsonObject ? (JsonObject) value : new JsonObject();
    }
}
