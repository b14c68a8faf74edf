package com.zalsavex.app;

import android.app.Activity;

import com.zalsavex.app.R;
import com.zalsavex.app.ui.MainActivity;
import com.zalsavex.app.databinding.ActivityMainBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import unnamed.GameFragment;
import unnamed.HomeFragment;
import unnamed.MeFragment;
import unnamed.MemberPurchaseFragment;

import static org.junit.Assert.assertTrue;

/** The start as the README runs it: the launcher hands on to MainActivity, whose bar switches the four tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void theLauncherEndsOnMainActivityAndEachTabShowsItsFragment() throws Exception {
        Activity activity = StartApp.startFromLauncher();
        assertTrue(activity instanceof MainActivity);
        MainActivity main = (MainActivity) activity;
        assertTrue(main.currentFragment instanceof HomeFragment);
        int[] tabs = {R.id.nav_game, R.id.nav_member, R.id.nav_me, R.id.nav_home};
        Class<?>[] shown = {GameFragment.class, MemberPurchaseFragment.class, MeFragment.class, HomeFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            // What a tap on the tab does: the bar selects it and tells MainActivity.
            ((ActivityMainBinding) main.getBinding()).navView.selectTabById(tabs[i], false, true);
            ShadowLooper.idleMainLooper();
            assertTrue(shown[i].getSimpleName(), shown[i].isInstance(main.currentFragment));
            assertTrue(shown[i].getSimpleName(), main.currentFragment.isAdded() && main.currentFragment.getView() != null);
        }
    }
}
