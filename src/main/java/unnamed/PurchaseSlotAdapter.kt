/*
 * Binds purchase match slots to list rows. Each bind derives two flags from the slot's state
 * string, self_preview or empty, and picks one accent colour that tints the icon stroke, the
 * position and the state text. The row's content description is built from that same position,
 * state text and platform for accessibility.
 */
package unnamed

import android.content.Context
import android.content.res.ColorStateList
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.zalsavex.app.R
import com.zalsavex.app.data.entity.PurchaseMatchSlot
import com.zalsavex.app.databinding.ItemPurchaseMatchSlotBinding
import java.util.Locale

class PurchaseSlotAdapter : ListAdapterKt<PurchaseMatchSlot, ItemViewHolder>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(parent, R.layout.item_purchase_match_slot)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int, item: PurchaseMatchSlot?) {
        // A null item returns early, leaving the recycled row's previous content in place.
        item ?: return
        val binding = ItemPurchaseMatchSlotBinding.bind(holder.itemView)
        val context = binding.root.context
        val isSelf = item.state == "self_preview"
        val isEmpty = item.state == "empty"
        val accent = context.getColor(
            if (isSelf) R.color.purchase_region_accent else R.color.purchase_record_text_tertiary
        )

        binding.ivSlotIcon.apply {
            // Empty slots show the placeholder even when an icon URL is present.
            if (!item.icon.isNullOrBlank() && !isEmpty) {
                loadRoundImage(item.icon ?: "")
            } else {
                // Cancel any pending image load before showing the placeholder
                Glide.with(this).clear(this)
                setImageResource(R.drawable.ic_game)
            }
            alpha = if (isEmpty) 0.3f else 1f
            // Only the self slot gets a visible stroke, sized by the dp_2 dimension.
            strokeWidth = if (isSelf) resources.getDimension(R.dimen.dp_2) else 0f
            strokeColor = ColorStateList.valueOf(accent)
        }

        // Zero-pads to two digits in the ROOT locale, so position 3 shows 03 and 12 shows 12.
        binding.tvSlotPosition.text = String.format(Locale.ROOT, "%02d", item.position)
        binding.tvSlotPosition.setTextColor(accent)
        binding.tvSlotState.text = when {
            isSelf -> context.getString(R.string.purchase_slot_self)
            isEmpty -> context.getString(R.string.purchase_slot_empty)
            else -> item.title.orEmpty()
        }
        binding.tvSlotState.setTextColor(accent)
        // Reads the state text that was just set above, so this call must stay after that
        // assignment.
        binding.root.contentDescription = context.getString(
            R.string.purchase_slot_description,
            item.position,
            binding.tvSlotState.text,
            item.gamePlatform
        )
    }
}
