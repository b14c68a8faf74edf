/*
 * Turns search states into display rows, each with its own layout. submitList wraps the states
 * with marker rows and redraws everything; getItemViewType maps each row to a layout type,
 * onCreateViewHolder inflates that layout and wires clicks once per holder, and onBindViewHolder
 * fills game and country rows. Click listeners look up the current rows through the holder's
 * position at click time, so they stay right after a new list is submitted.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.zalsavex.app.R
import com.zalsavex.app.databinding.ItemGameBinding
import com.zalsavex.app.databinding.ItemSearchCountryHeaderBinding
import com.zalsavex.app.databinding.ItemSearchFeedbackFooterBinding
import com.zalsavex.app.databinding.ItemSearchFeedbackHeaderBinding
import com.zalsavex.app.databinding.ItemSearchPopularTitleBinding
import com.zalsavex.app.ui.search.SearchListItem
import com.zalsavex.app.ui.search.SearchState

/**
 * The search list: the popular title above a list of games without country headers, the games under
 * their country headers, and a "tell us" row to request a game that is missing (a header when
 * nothing was found, a footer after the results).
 */
class SearchGameAdapter : RecyclerView.Adapter<SearchGameAdapter.RowHolder>() {

    /**
     * Private markers that only submitList puts into rows; getItemViewType tells them apart by
     * equality.
     */
    private object PopularTitle : SearchListItem
    private object TellUsHeader : SearchListItem
    private object TellUsFooter : SearchListItem

    class RowHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)

    private var rows: List<SearchListItem> = emptyList()
    /**
     * Both callbacks are read at click time, so they can be set before or after holders exist;
     * while null, a click does nothing.
     */
    private var onTellUsClick: (() -> Any?)? = null
    private var onItemClick: ((SearchState.GameItemState) -> Any?)? = null

    fun setOnTellUsClick(action: () -> Any?) {
        onTellUsClick = action
    }

    fun setOnItemClickListener(listener: (SearchState.GameItemState) -> Any?) {
        onItemClick = listener
    }

    fun submitList(items: List<SearchState>) {
        rows = when {
            // With no game item, an empty list included, only the tell-us header is shown and any
            // country headers are dropped; for example [CountryHeader] becomes [TellUsHeader].
            items.none { it is SearchState.GameItemState } -> listOf(TellUsHeader)
            // first() cannot fail here, since the check above proved a game item exists; [Game,
            // Game] becomes [PopularTitle, Game, Game, TellUsFooter], while [CountryHeader, Game]
            // only gains the footer.
            items.first() is SearchState.GameItemState -> listOf(PopularTitle) + items + TellUsFooter
            else -> items + TellUsFooter
        }
        // The whole list is rebound, with no diffing or item animations.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = rows.size

    override fun getItemViewType(position: Int): Int = when (rows[position]) {
        is SearchState.GameItemState -> TYPE_GAME
        is SearchState.CountryHeaderState -> TYPE_COUNTRY
        // Any row not matched above, TellUsFooter included, gets the footer type.
        PopularTitle -> TYPE_POPULAR_TITLE
        TellUsHeader -> TYPE_TELL_US_HEADER
        else -> TYPE_TELL_US_FOOTER
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding: ViewBinding = when (viewType) {
            TYPE_GAME -> ItemGameBinding.inflate(inflater, parent, false).also { game ->
                game.root.setOnClickListener { view ->
                    val holder = view.tag as? RowHolder ?: return@setOnClickListener
                    // getOrNull and the cast drop the click when the holder has no position (-1)
                    // or the row there is no longer a game.
                    val row = rows.getOrNull(holder.bindingAdapterPosition) as? SearchState.GameItemState
                    row?.let { onItemClick?.invoke(it) }
                }
            }
            TYPE_COUNTRY -> ItemSearchCountryHeaderBinding.inflate(inflater, parent, false)
            TYPE_POPULAR_TITLE -> ItemSearchPopularTitleBinding.inflate(inflater, parent, false)
            TYPE_TELL_US_HEADER -> ItemSearchFeedbackHeaderBinding.inflate(inflater, parent, false).also {
                it.tvTellUsLink.setOnClickListener { onTellUsClick?.invoke() }
            }
            else -> ItemSearchFeedbackFooterBinding.inflate(inflater, parent, false).also {
                it.btnTellUs.setOnClickListener { onTellUsClick?.invoke() }
            }
        }
        // The tag lets the game-row click listener get from the clicked view back to its holder.
        return RowHolder(binding).also { binding.root.tag = it }
    }

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val row = rows[position]
        val binding = holder.binding
        // Marker rows need no binding: their content is fixed and their clicks were wired at
        // creation.
        if (row is SearchState.GameItemState && binding is ItemGameBinding) {
            // Glide.with(view) ties the load to the view's lifecycle, and into replaces any
            // earlier load on a recycled holder.
            Glide.with(binding.ivGameIcon).load(row.item.icon).into(binding.ivGameIcon)
            binding.tvGameName.text = row.item.title
            // The tag shows only when popular is exactly 1.
            binding.tvGameTag.visibility = if (row.item.popular == 1) View.VISIBLE else View.GONE
        } else if (row is SearchState.CountryHeaderState && binding is ItemSearchCountryHeaderBinding) {
            val context = binding.root.context
            // Only the literal country "游戏" reads as the hot-game recommendation.
            binding.tvCountryTitle.text = if (row.country == "游戏") {
                context.getString(R.string.tv_hot_game_recommendation, row.country)
            } else {
                row.country
            }
        }
    }

    private companion object {
        const val TYPE_GAME = 0
        const val TYPE_COUNTRY = 1
        const val TYPE_POPULAR_TITLE = 2
        const val TYPE_TELL_US_HEADER = 3
        const val TYPE_TELL_US_FOOTER = 4
    }
}
