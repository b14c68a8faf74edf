package unnamed;

import com.zalsavex.app.Screens;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mmkv.MMKV;
import com.zalsavex.app.databinding.FragmentHomeBinding;
import com.zalsavex.app.ui.MainActivity;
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

/** Job 2: MainActivity opens on the home tab, which shows the backend's banners and hot games. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    @Rule
    public final Screens screens = new Screens();

    @Test
    public void homeShowsBannersHotGamesAndOpensSearch() throws Exception {
        MainActivity activity = screens.start(Robolectric.buildActivity(MainActivity.class));
        HomeFragment home = (HomeFragment) activity.lazyHomeFragment.getValue();
        Screens.idleUntil(() -> home.getHotGameAdapter().getItemCount() > 0);
        FragmentHomeBinding binding = home.getBinding();

        List<String> titles = new ArrayList<>();
        for (int i = 0; i < home.getHotGameAdapter().getItemCount(); i++) {
            titles.add(home.getHotGameAdapter().getItem(i).getTitle());
        }
        // the seed's hot games, in its order
        assertEquals(List.of("星海远征", "剑歌行", "传说之境", "偶像舞台", "荒野战场"), titles);
        assertEquals(2, binding.banner.getRealCount());
        // no acceleration yet: the panel is hidden and the empty recent card shows
        assertEquals(View.GONE, binding.accelerationPanel.getRoot().getVisibility());
        assertEquals(View.VISIBLE, binding.recentEmptyCard.getVisibility());

        binding.searchBar.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void recentAccelerationsAreListed() throws Exception {
        MMKV.defaultMMKV().encode("key_recent_accelerations", "[{\"packageName\":\"com.example.starfleet\",\"country\":\"国服\","
                + "\"name\":\"星海远征\",\"icon\":\"\",\"gameRef\":\"g-cn-starfleet\",\"acceleratedAt\":" + System.currentTimeMillis() + "}]");
        MainActivity activity = screens.start(Robolectric.buildActivity(MainActivity.class));
        HomeFragment home = (HomeFragment) activity.lazyHomeFragment.getValue();
        Screens.idleUntil(() -> home.getView() != null && home.getBinding().rvLocalGame.getAdapter().getItemCount() == 1);
        assertEquals(View.VISIBLE, home.getBinding().cardView.getVisibility());
        assertEquals(View.GONE, home.getBinding().recentEmptyCard.getVisibility());
    }

    @Test
    public void aHotGameTapOpensItsNodePage() throws Exception {
        Accounts.logIn("13800000001");
        MainActivity activity = screens.start(Robolectric.buildActivity(MainActivity.class));
        HomeFragment home = (HomeFragment) activity.lazyHomeFragment.getValue();
        RecyclerView grid = home.getBinding().recyclerView;
        Screens.idleUntil(() -> {
            grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            grid.layout(0, 0, 1080, 1920);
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
