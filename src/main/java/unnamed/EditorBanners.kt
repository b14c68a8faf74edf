/*
 * Wraps a list of banner items so it can appear as a RankedItem.
 */
package unnamed

import com.zalsavex.app.data.entity.BannerItem

data class EditorBanners(val items: List<BannerItem>) : RankedItem
