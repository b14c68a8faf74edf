package unnamed

import androidx.appcompat.app.AppCompatDelegate

/**
 * The appearance a user can choose; value is the AppCompatDelegate night mode kept in AppPrefs.
 */
enum class NightMode(val value: Int) {
    FOLLOW_SYSTEM(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM),
    LIGHT(AppCompatDelegate.MODE_NIGHT_NO),
    DARK(AppCompatDelegate.MODE_NIGHT_YES);

    companion object {
        /** The mode kept as value; an unknown value follows the system. */
        fun of(value: Int): NightMode = entries.firstOrNull { it.value == value } ?: FOLLOW_SYSTEM
    }
}
