/*
 * Shows games as pages in a RecyclerView, and each page holder shows up to three cards that send
 * clicks to one shared listener. submit() splits the game list into pages and reports the change
 * in page count. Page width depends on the RecyclerView's width minus its padding. The adapter
 * therefore keeps the attached RecyclerView and a layout listener on it. It sets each page's width
 * and end margin again on bind, on window attach, and whenever the RecyclerView's width changes.
 */
package unnamed

import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalsavex.app.R
import com.zalsavex.app.data.entity.GameItemEntity
import com.zalsavex.app.databinding.ItemGameCnPageBinding

class GamePageCnAdapter(
    private val clickListener: (GameItemEntity) -> Unit
) : RecyclerView.Adapter<GamePageCnAdapter.GamePageCnViewHolder>() {

    /**
     * Holds one adapter position per page, and submit replaces the whole list at once.
     */
    private var pages = listOf<List<GameItemEntity>>()
    /**
     * Holds the attached RecyclerView, or null; while it is null, updatePageWidth does nothing.
     */
    private var recyclerView: RecyclerView? = null
    private var cachedPageWidth = -1

    /**
     * Only width changes matter here, so a relayout of the same width or a height-only change
     * returns early. The resize is posted instead of run inside the layout callback, so layout
     * params change after the pass that reported the new width.
     */
    private val layoutChangeListener = View.OnLayoutChangeListener { _, left, _, right, _, oldLeft, _, oldRight, _ ->
        if ((right - left) == (oldRight - oldLeft)) {
            return@OnLayoutChangeListener
        }
        cachedPageWidth = -1
        recyclerView?.let { recycler ->
            recycler.post {
                updateAttachedPageWidths(recycler)
            }
        }
    }

    private fun updateAttachedPageWidths(recycler: RecyclerView) {
        // Only holders currently attached as children are resized here; the others get their width
        // when they are bound or attached to the window.
        for (index in 0  until recycler.childCount) {
            (recycler.getChildViewHolder(recycler.getChildAt(index)) as? GamePageCnViewHolder)?.also(::updatePageWidth)
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Removes the listener from any RecyclerView attached earlier, so the adapter keeps one
        // listener, on the latest RecyclerView only.
        this.recyclerView?.removeOnLayoutChangeListener(layoutChangeListener)
        this.recyclerView = recyclerView
        cachedPageWidth = -1
        recyclerView.addOnLayoutChangeListener(layoutChangeListener)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        recyclerView.removeOnLayoutChangeListener(layoutChangeListener)
        // Clears the reference only when it is this RecyclerView, so a newer attachment elsewhere
        // is kept.
        if (this.recyclerView === recyclerView) {
            this.recyclerView = null
        }
        cachedPageWidth = -1
        super.onDetachedFromRecyclerView(recyclerView)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): GamePageCnViewHolder {
        val binding = ItemGameCnPageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return GamePageCnViewHolder(binding, clickListener)
    }

    override fun getItemCount(): Int = pages.size

    override fun onBindViewHolder(
        holder: GamePageCnViewHolder,
        position: Int
    ) {
        holder.bind(pages[position])
        // Width is applied after bind because it depends on the holder's adapter position and on
        // the page count.
        updatePageWidth(holder)
    }

    override fun onViewAttachedToWindow(holder: GamePageCnViewHolder) {
        super.onViewAttachedToWindow(holder)
        // Width is applied again here because the RecyclerView may have changed width while this
        // holder was detached.
        updatePageWidth(holder)
    }

    fun submit(games: List<GameItemEntity>) {
        // Keeps the old page count before pages is replaced, so the notification gets both the old
        // and the new sizes.
        val previous = pages.size
        pages = splitCnGamesIntoPages(games)
        notifyAdapterContentsChanged(previous, pages.size)
    }

    class GamePageCnViewHolder(
        binding: ItemGameCnPageBinding,
        private val clickListener: (GameItemEntity) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Holds the three fixed card slots of a page; a page entry past the third has no slot and
         * is not shown.
         */
        private val cards = listOf(binding.cnCardOne, binding.cnCardTwo, binding.cnCardThree)

        fun bind(games: List<GameItemEntity>) {
            cards.forEachIndexed { index, card ->
                val game = games.getOrNull(index)
                // A slot with no game is hidden and skipped, for example on a last page that has
                // only one game.
                card.root.visibleGone(game != null)
                if (game == null) {
                    return@forEachIndexed
                }

                card.root.apply {
                    elevation = resources.getDimension(R.dimen.dp_3)
                    outlineProvider = CardOutlineProvider()
                    // Shadow colours need API 28 (P) or newer; older devices keep the default
                    // shadow.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        context.getColor(R.color.game_page_cn_card_shadow).also { shadowColor ->
                            outlineAmbientShadowColor = shadowColor
                            outlineSpotShadowColor = shadowColor
                        }
                    }
                }

                card.ivGameIcon.loadRoundImage(
                    game.icon,
                    card.root.resources.getDimensionPixelSize(R.dimen.dp_13)
                )
                card.tvGameTitle.text = game.title
                card.tvGameTag.text = game.tag
                // Hides the tag view when the tag is empty or only whitespace.
                card.tvGameTag.visibleGone(!game.tag.isBlank())
                // The click listener is set again on every bind, so a recycled card reports the
                // game it now shows.
                card.root.setOnClickListener {
                    clickListener(game)
                }
            }
        }
    }

    private fun updatePageWidth(holder: GamePageCnViewHolder) {
        val recycler = recyclerView ?: return
        val availableWidth = recycler.width - recycler.paddingStart - recycler.paddingEnd
        // A width of zero after a completed layout with nothing pending is taken as real, and
        // nothing is done. Otherwise a one-shot listener waits for the first width change and then
        // tries again.
        if (availableWidth <= 0) {
            if (recycler.isLaidOut && !recycler.isLayoutRequested) {
                return
            } else {
                recycler.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        if ((right - left) != (oldRight - oldLeft)) {
                            // The listener removes itself before retrying, so each deferred wait
                            // fires at most once.
                            recycler.removeOnLayoutChangeListener(this)
                            updatePageWidth(holder)
                        }
                    }
                })
            }
            return
        }

        val position = holder.bindingAdapterPosition
        // Skips a holder that is not bound, or whose position fell outside the pages after a
        // submit.
        if (position == RecyclerView.NO_POSITION || position !in pages.indices) {
            return
        }

        (holder.itemView.layoutParams as? ViewGroup.MarginLayoutParams)?.let { layoutParams ->
            val resources = holder.itemView.resources
            // getFraction with base 1 returns the raw fraction. The peek and page width come from
            // the available width, that fraction, whether there is more than one page, and the
            // dp_10 gap.
            val peek = calculateCnPagePeekPx(
                availableWidth,
                resources.getFraction(R.fraction.game_cn_page_peek_fraction, 1, 1)
            )
            val pageWidth = calculateCnPageWidthPx(
                availableWidth,
                pages.size > 1,
                peek,
                resources.getDimensionPixelSize(R.dimen.dp_10)
            )
            // Every page except the last gets a dp_10 end gap. With three pages, positions 0 and 1
            // get the gap and position 2 gets 0.
            val endMargin = if (position < pages.lastIndex) {
                resources.getDimensionPixelSize(R.dimen.dp_10)
            } else {
                0
            }
            // Layout params are reassigned only when the width or margin actually differs, because
            // assigning them requests another layout.
            if (layoutParams.width != pageWidth || layoutParams.marginEnd != endMargin) {
                layoutParams.width = pageWidth
                layoutParams.marginEnd = endMargin
                holder.itemView.layoutParams = layoutParams
            }
        }
    }
}
