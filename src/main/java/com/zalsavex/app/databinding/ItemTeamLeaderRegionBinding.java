/*
 * Binds the region item layout to typed fields: a LinearLayoutCompat root holding a check image
 * and a region name text. Inflation always goes through bind, which checks ivSelectedCheck first
 * and tvRegionName second. The first child that is absent stops the lookups, and its id is turned
 * into a resource name for the Preconditions.fail message.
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

import com.zalsavex.app.R;

import unnamed.ResourceStrings;
import unnamed.Preconditions;

public final class ItemTeamLeaderRegionBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView ivSelectedCheck;

  @NonNull
  public final AppCompatTextView tvRegionName;

  private ItemTeamLeaderRegionBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView ivSelectedCheck, @NonNull AppCompatTextView tvRegionName) {
    this.rootView = rootView;
    this.ivSelectedCheck = ivSelectedCheck;
    this.tvRegionName = tvRegionName;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTeamLeaderRegionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTeamLeaderRegionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the parent only supplies layout params. When attachToParent
    // is true the view is added afterwards, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_team_leader_region, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTeamLeaderRegionBinding bind(@NonNull View rootView) {
    // Each lookup assigns id before searching, so after a break the variable holds exactly the id
    // that returned null. For example, a layout lacking only tvRegionName reports that name, not
    // ivSelectedCheck.
    int id;
    missingId: {
      id = R.id.ivSelectedCheck;
      AppCompatImageView ivSelectedCheck = ResourceStrings.findChildViewById(rootView, id);
      if (ivSelectedCheck == null) {
        break missingId;
      }

      id = R.id.tvRegionName;
      AppCompatTextView tvRegionName = ResourceStrings.findChildViewById(rootView, id);
      if (tvRegionName == null) {
        break missingId;
      }

      return new ItemTeamLeaderRegionBinding((LinearLayoutCompat) rootView, ivSelectedCheck,
          tvRegionName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    Preconditions.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
