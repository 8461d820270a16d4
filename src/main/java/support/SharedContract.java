package support;

import actions.CompatActionMode;

import menu.MenuModel;

/**
 * What an action mode tells its owner: that its menu must be brought up to date, and that the
 * mode has ended.
 */
public interface SharedContract {

    /**
     * Runs every time the menu must be brought up to date, so it may run many times per mode.
     */
    boolean onPrepareActionMode2(CompatActionMode actionMode, MenuModel menu);

    void onDestroyActionMode2(CompatActionMode actionMode);
}
