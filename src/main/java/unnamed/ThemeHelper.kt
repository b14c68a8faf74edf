package unnamed

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.view.View

/** Light or dark app theme, and views that paint their own theme colours. */
object ThemeHelper {
    /** True unless the context's configuration is in night mode. */
    @JvmStatic
    fun isLight(context: Context): Boolean =
        (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) != Configuration.UI_MODE_NIGHT_YES

    /** A view that resolves its own light and dark colours opts out of the system's force dark. */
    @JvmStatic
    fun apply(view: View, ownColors: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            view.isForceDarkAllowed = !ownColors
        }
    }
}
