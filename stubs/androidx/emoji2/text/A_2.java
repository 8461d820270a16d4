// Stand-in for emoji2's spannable wrapper that emoji spans are set on.
package androidx.emoji2.text;

import android.text.Spannable;

public class A_2 {
    public final Spannable text;

    public A_2(Spannable text) {
        this.text = text;
    }

    public void setSpan(Object span, int start, int end, int flags) {
        text.setSpan(span, start, end, flags);
    }

    @Override
    public String toString() {
        return text.toString();
    }
}
