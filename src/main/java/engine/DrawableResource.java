package engine;

import android.graphics.drawable.Drawable;

/**
 * A loaded drawable as the cache and the encoders see it.
 */
public final class DrawableResource {

    public final Drawable drawable;

    public DrawableResource(Drawable drawable) {
        this.drawable = drawable;
    }

    /**
     * Returns the held drawable itself, not a copy.
     */
    public Drawable get() {
        return drawable;
    }
}
