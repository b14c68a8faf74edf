package unnamed;

import com.zalsavex.app.Screens;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zalsavex.app.R;
import com.zalsavex.app.data.entity.BannerItem;
import com.zalsavex.app.databinding.ActivityMainBinding;
import com.zalsavex.app.databinding.FragmentGameBinding;
import com.zalsavex.app.ui.MainActivity;
import com.zalsavex.app.ui.WebActivity;

import java.util.HashSet;
import java.util.Set;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 3: MainActivity's Games tab shows the backend's featured page, ranks one country's games when
 * its chip is tapped, and opens an editor-pick banner's article in WebActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class GameFragmentTest {
    @Rule
    public final Screens screens = new Screens();

    @Test
    public void gamesTabShowsFeaturedRankByCountryAndOpensArticle() throws Exception {
        MainActivity activity = screens.start(Robolectric.buildActivity(MainActivity.class));
        ((ActivityMainBinding) activity.getBinding()).navView.selectTabById(R.id.nav_game, false, true);
        // The fragment is read after the tab switch, and waiting for isResumed ensures its view
        // and view model exist before they are used.
        GameFragment games = (GameFragment) activity.lazyGameFragment.getValue();
        Screens.idleUntil(games::isResumed);
        GameListViewModel vm = games.getViewModel$app();
        // Both the featured page and the country tabs come from the backend, so the adapters are
        // read only after both have loaded.
        Screens.idleUntil(() -> vm.getUiState().getValue().getFeaturedPage() != null
                && !vm.getUiState().getValue().getTabs().isEmpty());
        FragmentGameBinding binding = games.getBinding();
        GameAdapter featured = (GameAdapter) binding.rvGameScreen.getAdapter();
        // hot, new, editor pick and CN sections, each a title and its row
        assertEquals(GameAdapter.TYPE_SECTION, featured.getItemViewType(0));
        assertEquals(GameAdapter.TYPE_LANE, featured.getItemViewType(1));
        // Titles and lanes alternate, so positions 0 and 1 form the first pair, and four sections
        // make 4 × 2 = 8 rows.
        assertEquals(8, featured.getItemCount());

        binding.gameHeader.rankTab.performClick();
        Screens.idleUntil(() -> binding.rankContent.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, binding.rvGameScreen.getVisibility());
        // "all" ranks the loaded games of every country
        assertEquals(11, binding.rvRankGames.getAdapter().getItemCount());
        Screens.findText(binding.rankCategories.getRoot(), "韩服").performClick();
        Screens.idleUntil(() -> binding.rvRankGames.getAdapter().getItemCount() == 2);
        Set<String> countries = new HashSet<>();
        vm.getUiState().getValue().getRankGames().forEach(g -> countries.add(g.getCountry()));
        assertEquals(Set.of("韩服"), countries);

        binding.gameHeader.featuredTab.performClick();
        BannerItem banner = vm.getUiState().getValue().getFeaturedPage().getBanners().get(0);
        // The adapter's banner handler is invoked directly with the first banner instead of
        // tapping a view.
        featured.getOnBannerClick().invoke(banner);
        // The start of WebActivity is only seen after looper work, so the test polls with peek and
        // then consumes the intent with getNextStartedActivity.
        Screens.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("新用户指南", web.getStringExtra("title"));
        assertTrue(web.getStringExtra("html_content").contains("开始加速"));
    }

    @Test
    public void aCountrysRankLoadsMoreAtItsEnd() throws Exception {
        // GameBackend re-initialises RxHttpPlugins with a client that sends every host to its own
        // server, so it is created before the activity and stopped in finally, whatever the
        // outcome.
        GameBackend server = new GameBackend(25); // 美服 has 28 games: a page of 20, then 8 more
        try {
            MainActivity activity = screens.start(Robolectric.buildActivity(MainActivity.class));
            ((ActivityMainBinding) activity.getBinding()).navView.selectTabById(R.id.nav_game, false, true);
            GameFragment games = (GameFragment) activity.lazyGameFragment.getValue();
            // The wait also covers the 美服 entry of countryPageStates, so the chip is tapped only
            // once that country's page state exists.
            Screens.idleUntil(() -> games.isResumed() && games.getViewModel$app().getCountryPageStates().getValue().get("美服") != null);
            FragmentGameBinding binding = games.getBinding();
            binding.gameHeader.rankTab.performClick();
            Screens.findText(binding.rankCategories.getRoot(), "美服").performClick();
            RecyclerView list = binding.rvRankGames;
            // 20 is the first page of 28. A child must also be laid out, since scrollBy acts only
            // on rows that are laid out.
            Screens.idleUntil(() -> list.getAdapter().getItemCount() == 20 && list.getChildCount() > 0);

            // The user scrolls to the end of the list.
            list.scrollBy(0, 100_000);
            Screens.idleUntil(() -> list.getAdapter().getItemCount() == 28);
            // Back on the featured tab its list fills the screen and the rank list is hidden.
            binding.gameHeader.featuredTab.performClick();
            Screens.idleUntil(() -> binding.rvGameScreen.getHeight() > 0 && !list.isShown());
        } finally {
            // GameBackend.stop wraps the call in runCatching, so an error while stopping cannot
            // hide a test failure from the try block.
            server.stop();
        }
    }
}
