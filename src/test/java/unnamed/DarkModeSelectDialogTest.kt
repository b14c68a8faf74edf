/*
 * Opens DarkModeSelectDialog with the current night mode and a callback that applies the chosen
 * mode through NightModeManager. Each test starts from LIGHT, picks an option, then confirms or
 * cancels, and runs the main looper so that posted work completes. Confirming Dark must change
 * three things: the manager's current mode, the value stored in AppPrefs and AppCompat's default
 * night mode. Cancelling after picking Follow system must leave LIGHT in place.
 */
package unnamed

import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.FragmentActivity
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/** The appearance dialog as the Me tab and general settings join it: the confirmed choice is applied and kept. */
@RunWith(RobolectricTestRunner::class)
class DarkModeSelectDialogTest {
    private lateinit var activity: FragmentActivity

    @Before
    fun setUp() {
        MMKV.n(RuntimeEnvironment.getApplication())
        NightModeManager.applyNightMode(NightMode.LIGHT)
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    }

    private fun show(): DarkModeSelectDialog {
        val dialog = DarkModeSelectDialog(NightModeManager.currentNightMode) { NightModeManager.applyNightMode(it) }
        dialog.show(activity.supportFragmentManager, "dark")
        // executePendingTransactions commits the show at once, so requireView returns the dialog's
        // view without idling the looper first.
        activity.supportFragmentManager.executePendingTransactions()
        return dialog
    }

    @Test
    fun confirmedDarkModeIsAppliedAndKept() {
        val view = show().requireView()
        view.findViewById<android.view.View>(com.zalsavex.app.R.id.optionDark)!!.performClick()
        view.findViewById<android.view.View>(com.zalsavex.app.R.id.btnConfirm)!!.performClick()
        // Idling runs anything the button clicks posted to the main looper before the mode is
        // read.
        ShadowLooper.idleMainLooper()
        assertEquals(NightMode.DARK, NightModeManager.currentNightMode)
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppPrefs.appNightMode)
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
    }

    @Test
    fun cancelKeepsTheCurrentMode() {
        val view = show().requireView()
        view.findViewById<android.view.View>(com.zalsavex.app.R.id.optionFollowSystem)!!.performClick()
        view.findViewById<android.view.View>(com.zalsavex.app.R.id.btnCancel)!!.performClick()
        ShadowLooper.idleMainLooper()
        // Only the live mode is checked here: picking an option and then cancelling must not apply
        // it.
        assertEquals(NightMode.LIGHT, NightModeManager.currentNightMode)
    }
}
