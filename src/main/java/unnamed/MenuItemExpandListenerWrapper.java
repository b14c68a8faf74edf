/*
 * Forwards action-view expand and collapse events to a delegate listener after passing the
 * platform MenuItem through helper.wrapMenuItem, and returns the delegate's answer, which decides
 * whether the change goes ahead.
 */
package unnamed;

import android.view.MenuItem;

public final class MenuItemExpandListenerWrapper implements MenuItem.OnActionExpandListener {
    public final MenuItemWrapper helper;
    public final MenuItem.OnActionExpandListener delegate;

    public MenuItemExpandListenerWrapper(MenuItemWrapper helper, MenuItem.OnActionExpandListener delegate) {
        this.helper = helper;
        this.delegate = delegate;
    }

    @Override
    public final boolean onMenuItemActionCollapse(MenuItem menuItem) {
        return this.delegate.onMenuItemActionCollapse(this.helper.wrapMenuItem(menuItem));
    }

    @Override
    public final boolean onMenuItemActionExpand(MenuItem menuItem) {
        return this.delegate.onMenuItemActionExpand(this.helper.wrapMenuItem(menuItem));
    }
}
