/*
 * Holds typed references to the close icon, confirm button and channel list of the
 * dialog_pay_channel_select layout, whose root is a LinearLayoutCompat. inflate builds the tree
 * and hands it to bind, or bind is called directly on an existing tree. bind resolves the three
 * IDs in order and builds the object only when all are present. Otherwise it reports the first
 * missing ID by resource name.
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

public final class DialogPayChannelSelectBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Bound as an AppCompatImageView, so the view under btnClose in the layout must be that class or
   * a subclass.
   */
  @NonNull
  public final AppCompatImageView btnClose;

  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final RecyclerView rvPayChannelList;

  private DialogPayChannelSelectBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView btnClose, @NonNull AppCompatButton btnConfirm,
      @NonNull RecyclerView rvPayChannelList) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnConfirm = btnConfirm;
    this.rvPayChannelList = rvPayChannelList;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPayChannelSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPayChannelSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attachment is done by addView below, which requires
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_pay_channel_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPayChannelSelectBinding bind(@NonNull View rootView) {
    int id;
    // A null from any lookup breaks out of this block to the report. If both btnClose and
    // btnConfirm were missing, only btnClose would be named, since it is checked first.
    missingId: {
      id = R.id.btnClose;
      AppCompatImageView btnClose = ResourceStrings.findChildView(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      AppCompatButton btnConfirm = ResourceStrings.findChildView(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.rvPayChannelList;
      RecyclerView rvPayChannelList = ResourceStrings.findChildView(rootView, id);
      if (rvPayChannelList == null) {
        break missingId;
      }

      // The cast requires a LinearLayoutCompat root.
      return new DialogPayChannelSelectBinding((LinearLayoutCompat) rootView, btnClose, btnConfirm,
          rvPayChannelList);
    }
    // A missing list, for example, is reported as com.zalsavex.app:id/rvPayChannelList.
    String missingId = rootView.getResources().getResourceName(id);
    ErrorReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
