// Stand-in for the emoji library's EmojiTextViewHelper: the helper made for one TextView.
package Y;

import android.widget.TextView;

public class g_2 {
    public g_2(TextView textView) {
    }
}
