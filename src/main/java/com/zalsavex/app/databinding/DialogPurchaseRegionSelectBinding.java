/*
 * Holds typed references to the children of the dialog_purchase_region_select layout, whose root
 * is a LinearLayoutCompat. These include back and close icons, a MaterialButton for retrying, a
 * status panel with a ProgressBar and text, and a RecyclerView of options. inflate creates the
 * tree and passes it to bind, or bind works on a tree built elsewhere. bind checks the eight IDs
 * in alphabetical order and builds the object only if all are found. Otherwise it reports the
 * first one missing by resource name.
 */
package com.zalsavex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.zalsavex.app.R;

import unnamed.ErrorReporter;
import unnamed.ResourceStrings;

public final class DialogPurchaseRegionSelectBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * btnBack and btnClose are both AppCompatImageView, so the compiler cannot tell them apart. Only
   * the IDs in the layout keep each on the right view.
   */
  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final AppCompatImageView btnClose;

  /**
   * Typed as the Material Components MaterialButton, so the view under btnRetry must be that class
   * or a subclass, or the assignment in bind fails.
   */
  @NonNull
  public final MaterialButton btnRetry;

  @NonNull
  public final LinearLayoutCompat panelStatus;

  @NonNull
  public final ProgressBar progressLoading;

  @NonNull
  public final RecyclerView rvOptions;

  @NonNull
  public final AppCompatTextView tvStatus;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private, so instances exist only through bind, after every lookup has produced a non-null
   * view.
   */
  private DialogPurchaseRegionSelectBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView btnBack, @NonNull AppCompatImageView btnClose,
      @NonNull MaterialButton btnRetry, @NonNull LinearLayoutCompat panelStatus,
      @NonNull ProgressBar progressLoading, @NonNull RecyclerView rvOptions,
      @NonNull AppCompatTextView tvStatus, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnClose = btnClose;
    this.btnRetry = btnRetry;
    this.panelStatus = panelStatus;
    this.progressLoading = progressLoading;
    this.rvOptions = rvOptions;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPurchaseRegionSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPurchaseRegionSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. attachToParent is honoured by addView below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_purchase_region_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPurchaseRegionSelectBinding bind(@NonNull View rootView) {
    // Set ahead of each lookup so that, at a break, it identifies the view that was not found.
    int id;
    // A break from any step skips the return and goes to the report. Because the steps run in
    // alphabetical ID order, the earliest missing ID in that order is the one reported.
    missingId: {
      id = R.id.btnBack;
      AppCompatImageView btnBack = ResourceStrings.findChildView(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnClose;
      AppCompatImageView btnClose = ResourceStrings.findChildView(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnRetry;
      MaterialButton btnRetry = ResourceStrings.findChildView(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.panelStatus;
      LinearLayoutCompat panelStatus = ResourceStrings.findChildView(rootView, id);
      if (panelStatus == null) {
        break missingId;
      }

      id = R.id.progressLoading;
      ProgressBar progressLoading = ResourceStrings.findChildView(rootView, id);
      if (progressLoading == null) {
        break missingId;
      }

      id = R.id.rvOptions;
      RecyclerView rvOptions = ResourceStrings.findChildView(rootView, id);
      if (rvOptions == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      AppCompatTextView tvStatus = ResourceStrings.findChildView(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ResourceStrings.findChildView(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires a LinearLayoutCompat root. Arguments must follow the constructor's
      // order: swapping btnBack with btnClose, or tvStatus with tvTitle, would compile but bind
      // the wrong views.
      return new DialogPurchaseRegionSelectBinding((LinearLayoutCompat) rootView, btnBack, btnClose,
          btnRetry, panelStatus, progressLoading, rvOptions, tvStatus, tvTitle);
    }
    // For example, a layout without progressLoading yields com.zalsavex.app:id/progressLoading,
    // since id was set to it just before the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    ErrorReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
