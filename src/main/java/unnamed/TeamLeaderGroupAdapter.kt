/*
 * Adapts the leader's team list for a RecyclerView, with an optional single placeholder row.
 * showsStateView is the one switch: when it holds, the count becomes 1 and the type
 * VIEW_TYPE_STATE, so onCreateViewHolder inflates the state layout; otherwise every row is a team
 * card. Each setter redraws the whole list so count and type are read again.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.zalsavex.app.R
import com.zalsavex.app.data.entity.LeaderTeamItem
import com.zalsavex.app.databinding.ItemTeamLeaderGroupListBinding

/**
 * The leader's teams, one card each (TeamLeaderGroupBinder). With the state view enabled, an empty
 * list shows the given empty layout as its only row.
 */
class TeamLeaderGroupAdapter : ListAdapterKt<LeaderTeamItem, ItemViewHolder>() {
    private var stateViewEnabled = false

    @LayoutRes
    private var stateViewLayout = 0

    fun setStateViewEnable(enabled: Boolean) {
        stateViewEnabled = enabled
        notifyDataSetChanged()
    }

    fun setStateViewLayout(context: Context, @LayoutRes layoutRes: Int) {
        stateViewLayout = layoutRes
        // While the state view is disabled, showsStateView is false whatever the layout, so there
        // is nothing to redraw.
        if (stateViewEnabled) notifyDataSetChanged()
    }

    /**
     * All three must hold: enabled, a layout set (0 means none) and no items. Example: enabled
     * with a layout and 0 teams gives one state row; with 3 teams it gives the base count of team
     * rows.
     */
    private fun showsStateView(): Boolean = stateViewEnabled && stateViewLayout != 0 && items.isEmpty()

    override fun getItemCount(): Int = if (showsStateView()) 1 else super.getItemCount()

    override fun getItemViewType(position: Int): Int = if (showsStateView()) VIEW_TYPE_STATE else VIEW_TYPE_TEAM

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): ItemViewHolder =
        if (viewType == VIEW_TYPE_STATE) {
            // attachToRoot false takes the parent's layout params without adding the view; the
            // RecyclerView attaches it itself.
            ItemViewHolder(LayoutInflater.from(context).inflate(stateViewLayout, parent, false))
        } else {
            ItemViewHolder(parent, R.layout.item_team_leader_group_list)
        }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int, item: LeaderTeamItem?) {
        // A null item returns before any binding.
        val team = item ?: return
        TeamLeaderGroupBinder.bind(ItemTeamLeaderGroupListBinding.bind(holder.itemView), LeaderGroupCardUi.fromList(team))
    }

    private companion object {
        const val VIEW_TYPE_TEAM = 0
        const val VIEW_TYPE_STATE = 1
    }
}
