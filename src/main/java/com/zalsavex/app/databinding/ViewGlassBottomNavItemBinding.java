/*
 * Binds a bottom navigation item whose layout is inflated straight into a parent supplied by the
 * caller, so the parent itself serves as the root view. inflate requires a parent, inflates the
 * layout into it and passes the parent to bind. bind finds the badge image, the icon image and the
 * title text in that order, and reports the first missing id through Preconditions.fail.
 */
package com.zalsavex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.zalsavex.app.R;

import unnamed.ResourceStrings;
import unnamed.Preconditions;

public final class ViewGlassBottomNavItemBinding implements androidx.viewbinding.ViewBinding {
  /**
   * Typed as a plain View because the root is whichever parent the item was inflated into, not a
   * view created by this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView ivNavBadge;

  @NonNull
  public final AppCompatImageView ivNavIcon;

  @NonNull
  public final AppCompatTextView tvNavTitle;

  private ViewGlassBottomNavItemBinding(@NonNull View rootView,
      @NonNull AppCompatImageView ivNavBadge, @NonNull AppCompatImageView ivNavIcon,
      @NonNull AppCompatTextView tvNavTitle) {
    this.rootView = rootView;
    this.ivNavBadge = ivNavBadge;
    this.ivNavIcon = ivNavIcon;
    this.tvNavTitle = tvNavTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGlassBottomNavItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    if (parent == null) {
      Preconditions.fail("parent");
      return null;
    }

    // The two-argument inflate attaches the result to parent and returns parent, so the children
    // are looked up under parent; there is no detached option here.
    inflater.inflate(R.layout.view_glass_bottom_nav_item, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewGlassBottomNavItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivNavBadge;
      AppCompatImageView ivNavBadge = ResourceStrings.findChildViewById(rootView, id);
      if (ivNavBadge == null) {
        break missingId;
      }

      id = R.id.ivNavIcon;
      AppCompatImageView ivNavIcon = ResourceStrings.findChildViewById(rootView, id);
      if (ivNavIcon == null) {
        break missingId;
      }

      id = R.id.tvNavTitle;
      AppCompatTextView tvNavTitle = ResourceStrings.findChildViewById(rootView, id);
      if (tvNavTitle == null) {
        break missingId;
      }

      return new ViewGlassBottomNavItemBinding(rootView, ivNavBadge, ivNavIcon, tvNavTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    Preconditions.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
