package unnamed

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import androidx.recyclerview.widget.RecyclerView
import com.zalsavex.app.data.entity.GameItemEntity
import kotlin.math.roundToInt

/** The CN games split into pages of three cards; the last page may hold fewer. */
fun splitCnGamesIntoPages(games: List<GameItemEntity>): List<List<GameItemEntity>> = games.chunked(3)

/**
 * Tells the adapter that its items went from previousCount to currentCount: the common range
 * changed, the rest was inserted or removed.
 */
fun RecyclerView.Adapter<*>.notifyAdapterContentsChanged(previousCount: Int, currentCount: Int) {
    val common = minOf(previousCount, currentCount)
    if (common > 0) notifyItemRangeChanged(0, common)
    if (currentCount > previousCount) {
        notifyItemRangeInserted(previousCount, currentCount - previousCount)
    } else if (previousCount > currentCount) {
        notifyItemRangeRemoved(currentCount, previousCount - currentCount)
    }
}

/** How much of the next page shows: the given fraction of the available width. */
fun calculateCnPagePeekPx(availableWidth: Int, peekFraction: Float): Int =
    (availableWidth * peekFraction).roundToInt().coerceAtLeast(0)

/**
 * A single page fills the width; with more pages, each leaves room for the gap and the peek of the
 * next one.
 */
fun calculateCnPageWidthPx(availableWidth: Int, hasMultiplePages: Boolean, peekPx: Int, gapPx: Int): Int =
    if (hasMultiplePages) (availableWidth - peekPx - gapPx).coerceAtLeast(0) else availableWidth

/**
 * The card's shadow outline follows its background's shape; a card without a background casts a
 * plain rectangle.
 */
class CardOutlineProvider : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        val background = view.background
        if (background != null) {
            background.getOutline(outline)
        } else {
            outline.setRect(0, 0, view.width, view.height)
        }
        outline.alpha = 1f
    }
}
