package unnamed

import android.content.Context
import android.view.ViewGroup
import com.zalsavex.app.R
import com.zalsavex.app.databinding.ItemTeamLeaderGroupSizeBinding

/** The team leader screen's team sizes ("5 members"), two to a row, the chosen one selected. */
class TeamLeaderGroupSizeAdapter : ListAdapterKt<Int, ItemViewHolder>() {
    private var selectedCount: Int? = null

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): ItemViewHolder =
        ItemViewHolder(parent, R.layout.item_team_leader_group_size)

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int, item: Int?) {
        val count = item ?: return
        val binding = ItemTeamLeaderGroupSizeBinding.bind(holder.itemView)
        binding.tvCount.text = holder.itemView.resources.getQuantityString(R.plurals.tv_leader_member_count, count, count)
        binding.root.isSelected = count == selectedCount
        binding.tvCount.isSelected = count == selectedCount
    }

    /** Shows the offered sizes; the list is redrawn, with the selection, only when the sizes changed. */
    fun submitCounts(counts: List<Int>, selected: Int?) {
        if (counts == items) return
        selectedCount = selected
        submitList(counts)
    }

    /** Marks the chosen size. */
    fun updateSelection(selected: Int?) {
        if (selectedCount == selected) return
        selectedCount = selected
        notifyItemRangeChanged(0, itemCount)
    }
}
