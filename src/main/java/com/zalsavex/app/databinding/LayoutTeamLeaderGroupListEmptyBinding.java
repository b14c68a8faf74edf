/*
 * Holds the team leader group list empty-state view, whose FrameLayout root has no children looked
 * up by id, so bind only checks and casts the root.
 */
package com.zalsavex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalsavex.app.R;

import unnamed.Preconditions;

public final class LayoutTeamLeaderGroupListEmptyBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private LayoutTeamLeaderGroupListEmptyBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTeamLeaderGroupListEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTeamLeaderGroupListEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching so that the parent's layout params apply. Attachment
    // happens separately and requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_team_leader_group_list_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTeamLeaderGroupListEmptyBinding bind(@NonNull View rootView) {
    // Reports a null root through Preconditions.fail; a root that is not a FrameLayout fails the
    // cast below.
    if (rootView == null) {
      Preconditions.fail("rootView");
      return null;
    }

    return new LayoutTeamLeaderGroupListEmptyBinding((FrameLayout) rootView);
  }
}
