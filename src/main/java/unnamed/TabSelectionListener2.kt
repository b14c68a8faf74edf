/*
 * Reacts to tab selection by forwarding accepted selections to the TabController, and restores the
 * previous position when a click is refused.
 */
package unnamed

import com.google.android.material.tabs.TabLayout

class TabSelectionListener2(
    private val controller: TabController,
) : com.google.android.material.tabs.c {
    override fun onTabSelected(tab: TabLayout.a) {
        if (controller.ignoreSelection) return
        val key = tab.a ?: return
        // A refused click reselects controller.selectedPosition and leaves it unchanged.
        if (!tab.h.acceptClick()) {
            controller.restoreSelection(controller.selectedPosition)
            return
        }
        controller.selectedPosition = tab.e
        controller.onSelected(tab.e, key)
    }

    override fun onTabUnselected(tab: TabLayout.a) {}

    override fun onTabReselected(tab: TabLayout.a) {}
}
