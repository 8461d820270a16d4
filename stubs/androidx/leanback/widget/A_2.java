// Stand-in for leanback's ListRow: one row of a list, holding the adapter of its items.
package androidx.leanback.widget;

import android.widget.Adapter;

public class A_2 {

    public final Adapter adapter;

    public A_2(Adapter adapter) {
        this.adapter = adapter;
    }
}
