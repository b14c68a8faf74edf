/*
 * Applies each emitted home state to the fragment: it shows or hides the loading dialog, replaces
 * banners only when the list is non-empty, and submits at most eight games.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class HomeUiStateCollector(val homeFragment: HomeFragment) : FlowCollector<HomeUiState> {
    override suspend fun emit(value: HomeUiState) {
        if (value.isLoading) {
            homeFragment.showLoadingDialog()
        } else {
            homeFragment.hideLoadingDialog()
        }

        if (value.banners.isNotEmpty()) {
            homeFragment.binding.banner.setDatas(value.banners)
        }
        homeFragment.hotGameAdapter.submitList(value.homeGames.take(8))
    }
}
