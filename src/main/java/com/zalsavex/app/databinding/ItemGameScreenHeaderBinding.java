/*
 * Binds item_game_screen_header, a LinearLayoutCompat root with five LinearLayoutCompat children
 * (featuredIndicator, featuredTab, rankIndicator, rankTab, searchBar) and two text views. bind
 * checks the seven ids in a fixed order and builds the holder only when all are found. Otherwise
 * the first missing id is reported by resource name through ErrorReporter, and null is returned.
 * The inflate overloads create the views and feed the root to bind.
 */
package com.zalsavex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.zalsavex.app.R;

import unnamed.ErrorReporter;
import unnamed.ResourceStrings;

public final class ItemGameScreenHeaderBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * The indicator and tab fields are all plain LinearLayoutCompat views, so the field type gives
   * no hint of which is which; only the id separates them.
   */
  @NonNull
  public final LinearLayoutCompat featuredIndicator;

  @NonNull
  public final LinearLayoutCompat featuredTab;

  @NonNull
  public final LinearLayoutCompat rankIndicator;

  @NonNull
  public final LinearLayoutCompat rankTab;

  @NonNull
  public final LinearLayoutCompat searchBar;

  @NonNull
  public final AppCompatTextView tvFeaturedTab;

  @NonNull
  public final AppCompatTextView tvRankTab;

  /**
   * Five arguments share LinearLayoutCompat and two share AppCompatTextView, so an argument
   * swapped within a type still compiles. The call in bind passes them in this exact order.
   */
  private ItemGameScreenHeaderBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat featuredIndicator, @NonNull LinearLayoutCompat featuredTab,
      @NonNull LinearLayoutCompat rankIndicator, @NonNull LinearLayoutCompat rankTab,
      @NonNull LinearLayoutCompat searchBar, @NonNull AppCompatTextView tvFeaturedTab,
      @NonNull AppCompatTextView tvRankTab) {
    this.rootView = rootView;
    this.featuredIndicator = featuredIndicator;
    this.featuredTab = featuredTab;
    this.rankIndicator = rankIndicator;
    this.rankTab = rankTab;
    this.searchBar = searchBar;
    this.tvFeaturedTab = tvFeaturedTab;
    this.tvRankTab = tvRankTab;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGameScreenHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameScreenHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the header root, not parent, reaches bind; addView attaches it
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_game_screen_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameScreenHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run featuredIndicator, featuredTab, rankIndicator, rankTab, searchBar,
    // tvFeaturedTab, tvRankTab. If rankTab and searchBar are both missing, the break at rankTab
    // leaves id equal to R.id.rankTab.
    missingId: {
      id = R.id.featuredIndicator;
      LinearLayoutCompat featuredIndicator = (LinearLayoutCompat) ResourceStrings.findChildViewById(rootView, id);
      if (featuredIndicator == null) {
        break missingId;
      }

      id = R.id.featuredTab;
      LinearLayoutCompat featuredTab = (LinearLayoutCompat) ResourceStrings.findChildViewById(rootView, id);
      if (featuredTab == null) {
        break missingId;
      }

      id = R.id.rankIndicator;
      LinearLayoutCompat rankIndicator = (LinearLayoutCompat) ResourceStrings.findChildViewById(rootView, id);
      if (rankIndicator == null) {
        break missingId;
      }

      id = R.id.rankTab;
      LinearLayoutCompat rankTab = (LinearLayoutCompat) ResourceStrings.findChildViewById(rootView, id);
      if (rankTab == null) {
        break missingId;
      }

      id = R.id.searchBar;
      LinearLayoutCompat searchBar = (LinearLayoutCompat) ResourceStrings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.tvFeaturedTab;
      AppCompatTextView tvFeaturedTab = (AppCompatTextView) ResourceStrings.findChildViewById(rootView, id);
      if (tvFeaturedTab == null) {
        break missingId;
      }

      id = R.id.tvRankTab;
      AppCompatTextView tvRankTab = (AppCompatTextView) ResourceStrings.findChildViewById(rootView, id);
      if (tvRankTab == null) {
        break missingId;
      }

      return new ItemGameScreenHeaderBinding((LinearLayoutCompat) rootView, featuredIndicator,
          featuredTab, rankIndicator, rankTab, searchBar, tvFeaturedTab, tvRankTab);
    }
    // id holds the view whose lookup broke out, and getResourceName turns it into
    // package:type/entry text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    ErrorReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
