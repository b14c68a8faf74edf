/*
 * Forwards tab selections in TeamLeaderActivity to its view model as a SelectNodeType built from
 * the tab's e field; reselecting and unselecting a tab do nothing.
 */
package com.zalsavex.app.ui.teamleader;

import com.google.android.material.tabs.TabLayout;

public final class TabSelectionListener implements com.google.android.material.tabs.c {

    public final TeamLeaderActivity activity;

    public TabSelectionListener(TeamLeaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.a tab) {
        TeamLeaderActivity teamLeaderActivity = this.activity;
        // Skipped while updatingTabs is set, so tab changes the activity makes itself are not sent
        // back to the view model.
        if (teamLeaderActivity.updatingTabs) {
            return;
        }
        teamLeaderActivity.getViewModel().dispatch(new SelectionEffect.SelectNodeType(tab.e));
    }

    @Override
    public void onTabReselected(TabLayout.a tab) {
    }

    @Override
    public void onTabUnselected(TabLayout.a tab) {
    }
}
