/*
 * Binds the activity_node layout: a ConstraintLayout root holding an app bar with a toolbar, a
 * scrolling detail area, and text, image and AccelerationActionView children. Each child is
 * exposed as a public final field. inflate builds the tree and passes it to bind. bind looks up
 * the nine children in a fixed order and builds the binding only after all of them are found; the
 * first missing ID is reported by resource name instead.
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
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.appbar.AppBarLayout;
import com.zalsavex.app.R;
import com.zalsavex.app.ui.acceleration.AccelerationActionView;

import unnamed.ResourceStrings;
import unnamed.ErrorReporter;

public final class ActivityNodeBinding implements androidx.viewbinding.ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot as the ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final LinearLayoutCompat cardView;

  @NonNull
  public final NestedScrollView detailScroll;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Typed as the app's own AccelerationActionView, so the view in the layout with ID tv_accelerate
   * must be that class or one of its subclasses, or the cast in bind fails.
   */
  @NonNull
  public final AccelerationActionView tvAccelerate;

  @NonNull
  public final AppCompatTextView tvRichText;

  @NonNull
  public final AppCompatTextView tvTag;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private, so instances come only from bind after all nine lookups have succeeded; it only
   * stores the references.
   */
  private ActivityNodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull LinearLayoutCompat cardView,
      @NonNull NestedScrollView detailScroll, @NonNull AppCompatImageView ivIcon,
      @NonNull Toolbar toolbar, @NonNull AccelerationActionView tvAccelerate,
      @NonNull AppCompatTextView tvRichText, @NonNull AppCompatTextView tvTag,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.cardView = cardView;
    this.detailScroll = detailScroll;
    this.ivIcon = ivIcon;
    this.toolbar = toolbar;
    this.tvAccelerate = tvAccelerate;
    this.tvRichText = tvRichText;
    this.tvTag = tvTag;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root is returned detached and without parent-derived layout
   * params.
   */
  @NonNull
  public static ActivityNodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root, which bind casts,
    // instead of parent; attaching is done explicitly just below, and it requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_node, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNodeBinding bind(@NonNull View rootView) {
    // Declared before the labeled block so that after a break it still names the lookup that
    // failed.
    int id;
    // Each lookup assigns id and then breaks out on null, skipping everything after it, including
    // the constructor. For example, if tvTag is missing, appBarLayout through tvAccelerate and
    // tvRichText have already been found, id holds R.id.tvTag, and tv_title is never looked up.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = (AppBarLayout) ResourceStrings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.cardView;
      LinearLayoutCompat cardView = (LinearLayoutCompat) ResourceStrings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.detailScroll;
      NestedScrollView detailScroll = (NestedScrollView) ResourceStrings.findChildViewById(rootView, id);
      if (detailScroll == null) {
        break missingId;
      }

      // The layout IDs here mix forms such as iv_icon and tvTag. Each field is looked up by its
      // exact R.id constant, so the field name does not have to match the ID.
      id = R.id.iv_icon;
      AppCompatImageView ivIcon = (AppCompatImageView) ResourceStrings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ResourceStrings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_accelerate;
      AccelerationActionView tvAccelerate = (AccelerationActionView) ResourceStrings.findChildViewById(rootView, id);
      if (tvAccelerate == null) {
        break missingId;
      }

      id = R.id.tv_rich_text;
      AppCompatTextView tvRichText = (AppCompatTextView) ResourceStrings.findChildViewById(rootView, id);
      if (tvRichText == null) {
        break missingId;
      }

      id = R.id.tvTag;
      AppCompatTextView tvTag = (AppCompatTextView) ResourceStrings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = (AppCompatTextView) ResourceStrings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all nine views were found; the root must be a ConstraintLayout or this
      // cast throws ClassCastException.
      return new ActivityNodeBinding((ConstraintLayout) rootView, appBarLayout, cardView,
          detailScroll, ivIcon, toolbar, tvAccelerate, tvRichText, tvTag, tvTitle);
    }
    // getResourceName gives the full package:type/entry name of the ID held in id, so the report
    // points at the exact view the layout lacks.
    ErrorReporter.report("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    return null;
  }
}
