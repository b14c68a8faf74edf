/*
 * Runs the search screen and its game request dialog against the backend, finding list rows by
 * their text. The first test searches a partial name, then a name with no hit, and follows the
 * tell-us link; it then submits the dialog and checks the body BrowseBackend recorded. The second
 * enters the search from the games tab and clears a remote search. The third checks that the
 * dialog's own refusals send nothing.
 */
package com.zalsavex.app.ui.search;

import com.zalsavex.app.Screens;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.appcompat.app.AlertDialog;

import com.zalsavex.app.R;
import com.zalsavex.app.databinding.ActivityMainBinding;
import com.zalsavex.app.databinding.ActivitySearchBinding;
import com.zalsavex.app.ui.MainActivity;

import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.BrowseBackend;
import unnamed.GameFragment;
import unnamed.GameRequestDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 4: SearchActivity finds a game by part of its name on the backend; a search without result
 * offers "tell us", whose GameRequestDialog sends the request with a region picked from the
 * backend's list. A blank search after a remote one shows the games kept on the device again.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    @Rule
    public final Screens screens = new Screens();

    @Test
    public void searchFindsAGameAndAMissingOneIsRequested() throws Exception {
        SearchActivity activity = screens.start(Robolectric.buildActivity(SearchActivity.class));
        ActivitySearchBinding binding = (ActivitySearchBinding) activity.getBinding();
        // A partial name: "远征" is expected to find "星海远征".
        binding.etSearch.setText("远征");
        binding.tvSearchAction.performClick();
        Screens.idleUntil(() -> Screens.findText(binding.rvGameList, "星海远征") != null);
        // The hit's row also shows the region text "国服".
        assertNotNull(Screens.findText(binding.rvGameList, "国服"));
        assertEquals(View.GONE, binding.tvEmpty.getVisibility()); // "No games" is not shown under the hits

        binding.etSearch.setText("Moon Tactics");
        binding.tvSearchAction.performClick();
        // The tell-us link is looked up in the whole activity, since it appears only once a search
        // has no hit.
        Screens.idleUntil(() -> activity.findViewById(R.id.tvTellUsLink) != null);
        assertNull(Screens.findText(binding.rvGameList, "星海远征"));
        activity.findViewById(R.id.tvTellUsLink).performClick();
        Screens.idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("GameRequestDialog") != null);
        GameRequestDialog request = (GameRequestDialog) activity.getSupportFragmentManager().findFragmentByTag("GameRequestDialog");
        // The dialog opens with the search text already as the game name.
        assertEquals("Moon Tactics", request.binding.etGameName.getText().toString());

        // Regions come from the backend, so the picker is opened only once they have loaded.
        Screens.idleUntil(() -> !request.getViewModel().getCurrentState().getRegions().isEmpty());
        request.binding.layoutRegion.performClick();
        Screens.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // Picks the entry at position 3, the fourth one, which the report below must carry as
        // "美服".
        picker.getListView().performItemClick(null, 3, 3);
        request.binding.btnSubmit.performClick();
        // The dialog's removal marks the submit as done, so the recorded reports can be read next.
        Screens.idleUntil(() -> !request.isAdded());

        List<Map<String, Object>> sent = BrowseBackend.reports("/api/game-report");
        // The last recorded body is the one this submit sent.
        Map<String, Object> last = sent.get(sent.size() - 1);
        assertEquals("Moon Tactics", last.get("game_name"));
        assertEquals("美服", last.get("region"));
    }

    @Test
    public void aBlankSearchAfterARemoteOneShowsTheLocalGames() throws Exception {
        // the games tab keeps the backend's games on the device; its search bar opens the search
        MainActivity main = screens.start(Robolectric.buildActivity(MainActivity.class));
        ((ActivityMainBinding) main.getBinding()).navView.selectTabById(R.id.nav_game, false, true);
        // The games fragment comes from the main screen's lazy property, cast to GameFragment.
        GameFragment games = (GameFragment) main.lazyGameFragment.getValue();
        // The search is opened only after the games tab has loaded its tabs, so the device holds
        // the games the search screen first shows.
        Screens.idleUntil(() -> games.isResumed() && !games.getViewModel$app().getUiState().getValue().getTabs().isEmpty());
        games.getBinding().gameHeader.searchBar.performClick();
        // Built from the intent the search bar started, so the screen gets whatever the games tab
        // passes.
        SearchActivity activity = screens.start(Robolectric.buildActivity(SearchActivity.class, shadowOf(main).getNextStartedActivity()));
        ActivitySearchBinding binding = (ActivitySearchBinding) activity.getBinding();
        Screens.idleUntil(() -> Screens.findText(binding.rvGameList, "荒野战场") != null);

        binding.etSearch.setText("远征");
        binding.tvSearchAction.performClick();
        Screens.idleUntil(() -> Screens.findText(binding.rvGameList, "国服") != null);
        assertNull(Screens.findText(binding.rvGameList, "荒野战场"));
        binding.etSearch.setText("");
        // The keyboard's search action, not the button, runs the blank search here.
        binding.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Screens.idleUntil(() -> Screens.findText(binding.rvGameList, "荒野战场") != null);
        // Both local games are back, including the one the remote search also found.
        assertNotNull(Screens.findText(binding.rvGameList, "星海远征"));
    }

    @Test
    public void aRequestWithoutNameOrRegionIsRefusedOnTheDevice() throws Exception {
        SearchActivity activity = screens.start(Robolectric.buildActivity(SearchActivity.class));
        // A name of only spaces must count as missing.
        GameRequestDialog request = GameRequestDialog.newInstance("  ");
        request.show(activity.getSupportFragmentManager(), "GameRequestDialog");
        // Waiting for the regions keeps the refusals below from coming from a load that is still
        // running.
        Screens.idleUntil(() -> request.isResumed() && !request.getViewModel().getCurrentState().getRegions().isEmpty());
        // The count before the clicks; it must not grow.
        int sent = BrowseBackend.reports("/api/game-report").size();

        request.binding.btnSubmit.performClick();
        Screens.idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Enter the game name", ShadowToast.getTextOfLatestToast());
        request.binding.etGameName.setText("Moon Tactics");
        request.binding.btnSubmit.performClick();
        // With a name but no region picked, the region check refuses next.
        Screens.idleUntil(() -> "Select a region".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(request.isAdded());
        assertEquals(sent, BrowseBackend.reports("/api/game-report").size());
    }
}
