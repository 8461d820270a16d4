package metadata;

import java.util.Arrays;
import java.util.List;

/**
 * What a decoder read from one buffer, as a list of entries.
 */
public final class DecodedResult {

    public final List<Object> entries;

    public DecodedResult(Object... entries) {
        // The list has a fixed size: add and remove throw UnsupportedOperationException.
        this.entries = Arrays.asList(entries);
    }
}
