package extractor;

import java.util.function.Predicate;

import json.JsonObject;

/**
 * Filters the values of a JSON array, chosen by kind: 5 keeps the objects, 8 keeps the objects
 * with a non-empty "path".
 */
public final class JsonPredicate implements Predicate<Object> {

    public final int kind;

    public JsonPredicate(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean test(Object value) {
        switch (kind) {
            case 5:
                return value instanceof JsonObject;
            default:
                // Every kind but 5 casts, so value must be a JsonObject. A missing or non-string
                // "path" fails.
                return !StringChecks.isNullOrEmpty(((JsonObject) value).getString("path", null));
        }
    }
}
