/*
 * Adapter binder that inflates the game row layout for search results. Creating a holder builds it
 * from the layout resource. Binding skips any search state that is not a game state, and any game
 * state whose item is null, before setting the icon, title and tag.
 */
package unnamed

import android.content.Context
import android.view.ViewGroup
import com.zalsavex.app.R
import com.zalsavex.app.databinding.ItemGameBinding
import com.zalsavex.app.ui.search.SearchState
import unnamed.BaseItemAdapter.ItemBinder as AdapterDelegate

class GameItemDelegate : AdapterDelegate<SearchState, ItemViewHolder> {

    override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(parent, R.layout.item_game)
    }

    override fun onBind(
        holder: ItemViewHolder,
        position: Int,
        item: SearchState?
    ) {
        if (item is SearchState.GameItemState) {
            val gameItem = item.item ?: return
            ItemGameBinding.bind(holder.itemView).run {
                ivGameIcon.loadRoundImage(gameItem.icon)
                tvGameName.text = gameItem.title
                // The tag shows only when popular is exactly 1; any other value hides it.
                tvGameTag.visibleGone(gameItem.popular == 1)
            }
        }
    }
}
