/*
 * Serves a list whose rows come in several layouts. addItemType registers one binder per view
 * type, onItemViewType installs the provider that maps a position to a type, and submitList swaps
 * the rows and redraws them all. For each row, RecyclerView asks getItemViewType,
 * onCreateViewHolder builds the holder with that type's binder, and onBindViewHolder looks the
 * binder up again by the holder's view type to bind it. A type must be registered before any row
 * of that type is shown.
 */
package unnamed

import android.content.Context
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * A list adapter whose rows come in view types, each created and bound by its own binder; the
 * view type of a row comes from the view type provider (0 without one).
 */
abstract class BaseItemAdapter<T : Any> : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** Creates and binds the rows of one view type. */
    interface ItemBinder<T : Any, VH : RecyclerView.ViewHolder> {
        fun onCreate(context: Context, parent: ViewGroup, viewType: Int): VH

        fun onBind(holder: VH, position: Int, item: T?)

        /** A partial rebind; without payloads the full bind runs. */
        fun onBind(holder: VH, position: Int, item: T?, payloads: List<Any>) = onBind(holder, position, item)

        fun isFullSpanItem(itemType: Int): Boolean = false
    }

    fun interface ItemViewTypeProvider<T> {
        fun onItemViewType(position: Int, list: List<T>): Int
    }

    fun interface OnItemClickListener<T : Any> {
        fun onClick(adapter: BaseItemAdapter<T>, view: View, position: Int)
    }

    /**
     * Keyed by view type; registering a type a second time replaces its binder.
     */
    private val binders = SparseArray<ItemBinder<T, RecyclerView.ViewHolder>>()
    private var viewTypeProvider: ItemViewTypeProvider<T>? = null
    private var itemClickListener: OnItemClickListener<T>? = null

    var items: List<T> = emptyList()
        private set

    @Suppress("UNCHECKED_CAST")
    fun <VH : RecyclerView.ViewHolder> addItemType(viewType: Int, binder: ItemBinder<T, VH>): BaseItemAdapter<T> {
        // The cast is unchecked; it holds because a holder only goes back to the binder whose
        // onCreate made it, since both are found under the holder's view type.
        binders.put(viewType, binder as ItemBinder<T, RecyclerView.ViewHolder>)
        return this
    }

    fun onItemViewType(provider: ItemViewTypeProvider<T>): BaseItemAdapter<T> {
        viewTypeProvider = provider
        return this
    }

    fun setOnItemClickListener(listener: OnItemClickListener<T>?) {
        itemClickListener = listener
    }

    /** Replaces every row. */
    fun submitList(list: List<T>?) {
        // A null list clears the adapter rather than failing.
        items = list ?: emptyList()
        notifyDataSetChanged()
    }

    fun getItem(position: Int): T? = items.getOrNull(position)

    override fun getItemCount(): Int = items.size

    /**
     * Without a provider every row is type 0, so addItemType(0, ...) is enough. With a provider
     * returning 1 for position 0 and 2 elsewhere, five rows give one type-1 header and four type-2
     * rows.
     */
    override fun getItemViewType(position: Int): Int = viewTypeProvider?.onItemViewType(position, items) ?: 0

    private fun binderFor(viewType: Int): ItemBinder<T, RecyclerView.ViewHolder> =
        binders.get(viewType) ?: throw IllegalArgumentException("no binder for view type $viewType")

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder = binderFor(viewType).onCreate(parent.context, parent, viewType)
        holder.itemView.setOnClickListener { view ->
            val position = holder.bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) itemClickListener?.onClick(this, view, position)
        }
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        binderFor(holder.itemViewType).onBind(holder, position, getItem(position))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            binderFor(holder.itemViewType).onBind(holder, position, getItem(position), payloads)
        }
    }

    /** Whether the row at position takes the whole width of a grid. */
    fun isFullSpanItem(position: Int): Boolean {
        val viewType = getItemViewType(position)
        // Unlike binderFor this does not throw: an unregistered type gives false.
        return binders.get(viewType)?.isFullSpanItem(viewType) == true
    }
}
