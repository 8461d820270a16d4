package extractor;

import java.util.List;

/**
 * Emptiness checks for values read from JSON, where a missing value is null.
 */
public final class StringChecks {

    public static boolean isNullOrEmpty(String value) {
        return value == null || value.isEmpty();
    }

    /**
     * Null counts as empty, like a missing value read from JSON.
     */
    public static boolean isEmptyArray(List<?> array) {
        return array == null || array.isEmpty();
    }
}
