package actions;

import android.view.View;

import menu.MenuModel;

import support.SharedContract;

/**
 * An action mode of the app's own: a bar of contextual actions over the screen. Its owner hears
 * through the SharedContract when the menu must be prepared and when the mode ends; a mode ends
 * only once.
 */
public class CompatActionMode {

    public final SharedContract callback;
    public final MenuModel menu;
    public CharSequence title;
    public CharSequence subtitle;
    public View customView;
    public boolean finished;

    public CompatActionMode(SharedContract callback, MenuModel menu) {
        this.callback = callback;
        this.menu = menu;
    }

    public void invalidate() {
        callback.onPrepareActionMode2(this, menu);
    }

    public void finish() {
        if (finished) {
            return;
        }
        // Set before calling back, so a finish() made from inside onDestroyActionMode2 returns at
        // once and the mode doesn't end twice.
        finished = true;
        callback.onDestroyActionMode2(this);
    }
}
