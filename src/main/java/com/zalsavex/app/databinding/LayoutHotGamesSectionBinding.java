/*
 * Binds the hot games section: a LinearLayoutCompat root with a title text, a RecyclerView for the
 * game list, and a "more" group made of a ConstraintLayout, an icon and a text. Both inflate paths
 * finish in bind, which fetches the five children by their snake_case ids and constructs the
 * binding only if all are present. The first absent id is named in the Preconditions.fail message.
 */
package com.zalsavex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zalsavex.app.R;

import unnamed.ResourceStrings;
import unnamed.Preconditions;

public final class LayoutHotGamesSectionBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ConstraintLayout clMore;

  @NonNull
  public final AppCompatImageView ivMore;

  /**
   * This class never sets an adapter or layout manager on the RecyclerView; callers must do so.
   */
  @NonNull
  public final RecyclerView rvHotGames;

  @NonNull
  public final AppCompatTextView tvHotTitle;

  @NonNull
  public final AppCompatTextView tvMore;

  private LayoutHotGamesSectionBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ConstraintLayout clMore, @NonNull AppCompatImageView ivMore,
      @NonNull RecyclerView rvHotGames, @NonNull AppCompatTextView tvHotTitle,
      @NonNull AppCompatTextView tvMore) {
    this.rootView = rootView;
    this.clMore = clMore;
    this.ivMore = ivMore;
    this.rvHotGames = rvHotGames;
    this.tvHotTitle = tvHotTitle;
    this.tvMore = tvMore;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHotGamesSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHotGamesSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the new view detached while still taking layout params from parent.
    // addView attaches it only when asked, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_hot_games_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHotGamesSectionBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress. For example, if iv_more is absent, the
    // break leaves id at R.id.iv_more and the later lookups are skipped.
    int id;
    missingId: {
      id = R.id.cl_more;
      ConstraintLayout clMore = ResourceStrings.findChildViewById(rootView, id);
      if (clMore == null) {
        break missingId;
      }

      id = R.id.iv_more;
      AppCompatImageView ivMore = ResourceStrings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.rv_hot_games;
      RecyclerView rvHotGames = ResourceStrings.findChildViewById(rootView, id);
      if (rvHotGames == null) {
        break missingId;
      }

      id = R.id.tv_hot_title;
      AppCompatTextView tvHotTitle = ResourceStrings.findChildViewById(rootView, id);
      if (tvHotTitle == null) {
        break missingId;
      }

      id = R.id.tv_more;
      AppCompatTextView tvMore = ResourceStrings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      return new LayoutHotGamesSectionBinding((LinearLayoutCompat) rootView, clMore, ivMore,
          rvHotGames, tvHotTitle, tvMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    Preconditions.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
