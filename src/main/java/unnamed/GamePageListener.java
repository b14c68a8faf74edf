/*
 * Handles a game page's item clicks and load-more requests: a click is deferred through
 * ViewUtils2.checkLogin, and load-more checks the view model's per-country page state before
 * fetching.
 */
package unnamed;

import android.view.View;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.zalsavex.app.databinding.FragmentGamePageBinding;

public final class GamePageListener implements OnLoadMoreListener, ItemClickListener {
    public final GamePageFragment fragment;

    public GamePageListener(GamePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(ListAdapterKt adapter, View view, int position) {
        GamePageFragment host = fragment;
        ViewUtils2.checkLogin(new GameItemClickAction(host, position));
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        GameListViewModel viewModel = fragment.getViewModelDelegate();
        CountryPageState countryPageState = viewModel.getCountryPageState(fragment.getCountry());
        // While a load is already running, the indicator is closed at once and no second request
        // starts; isLoadingMore true ends here even if more pages exist.
        if (countryPageState != null && countryPageState.isLoadingMore()) {
            ((FragmentGamePageBinding) fragment.getBinding()).refreshLayout.finishLoadMore();
            return;
        }
        // A null page state falls through to loadMoreGames, so the first load-more for a country
        // always fetches.
        if (countryPageState != null && !countryPageState.getHasMore()) {
            FragmentGamePageBinding binding = (FragmentGamePageBinding) fragment.getBinding();
            binding.refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            viewModel.loadMoreGames(fragment.getCountry());
        }
    }
}
