/*
 * Starts MainActivity through the Screens rule and checks its home tab once the backend data has
 * arrived, polling with Screens.idleUntil since the fragment loads asynchronously. The first test
 * reads the hot-game titles, the banner count and the empty recent card, lays the root out to
 * check sizes, then taps the search bar. The other two tap a recent-acceleration row and a
 * hot-game cell and read the extras of the NodeActivity intent. Login state is kept in AppPrefs
 * and MMKV across tests, so the tests that depend on it set it before starting.
 */
package unnamed;

import com.zalsavex.app.Screens;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mmkv.MMKV;
import com.zalsavex.app.databinding.FragmentHomeBinding;
import com.zalsavex.app.databinding.ItemRecentAccelerationBinding;
import com.zalsavex.app.ui.MainActivity;
import com.zalsavex.app.ui.login.LoginActivity;
import com.zalsavex.app.ui.node.NodeActivity;
import com.zalsavex.app.ui.search.SearchActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.Accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 2: MainActivity opens on the home tab, which shows the backend's banners, hot games and recent accelerations. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    @Rule
    public final Screens screens = new Screens();

    @Test
    public void homeShowsBannersHotGamesAndOpensSearch() throws Exception {
        MainActivity activity = screens.start(Robolectric.buildActivity(MainActivity.class));
        // The home fragment is created lazily; getValue forces it so its adapter and binding can
        // be reached.
        HomeFragment home = (HomeFragment) activity.lazyHomeFragment.getValue();
        // Hot games come from the backend after start, so the titles are read only once the
        // adapter holds items.
        Screens.idleUntil(() -> home.getHotGameAdapter().getItemCount() > 0);
        FragmentHomeBinding binding = home.getBinding();

        List<String> titles = new ArrayList<>();
        for (int i = 0; i < home.getHotGameAdapter().getItemCount(); i++) {
            titles.add(home.getHotGameAdapter().getItem(i).getTitle());
        }
        // the seed's hot games, in its order
        assertEquals(List.of("星海远征", "剑歌行", "传说之境", "偶像舞台", "荒野战场"), titles);
        // The backend serves two banners.
        assertEquals(2, binding.banner.getRealCount());
        // no acceleration yet: the panel is hidden and the empty recent card shows
        assertEquals(View.GONE, binding.accelerationPanel.getRoot().getVisibility());
        assertEquals(View.VISIBLE, binding.recentEmptyCard.getVisibility());
        // the tapped and shown containers hold their views: laid out, each has a size
        Screens.layOut(binding.getRoot());
        for (View container : List.of(binding.searchBar, binding.flMessage, binding.recentEmptyCard)) {
            assertTrue(container.getWidth() > 0 && container.getHeight() > 0);
        }

        binding.searchBar.performClick();
        // Robolectric records the started intent instead of opening the screen;
        // getNextStartedActivity reads it back.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aRecentRowOpensItsGamesNodePageAfterTheLogin() throws Exception {
        AppPrefs.INSTANCE.clearLoginInfo(); // signed out (an earlier test's login stays in the store)
        // One recent acceleration is written straight into MMKV under key_recent_accelerations as
        // a JSON array, so the home list shows one row without running an acceleration;
        // acceleratedAt is the current time.
        MMKV.defaultMMKV().encode("key_recent_accelerations", "[{\"packageName\":\"com.example.starfleet\",\"country\":\"国服\","
                + "\"name\":\"星海远征\",\"icon\":\"\",\"gameRef\":\"g-cn-starfleet\",\"acceleratedAt\":" + System.currentTimeMillis() + "}]");
        MainActivity activity = screens.start(Robolectric.buildActivity(MainActivity.class));
        HomeFragment home = (HomeFragment) activity.lazyHomeFragment.getValue();
        // The view must exist and the recent list must hold exactly the one stored row.
        Screens.idleUntil(() -> home.getView() != null && home.getBinding().rvLocalGame.getAdapter().getItemCount() == 1);
        assertEquals(View.VISIBLE, home.getBinding().cardView.getVisibility());
        assertEquals(View.GONE, home.getBinding().recentEmptyCard.getVisibility());
        Screens.layOut(home.getBinding().getRoot());
        // The first child of rvLocalGame is that single row, bound here to reach its card and
        // button.
        ItemRecentAccelerationBinding row = ItemRecentAccelerationBinding.bind(home.getBinding().rvLocalGame.getChildAt(0));
        assertTrue(row.card.getHeight() > 0);

        // not running: signed out, the row asks for the login first
        row.card.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Once logged in, the same row's action button goes straight to NodeActivity, carrying the
        // stored package name, game reference and country.
        Accounts.logIn("13800000001");
        row.btnAction.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NodeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("com.example.starfleet", next.getStringExtra("extra_package_name"));
        assertEquals("g-cn-starfleet", next.getStringExtra("extra_game_ref"));
        assertEquals("国服", next.getStringExtra("extra_country"));
    }

    @Test
    public void aHotGameTapOpensItsNodePage() throws Exception {
        // Logged in first, so the tap is not redirected to the login.
        Accounts.logIn("13800000001");
        MainActivity activity = screens.start(Robolectric.buildActivity(MainActivity.class));
        HomeFragment home = (HomeFragment) activity.lazyHomeFragment.getValue();
        RecyclerView grid = home.getBinding().recyclerView;
        // RecyclerView creates its child views only during layout, so the grid is laid out again
        // on each poll until a cell exists.
        Screens.idleUntil(() -> {
            Screens.layOut(grid);
            return grid.getChildCount() > 0;
        });
        grid.getChildAt(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NodeActivity.class.getName(), next.getComponent().getClassName());
        // the first hot game of the seed, with its identity
        assertEquals("com.example.starfleet", next.getStringExtra("extra_package_name"));
        assertEquals("g-cn-starfleet", next.getStringExtra("extra_game_ref"));
        assertEquals("国服", next.getStringExtra("extra_country"));
    }
}
