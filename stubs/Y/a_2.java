// Stand-in for emoji2's EmojiEditableFactory, one instance shared by every emoji EditText.
package Y;

import android.text.Editable;

public class a_2 extends Editable.Factory {
    /** Guards the one-time setup of b. */
    public static final Object a = new Object();
    public static volatile a_2 b;
    /** The platform's DynamicLayout$ChangeWatcher class, when it could be found. */
    public static Class<?> c;
}
