package com.zalsavex.app.ui.search;

import com.zalsavex.app.Screens;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.zalsavex.app.R;
import com.zalsavex.app.databinding.ActivitySearchBinding;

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
import unnamed.GameRequestDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Job 4: SearchActivity finds a game by part of its name on the backend; a search without result
 * offers "tell us", whose GameRequestDialog sends the request with a region picked from the
 * backend's list.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    @Rule
    public final Screens screens = new Screens();

    @Test
    public void searchFindsAGameAndAMissingOneIsRequested() throws Exception {
        SearchActivity activity = screens.start(Robolectric.buildActivity(SearchActivity.class));
        ActivitySearchBinding binding = (ActivitySearchBinding) activity.getBinding();
        binding.etSearch.setText("远征");
        binding.tvSearchAction.performClick();
        Screens.idleUntil(() -> Screens.findText(binding.rvGameList, "星海远征") != null);
        assertNotNull(Screens.findText(binding.rvGameList, "国服"));

        binding.etSearch.setText("Moon Tactics");
        binding.tvSearchAction.performClick();
        Screens.idleUntil(() -> activity.findViewById(R.id.tvTellUsLink) != null);
        assertNull(Screens.findText(binding.rvGameList, "星海远征"));
        activity.findViewById(R.id.tvTellUsLink).performClick();
        Screens.idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("GameRequestDialog") != null);
        GameRequestDialog request = (GameRequestDialog) activity.getSupportFragmentManager().findFragmentByTag("GameRequestDialog");
        assertEquals("Moon Tactics", request.binding.etGameName.getText().toString());

        Screens.idleUntil(() -> !request.getViewModel().getCurrentState().getRegions().isEmpty());
        request.binding.layoutRegion.performClick();
        Screens.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        picker.getListView().performItemClick(null, 3, 3);
        request.binding.btnSubmit.performClick();
        Screens.idleUntil(() -> !request.isAdded());

        List<Map<String, Object>> sent = BrowseBackend.reports("/api/game-report");
        Map<String, Object> last = sent.get(sent.size() - 1);
        assertEquals("Moon Tactics", last.get("game_name"));
        assertEquals("美服", last.get("region"));
    }

    @Test
    public void aRequestWithoutNameOrRegionIsRefusedOnTheDevice() throws Exception {
        SearchActivity activity = screens.start(Robolectric.buildActivity(SearchActivity.class));
        GameRequestDialog request = GameRequestDialog.newInstance("  ");
        request.show(activity.getSupportFragmentManager(), "GameRequestDialog");
        Screens.idleUntil(() -> request.isResumed() && !request.getViewModel().getCurrentState().getRegions().isEmpty());
        int sent = BrowseBackend.reports("/api/game-report").size();

        request.binding.btnSubmit.performClick();
        Screens.idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Enter the game name", ShadowToast.getTextOfLatestToast());
        request.binding.etGameName.setText("Moon Tactics");
        request.binding.btnSubmit.performClick();
        Screens.idleUntil(() -> "Select a region".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(request.isAdded());
        assertEquals(sent, BrowseBackend.reports("/api/game-report").size());
    }
}
