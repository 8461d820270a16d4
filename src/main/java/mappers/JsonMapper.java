package mappers;

import java.util.function.Function;

import json.JsonObject;

/**
 * Maps the values of a JSON array; kind 18 takes a value already known to be an object as one.
 */
public final class JsonMapper implements Function<Object, JsonObject> {

    public final int kind;

    public JsonMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public JsonObject apply(Object value) {
        return (JsonObject) value;
    }
}
