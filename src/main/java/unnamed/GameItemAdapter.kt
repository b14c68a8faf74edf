/*
 * Shows each game entry as a row with its rounded icon, its title and a tag marking popular games.
 */
package unnamed

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalsavex.app.R
import com.zalsavex.app.data.entity.GameItemEntity
import com.zalsavex.app.databinding.ItemGameBinding

class GameItemAdapter : ListAdapterUtils<Any, RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return ItemViewHolder(parent, R.layout.item_game)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, item: Any?) {
        // This cast holds because onCreateViewHolder only ever creates ItemViewHolder.
        val appItemViewHolder = holder as ItemViewHolder
        // A null item returns before any view is set.
        val gameItemEntity = item as GameItemEntity? ?: return
        with(ItemGameBinding.bind(appItemViewHolder.itemView)) {
            ivGameIcon.loadRoundImage(gameItemEntity.icon)
            tvGameName.text = gameItemEntity.title
            // Only popular == 1 passes true; 0, 2 or any other value passes false.
            tvGameTag.visibleGone(gameItemEntity.popular == 1)
        }
    }

}
