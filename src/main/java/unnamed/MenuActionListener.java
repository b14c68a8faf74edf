/*
 * Callback for menu item clicks and for a menu being dismissed.
 */
package unnamed;

import android.view.MenuItem;

public interface MenuActionListener {
   void onMenuDismissed(MenuBuilder menu);

   boolean onMenuItemClick(MenuBuilder menu, MenuItem item);
}
