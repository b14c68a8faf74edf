/*
 * Maps each RankedItem row to one of six view types and binds it. getItemViewType picks the type
 * by the row's class. onCreateViewHolder inflates the matching binding and, for lanes, banners and
 * CN pages, wires a nested adapter or banner once per holder. onBindViewHolder then only pushes
 * the row's data into that view. Clicks go through the four nullable callbacks, which are read
 * when a click happens, so they may be set after the rows.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.zalsavex.app.data.entity.BannerItem
import com.zalsavex.app.data.entity.GameItemEntity
import com.zalsavex.app.databinding.ItemGameCnPagesBinding
import com.zalsavex.app.databinding.ItemGameEditorBannerBinding
import com.zalsavex.app.databinding.ItemGameFeatureTileBinding
import com.zalsavex.app.databinding.ItemGameLaneBinding
import com.zalsavex.app.databinding.ItemGameRankBinding
import com.zalsavex.app.databinding.ItemGameSectionTitleBinding
import com.zalsavex.app.databinding.ItemGameStateBinding

/**
 * The game tab's featured and rank lists: section titles with their "more", horizontal game lanes,
 * the editor-pick banner, the CN game pages, rank rows and the loading / empty / error row.
 */
class GameAdapter : RecyclerView.Adapter<GameAdapter.ViewHolder>() {

    /**
     * When a callback is null, the matching click does nothing.
     */
    var onMoreClick: ((GameMoreKind) -> Unit)? = null
    var onGameClick: ((GameItemEntity) -> Unit)? = null
    var onBannerClick: ((BannerItem) -> Unit)? = null
    var onRetryClick: (() -> Unit)? = null

    private var rows: List<RankedItem> = emptyList()

    class ViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * The list is kept as given, not copied. Each call redraws every row, since
     * notifyDataSetChanged reports no per-item changes.
     */
    fun submitRows(rows: List<RankedItem>) {
        this.rows = rows
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = rows.size

    /**
     * Any row class not listed here throws. A new RankedItem kind therefore needs a type constant,
     * a branch in onCreateViewHolder and a bind branch.
     */
    override fun getItemViewType(position: Int): Int = when (rows[position]) {
        is Section -> TYPE_SECTION
        is GameLane -> TYPE_LANE
        is EditorBanners -> TYPE_BANNERS
        is CnPages -> TYPE_CN_PAGES
        is RankGame -> TYPE_RANK
        is ErrorState -> TYPE_STATE
        else -> throw IllegalArgumentException("unknown row ${rows[position]}")
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // TYPE_STATE and any unmatched type fall to the state binding in the else branch.
        val binding: ViewBinding = when (viewType) {
            TYPE_SECTION -> ItemGameSectionTitleBinding.inflate(inflater, parent, false)
            TYPE_LANE -> ItemGameLaneBinding.inflate(inflater, parent, false).also {
                it.rvGameLane.layoutManager =
                    LinearLayoutManager(parent.context, LinearLayoutManager.HORIZONTAL, false)
                // Made once per holder, so binding a new lane only resubmits games. The lambda
                // reads onGameClick at click time, so a callback set later still works.
                it.rvGameLane.adapter = LaneAdapter { game -> onGameClick?.invoke(game) }
            }
            TYPE_BANNERS -> ItemGameEditorBannerBinding.inflate(inflater, parent, false).also {
                // Starts empty and is filled through setDatas on bind. Click data that is not a
                // BannerItem is ignored.
                it.bannerEditor.adapter = HomeBannerAdapter(emptyList())
                it.bannerEditor.setOnBannerListener { data, _ -> (data as? BannerItem)?.let { banner -> onBannerClick?.invoke(banner) } }
            }
            TYPE_CN_PAGES -> ItemGameCnPagesBinding.inflate(inflater, parent, false).also {
                it.rvCnPages.layoutManager =
                    LinearLayoutManager(parent.context, LinearLayoutManager.HORIZONTAL, false)
                it.rvCnPages.adapter = GamePageCnAdapter { game -> onGameClick?.invoke(game) }
                // Makes the horizontal list settle on one page at a time instead of stopping
                // mid-page.
                PagerSnapHelper().attachToRecyclerView(it.rvCnPages)
            }
            TYPE_RANK -> ItemGameRankBinding.inflate(inflater, parent, false)
            else -> ItemGameStateBinding.inflate(inflater, parent, false)
        }
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when (val row = rows[position]) {
            is Section -> with(holder.binding as ItemGameSectionTitleBinding) {
                tvSectionTitle.text = row.title
                val more = row.more
                // A section without "more" hides the link. The listener below is still set but
                // does nothing while more is null.
                tvMore.visibleGone(more != null)
                tvMore.setOnClickListener { if (more != null) onMoreClick?.invoke(more) }
            }
            is GameLane -> ((holder.binding as ItemGameLaneBinding).rvGameLane.adapter as LaneAdapter).submit(row.games)
            is EditorBanners -> (holder.binding as ItemGameEditorBannerBinding).bannerEditor.setDatas(row.items)
            is CnPages -> ((holder.binding as ItemGameCnPagesBinding).rvCnPages.adapter as GamePageCnAdapter).submit(row.games)
            is RankGame -> with(holder.binding as ItemGameRankBinding) {
                ivGameIcon.loadRoundImage(row.game.icon)
                tvGameTitle.text = row.game.title
                // The third argument is 0 for the whole row and 1 for the accelerate button, so
                // the two taps can be told apart.
                root.setOnClickListener(GameClickListener(this@GameAdapter, row, 0))
                tvAccelerate.setOnClickListener(GameClickListener(this@GameAdapter, row, 1))
            }
            is ErrorState -> with(holder.binding as ItemGameStateBinding) {
                tvStateMessage.setText(row.messageRes)
                // The retry link shows only when the row asks for it; its click goes to
                // onRetryClick.
                tvRetry.visibleGone(row.showRetry)
                tvRetry.setOnClickListener { onRetryClick?.invoke() }
            }
        }
    }

    /** One lane's games as feature tiles. */
    private class LaneAdapter(private val onClick: (GameItemEntity) -> Unit) :
        RecyclerView.Adapter<LaneAdapter.TileHolder>() {

        class TileHolder(val binding: ItemGameFeatureTileBinding) : RecyclerView.ViewHolder(binding.root)

        private var games: List<GameItemEntity> = emptyList()

        fun submit(games: List<GameItemEntity>) {
            this.games = games
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int = games.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TileHolder =
            TileHolder(ItemGameFeatureTileBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: TileHolder, position: Int) {
            val game = games[position]
            holder.binding.ivGameIcon.loadRoundImage(game.icon)
            holder.binding.tvGameTitle.text = game.title
            holder.binding.root.setOnClickListener { onClick(game) }
        }
    }

    /**
     * The values must stay distinct, because getItemViewType and onCreateViewHolder match on them.
     */
    private companion object {
        const val TYPE_SECTION = 0
        const val TYPE_LANE = 1
        const val TYPE_BANNERS = 2
        const val TYPE_CN_PAGES = 3
        const val TYPE_RANK = 4
        const val TYPE_STATE = 5
    }
}
