/*
 * Renders each emitted search state on the activity: the loading dialog follows isLoading, the
 * empty view is updated and the adapter receives listItems.
 */
package unnamed

import com.zalsavex.app.ui.search.SearchActivity
import kotlinx.coroutines.flow.FlowCollector

/** 搜索 UI 状态 Flow 收集器 */
class SearchStateCollector(private val activity: SearchActivity) : FlowCollector<SearchUiState> {

    override suspend fun emit(value: SearchUiState) {
        activity.run {
            if (value.isLoading) showLoadingDialog() else hideLoadingDialog()

            binding.tvEmpty.visibleGone(false)
            searchGameAdapter.submitList(value.listItems)
        }
    }
}
