package json;

import java.util.Map;

import app.player.JsonException;

/**
 * Writes JSON text into builder. depth counts the objects and arrays opened and not yet closed,
 * and empty stays true until a value is written, so the caller can tell a finished document.
 */
public final class JsonWriter {

    public final StringBuilder builder = new StringBuilder();

    public int depth;

    public boolean empty = true;

    /**
     * Writes one value: maps as objects, iterables as arrays, strings, numbers, booleans and null.
     */
    public void write(Object value) {
        // Set first, so even a null value counts as written.
        empty = false;
        if (value == null) {
            builder.append("null");
        } else if (value instanceof String) {
            writeString((String) value);
        } else if (value instanceof Number || value instanceof Boolean) {
            builder.append(value);
        } else if (value instanceof Map) {
            // depth stays raised for the whole nested content and falls after the closing brace,
            // so it is 0 again once the top value ends.
            depth++;
            builder.append('{');
            String separator = "";
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                builder.append(separator);
                // Keys are written as strings; a null key is written as "null" in quotes.
                writeString(String.valueOf(entry.getKey()));
                builder.append(':');
                write(entry.getValue());
                // Set after the first entry, so no comma comes first or last.
                separator = ",";
            }
            builder.append('}');
            depth--;
        } else if (value instanceof Iterable) {
            depth++;
            builder.append('[');
            String separator = "";
            for (Object item : (Iterable<?>) value) {
                builder.append(separator);
                write(item);
                separator = ",";
            }
            builder.append(']');
            depth--;
        } else {
            throw new JsonException("Unable to write a value of " + value.getClass());
        }
    }

    /**
     * Quotes and escapes a string; control characters become \\u escapes.
     */
    private void writeString(String text) {
        builder.append('"');
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '"' || c == '\\') {
                builder.append('\\').append(c);
            } else if (c < 0x20) {
                // A tab, char 9, is written as backslash, u, 0009. Characters from 0x20 up,
                // non-ASCII too, go out as they are.
                builder.append(String.format("\\u%04x", (int) c));
            } else {
                builder.append(c);
            }
        }
        builder.append('"');
    }

    /**
     * The text lives in builder, so there is nothing to release.
     */
    public void close() {
    }
}
