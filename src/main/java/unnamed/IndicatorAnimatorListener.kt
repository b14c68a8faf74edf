package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.zalsavex.app.ui.navigation.GlassBottomNavigationView

/**
 * Ends the bar's indicator animation: the pill rests at targetX and the animator is dropped. A
 * cancelled animation has already been replaced or dropped by the bar, so it changes nothing.
 */
class IndicatorAnimatorListener(
    private val view: GlassBottomNavigationView,
    private val targetX: Float,
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        if (view.animator !== animation) return
        view.animator = null
        view.indicatorX = targetX
        view.invalidate()
    }
}
