package unnamed

import android.view.View
import android.view.ViewGroup
import java.io.Closeable

/**
 * Keeps a tab's scrolling view clear of the floating bottom navigation bar: its bottom padding is
 * its own padding plus the bar's height and bottom margin plus spacing, refreshed whenever the bar
 * is laid out again. close() restores the padding, stops following the bar and runs onDispose.
 */
class BottomScrollPadding(
    private val scrollContainer: View,
    private val navigationView: View,
    private val spacing: Int,
) : Closeable {
    internal var onDispose: (() -> Unit)? = null
    private val basePaddingBottom = scrollContainer.paddingBottom
    private var closed = false
    private val layoutListener = View.OnLayoutChangeListener { _, _, top, _, bottom, _, oldTop, _, oldBottom ->
        if (bottom - top != oldBottom - oldTop) refresh()
    }

    init {
        navigationView.addOnLayoutChangeListener(layoutListener)
    }

    fun refresh() {
        if (closed) return
        val margin = (navigationView.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
        val paddingBottom = basePaddingBottom + navigationView.height + margin + spacing
        if (scrollContainer.paddingBottom != paddingBottom) {
            scrollContainer.setPadding(
                scrollContainer.paddingLeft,
                scrollContainer.paddingTop,
                scrollContainer.paddingRight,
                paddingBottom
            )
        }
    }

    /** Only the first call acts. */
    override fun close() {
        if (closed) return
        closed = true
        navigationView.removeOnLayoutChangeListener(layoutListener)
        scrollContainer.setPadding(
            scrollContainer.paddingLeft,
            scrollContainer.paddingTop,
            scrollContainer.paddingRight,
            basePaddingBottom
        )
        onDispose?.invoke()
        onDispose = null
    }
}
