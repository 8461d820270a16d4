package constraint;

import android.content.Context;
import android.util.AttributeSet;

import java.util.HashMap;

/**
 * One constraint set: the constraints of its views, by view id.
 */
public final class ConstraintGroup {

    /**
     * Keyed by view id, so putting a second entry for an id replaces the first.
     */
    public final HashMap<Integer, ConstraintEntry> constraints = new HashMap<>();

    /**
     * Starts the entry for a Constraint, Guideline or Barrier tag: the android:id gives the view
     * id (-1 without one) and all the tag's attributes go to the layout section.
     */
    public static ConstraintEntry fromAttributes(Context context, AttributeSet attributes) {
        ConstraintEntry entry = new ConstraintEntry();
        // Gives the resource id, not its text; -1 when the tag has no android:id.
        entry.viewId = attributes.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "id", -1);
        entry.layout.fill(context, attributes);
        return entry;
    }
}
