/*
 * Hosts a HotGameAdapter in a four-column GridLayoutManager inside a bare Activity, submits two
 * games, and measures and lays the list out at 1080 by 1920 so both cells exist as children. It
 * checks the first cell's title, that a real tag shows while a tag of a single space is hidden,
 * and that tapping the second cell hands its game to the adapter's click listener.
 */
package unnamed

import android.app.Application
import android.view.View
import android.widget.TextView
import android.app.Activity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalsavex.app.R
import com.zalsavex.app.data.entity.HomeGameItemDto
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import org.robolectric.annotation.Config

/** The home's hot-game grid: four columns, title and tag per cell, a tap reads its game back. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HotGameAdapterTest {
    @Test
    fun gridShowsGamesAndReportsTheTappedOne() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val list = RecyclerView(activity)
        list.layoutManager = GridLayoutManager(activity, 4)
        val adapter = HotGameAdapter()
        list.adapter = adapter
        activity.setContentView(list)
        var tapped: HomeGameItemDto? = null
        // The listener looks the tapped game up by position in the adapter it is given and keeps
        // it for the assertion.
        adapter.setOnItemClickListener { a, _, position -> tapped = (a as HotGameAdapter).getItem(position) }
        adapter.submitList(listOf(
            HomeGameItemDto(title = "星海远征", package_name = "com.example.starfleet", tag = "热门"),
            HomeGameItemDto(title = "Pixel Farm", package_name = "com.example.pixelfarm", tag = " "),
        ))
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        // Idling the main looper runs the posted list update before the children are counted.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(2, list.childCount)
        val first = list.getChildAt(0)
        assertEquals("星海远征", first.findViewById<TextView>(R.id.tv_title)!!.text.toString())
        assertEquals(View.VISIBLE, first.findViewById<TextView>(R.id.tv_tag)!!.visibility)
        // The second game's tag is only a blank, so its tag view is GONE.
        assertEquals(View.GONE, list.getChildAt(1).findViewById<TextView>(R.id.tv_tag)!!.visibility)
        list.getChildAt(1).performClick()
        assertEquals("com.example.pixelfarm", tapped?.package_name)
    }
}
