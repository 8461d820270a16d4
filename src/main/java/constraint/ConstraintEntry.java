package constraint;

import android.content.Context;
import android.util.AttributeSet;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * What a constraint set says about one view: its id and the attributes of each section (layout,
 * property set, transform, motion), plus its custom attributes by name.
 */
public final class ConstraintEntry {

    /** The attributes of one section, by name, as written in the XML. */
    public static final class Section {
        /**
         * A linked map, so attributes keep the order they were written in.
         */
        public final Map<String, String> values = new LinkedHashMap<>();
        /** Layout only: the view is a guideline. */
        public boolean isGuideline;
        /** Layout only: 1 when the view is a barrier. */
        public int helperType;

        /** Takes every attribute of the tag; a later tag overrides the same name. */
        public void fill(Context context, AttributeSet attributes) {
            for (int i = 0; i < attributes.getAttributeCount(); i++) {
                values.put(attributes.getAttributeName(i), attributes.getAttributeValue(i));
            }
        }
    }

    /**
     * -1 until an android:id is read; a tag without one keeps it.
     */
    public int viewId = -1;
    public final Section layout = new Section();
    public final Section propertySet = new Section();
    public final Section transform = new Section();
    public final Section motion = new Section();
    /**
     * Each value keeps its own type: Integer, Float, Boolean or String.
     */
    public final HashMap<String, Object> customAttributes = new HashMap<>();
}
