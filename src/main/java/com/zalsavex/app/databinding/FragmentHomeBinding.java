/*
 * Gives typed access to the home fragment layout: a nested acceleration-panel binding, a Banner,
 * three FrameLayouts and a ConstraintLayout card, a scroll view, a top bar, a logo, two lists, a
 * search bar, two titles and a plain view. inflate builds the tree from R.layout.fragment_home and
 * calls bind, which looks up fifteen children in the order of the fields. The holder is created
 * only when every lookup succeeds. Otherwise the first missing id is reported through
 * ErrorReporter.report and null is returned.
 */
package com.zalsavex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.zalsavex.app.R;
import com.youth.banner.Banner;

import unnamed.ErrorReporter;
import unnamed.ResourceStrings;

public final class FragmentHomeBinding implements androidx.viewbinding.ViewBinding {
  /**
   * Typed as ConstraintLayout, so bind casts the given root to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A binding built from the accelerationPanel view rather than the view itself.
   */
  @NonNull
  public final LayoutHomeAccelerationPanelBinding accelerationPanel;

  @NonNull
  public final Banner banner;

  @NonNull
  public final FrameLayout cardView;

  @NonNull
  public final FrameLayout flMessage;

  @NonNull
  public final NestedScrollView homeScrollView;

  @NonNull
  public final LinearLayoutCompat homeTopBar;

  @NonNull
  public final ConstraintLayout hotGamesCard;

  @NonNull
  public final AppCompatImageView ivHomeLogo;

  @NonNull
  public final FrameLayout recentEmptyCard;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView rvLocalGame;

  @NonNull
  public final LinearLayoutCompat searchBar;

  @NonNull
  public final AppCompatTextView tvHotTitle;

  @NonNull
  public final AppCompatTextView tvRecentTitle;

  /**
   * Kept as a plain View, so bind neither casts it nor needs a particular widget type.
   */
  @NonNull
  public final View viewRead;

  private FragmentHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutHomeAccelerationPanelBinding accelerationPanel, @NonNull Banner banner,
      @NonNull FrameLayout cardView, @NonNull FrameLayout flMessage,
      @NonNull NestedScrollView homeScrollView, @NonNull LinearLayoutCompat homeTopBar,
      @NonNull ConstraintLayout hotGamesCard, @NonNull AppCompatImageView ivHomeLogo,
      @NonNull FrameLayout recentEmptyCard, @NonNull RecyclerView recyclerView,
      @NonNull RecyclerView rvLocalGame, @NonNull LinearLayoutCompat searchBar,
      @NonNull AppCompatTextView tvHotTitle, @NonNull AppCompatTextView tvRecentTitle,
      @NonNull View viewRead) {
    this.rootView = rootView;
    this.accelerationPanel = accelerationPanel;
    this.banner = banner;
    this.cardView = cardView;
    this.flMessage = flMessage;
    this.homeScrollView = homeScrollView;
    this.homeTopBar = homeTopBar;
    this.hotGamesCard = hotGamesCard;
    this.ivHomeLogo = ivHomeLogo;
    this.recentEmptyCard = recentEmptyCard;
    this.recyclerView = recyclerView;
    this.rvLocalGame = rvLocalGame;
    this.searchBar = searchBar;
    this.tvHotTitle = tvHotTitle;
    this.tvRecentTitle = tvRecentTitle;
    this.viewRead = viewRead;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attachment happens through addView, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block and report its id.
    int id;
    // Lookup order follows the fields. If, for example, banner and searchBar are both missing, the
    // break at banner fires first and only R.id.banner is reported.
    missingId: {
      id = R.id.accelerationPanel;
      View accelerationPanel = ResourceStrings.findChildView(rootView, id);
      if (accelerationPanel == null) {
        break missingId;
      }
      // The panel view is wrapped in its own binding at once, before the remaining fourteen
      // lookups, so this call runs even if a later view is missing.
      LayoutHomeAccelerationPanelBinding binding_accelerationPanel = LayoutHomeAccelerationPanelBinding.bind(accelerationPanel);

      id = R.id.banner;
      Banner banner = (Banner) ResourceStrings.findChildView(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.cardView;
      FrameLayout cardView = (FrameLayout) ResourceStrings.findChildView(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.flMessage;
      FrameLayout flMessage = (FrameLayout) ResourceStrings.findChildView(rootView, id);
      if (flMessage == null) {
        break missingId;
      }

      id = R.id.homeScrollView;
      NestedScrollView homeScrollView = (NestedScrollView) ResourceStrings.findChildView(rootView, id);
      if (homeScrollView == null) {
        break missingId;
      }

      id = R.id.homeTopBar;
      LinearLayoutCompat homeTopBar = (LinearLayoutCompat) ResourceStrings.findChildView(rootView, id);
      if (homeTopBar == null) {
        break missingId;
      }

      id = R.id.hotGamesCard;
      ConstraintLayout hotGamesCard = (ConstraintLayout) ResourceStrings.findChildView(rootView, id);
      if (hotGamesCard == null) {
        break missingId;
      }

      id = R.id.ivHomeLogo;
      AppCompatImageView ivHomeLogo = (AppCompatImageView) ResourceStrings.findChildView(rootView, id);
      if (ivHomeLogo == null) {
        break missingId;
      }

      id = R.id.recentEmptyCard;
      FrameLayout recentEmptyCard = (FrameLayout) ResourceStrings.findChildView(rootView, id);
      if (recentEmptyCard == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ResourceStrings.findChildView(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Ids mix camelCase and snake_case, as R.id.rv_local_game for rvLocalGame; the field name
      // does not have to match the id.
      id = R.id.rv_local_game;
      RecyclerView rvLocalGame = (RecyclerView) ResourceStrings.findChildView(rootView, id);
      if (rvLocalGame == null) {
        break missingId;
      }

      id = R.id.searchBar;
      LinearLayoutCompat searchBar = (LinearLayoutCompat) ResourceStrings.findChildView(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.tv_hot_title;
      AppCompatTextView tvHotTitle = (AppCompatTextView) ResourceStrings.findChildView(rootView, id);
      if (tvHotTitle == null) {
        break missingId;
      }

      id = R.id.tv_recent_title;
      AppCompatTextView tvRecentTitle = (AppCompatTextView) ResourceStrings.findChildView(rootView, id);
      if (tvRecentTitle == null) {
        break missingId;
      }

      id = R.id.view_read;
      // No cast is applied, so any view type with this id satisfies the check.
      View viewRead = ResourceStrings.findChildView(rootView, id);
      if (viewRead == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. Swapping two of the same type, such as
      // cardView and flMessage, would compile but bind the wrong views.
      return new FragmentHomeBinding((ConstraintLayout) rootView, binding_accelerationPanel, banner,
          cardView, flMessage, homeScrollView, homeTopBar, hotGamesCard, ivHomeLogo,
          recentEmptyCard, recyclerView, rvLocalGame, searchBar, tvHotTitle, tvRecentTitle,
          viewRead);
    }
    // The id left by the break is turned into its resource name, so the report names the exact
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    ErrorReporter.report("Missing required view with ID: ".concat(missingId));
    // When report returns, callers of bind and inflate receive null and must check for it.
    return null;
  }
}
