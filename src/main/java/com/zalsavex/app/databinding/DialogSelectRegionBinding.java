/*
 * Gives typed access to the select-region dialog's close button, confirm button and region list.
 * inflate creates the tree from R.layout.dialog_select_region and calls bind, which resolves the
 * three children in order. The holder is built only when each lookup succeeds. A failed lookup
 * sends the resource name of that id to ErrorReporter.report and yields null.
 */
package com.zalsavex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zalsavex.app.R;

import unnamed.ErrorReporter;
import unnamed.ResourceStrings;

public final class DialogSelectRegionBinding implements androidx.viewbinding.ViewBinding {
  /**
   * Private and typed as LinearLayoutCompat, so getRoot returns the outer view without a cast.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView btnClose;

  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final RecyclerView rvRegionList;

  private DialogSelectRegionBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView btnClose, @NonNull AppCompatButton btnConfirm,
      @NonNull RecyclerView rvRegionList) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnConfirm = btnConfirm;
    this.rvRegionList = rvRegionList;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  public static DialogSelectRegionBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  public static DialogSelectRegionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_select_region, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogSelectRegionBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block and report its id.
    int id;
    // Lookups run btnClose, btnConfirm, rvRegionList. With both buttons present but no list, the
    // break leaves id at R.id.rvRegionList and that name is reported.
    missingId: {
      id = R.id.btnClose;
      AppCompatImageView btnClose = (AppCompatImageView) ResourceStrings.findChildView(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      AppCompatButton btnConfirm = (AppCompatButton) ResourceStrings.findChildView(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.rvRegionList;
      RecyclerView rvRegionList = (RecyclerView) ResourceStrings.findChildView(rootView, id);
      if (rvRegionList == null) {
        break missingId;
      }

      // The root must itself be a LinearLayoutCompat; another root type throws ClassCastException
      // here.
      return new DialogSelectRegionBinding((LinearLayoutCompat) rootView, btnClose, btnConfirm,
          rvRegionList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    ErrorReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
