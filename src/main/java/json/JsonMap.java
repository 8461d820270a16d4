package json;

import java.util.LinkedHashMap;

/**
 * A JSON object being written: its values by key, in the order they were put.
 */
public class JsonMap extends LinkedHashMap<String, Object> {
}
