/*
 * Shows purchasable games as a single-choice list in which each row has a title, an icon and a
 * radio button. The adapter keeps the selected identity as its own state. submitGames replaces
 * both the list and that selection, while submitFilteredGames swaps only the list and keeps the
 * current selection. Each bind works out the checked state from the stored identity, so a row is
 * checked only when its game matches it and is supported.
 */
package unnamed

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalsavex.app.R
import com.zalsavex.app.data.entity.PurchaseGame

class GameOptionAdapter(
    private var selectedIdentity: String?
) : ListAdapterKt<PurchaseGame, RecyclerView.ViewHolder>() {

    fun submitFilteredGames(gameList: List<PurchaseGame>) {
        submitList(gameList)
    }

    fun submitGames(gameList: List<PurchaseGame>, identity: String?) {
        // This must be compared before the field is overwritten, or the change could not be
        // detected.
        val selectedChanged = selectedIdentity != identity
        selectedIdentity = identity
        submitList(gameList)
        if (selectedChanged) {
            // The selection moved, so every row has to be rebound
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ItemViewHolder(parent, R.layout.item_group_game_option)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int, item: PurchaseGame?) {
        val holder = viewHolder as ItemViewHolder
        val data = item ?: return
        // An unsupported game is never shown as checked, even when its identity is the selected
        // one.
        val checked = data.identity == selectedIdentity && data.supported

        holder.itemView.isEnabled = data.supported
        holder.itemView.isSelected = checked
        holder.itemView.alpha = if (data.supported) 1f else 0.45f
        (holder.getView(R.id.tvGameName) as TextView).text = data.title
        val ivGameIcon = holder.getView(R.id.ivGameIcon) as ImageView
        if (data.icon.isBlank()) {
            ivGameIcon.setImageResource(R.drawable.ic_game)
        } else {
            ivGameIcon.loadRoundImage(data.icon)
        }
        (holder.getView(R.id.rbSelected) as RadioButton).isChecked = checked
    }

    companion object
}
