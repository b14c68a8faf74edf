/*
 * Shows the avatar choices and tracks one selected name. A tap stores the tapped avatar's name and
 * rebinds every row, and binding marks the row whose name equals it. The selection starts as the
 * constructor's name, or none when that is null.
 */
package unnamed

import android.content.Context
import android.view.ViewGroup
import com.zalsavex.app.R
import com.zalsavex.app.databinding.ItemAvatarSelectBinding

/**
 * The avatar grid of AvatarSelectDialog: marks the selected avatar; a tap selects the row, then
 * tells onSelectedAvatarListener and the item click callback.
 */
class AvatarAdapter(private var selectedName: String? = null) : ListAdapterKt<AvatarItem, ItemViewHolder>() {

    var onSelectedAvatarListener: ((AvatarItem) -> Unit)? = null

    private var itemClick: ((AvatarItem) -> Unit)? = null

    init {
        // The selection is updated before either callback runs, so both listeners see the new
        // marked row. A position with no item is ignored.
        setOnItemClickListener(ItemClickListener { _, _, position ->
            val avatar = getItem(position) ?: return@ItemClickListener
            updateSelectedName(avatar.name)
            onSelectedAvatarListener?.invoke(avatar)
            itemClick?.invoke(avatar)
        })
    }

    fun setOnItemClickListener(listener: (AvatarItem) -> Unit) {
        itemClick = listener
    }

    fun updateSelectedName(name: String?) {
        selectedName = name
        // Every row is rebound because the previously selected row is not tracked.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): ItemViewHolder =
        ItemViewHolder(parent, R.layout.item_avatar_select)

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int, item: AvatarItem?) {
        if (item == null) return
        val binding = ItemAvatarSelectBinding.bind(holder.itemView)
        binding.ivAvatar.loadLocalAvatar(item.name)
        binding.flAvatarContainer.isSelected = item.name == selectedName
    }
}
