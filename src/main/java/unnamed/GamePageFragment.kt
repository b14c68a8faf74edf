/*
 * Shows the games of one country, passed as a fragment argument, as a page inside a parent game
 * fragment. initView sets up the list, a load-more-only refresh layout and item clicks, and then
 * tells the parent GameFragment the page is ready. observeCallback keeps the adapter filled from
 * the view model. It also ends the load-more footer whenever this country's page state reports a
 * finished load. The scroll padding handle taken in initView is closed in onDestroyView.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.zalsavex.app.databinding.FragmentGamePageBinding
import com.zalsavex.app.ui.MainActivity
import com.zalsavex.app.ui.widget.CoordinatorScrollLayoutManager
import kotlinx.coroutines.launch

class GamePageFragment : BaseBindingFragment<FragmentGamePageBinding>() {
    companion object {
        private const val ARG_COUNTRY = "country"

        /**
         * The country goes into the arguments bundle, so it survives the fragment being recreated
         * by the system.
         */
        fun newInstance(country: String): GamePageFragment {
            return GamePageFragment().apply {
                arguments = Bundle(1).apply {
                    putString(ARG_COUNTRY, country)
                }
            }
        }
    }

    /**
     * The owner is the parent fragment when there is one, so sibling country pages share one
     * GameListViewModel. Without a parent, this fragment owns it.
     */
    val viewModelDelegate by viewModels<GameListViewModel>(
        ownerProducer = { parentFragment ?: this }
    )

    internal val adapterDelegate by lazy { GameItemAdapter() }

    private var scrollPaddingHandle: BottomScrollPadding? = null

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentGamePageBinding {
        return FragmentGamePageBinding.inflate(inflater, container, false)
    }

    override fun initData() = Unit
    override fun initView(bundle: Bundle?) {
        val hostActivity = activity as? MainActivity
        val parentGameFragment = parentFragment as? GameFragment

        // The handle is null when the host is not a MainActivity, and onDestroyView closes only a
        // handle that was actually obtained.
        scrollPaddingHandle = hostActivity?.bindBottomNavigationScrollPadding(binding.rvGames)
        // The coordinator layout is looked up through a lambda, which returns null when the parent
        // is not a GameFragment.
        binding.rvGames.layoutManager = CoordinatorScrollLayoutManager(
            requireContext(),
            binding.rvGames
        ) { parentGameFragment?.getCoordinatorLayout() }
        binding.rvGames.adapter = adapterDelegate
        // Pull-to-refresh is off, and load-more does not fire while the list is shorter than the
        // screen.
        binding.refreshLayout.setEnableRefresh(false)
        binding.refreshLayout.setEnableLoadMore(true)
        binding.refreshLayout.setEnableLoadMoreWhenContentNotFull(false)
        // Load-more and item clicks are handled by two separate GamePageListener instances that
        // both hold this fragment.
        binding.refreshLayout.setOnLoadMoreListener(GamePageListener(this))
        adapterDelegate.setOnItemClickListener(GamePageListener(this))

        parentGameFragment?.onPageReady()
    }

    override fun observeCallback() {
        // First fill runs at once, then the list is filled again on every dataVersion
        // emission.
        lifecycleScope.launch { refreshGameList() }
        lifecycleScope.launch {
            viewModelDelegate.dataVersion.collect { refreshGameList() }
        }
        lifecycleScope.launch {
            viewModelDelegate.countryPageStates.collect { map ->
                val state = map[getCountry()] ?: return@collect
                // Acts only when this country's load-more has finished; the footer shows no more
                // data when there is no further page. Reported back once the footer is updated.
                if (!state.loadMoreFinished) return@collect
                if (state.noMoreData || !state.hasMore) {
                    binding.refreshLayout.finishLoadMoreWithNoMoreData()
                } else {
                    binding.refreshLayout.finishLoadMore()
                }
                viewModelDelegate.onLoadMoreFinished(getCountry())
            }
        }
    }

    private suspend fun refreshGameList() {
        // The whole list for this country is submitted again each time, instead of being appended
        // to.
        adapterDelegate.submitList(viewModelDelegate.getGamesByCountry(getCountry()))
    }

    fun getCountry(): String {
        // A missing argument gives an empty country string, and that string is still used as the
        // key in page-state and game lookups.
        return arguments?.getString(ARG_COUNTRY).orEmpty()
    }

    override fun onDestroyView() {
        // The handle is released and cleared before the view goes away, so a recreated view
        // obtains a fresh one.
        scrollPaddingHandle?.close()
        scrollPaddingHandle = null
        super.onDestroyView()
    }
}
