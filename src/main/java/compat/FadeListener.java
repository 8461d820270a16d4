package compat;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import app.helper.AppHelper;

import viewcompat.InsetsRequester;

/**
 * Finishes a fade once the animation ends. Kind 2, the only kind used so far, ends the fade-out
 * of an action mode bar: owner is the mode's callback (an AppHelper whose secondary is the
 * CompatDelegate), and the bar is hidden, its popup dismissed and the insets asked for again.
 */
public final class FadeListener extends AnimatorListenerAdapter {

    public final AppHelper owner;

    public FadeListener(AppHelper owner, int kind) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // owner.secondary must be a CompatDelegate, or this throws ClassCastException.
        CompatDelegate delegate = (CompatDelegate) owner.secondary;
        delegate.actionModeView.setVisibility(View.GONE);
        if (delegate.actionModePopup != null) {
            delegate.actionModePopup.dismiss();
        }
        // fadeAnimation must be non-null here; it is cleared so a later fade starts from none.
        delegate.fadeAnimation.setListener(null);
        delegate.fadeAnimation = null;
        InsetsRequester.requestApplyInsets(delegate.subDecor);
    }
}
