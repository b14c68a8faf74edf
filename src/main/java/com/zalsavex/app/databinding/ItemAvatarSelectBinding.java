/*
 * Wraps the item_avatar_select layout: inflate builds the tree and hands its root to bind, which
 * requires the children flAvatarContainer and ivAvatar, in that order. On success the private
 * constructor stores both along with the FrameLayout root that getRoot returns. At the first
 * missing child, bind reports its resource name through ErrorLog.report and returns null.
 */
package com.zalsavex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.zalsavex.app.R;

import unnamed.ErrorLog;
import unnamed.ResourceStrings;

public final class ItemAvatarSelectBinding implements androidx.viewbinding.ViewBinding {
  private final FrameLayout rootView;

  public final FrameLayout flAvatarContainer;

  public final AppCompatImageView ivAvatar;

  private ItemAvatarSelectBinding(FrameLayout rootView,
      FrameLayout flAvatarContainer, AppCompatImageView ivAvatar) {
    this.rootView = rootView;
    this.flAvatarContainer = flAvatarContainer;
    this.ivAvatar = ivAvatar;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ItemAvatarSelectBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemAvatarSelectBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_avatar_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemAvatarSelectBinding bind(View rootView) {
    int id;
    // id keeps the id of whichever lookup failed; if both children are absent, only
    // flAvatarContainer is reported, because its check comes first.
    missingId: {
      id = R.id.flAvatarContainer;
      FrameLayout flAvatarContainer = (FrameLayout) ResourceStrings.findChildViewById(rootView, id);
      if (flAvatarContainer == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      AppCompatImageView ivAvatar = (AppCompatImageView) ResourceStrings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      // The root itself is cast to FrameLayout, so the layout's top element must be one.
      return new ItemAvatarSelectBinding((FrameLayout) rootView, flAvatarContainer, ivAvatar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    ErrorLog.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
