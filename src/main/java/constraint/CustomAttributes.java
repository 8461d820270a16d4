package constraint;

import android.content.Context;
import android.graphics.Color;

import org.xmlpull.v1.XmlPullParser;

import java.util.Map;

/**
 * Reads a CustomAttribute tag: attributeName names the view property, and one custom*Value
 * attribute gives its value, typed by that attribute's name.
 */
public final class CustomAttributes {
    /**
     * A tag without attributeName is skipped.
     */
    public static void parse(Context context, XmlPullParser parser, Map<String, Object> target) {
        String name = null;
        // Stays null without a known value attribute, so the name is stored with a null value.
        Object value = null;
        for (int i = 0; i < parser.getAttributeCount(); i++) {
            String attribute = parser.getAttributeName(i);
            String text = parser.getAttributeValue(i);
            // When several value attributes appear, the last one read wins.
            if ("attributeName".equals(attribute)) {
                name = text;
            } else if ("customColorValue".equals(attribute)) {
                // Bad text throws: parseColor an IllegalArgumentException, parseInt and parseFloat
                // a NumberFormatException.
                value = Color.parseColor(text);
            } else if ("customIntegerValue".equals(attribute)) {
                value = Integer.parseInt(text);
            } else if ("customFloatValue".equals(attribute)) {
                value = Float.parseFloat(text);
            } else if ("customBoolean".equals(attribute)) {
                // Unlike the others, this name has no "Value" suffix; anything but "true", in any
                // case, gives false.
                value = Boolean.parseBoolean(text);
            } else if ("customStringValue".equals(attribute)) {
                value = text;
            }
        }
        if (name != null) {
            target.put(name, value);
        }
    }
}
