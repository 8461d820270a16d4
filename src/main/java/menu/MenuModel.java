package menu;

import android.view.Menu;

/**
 * The app's own menus, such as the one of an action mode. Platform callbacks don't get these
 * directly but through a MenuWrapper.
 */
public interface MenuModel extends Menu {
}
