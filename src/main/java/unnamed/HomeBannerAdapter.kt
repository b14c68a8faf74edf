/*
 * Banner adapter that inflates one banner item layout per page. It loads each BannerItem's img
 * into that page's image view with Glide.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.youth.banner.adapter.BannerAdapter
import com.zalsavex.app.data.entity.BannerItem
import com.zalsavex.app.databinding.ItemHomeBannerBinding

/** The home screen's banner pages: one image per BannerItem (its img URL). */
class HomeBannerAdapter(banners: List<BannerItem>) :
    BannerAdapter<BannerItem, HomeBannerAdapter.ViewHolder>(banners) {

    class ViewHolder(val binding: ItemHomeBannerBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ItemHomeBannerBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindView(holder: ViewHolder, data: BannerItem, position: Int, size: Int) {
        /**
         * Glide.with on the view ties the load to it, and into replaces any earlier load on a
         * recycled holder.
         */
        Glide.with(holder.binding.ivBanner).load(data.img).into(holder.binding.ivBanner)
    }
}
