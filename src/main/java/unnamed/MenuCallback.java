/*
 * Callbacks for a menu model: one fires when an item is selected, one when the menu changes.
 */
package unnamed;

import android.view.MenuItem;

public interface MenuCallback {
    void onItemSelected(MenuModel menu, MenuItem menuItem);

    void onMenuChanged(MenuModel menu, MenuEntry menuEntry);
}
