package unnamed

import androidx.appcompat.app.AppCompatDelegate

/** Applies the night mode the user chose (kept in AppPrefs) when the app starts. */
object ThemeManager {
    fun restoreNightModeOnStartup() {
        AppCompatDelegate.setDefaultNightMode(AppPrefs.appNightMode)
    }
}
