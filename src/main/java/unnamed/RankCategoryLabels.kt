package unnamed

import android.content.Context
import com.zalsavex.app.R
import java.util.Locale

/** The label of a rank-category chip for a country of the game list. */
object RankCategoryLabels {
    /**
     * A two-letter region code shows as the region's name in the app's language; any other
     * country text is shown as it comes; a blank one is the unknown-region label.
     */
    fun gameRankCategoryLabel(context: Context, country: String?): String {
        val value = country?.trim().orEmpty()
        if (value.isEmpty()) return context.getString(R.string.acceleration_recent_unknown_country)
        if (value.length == 2 && value.all { it in 'A'..'Z' || it in 'a'..'z' }) {
            val locale = context.resources.configuration.locales[0]
            val name = Locale("", value.uppercase(Locale.ROOT)).getDisplayCountry(locale)
            if (name.isNotBlank() && !name.equals(value, ignoreCase = true)) return name
        }
        return value
    }
}
