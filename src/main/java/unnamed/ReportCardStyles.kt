package unnamed

import android.view.View
import com.zalsavex.app.R

/** Row backgrounds of the report lists, drawn as one card: rounded ends on the first and last row. */
object ReportCardStyles {
    @JvmStatic
    fun applyReportCardRowBackground(view: View, position: Int, count: Int) {
        view.setBackgroundResource(
            when {
                count <= 1 -> R.drawable.ripple_debug_card_rounded
                position == 0 -> R.drawable.ripple_debug_card_row_top
                position == count - 1 -> R.drawable.ripple_debug_card_row_bottom
                else -> R.drawable.selector_menu_item
            }
        )
    }
}
