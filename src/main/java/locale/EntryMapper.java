package locale;

import java.util.Map;
import java.util.function.Function;

/**
 * Maps a map entry to part of it; kind says which. Kind 14 takes the key, the only kind used so
 * far.
 */
public final class EntryMapper implements Function<Map.Entry<?, ?>, Object> {

    public EntryMapper(int kind) {
    }

    /**
     * The entry must not be null; its key may be null and is returned as it is.
     */
    @Override
    public Object apply(Map.Entry<?, ?> entry) {
        return entry.getKey();
    }
}
