package mappers;

import java.util.function.Function;

import json.JsonObject;

/**
 * Maps the values of a JSON array; kind 18 takes a value already known to be an object as one.
 */
public final class JsonMapper implements Function<Object, JsonObject> {

    public JsonMapper(int kind) {
    }

    @Override
    public JsonObject apply(Object value) {
        // A value that is not a JsonObject throws ClassCastException here; null comes back as
        // null.
        return (JsonObject) value;
    }
}
