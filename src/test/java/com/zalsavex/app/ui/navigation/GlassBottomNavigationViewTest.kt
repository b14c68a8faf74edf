/*
 * Checks how the four-tab bottom bar turns raw touches into tab selections, on a bar sized 408 by
 * 80 inside a live activity window. Each test builds a fresh bar with bar(), whose onTabSelected
 * callback appends the chosen item's id to `selected`. Assertions then compare the whole sequence
 * of reports, not just the last one. Touches go straight to the bar through touch(), at a fixed y
 * and chosen x values. The asserts tie x=250 to index 2 and x=380 to index 3.
 */
package com.zalsavex.app.ui.navigation

import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import com.zalsavex.app.R
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import unnamed.BiInvoker
import unnamed.GlassBottomNavItem

/** MainActivity's bottom bar: taps and the long-press drag report the tab they land on. */
@RunWith(RobolectricTestRunner::class)
class GlassBottomNavigationViewTest {
    /**
     * JUnit makes a new instance of the class for each test, so this list starts empty every time.
     */
    private val selected = mutableListOf<Int>()

    private fun bar(): GlassBottomNavigationView {
        val bar = GlassBottomNavigationView(RuntimeEnvironment.getApplication())
        bar.submitItems(listOf(R.id.nav_home, R.id.nav_game, R.id.nav_member, R.id.nav_me).map {
            // All four items share an icon and label, and only the ids differ. The id is all the
            // callback records.
            GlassBottomNavItem(it, R.drawable.ic_bottom_nav_game, "tab")
        })
        bar.onTabSelected = object : BiInvoker {
            // Ignores the index and records the item's id. The Boolean from add is returned only
            // to satisfy the Any? result.
            override fun invoke(index: Any?, item: Any?): Any? = selected.add((item as GlassBottomNavItem).id)
            override val arity = 2
        }
        // Attached to a window, as in MainActivity, so that posted tasks run.
        Robolectric.buildActivity(Activity::class.java).setup().get().setContentView(bar, FrameLayout.LayoutParams(408, 80))
        ShadowLooper.idleMainLooper()
        return bar
    }

    private fun touch(bar: GlassBottomNavigationView, action: Int, x: Float) {
        val now = SystemClock.uptimeMillis()
        // y=40 is the middle of the 80 px height. Down time and event time are both `now`, so each
        // event looks like a fresh gesture point.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, 40f, 0))
    }

    @Test
    fun tappingAnotherTabReportsItAndTappingTheSelectedOneDoesNot() {
        val bar = bar()
        touch(bar, MotionEvent.ACTION_DOWN, 250f)
        touch(bar, MotionEvent.ACTION_UP, 250f)
        // One second of looper time lets the first tap's posted work settle before the second tap.
        // The second tap lands on the tab that is now selected, so the list must still hold just
        // nav_member.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        touch(bar, MotionEvent.ACTION_DOWN, 250f)
        touch(bar, MotionEvent.ACTION_UP, 250f)
        assertEquals(listOf(R.id.nav_member), selected)
        assertEquals(2, bar.getSelectedIndex())
    }

    @Test
    fun longPressOnTheSelectedTabDragsThePillToAnotherTab() {
        val bar = bar()
        touch(bar, MotionEvent.ACTION_DOWN, 50f)
        // Advancing past the long-press timeout, plus a 50 ms margin, runs the long-press check
        // posted on the down. The bar is then in drag mode before the move arrives.
        ShadowLooper.idleMainLooper(ViewConfiguration.getLongPressTimeout() + 50L, TimeUnit.MILLISECONDS)
        touch(bar, MotionEvent.ACTION_MOVE, 380f)
        touch(bar, MotionEvent.ACTION_UP, 380f)
        assertEquals(listOf(R.id.nav_me), selected)
        assertEquals(3, bar.getSelectedIndex())
    }

    @Test
    fun eachTabIsMeasuredToTheWidthItIsLaidOutIn() {
        val bar = bar()
        assertEquals(4, bar.childCount)
        for (i in 0 until bar.childCount) {
            val tab = bar.getChildAt(i)
            assertTrue(tab.width > 0)
            // Equal width and measuredWidth means layout gave each tab exactly the width it
            // measured.
            assertEquals(tab.width, tab.measuredWidth)
        }
    }
}
