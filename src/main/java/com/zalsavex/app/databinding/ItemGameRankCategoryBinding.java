/*
 * Binds item_game_rank_category, a layout made of a single AppCompatTextView root, exposed as
 * tvRankCategory with no lookup by id.
 */
package com.zalsavex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.zalsavex.app.R;

import unnamed.ErrorReporter;

public final class ItemGameRankCategoryBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView tvRankCategory;

  /**
   * bind gives rootView and tvRankCategory the same view.
   */
  private ItemGameRankCategoryBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView tvRankCategory) {
    this.rootView = rootView;
    this.tvRankCategory = tvRankCategory;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGameRankCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameRankCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the text view itself rather than parent; the later
    // addView attaches it when asked.
    View root = inflater.inflate(R.layout.item_game_rank_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameRankCategoryBinding bind(@NonNull View rootView) {
    // Null is reported to ErrorReporter as rootView and returned. A root of another type fails
    // with ClassCastException at the cast below.
    if (rootView == null) {
      ErrorReporter.report("rootView");
      return null;
    }

    AppCompatTextView tvRankCategory = (AppCompatTextView) rootView;

    return new ItemGameRankCategoryBinding((AppCompatTextView) rootView, tvRankCategory);
  }
}
