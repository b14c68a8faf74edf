/*
 * Gives Java code static entry points to Kotlin view, transition, login, settings and avatar
 * helpers. Each method forwards its arguments to the extension or top-level function of the same
 * name and returns its result.
 */
package unnamed

import android.app.Activity
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar

/**
 * Helper bag: the view, login and transition helpers of ViewVisibilityUtils.kt, as static members.
 */
object ViewUtils2 {
    @JvmStatic
    fun acceptClick(view: View, interval: Long): Boolean = view.acceptClick(interval)

    @JvmStatic
    fun applyOpenActivityTransition(activity: Activity) = activity.applyOpenActivityTransition()

    @JvmStatic
    fun applyCloseActivityTransition(activity: Activity) = activity.applyCloseActivityTransition()

    @JvmStatic
    fun shouldSkipActivityTransition(flag: Int?): Boolean = flag.shouldSkipActivityTransition()

    @JvmStatic
    fun disableNavigationLongClick(toolbar: Toolbar) = toolbar.disableNavigationLongClick()

    @JvmStatic
    fun visible(view: View) = view.visible()

    @JvmStatic
    fun gone(view: View) = view.gone()

    @JvmStatic
    fun visibleGone(view: View, visible: Boolean) = view.visibleGone(visible)

    @JvmStatic
    fun visibleInvisible(view: View, visible: Boolean) = view.visibleInvisible(visible)

    // Any no-argument function is accepted (TaskRunnable answers Object); its result is dropped.
    @JvmStatic
    fun checkLogin(onLogin: (() -> Any?)?): Boolean = unnamed.checkLogin(onLogin?.let { block -> fun() { block() } })

    /**
     * Qualified with the package so the call reaches the top-level function rather than this
     * same-named member.
     */
    @JvmStatic
    fun startLoginActivity() = unnamed.startLoginActivity()

    /**
     * Java sees this suspend function with an extra Continuation parameter and an Object return. A
     * Java caller has to supply that continuation itself or run the call through a coroutine
     * builder.
     */
    @JvmStatic
    suspend fun requireLoggedInGuid(): Int? = unnamed.requireLoggedInGuid()

    @JvmStatic
    fun startAppInfoSetting(activity: Activity) = unnamed.startAppInfoSetting(activity)

    @JvmStatic
    fun loadLocalAvatar(imageView: ImageView, avatarName: String) = imageView.loadLocalAvatar(avatarName)
}
