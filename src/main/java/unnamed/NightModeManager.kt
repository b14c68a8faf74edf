/*
 * Saves the chosen appearance before applying it app-wide with setDefaultNightMode. An unknown
 * stored value reads back as FOLLOW_SYSTEM. Each mode maps to its label string for display.
 */
package unnamed

import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import com.zalsavex.app.R

/**
 * The chosen night mode: read from and saved to AppPrefs, applied through AppCompatDelegate.
 */
object NightModeManager {
    val currentNightMode: NightMode
        get() = NightMode.of(AppPrefs.appNightMode)

    fun applyNightMode(mode: NightMode) {
        AppPrefs.saveAppNightMode(mode.value)
        AppCompatDelegate.setDefaultNightMode(mode.value)
    }

    fun getNightModeDisplayName(context: Context, mode: NightMode): String = context.getString(
        when (mode) {
            NightMode.FOLLOW_SYSTEM -> R.string.night_mode_follow_system
            NightMode.LIGHT -> R.string.me_appearance_light
            NightMode.DARK -> R.string.me_appearance_dark
        }
    )
}
