/*
 * Shows recent acceleration records as a list of cards, each paired with whether that game is
 * running. ListAdapter diffs each submitted list with ItemDiffCallback, which matches rows by game
 * identity and rebinds them when the record or running state changes. Binding fills in the name,
 * the icon, a description built from country and locality, and a button label that depends on
 * running. Clicks on the card and on the button both pass the record and running flag to
 * onActionClick when acceptClick with a 300 ms interval lets them through.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zalsavex.app.R
import com.zalsavex.app.databinding.ItemRecentAccelerationBinding

internal class RecentAccelerationAdapter(
    private val onActionClick: (RecentAcceleration, Boolean) -> Unit,
) : ListAdapter<RecentAccelerationAdapter.Item, RecentAccelerationAdapter.ViewHolder>(ItemDiffCallback) {
    /**
     * Running is kept beside the record, so a change in it alone makes areContentsTheSame false
     * and rebinds the row.
     */
    data class Item(
        val record: RecentAcceleration,
        val running: Boolean,
    )

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ItemRecentAccelerationBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.binding.apply {
            tvName.text = item.record.name
            // loadRoundImage is also handed a lambda that loads the package's app icon, the same
            // call used directly when the icon is null or blank.
            if (!item.record.icon.isNullOrBlank()) {
                ivIcon.loadRoundImage(item.record.icon) {
                    ivIcon.loadAppIcon(item.record.packageName)
                }
            } else {
                ivIcon.loadAppIcon(item.record.packageName)
            }
            tvStatus.visibleGone(item.running)
            val context: Context = root.context
            // A null or blank country shows the unknown-country string.
            var country = item.record.country?.takeIf { !it.isBlank() }
                ?: context.getString(R.string.acceleration_recent_unknown_country)
            // Locality is only appended when it adds something beyond the country
            val localityName = item.record.localityName?.takeIf { !it.isBlank() && it != country }
            if (localityName != null) {
                // The description format first joins country and locality. For example, country
                // Japan with locality Tokyo gives format(Japan, Tokyo), and that text becomes the
                // first argument of the outer format that adds the running or previous label.
                country = context.getString(R.string.acceleration_recent_description, country, localityName)
            }
            tvDescription.text = context.getString(
                R.string.acceleration_recent_description,
                country,
                context.getString(
                    if (item.running) {
                        R.string.acceleration_recent_running
                    } else {
                        R.string.acceleration_recent_previous
                    },
                ),
            )
            btnAction.setText(if (item.running) R.string.acceleration_show_details else R.string.tv_game_accelerate)
            // A new listener is made on each bind and captures the current item, so a recycled
            // holder reports the row it now shows.
            card.setOnClickListener(CardClickListener(card, 300L, this@RecentAccelerationAdapter, item))
            btnAction.setOnClickListener(ButtonClickListener(btnAction, 300L, this@RecentAccelerationAdapter, item))
        }
    }

    class ViewHolder(
        val binding: ItemRecentAccelerationBinding,
    ) : RecyclerView.ViewHolder(binding.root)

    private class CardClickListener(
        private val view: View,
        private val interval: Long,
        private val adapter: RecentAccelerationAdapter,
        private val item: Item,
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            if (view.acceptClick(interval)) {
                adapter.onActionClick(item.record, item.running)
            }
        }
    }

    private class ButtonClickListener(
        private val view: View,
        private val interval: Long,
        private val adapter: RecentAccelerationAdapter,
        private val item: Item,
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            if (view.acceptClick(interval)) {
                adapter.onActionClick(item.record, item.running)
            }
        }
    }
}

/** One row per game: the same game (package, ref, country, platform, locality) is the same item. */
private object ItemDiffCallback : DiffUtil.ItemCallback<RecentAccelerationAdapter.Item>() {
    /**
     * Running and name are not compared, so a game that starts or stops keeps its row and is only
     * rebound.
     */
    override fun areItemsTheSame(oldItem: RecentAccelerationAdapter.Item, newItem: RecentAccelerationAdapter.Item): Boolean {
        val old = oldItem.record
        val new = newItem.record
        return old.packageName == new.packageName && old.gameRef == new.gameRef && old.country == new.country &&
            old.gamePlatform == new.gamePlatform && old.localityName == new.localityName
    }

    override fun areContentsTheSame(oldItem: RecentAccelerationAdapter.Item, newItem: RecentAccelerationAdapter.Item): Boolean =
        oldItem == newItem
}
