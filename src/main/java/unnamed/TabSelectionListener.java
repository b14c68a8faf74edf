/*
 * Listens to a TabLayout and, when a tab is selected, passes the tab's e value to the purchase
 * fragment's view model as the private node type. Reselect and unselect events only null-check the
 * tab.
 */
package unnamed;

import com.google.android.material.tabs.TabLayout;

public final class TabSelectionListener implements com.google.android.material.tabs.c {
    public final MemberPurchaseFragment host;

    public TabSelectionListener(MemberPurchaseFragment memberPurchaseFragment) {
        this.host = memberPurchaseFragment;
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        tab.getClass();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        tab.getClass();
        MemberPurchaseFragment fragment = this.host;
        // While the fragment's flag is true, every selection is ignored and the view model is left
        // unchanged.
        if (fragment.suppressPrivateTabCallback) {
            return;
        }
        fragment.getViewModel().selectPrivateNodeType(tab.e);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        tab.getClass();
    }
}
