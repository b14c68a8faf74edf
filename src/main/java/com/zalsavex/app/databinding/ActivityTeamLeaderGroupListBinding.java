/*
 * Holds typed references to the views of the activity_team_leader_group_list layout: a
 * ConstraintLayout root with an AppBarLayout, a SmartRefreshLayout, a RecyclerView and a Toolbar.
 * Callers either call inflate, which creates the layout and hands its root to bind, or pass an
 * already inflated root to bind directly. bind resolves every child by ID before it builds
 * anything, so a returned instance has all four children set, and a missing child makes bind
 * return null.
 */
package com.zalsavex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zalsavex.app.R;

import unnamed.ResourceStrings;
import unnamed.ErrorReporter;

public final class ActivityTeamLeaderGroupListBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvGroupList;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so instances come only from bind, and only after every lookup has returned a view.
   */
  private ActivityTeamLeaderGroupListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rvGroupList, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.refreshLayout = refreshLayout;
    this.rvGroupList = rvGroupList;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root gets no layout params from a container and is not attached
   * anywhere.
   */
  public static ActivityTeamLeaderGroupListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityTeamLeaderGroupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, with
    // attachToRoot kept false; attachment happens below, so a true attachToParent with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.activity_team_leader_group_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityTeamLeaderGroupListBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // Each failed lookup breaks out with id still holding that view's ID; for example, if
    // rvGroupList is absent, id is R.id.rvGroupList and the toolbar is never searched.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ResourceStrings.findViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ResourceStrings.findViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rvGroupList;
      RecyclerView rvGroupList = ResourceStrings.findViewById(rootView, id);
      if (rvGroupList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ResourceStrings.findViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout and runs only after all four
      // lookups succeed.
      return new ActivityTeamLeaderGroupListBinding((ConstraintLayout) rootView, appBarLayout,
          refreshLayout, rvGroupList, toolbar);
    }
    // Reached only through a break; the failed ID's resource name goes into the report, and the
    // caller gets null rather than a partial binding.
    ErrorReporter.report("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    return null;
  }
}
