/*
 * Adapts a CompatActionMode to the platform ActionMode API: setters write straight into the mode's
 * public fields and getters read them back, so both views stay in step. Resource-id setters
 * resolve text through the stored context first.
 */
package actions;

import android.content.Context;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

import menu.MenuWrapper;

/**
 * Shows one of the app's action modes to platform callbacks as a plain ActionMode; every call
 * goes to the wrapped mode.
 */
public final class ActionModeWrapper extends ActionMode {

    public final Context context;
    public final CompatActionMode mode;

    public ActionModeWrapper(Context context, CompatActionMode mode) {
        this.context = context;
        this.mode = mode;
    }

    @Override
    public void setTitle(CharSequence title) {
        mode.title = title;
    }

    @Override
    public void setTitle(int resId) {
        // The string is resolved once, here; the mode keeps only the text.
        mode.title = context.getString(resId);
    }

    @Override
    public void setSubtitle(CharSequence subtitle) {
        mode.subtitle = subtitle;
    }

    @Override
    public void setSubtitle(int resId) {
        mode.subtitle = context.getString(resId);
    }

    @Override
    public void setCustomView(View view) {
        mode.customView = view;
    }

    @Override
    public void invalidate() {
        // The mode passes its own menu to the callback's onPrepareActionMode2.
        mode.invalidate();
    }

    @Override
    public void finish() {
        // CompatActionMode ignores repeat calls, so the destroy callback runs only once.
        mode.finish();
    }

    @Override
    public Menu getMenu() {
        // Each call builds a fresh wrapper over the same MenuModel, so the returned Menu differs
        // by identity between calls.
        return new MenuWrapper(context, mode.menu);
    }

    @Override
    public CharSequence getTitle() {
        return mode.title;
    }

    @Override
    public CharSequence getSubtitle() {
        return mode.subtitle;
    }

    @Override
    public View getCustomView() {
        return mode.customView;
    }

    @Override
    public MenuInflater getMenuInflater() {
        return new MenuInflater(context);
    }
}
