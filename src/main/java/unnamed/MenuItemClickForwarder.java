/*
 * Lets a menu item act as a button: clicking the item calls performClick on the stored button and
 * always reports the click as handled.
 */
package unnamed;

import android.view.MenuItem;
import android.widget.Button;

import com.google.android.material.button.MaterialButtonGroup;

/**
 * 菜单项被点击时转为对按钮的点击。
 */
public final class MenuItemClickForwarder implements MenuItem.OnMenuItemClickListener {

    public final Button button;

    public MenuItemClickForwarder(Button button) {
        this.button = button;
    }

    @Override // android.view.MenuItem.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem menuItem) {
        this.button.performClick();
        return true;
    }
}
