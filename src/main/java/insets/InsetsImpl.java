package insets;

import android.view.WindowInsets;

import java.util.Objects;

/**
 * The platform insets behind a WindowInsetsWrapper; two are equal when their platform insets are.
 */
public final class InsetsImpl {

    public final WindowInsets platformInsets;

    public InsetsImpl(WindowInsets platformInsets) {
        this.platformInsets = platformInsets;
    }

    /**
     * Consumed insets have nothing left for the children.
     */
    public boolean isConsumed() {
        return platformInsets.isConsumed();
    }

    @Override
    public boolean equals(Object other) {
        // Equality follows only the platform insets; hashCode uses the same field, so equal
        // objects hash alike.
        return other instanceof InsetsImpl && Objects.equals(platformInsets, ((InsetsImpl) other).platformInsets);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(platformInsets);
    }
}
