/*
 * Binds the item_team_leader_group_member layout, whose LinearLayoutCompat root holds a game icon,
 * a status image, a paid-state container and three text views. The inflate overloads inflate the
 * layout and forward the root to bind. bind resolves the six children by id in a fixed order,
 * building the binding only when all are found. On the first missing id it reports that id's
 * resource name and returns null.
 */
package com.zalsavex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.zalsavex.app.R;

import unnamed.ErrorReporter;
import unnamed.ResourceStrings;

public final class ItemTeamLeaderGroupMemberBinding implements androidx.viewbinding.ViewBinding {
  private final LinearLayoutCompat rootView;

  public final AppCompatImageView ivGameIcon;

  public final AppCompatImageView ivStatus;

  public final LinearLayoutCompat layoutPaid;

  public final AppCompatTextView tvGameName;

  public final AppCompatTextView tvNickname;

  public final AppCompatTextView tvPayStatus;

  /**
   * Reachable only from bind, after all six lookups succeeded; each argument goes unchanged into
   * its public final field.
   */
  private ItemTeamLeaderGroupMemberBinding(LinearLayoutCompat rootView,
      AppCompatImageView ivGameIcon, AppCompatImageView ivStatus, LinearLayoutCompat layoutPaid,
      AppCompatTextView tvGameName, AppCompatTextView tvNickname, AppCompatTextView tvPayStatus) {
    this.rootView = rootView;
    this.ivGameIcon = ivGameIcon;
    this.ivStatus = ivStatus;
    this.layoutPaid = layoutPaid;
    this.tvGameName = tvGameName;
    this.tvNickname = tvNickname;
    this.tvPayStatus = tvPayStatus;
  }

  @Override
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  public static ItemTeamLeaderGroupMemberBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemTeamLeaderGroupMemberBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so a non-null parent only lends layout params; attachToParent true
    // with a null parent fails at addView with NullPointerException.
    View root = inflater.inflate(R.layout.item_team_leader_group_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemTeamLeaderGroupMemberBinding bind(View rootView) {
    int id;
    // Each id is stored before its lookup, so breaking out of this block carries the missing
    // view's id to the report below; earlier lookups win when several views are absent.
    missingId: {
      id = R.id.ivGameIcon;
      // Casting null does not throw, so an absent view reaches the null check, while a view of
      // another class under this id throws ClassCastException.
      AppCompatImageView ivGameIcon = (AppCompatImageView) ResourceStrings.findRequiredView(rootView, id);
      if (ivGameIcon == null) {
        break missingId;
      }

      id = R.id.ivStatus;
      AppCompatImageView ivStatus = (AppCompatImageView) ResourceStrings.findRequiredView(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.layoutPaid;
      LinearLayoutCompat layoutPaid = (LinearLayoutCompat) ResourceStrings.findRequiredView(rootView, id);
      if (layoutPaid == null) {
        break missingId;
      }

      id = R.id.tvGameName;
      AppCompatTextView tvGameName = (AppCompatTextView) ResourceStrings.findRequiredView(rootView, id);
      if (tvGameName == null) {
        break missingId;
      }

      id = R.id.tvNickname;
      AppCompatTextView tvNickname = (AppCompatTextView) ResourceStrings.findRequiredView(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tvPayStatus;
      AppCompatTextView tvPayStatus = (AppCompatTextView) ResourceStrings.findRequiredView(rootView, id);
      if (tvPayStatus == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat or this cast throws, even after every child lookup
      // has passed.
      return new ItemTeamLeaderGroupMemberBinding((LinearLayoutCompat) rootView, ivGameIcon,
          ivStatus, layoutPaid, tvGameName, tvNickname, tvPayStatus);
    }
    // For example, if only tvPayStatus is absent, all five earlier lookups pass and the message
    // names tvPayStatus, of the form package:id/tvPayStatus; if report returns, null is returned.
    ErrorReporter.report("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    return null;
  }
}
