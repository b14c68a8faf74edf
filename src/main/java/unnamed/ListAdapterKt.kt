package unnamed

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * The app's base list adapter over RecyclerView.Adapter: it holds the items, creates rows through
 * onCreateViewHolder(context, parent, viewType), binds each row with its item (null past the end),
 * and reports row clicks and long clicks with the adapter, the row view and the position.
 */
abstract class ListAdapterKt<T : Any, VH : RecyclerView.ViewHolder>(
    items: List<T> = emptyList()
) : RecyclerView.Adapter<VH>() {

    var items: List<T> = items
        private set

    private var onItemClickListener: ItemClickListener? = null
    private var onItemLongClickListener: ItemLongClickListener? = null

    abstract fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH

    abstract fun onBindViewHolder(holder: VH, position: Int, item: T?)

    open fun onBindViewHolder(holder: VH, position: Int, item: T?, payloads: List<Any>) {
        onBindViewHolder(holder, position, item)
    }

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val holder = onCreateViewHolder(parent.context, parent, viewType)
        holder.itemView.setOnClickListener { view ->
            val position = holder.bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) onItemClickListener?.onItemClick(this, view, position)
        }
        holder.itemView.setOnLongClickListener { view ->
            val position = holder.bindingAdapterPosition
            position != RecyclerView.NO_POSITION &&
                (onItemLongClickListener?.onItemLongClick(this, view, position) ?: false)
        }
        return holder
    }

    final override fun onBindViewHolder(holder: VH, position: Int) {
        onBindViewHolder(holder, position, getItem(position))
    }

    final override fun onBindViewHolder(holder: VH, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position, getItem(position))
        } else {
            onBindViewHolder(holder, position, getItem(position), payloads)
        }
    }

    override fun getItemCount(): Int = items.size

    fun getItem(position: Int): T? = items.getOrNull(position)

    /** Replaces the items and redraws the list; null means no items. */
    open fun submitList(list: List<T>?) {
        items = list ?: emptyList()
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: ItemClickListener?) {
        onItemClickListener = listener
    }

    fun setOnItemLongClickListener(listener: ItemLongClickListener?) {
        onItemLongClickListener = listener
    }
}

/** A tap on a row of a ListAdapterKt. */
fun interface ItemClickListener {
    fun onItemClick(adapter: ListAdapterKt<*, *>, view: View, position: Int)
}

/** A long press on a row of a ListAdapterKt; true when it was handled. */
fun interface ItemLongClickListener {
    fun onItemLongClick(adapter: ListAdapterKt<*, *>, view: View, position: Int): Boolean
}

/** The same base adapter under the name some callers use. */
typealias ListAdapterUtils<T, VH> = ListAdapterKt<T, VH>
