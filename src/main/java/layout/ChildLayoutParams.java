package layout;

import android.view.ViewGroup;

/**
 * A coordinator child's layout params: the behavior, when set, gets the first say over the
 * child's insets.
 */
public class ChildLayoutParams extends ViewGroup.MarginLayoutParams {

    public Object behavior;

    public ChildLayoutParams(int width, int height) {
        super(width, height);
    }
}
