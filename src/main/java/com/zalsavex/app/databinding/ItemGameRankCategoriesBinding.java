/*
 * Binds item_game_rank_categories, whose root is a GameRankCategoryBar from this app's ui.widget
 * package; rankCategoryBar and the root are the same object.
 */
package com.zalsavex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalsavex.app.R;
import com.zalsavex.app.ui.widget.GameRankCategoryBar;

import unnamed.ErrorReporter;

public final class ItemGameRankCategoriesBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final GameRankCategoryBar rootView;

  @NonNull
  public final GameRankCategoryBar rankCategoryBar;

  /**
   * Both arguments receive the same view, so getRoot and rankCategoryBar return one instance.
   */
  private ItemGameRankCategoriesBinding(@NonNull GameRankCategoryBar rootView,
      @NonNull GameRankCategoryBar rankCategoryBar) {
    this.rootView = rootView;
    this.rankCategoryBar = rankCategoryBar;
  }

  @Override
  @NonNull
  public GameRankCategoryBar getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGameRankCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameRankCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the GameRankCategoryBar root; addView
    // attaches it afterwards only on request.
    View root = inflater.inflate(R.layout.item_game_rank_categories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameRankCategoriesBinding bind(@NonNull View rootView) {
    // A null root yields null after ErrorReporter receives the text rootView. A root of any other
    // type throws ClassCastException at the cast.
    if (rootView == null) {
      ErrorReporter.report("rootView");
      return null;
    }

    GameRankCategoryBar rankCategoryBar = (GameRankCategoryBar) rootView;

    return new ItemGameRankCategoriesBinding((GameRankCategoryBar) rootView, rankCategoryBar);
  }
}
