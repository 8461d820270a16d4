package layout;

import android.view.ViewGroup;

import insets.InsetsListener;

/**
 * A coordinator child's layout params: the behavior, when set, gets the first say over the
 * child's insets.
 */
public class ChildLayoutParams extends ViewGroup.MarginLayoutParams {

    /**
     * Null when no behavior is set; then nothing has the first say.
     */
    public InsetsListener behavior;

    public ChildLayoutParams(int width, int height) {
        super(width, height);
    }
}
