/*
 * Extension that shows a ready-formatted cache size string on the settings screen.
 */
package unnamed

import com.zalsavex.app.ui.setting.GeneralSettingsActivity

fun GeneralSettingsActivity.setCacheSizeText(text: String) {
    binding.tvCacheSize.text = text
}
