/*
 * Wraps the purchase record empty-state layout, a FrameLayout root with no id-referenced children,
 * so the binding holds only that root.
 */
package com.zalsavex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalsavex.app.R;

import unnamed.Preconditions;

public final class LayoutPurchaseRecordListEmptyBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private LayoutPurchaseRecordListEmptyBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPurchaseRecordListEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPurchaseRecordListEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so parent only supplies layout params. If attachToParent is true, parent
    // must be non-null for addView to run.
    View root = inflater.inflate(R.layout.layout_purchase_record_list_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPurchaseRecordListEmptyBinding bind(@NonNull View rootView) {
    // A null input is sent to Preconditions.fail; any non-null view must be a FrameLayout, or the
    // cast below throws a ClassCastException.
    if (rootView == null) {
      Preconditions.fail("rootView");
      return null;
    }

    return new LayoutPurchaseRecordListEmptyBinding((FrameLayout) rootView);
  }
}
