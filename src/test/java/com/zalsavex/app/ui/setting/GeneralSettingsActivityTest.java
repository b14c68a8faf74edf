/*
 * Opens GeneralSettingsActivity, registered with the Screens rule, and drives its language and
 * dark-mode dialogs and its version row. The dialog helper clicks a row, waits for the
 * DialogFragment under the given tag and returns its view, which each test then clicks through.
 * Results are read from AppCompatDelegate, the app preferences, AuxiliaryTools and the screen's
 * labels.
 */
package com.zalsavex.app.ui.setting;

import static com.zalsavex.app.Screens.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.res.Configuration;
import android.view.View;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import com.zalsavex.app.R;
import com.zalsavex.app.Screens;
import com.zalsavex.app.databinding.ActivityGeneralSettingsBinding;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import stubs.server.Accounts;
import unnamed.AuxiliaryTools;
import unnamed.AppPrefs;
import unnamed.NightMode;
import unnamed.NightModeManager;

/** Job 10: the general settings' language and dark-mode dialogs change the app; job 12: version taps unlock the tools. */
@RunWith(RobolectricTestRunner.class)
public class GeneralSettingsActivityTest {
    @Rule
    public final Screens screens = new Screens();

    /**
     * setup() takes the screen through create, start and resume before it is handed to the rule.
     */
    private ActivityController<GeneralSettingsActivity> open() {
        ActivityController<GeneralSettingsActivity> screen = Robolectric.buildActivity(GeneralSettingsActivity.class).setup();
        screens.add(screen);
        return screen;
    }

    /** Clicks the item and returns the view of the dialog it shows under the tag. */
    private static View dialog(GeneralSettingsActivity activity, View item, String tag) throws Exception {
        item.performClick();
        // Showing a DialogFragment goes through a fragment transaction, so the fragment is found
        // only after the looper has run.
        idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null);
        // requireView throws if the dialog has no view yet.
        return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).requireView();
    }

    @Test
    public void theChosenLanguageBecomesTheAppsLocale() throws Exception {
        GeneralSettingsActivity activity = open().get();
        ActivityGeneralSettingsBinding binding = (ActivityGeneralSettingsBinding) activity.getBinding();
        assertEquals(activity.getString(R.string.language_follow_system), binding.tvLanguage.getText().toString());

        View dialog = dialog(activity, binding.itemLanguage, "language_select_dialog");
        RecyclerView languages = dialog.findViewById(R.id.rvLanguages);
        idleUntil(() -> languages.getChildCount() == 3); // follow system, 中文 (中国), English
        // The third row, index 2, is English in the order listed above.
        languages.getChildAt(2).findViewById(R.id.rbLanguage).performClick();
        dialog.findViewById(R.id.btnConfirm).performClick();
        // The choice reaches AppCompatDelegate's application locales, whose tag list is then just
        // "en".
        idleUntil(() -> "en".equals(AppCompatDelegate.getApplicationLocales().toLanguageTags()));
        assertEquals("English", binding.tvLanguage.getText().toString());
    }

    @Test
    public void theChosenDarkModeIsAppliedAndKept() throws Exception {
        NightModeManager.INSTANCE.applyNightMode(NightMode.LIGHT); // no screen is open yet
        ActivityController<GeneralSettingsActivity> screen = open();
        GeneralSettingsActivity activity = screen.get();
        ActivityGeneralSettingsBinding binding = (ActivityGeneralSettingsBinding) activity.getBinding();

        View dialog = dialog(activity, binding.itemDarkMode, "dark_mode_select_dialog");
        dialog.findViewById(R.id.optionDark).performClick();
        dialog.findViewById(R.id.btnConfirm).performClick();
        // Both the running default and the saved preference must hold MODE_NIGHT_YES, so the
        // choice is kept.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppPrefs.INSTANCE.getAppNightMode());
        // The screen comes back in the dark theme, showing the choice.
        idleUntil(() -> screen.get() != activity);
        // The night-mode change recreates the screen, and the test relies on the controller then
        // handing out the new instance.
        GeneralSettingsActivity dark = screen.get();
        // Masking uiMode keeps only the night bits and ignores the other flags in the field.
        assertEquals(Configuration.UI_MODE_NIGHT_YES, dark.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
        assertEquals(dark.getString(R.string.me_appearance_dark),
                ((ActivityGeneralSettingsBinding) dark.getBinding()).tvDarkMode.getText().toString());
    }

    @Test
    public void theThirdTapOnTheVersionHintsAndTheFifthUnlocksTheTools() throws Exception {
        GeneralSettingsActivity activity = open().get();
        View version = ((ActivityGeneralSettingsBinding) activity.getBinding()).itemCurrentVersion;
        for (int tap = 1; tap <= 5; tap++) {
            Thread.sleep(301); // taps closer than 300 ms (wall clock) count once
            version.performClick();
            if (tap == 3) {
                // After the third tap, 5 - 3 = 2 taps remain, which the toast names.
                idleUntil(() -> "Tap 2 more times to unlock the tools".equals(Accounts.latestToastText()));
                assertFalse(AuxiliaryTools.INSTANCE.getUnlocked().getValue());
            }
        }
        // The fifth tap turns the tools on.
        assertTrue(AuxiliaryTools.INSTANCE.getUnlocked().getValue());
    }
}
