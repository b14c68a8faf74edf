/*
 * Holds typed references to the children of the dialog_node_select layout, whose root is a
 * LinearLayoutCompat, including an app-specific AccelerationActionView and a RecyclerView inside a
 * separately bound FrameLayout. Callers get an instance from inflate, which creates the tree and
 * passes it to bind, or from bind on a tree that already exists. bind resolves its eight IDs in
 * alphabetical order and stops at the first one absent. That ID's resource name is reported
 * instead of a binding being built.
 */
package com.zalsavex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zalsavex.app.R;
import com.zalsavex.app.ui.acceleration.AccelerationActionView;

import unnamed.ErrorReporter;
import unnamed.ResourceStrings;

public final class DialogNodeSelectBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageButton btnClose;

  /**
   * Typed as the app's AccelerationActionView, not a stock button, so the layout must declare that
   * class or a subclass under btnConfirm. A view of another class fails when bind assigns it.
   */
  @NonNull
  public final AccelerationActionView btnConfirm;

  @NonNull
  public final AppCompatButton btnLaunchGame;

  @NonNull
  public final AppCompatImageView ivGameIcon;

  @NonNull
  public final FrameLayout nodeListViewport;

  @NonNull
  public final RecyclerView rvNodeList;

  @NonNull
  public final AppCompatTextView tvChannelHint;

  @NonNull
  public final AppCompatTextView tvGameTitle;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private DialogNodeSelectBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageButton btnClose, @NonNull AccelerationActionView btnConfirm,
      @NonNull AppCompatButton btnLaunchGame, @NonNull AppCompatImageView ivGameIcon,
      @NonNull FrameLayout nodeListViewport, @NonNull RecyclerView rvNodeList,
      @NonNull AppCompatTextView tvChannelHint, @NonNull AppCompatTextView tvGameTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnConfirm = btnConfirm;
    this.btnLaunchGame = btnLaunchGame;
    this.ivGameIcon = ivGameIcon;
    this.nodeListViewport = nodeListViewport;
    this.rvNodeList = rvNodeList;
    this.tvChannelHint = tvChannelHint;
    this.tvGameTitle = tvGameTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNodeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNodeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout-param generation but attachment is left to addView below.
    // That call needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_node_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNodeSelectBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so its value at the break identifies the failing view.
    int id;
    // A null from any lookup breaks out past the return. The lookups run in alphabetical ID order,
    // so if several views are missing, the earliest in that order is the one reported.
    missingId: {
      id = R.id.btnClose;
      AppCompatImageButton btnClose = ResourceStrings.findChildView(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      AccelerationActionView btnConfirm = ResourceStrings.findChildView(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btnLaunchGame;
      AppCompatButton btnLaunchGame = ResourceStrings.findChildView(rootView, id);
      if (btnLaunchGame == null) {
        break missingId;
      }

      id = R.id.ivGameIcon;
      AppCompatImageView ivGameIcon = ResourceStrings.findChildView(rootView, id);
      if (ivGameIcon == null) {
        break missingId;
      }

      id = R.id.nodeListViewport;
      FrameLayout nodeListViewport = ResourceStrings.findChildView(rootView, id);
      if (nodeListViewport == null) {
        break missingId;
      }

      id = R.id.rvNodeList;
      RecyclerView rvNodeList = ResourceStrings.findChildView(rootView, id);
      if (rvNodeList == null) {
        break missingId;
      }

      id = R.id.tvChannelHint;
      AppCompatTextView tvChannelHint = ResourceStrings.findChildView(rootView, id);
      if (tvChannelHint == null) {
        break missingId;
      }

      id = R.id.tvGameTitle;
      AppCompatTextView tvGameTitle = ResourceStrings.findChildView(rootView, id);
      if (tvGameTitle == null) {
        break missingId;
      }

      // The cast requires a LinearLayoutCompat root. Argument order must match the constructor.
      // Swapping the two text views would compile and bind them to the wrong fields.
      return new DialogNodeSelectBinding((LinearLayoutCompat) rootView, btnClose, btnConfirm,
          btnLaunchGame, ivGameIcon, nodeListViewport, rvNodeList, tvChannelHint, tvGameTitle);
    }
    // For example, a layout lacking rvNodeList yields com.zalsavex.app:id/rvNodeList here, because
    // id was set to that value just before the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    ErrorReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
