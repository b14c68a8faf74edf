/*
 * Gives Java code static entry points to view, transition and browser helpers that are Kotlin
 * extensions or top-level functions. Each method passes its arguments on unchanged and returns the
 * helper's result.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.appcompat.widget.Toolbar

/**
 * Helper bag: the view and transition helpers of ViewVisibilityUtils.kt, as static members.
 */
object ViewUtils {
    @JvmStatic
    fun acceptClick(view: View, interval: Long): Boolean = view.acceptClick(interval)

    @JvmStatic
    fun applyOpenActivityTransition(activity: Activity) = activity.applyOpenActivityTransition()

    @JvmStatic
    fun shouldSkipActivityTransition(flag: Int?): Boolean = flag.shouldSkipActivityTransition()

    @JvmStatic
    fun disableNavigationLongClick(toolbar: Toolbar) = toolbar.disableNavigationLongClick()

    @JvmStatic
    fun visibleInvisible(view: View, visible: Boolean) = view.visibleInvisible(visible)

    /**
     * The package-qualified name is needed. Unqualified, the call would resolve to this same-named
     * member and recurse forever.
     */
    @JvmStatic
    fun openInExternalBrowser(context: Context, url: String) = unnamed.openInExternalBrowser(context, url)
}
