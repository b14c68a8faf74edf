/*
 * Binds the group region selection dialog: a close icon, a region list and a title. Either inflate
 * overload produces the view tree and hands it to bind. bind resolves the three children in a
 * fixed order and builds the binding only when all are present.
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
import androidx.recyclerview.widget.RecyclerView;

import com.zalsavex.app.R;

import unnamed.ResourceStrings;
import unnamed.ViewBindingErrors;

/**
 * ViewBinding for R.layout.dialog_group_region_select
 */
public final class DialogGroupRegionSelectBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * The close control is an AppCompatImageView, so the element with this id must be one, not a
   * button.
   */
  @NonNull
  public final AppCompatImageView btnClose;

  /**
   * The binding attaches no adapter or layout manager to rvRegionList; the caller supplies them.
   */
  @NonNull
  public final RecyclerView rvRegionList;

  @NonNull
  public final AppCompatTextView tvTitle;

  private DialogGroupRegionSelectBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView btnClose, @NonNull RecyclerView rvRegionList,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.rvRegionList = rvRegionList;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGroupRegionSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params from the layout file are not applied until a caller
    // adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGroupRegionSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater only uses parent for layout params. Manual
    // attaching then needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_group_region_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGroupRegionSelectBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order btnClose, rvRegionList, tvTitle. If both btnClose and tvTitle are
    // absent, only btnClose is reported, because id still holds it at the break.
    missingId: {
      id = R.id.btnClose;
      // A child with the right id but an incompatible class throws ClassCastException on this
      // cast.
      AppCompatImageView btnClose = (AppCompatImageView) ResourceStrings.findChildView(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.rvRegionList;
      RecyclerView rvRegionList = (RecyclerView) ResourceStrings.findChildView(rootView, id);
      if (rvRegionList == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = (AppCompatTextView) ResourceStrings.findChildView(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogGroupRegionSelectBinding((LinearLayoutCompat) rootView, btnClose,
          rvRegionList, tvTitle);
    }
    // Converts the numeric id of the absent view into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.reportMissingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
