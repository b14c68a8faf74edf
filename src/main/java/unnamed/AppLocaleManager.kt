package unnamed

import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import com.zalsavex.app.R
import java.util.Locale

/**
 * The app's language: an empty tag follows the system, any other tag is applied as the app's
 * locale through AppCompatDelegate (which keeps it across starts).
 */
object AppLocaleManager {
    /** The languages offered, by tag; "" follows the system. */
    private val SUPPORTED_TAGS = listOf("", "zh-CN", "en")

    val currentLocaleTag: String
        get() = AppCompatDelegate.getApplicationLocales().toLanguageTags()

    fun applyAppLocale(tag: String) {
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(tag))
    }

    fun getLocaleDisplayName(context: Context, tag: String): String {
        if (tag.isEmpty()) return context.getString(R.string.language_follow_system)
        val locale = Locale.forLanguageTag(tag)
        return locale.getDisplayName(locale)
    }

    fun buildLanguageOptions(context: Context): List<LanguageOption> =
        SUPPORTED_TAGS.map { LanguageOption(it, getLocaleDisplayName(context, it)) }
}
