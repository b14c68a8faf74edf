/*
 * Holds typed references to the eleven child views of the dialog_app_update layout, whose root is
 * a FrameLayout; the children include a ProgressBar, a NestedScrollView and two LinearLayoutCompat
 * containers alongside image and text views. A binding is built either through inflate, which
 * inflates the layout and hands the root to bind, or by calling bind on an existing view. bind
 * searches for the children in field order and constructs the binding only when every lookup
 * succeeds. A missing child is reported by its resource name and null is returned.
 */
package com.zalsavex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;

import com.zalsavex.app.R;

import unnamed.ResourceStrings;
import unnamed.ErrorReporter;

public final class DialogAppUpdateBinding implements androidx.viewbinding.ViewBinding {
  /**
   * The layout root, kept private and exposed through getRoot as a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayoutCompat actionContainer;

  /**
   * Typed as AppCompatTextView despite its name, so it offers only TextView methods.
   */
  @NonNull
  public final AppCompatTextView btnUpdate;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final LinearLayoutCompat llProgress;

  /**
   * A plain ProgressBar; its range and current value are not set in this class.
   */
  @NonNull
  public final ProgressBar progressDownload;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final AppCompatTextView tvLater;

  @NonNull
  public final AppCompatTextView tvProgress;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvUpdateLog;

  @NonNull
  public final AppCompatTextView tvVersionName;

  /**
   * Each argument maps to the field of the same name; six are AppCompatTextViews, so only the
   * argument order in bind's call keeps them matched.
   */
  private DialogAppUpdateBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayoutCompat actionContainer, @NonNull AppCompatTextView btnUpdate,
      @NonNull AppCompatImageView imageView, @NonNull LinearLayoutCompat llProgress,
      @NonNull ProgressBar progressDownload, @NonNull NestedScrollView scrollView,
      @NonNull AppCompatTextView tvLater, @NonNull AppCompatTextView tvProgress,
      @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvUpdateLog,
      @NonNull AppCompatTextView tvVersionName) {
    this.rootView = rootView;
    this.actionContainer = actionContainer;
    this.btnUpdate = btnUpdate;
    this.imageView = imageView;
    this.llProgress = llProgress;
    this.progressDownload = progressDownload;
    this.scrollView = scrollView;
    this.tvLater = tvLater;
    this.tvProgress = tvProgress;
    this.tvTitle = tvTitle;
    this.tvUpdateLog = tvUpdateLog;
    this.tvVersionName = tvVersionName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  public static DialogAppUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater derive layout params for the root while attachToRoot stays
   * false; addView then attaches the root, which requires a non-null parent when attachToParent is
   * true.
   */
  public static DialogAppUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_app_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogAppUpdateBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // The check order is fixed; with both llProgress and tvLater absent, for example, id stops at
    // R.id.llProgress and only that view is reported.
    missingId: {
      id = R.id.actionContainer;
      LinearLayoutCompat actionContainer = ResourceStrings.findViewById(rootView, id);
      if (actionContainer == null) {
        break missingId;
      }

      id = R.id.btnUpdate;
      AppCompatTextView btnUpdate = ResourceStrings.findViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.imageView;
      AppCompatImageView imageView = ResourceStrings.findViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.llProgress;
      LinearLayoutCompat llProgress = ResourceStrings.findViewById(rootView, id);
      if (llProgress == null) {
        break missingId;
      }

      id = R.id.progressDownload;
      ProgressBar progressDownload = ResourceStrings.findViewById(rootView, id);
      if (progressDownload == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ResourceStrings.findViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tvLater;
      AppCompatTextView tvLater = ResourceStrings.findViewById(rootView, id);
      if (tvLater == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      AppCompatTextView tvProgress = ResourceStrings.findViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ResourceStrings.findViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUpdateLog;
      AppCompatTextView tvUpdateLog = ResourceStrings.findViewById(rootView, id);
      if (tvUpdateLog == null) {
        break missingId;
      }

      id = R.id.tvVersionName;
      AppCompatTextView tvVersionName = ResourceStrings.findViewById(rootView, id);
      if (tvVersionName == null) {
        break missingId;
      }

      // Reached only when all eleven children are non-null; the cast assumes the inflated root is
      // a FrameLayout.
      return new DialogAppUpdateBinding((FrameLayout) rootView, actionContainer, btnUpdate,
          imageView, llProgress, progressDownload, scrollView, tvLater, tvProgress, tvTitle,
          tvUpdateLog, tvVersionName);
    }
    // The null return also passes through inflate, so both entry points can yield null.
    ErrorReporter.report("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    return null;
  }
}
