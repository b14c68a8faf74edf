/*
 * Binds the node picker's two row kinds for BaseItemAdapter, each binder inflating its own layout.
 * Every onBind first checks the item's type and leaves the holder untouched on a mismatch. The
 * node-row drawing is done by NodeSelectAdapter; NodeItemBinder only chooses between its full bind
 * and its latency-only bind.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.zalsavex.app.data.entity.NodeSelectListItem
import com.zalsavex.app.databinding.ItemNodeSelectHeaderBinding
import com.zalsavex.app.databinding.ItemNodeSeletBinding

/** The node picker's section titles; each takes a whole row. */
class HeaderItemBinder : BaseItemAdapter.ItemBinder<NodeSelectListItem, ItemViewHolder> {
    override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): ItemViewHolder =
        ItemViewHolder(ItemNodeSelectHeaderBinding.inflate(LayoutInflater.from(context), parent, false).root)

    override fun onBind(holder: ItemViewHolder, position: Int, item: NodeSelectListItem?) {
        // An item of any other type leaves the row as it was.
        val header = item as? NodeSelectListItem.Header ?: return
        ItemNodeSelectHeaderBinding.bind(holder.itemView).tvSectionTitle.text = header.title
    }

    /**
     * Returns true for every item type, so headers are never laid out in a column.
     */
    override fun isFullSpanItem(itemType: Int): Boolean = true
}

/** The node picker's node rows; a selection payload rebinds only the latency. */
class NodeItemBinder(private val adapter: NodeSelectAdapter) : BaseItemAdapter.ItemBinder<NodeSelectListItem, ItemViewHolder> {
    override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): ItemViewHolder =
        ItemViewHolder(ItemNodeSeletBinding.inflate(LayoutInflater.from(context), parent, false).root)

    override fun onBind(holder: ItemViewHolder, position: Int, item: NodeSelectListItem?) {
        val node = item as? NodeSelectListItem.NodeItem ?: return
        NodeSelectAdapter.`_access$bindNode`(adapter, holder, node)
    }

    override fun onBind(holder: ItemViewHolder, position: Int, item: NodeSelectListItem?, payloads: List<Any>) {
        val node = item as? NodeSelectListItem.NodeItem ?: return
        // A payload list without SELECTION_PAYLOAD, including an empty one, falls back to a full
        // bind.
        if (payloads.contains(NodeSelectAdapter.SELECTION_PAYLOAD)) {
            NodeSelectAdapter.`_access$bindNodeLatencyOnly`(adapter, holder, node)
        } else {
            NodeSelectAdapter.`_access$bindNode`(adapter, holder, node)
        }
    }
}
