/*
 * Menu popup helper that ActionMenuPresenter uses in two modes: a submenu popup for an action
 * button, or the overflow menu popup. Each constructor sets the mode and takes the presenter's
 * popup callback; dismiss clears the presenter field that matches the mode and then dismisses the
 * popup.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import androidx.appcompat.R;

public final class OverflowPopupHelper extends ListPopupHelper {

    // 0: popup for an action button's submenu, 1: popup for the overflow menu
    public final int mode;
    public final ActionMenuPresenter presenter;

    public OverflowPopupHelper(ActionMenuPresenter presenter, Context context, SubMenuBuilder subMenu, View anchorView) {
        super(R.attr.actionOverflowMenuStyle, 0, subMenu, context, anchorView, false);
        this.mode = 0;
        this.presenter = presenter;

        // Unless flag 32 is set on the submenu's item, the popup anchors to the presenter's
        // overflow button, or to its menu view when there is no overflow button.
        if ((subMenu.item.flags & 32) != 32) {
            View overflowButton = presenter.overflowButton;
            if (overflowButton == null) {
                overflowButton = (View) presenter.menuView;
            }
            this.anchorView = overflowButton;
        }

        this.presenterCallback = presenter.popupPresenterCallback;
        MenuPresenterCallback listener = (MenuPresenterCallback) this.presenterCallback;
        // The popup may not be built yet; only one that already exists is given the callback here.
        if (this.popup != null) {
            this.popup.setCallback(listener);
        }
    }

    @Override
    public final void dismiss() {
        ActionMenuPresenter presenter = this.presenter;
        switch (mode) {
            case 0:
                // Afterwards the presenter no longer refers to this popup and has no submenu id
                // marked as open.
                presenter.actionButtonPopup = null;
                presenter.openSubMenuId = 0;
                super.dismiss();
                return;
            default: {
                MenuBuilder menuBuilder = presenter.menu;
                if (menuBuilder != null) {
                    // Dismissing the overflow popup also closes the whole menu, when there is one,
                    // before the presenter's reference is dropped.
                    menuBuilder.close(true);
                }
                presenter.overflowPopup = null;
                super.dismiss();
                return;
            }
        }
    }

    public OverflowPopupHelper(ActionMenuPresenter presenter, Context context, MenuBuilder menu, View anchorView) {
        super(R.attr.actionOverflowMenuStyle, 0, menu, context, anchorView, true);
        this.mode = 1;
        this.presenter = presenter;
        // Only overflow mode sets its own gravity constant; submenu mode keeps whatever the
        // superclass set.
        gravity = 8388613;
        this.presenterCallback = presenter.popupPresenterCallback;
        MenuPresenterCallback listener = (MenuPresenterCallback) this.presenterCallback;
        if (this.popup != null) {
            this.popup.setCallback(listener);
        }
    }
}
