// Stand-in for leanback's GridLayoutManager.LayoutParams: a child's size and the adapter item it shows.
package androidx.leanback.widget;

import android.view.ViewGroup;

public class o_2 extends ViewGroup.LayoutParams {
    public final Item a;

    public o_2(int position) {
        super(WRAP_CONTENT, WRAP_CONTENT);
        this.a = new Item(position);
    }

    public static class Item {
        public final int position;
        /** Set once the item is removed from the adapter; its view is then not added again. */
        public boolean removed;

        public Item(int position) {
            this.position = position;
        }

        public boolean k() {
            return removed;
        }
    }
}
