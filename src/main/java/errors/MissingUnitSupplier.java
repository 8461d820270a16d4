package errors;

import java.util.function.Supplier;

/**
 * Supplies the error for a relative date in which no time unit was found; kind 2 is the only
 * kind used so far.
 */
public final class MissingUnitSupplier implements Supplier<IllegalArgumentException> {

    public final String text;

    /**
     * kind is ignored, and every supplier gives the same message, with the full text.
     */
    public MissingUnitSupplier(String text, int kind) {
        this.text = text;
    }

    @Override
    public IllegalArgumentException get() {
        return new IllegalArgumentException("Unable to parse the date: " + text);
    }
}
