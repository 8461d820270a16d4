// Stand-in for androidx.recyclerview's RecyclerView: a frame that holds a list's item views.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Frame layout here; the real RecyclerView places children through a LayoutManager.
 */
public class RecyclerView extends FrameLayout {

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
