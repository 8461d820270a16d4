// Stand-in for androidx CoordinatorLayout (the insets state WebHelper keeps, children laid out over its whole area).
package androidx.coordinatorlayout.widget;

import android.content.Context;
import android.view.ViewGroup;

import insets.WindowInsetsWrapper;

public class CoordinatorLayout extends ViewGroup {

    public WindowInsetsWrapper mLastInsets;

    public boolean mDrawStatusBarBackground;

    public CoordinatorLayout(Context context) {
        super(context);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).layout(0, 0, right - left, bottom - top);
        }
    }
}
