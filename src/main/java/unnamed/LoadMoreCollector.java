/*
 * Reacts to each emitted map of per-country page states by ending the owning fragment's load-more
 * for its own country. When that country's state reports the load as finished, the refresh layout
 * gets p() if no more data remains and n() otherwise. onLoadMoreFinished is then called on the
 * view model for that country.
 */
package unnamed;

import kotlin.Unit;

import kotlinx.coroutines.flow.FlowCollector;

import kotlin.coroutines.Continuation;

import java.util.Map;

public final class LoadMoreCollector implements FlowCollector {
    public final GamePageFragment owner;

    public LoadMoreCollector(GamePageFragment gamePageFragment) {
        this.owner = gamePageFragment;
    }

    public final Object emit(Map<String, CountryPageState> map, Continuation continuation) {
        CountryPageState countryPageState = map.get(this.owner.getCountry());
        // Nothing happens when the map has no entry for the country or its load-more is not
        // finished.
        if (countryPageState != null && countryPageState.getLoadMoreFinished()) {
            // Either flag alone selects p(): noMoreData true, or hasMore false.
            if (countryPageState.getNoMoreData() || !countryPageState.getHasMore()) {
                GamePageFragment.access$getBinding(this.owner).refreshLayout.p();
            } else {
                GamePageFragment.access$getBinding(this.owner).refreshLayout.n();
            }
            GamePageFragment._access$getViewModel(this.owner).onLoadMoreFinished(this.owner.getCountry());
        }
        return Unit.INSTANCE;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        return emit((Map<String, CountryPageState>) value, continuation);
    }
}
