/*
 * Gives typed access to the game page layout, whose root is a SmartRefreshLayout holding a game
 * list and an AppBarScrollHost. inflate builds the tree from R.layout.fragment_game_page and calls
 * bind. bind takes the root itself as the refresh layout and looks up only the two children. It
 * builds the holder when both are found; otherwise it reports the missing id and returns null.
 */
package com.zalsavex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zalsavex.app.R;
import com.zalsavex.app.ui.widget.AppBarScrollHost;

import unnamed.ErrorReporter;
import unnamed.ResourceStrings;

public final class FragmentGamePageBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  /**
   * Set to the same object as rootView, since the root is the refresh layout.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvGames;

  @NonNull
  public final AppBarScrollHost scrollHost;

  private FragmentGamePageBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvGames,
      @NonNull AppBarScrollHost scrollHost) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.rvGames = rvGames;
    this.scrollHost = scrollHost;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  public static FragmentGamePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentGamePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_game_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentGamePageBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block and report its id.
    int id;
    missingId: {
      // No lookup or null check is made for the refresh layout: the root is cast directly, and a
      // root of another type throws ClassCastException before id is ever assigned.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      // A missing rv_games leaves id at R.id.rv_games for the report below.
      id = R.id.rv_games;
      RecyclerView rvGames = (RecyclerView) ResourceStrings.findChildView(rootView, id);
      if (rvGames == null) {
        break missingId;
      }

      id = R.id.scroll_host;
      AppBarScrollHost scrollHost = (AppBarScrollHost) ResourceStrings.findChildView(rootView, id);
      if (scrollHost == null) {
        break missingId;
      }

      return new FragmentGamePageBinding((SmartRefreshLayout) rootView, refreshLayout, rvGames,
          scrollHost);
    }
    String missingId = rootView.getResources().getResourceName(id);
    ErrorReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
