/*
 * Immutable value holder that pairs a sheet layout helper with two root views and compares by
 * value.
 */
package unnamed

import android.view.View
import unnamed.PopupLayoutHelper as SheetWindowLayout

data class DialogImeHost(
    val panel: SheetWindowLayout,
    val insetsRoot: View,
    val legacyMonitorRoot: View,
)
