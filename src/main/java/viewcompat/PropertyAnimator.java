package viewcompat;

import android.animation.Animator;
import android.view.View;

/**
 * Animates properties of one view through the view's own animator.
 */
public final class PropertyAnimator {

    public final View view;

    public PropertyAnimator(View view) {
        this.view = view;
    }

    /**
     * Every call goes to the view's one animator, so calls add to the same animation.
     */
    public PropertyAnimator alpha(float value) {
        view.animate().alpha(value);
        return this;
    }

    /**
     * Null removes the listener.
     */
    public PropertyAnimator setListener(Animator.AnimatorListener listener) {
        view.animate().setListener(listener);
        return this;
    }

    /**
     * Stops the view's current animation, including one started through other code.
     */
    public void cancel() {
        view.animate().cancel();
    }
}
