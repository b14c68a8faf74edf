/*
 * Binds region choice cards from a list of options and measures how tall the whole two-column grid
 * will be before layout. desiredHeight builds one holder through the same create and bind calls
 * the list uses, then measures each option with it, so its result follows any change to the card
 * layout or to the binding below.
 */
package unnamed

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.zalsavex.app.R
import com.zalsavex.app.databinding.ItemPurchaseRegionChoiceBinding

/** The region picker's cards (network lines, node types), two to a row. */
class RegionCardAdapter : ListAdapterKt<PurchaseRegionCardOption, ItemViewHolder>() {
    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): ItemViewHolder =
        ItemViewHolder(parent, R.layout.item_purchase_region_choice)

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int, item: PurchaseRegionCardOption?) {
        // A null item binds nothing, so the holder keeps whatever it showed before.
        val option = item ?: return
        val binding = ItemPurchaseRegionChoiceBinding.bind(holder.itemView)
        binding.tvName.text = option.label
        binding.tvDescription.text = option.description
        // A blank description or badge is hidden so it takes no space, which also lowers the
        // height desiredHeight measures.
        binding.tvDescription.isVisible = option.description.isNotBlank()
        binding.tvBadge.text = option.badge
        binding.tvBadge.isVisible = option.badge.isNotBlank()
        // Only MOBILE_LINE gets the mobile icon; every other kind gets the standard one.
        binding.ivIcon.setImageResource(
            if (option.kind == LineType.MOBILE_LINE) R.drawable.ic_purchase_region_mobile else R.drawable.ic_purchase_region_standard,
        )
    }

    /**
     * The height all cards need at the given content width: each row of two is as tall as its
     * taller card.
     */
    fun desiredHeight(recyclerView: RecyclerView, width: Int): Int {
        if (itemCount == 0) return 0
        // Integer division rounds down, for example 701 px gives 350 per column; the floor of 1
        // keeps the EXACTLY spec valid for a zero or negative width.
        val columnWidth = (width / SPAN_COUNT).coerceAtLeast(1)
        // One holder is reused for every position; the view type is not read by
        // onCreateViewHolder.
        val holder = onCreateViewHolder(recyclerView.context, recyclerView, 0)
        var total = 0
        var rowHeight = 0
        for (position in 0 until itemCount) {
            onBindViewHolder(holder, position, getItem(position))
            holder.itemView.measure(
                View.MeasureSpec.makeMeasureSpec(columnWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            )
            rowHeight = maxOf(rowHeight, holder.itemView.measuredHeight)
            // A row closes after every second card or at the last card; for heights 100, 120, 90
            // the rows are 120 and 90, so total is 210 before padding.
            if (position % SPAN_COUNT == SPAN_COUNT - 1 || position == itemCount - 1) {
                total += rowHeight
                rowHeight = 0
            }
        }
        return total + recyclerView.paddingTop + recyclerView.paddingBottom
    }

    private companion object {
        const val SPAN_COUNT = 2
    }
}
