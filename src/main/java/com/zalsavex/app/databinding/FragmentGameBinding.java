/*
 * Gives typed access to the game fragment layout, including two nested bindings for the header and
 * rank-category sections. inflate builds the tree from R.layout.fragment_game and calls bind,
 * which looks up five children in order. For gameHeader and rankCategories, the found view is
 * passed to that nested binding's own bind, and the result is stored instead of the raw view. The
 * holder is built only when every lookup succeeds. Otherwise the first missing id is reported and
 * null is returned.
 */
package com.zalsavex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zalsavex.app.R;

import unnamed.ErrorReporter;
import unnamed.ResourceStrings;

public final class FragmentGameBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * A binding built from the gameHeader view, not the view itself.
   */
  @NonNull
  public final ItemGameScreenHeaderBinding gameHeader;

  @NonNull
  public final ItemGameRankCategoriesBinding rankCategories;

  @NonNull
  public final LinearLayoutCompat rankContent;

  @NonNull
  public final RecyclerView rvGameScreen;

  @NonNull
  public final RecyclerView rvRankGames;

  private FragmentGameBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ItemGameScreenHeaderBinding gameHeader,
      @NonNull ItemGameRankCategoriesBinding rankCategories,
      @NonNull LinearLayoutCompat rankContent, @NonNull RecyclerView rvGameScreen,
      @NonNull RecyclerView rvRankGames) {
    this.rootView = rootView;
    this.gameHeader = gameHeader;
    this.rankCategories = rankCategories;
    this.rankContent = rankContent;
    this.rvGameScreen = rvGameScreen;
    this.rvRankGames = rvRankGames;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  public static FragmentGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentGameBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block and report its id.
    int id;
    missingId: {
      id = R.id.gameHeader;
      View gameHeader = ResourceStrings.findChildView(rootView, id);
      if (gameHeader == null) {
        break missingId;
      }
      // The header view is wrapped in its own binding before the next lookup, so this runs even if
      // a later view turns out to be missing.
      ItemGameScreenHeaderBinding binding_gameHeader = ItemGameScreenHeaderBinding.bind(gameHeader);

      id = R.id.rankCategories;
      View rankCategories = ResourceStrings.findChildView(rootView, id);
      if (rankCategories == null) {
        break missingId;
      }
      ItemGameRankCategoriesBinding binding_rankCategories = ItemGameRankCategoriesBinding.bind(rankCategories);

      id = R.id.rankContent;
      LinearLayoutCompat rankContent = (LinearLayoutCompat) ResourceStrings.findChildView(rootView, id);
      if (rankContent == null) {
        break missingId;
      }

      id = R.id.rvGameScreen;
      RecyclerView rvGameScreen = (RecyclerView) ResourceStrings.findChildView(rootView, id);
      if (rvGameScreen == null) {
        break missingId;
      }

      id = R.id.rvRankGames;
      RecyclerView rvRankGames = (RecyclerView) ResourceStrings.findChildView(rootView, id);
      if (rvRankGames == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat; rankContent is a separate child, not the root.
      return new FragmentGameBinding((LinearLayoutCompat) rootView, binding_gameHeader,
          binding_rankCategories, rankContent, rvGameScreen, rvRankGames);
    }
    String missingId = rootView.getResources().getResourceName(id);
    ErrorReporter.report("Missing required view with ID: ".concat(missingId));
    // Null reaches callers of bind and of both inflate overloads when any of the five lookups
    // fails.
    return null;
  }
}
