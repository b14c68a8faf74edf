package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.zalsavex.app.data.entity.HomeGameItemDto
import com.zalsavex.app.databinding.ItemHotGameGridBinding

/**
 * The home screen's hot-game grid: each cell shows a game's icon (rounded, as loadRoundImage
 * draws it), its title and, when it has one, its tag. Taps reach the listener set with
 * setOnItemClickListener, which reads the game back with getItem(position).
 */
class HotGameAdapter : ListAdapterKt<HomeGameItemDto, HotGameAdapter.ViewHolder>() {

    class ViewHolder(val binding: ItemHotGameGridBinding) : ItemViewHolder(binding.root)

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ItemHotGameGridBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int, item: HomeGameItemDto?) {
        val game = item ?: return
        with(holder.binding) {
            val corner = (8 * root.resources.displayMetrics.density).toInt()
            Glide.with(ivIcon).load(game.icon).transform(CenterCrop(), RoundedCorners(corner)).into(ivIcon)
            tvTitle.text = game.title
            val tag = game.tag
            tvTag.text = tag
            tvTag.visibility = if (tag.isNullOrBlank()) android.view.View.GONE else android.view.View.VISIBLE
        }
    }
}
