/*
 * Holds a typed reference to the single text child of an item layout whose root is a
 * LinearLayoutCompat. The binding is built either by inflating
 * R.layout.item_team_leader_group_size or by binding a view that is already inflated. Both inflate
 * overloads end in bind, which looks up tvCount by id and creates the instance only when that
 * child is found. Otherwise bind passes the missing id's resource name to Preconditions.fail.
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

import unnamed.ResourceStrings;
import unnamed.Preconditions;

public final class ItemTeamLeaderGroupSizeBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * This is the same object as rootView, because bind casts the one root view and passes it to
   * both constructor parameters.
   */
  @NonNull
  public final LinearLayoutCompat root;

  @NonNull
  public final AppCompatTextView tvCount;

  private ItemTeamLeaderGroupSizeBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat root, @NonNull AppCompatTextView tvCount) {
    this.rootView = rootView;
    this.root = root;
    this.tvCount = tvCount;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTeamLeaderGroupSizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTeamLeaderGroupSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_team_leader_group_size, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTeamLeaderGroupSizeBinding bind(@NonNull View rootView) {
    LinearLayoutCompat root = (LinearLayoutCompat) rootView;

    int id;
    // id keeps the last id tried, so the failure path after the block names the view that was
    // missing.
    missingId: {
      id = R.id.tvCount;
      AppCompatTextView tvCount = ResourceStrings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      return new ItemTeamLeaderGroupSizeBinding((LinearLayoutCompat) rootView, root, tvCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    Preconditions.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
