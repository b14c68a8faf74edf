/*
 * Wraps item_purchase_record_tab, whose root is itself the single text view, so no child lookup is
 * needed; inflate hands the new root to bind, which only checks for null before building.
 */
package com.zalsavex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import com.zalsavex.app.R;

import unnamed.ErrorReporter;

public final class ItemPurchaseRecordTabBinding implements androidx.viewbinding.ViewBinding {
  private final AppCompatTextView rootView;

  public final AppCompatTextView tvTab;

  private ItemPurchaseRecordTabBinding(AppCompatTextView rootView,
      AppCompatTextView tvTab) {
    this.rootView = rootView;
    this.tvTab = tvTab;
  }

  @Override
  public AppCompatTextView getRoot() {
    return rootView;
  }

  public static ItemPurchaseRecordTabBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemPurchaseRecordTabBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_purchase_record_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemPurchaseRecordTabBinding bind(View rootView) {
    // A null root is reported and yields null instead of a binding.
    if (rootView == null) {
      ErrorReporter.report("rootView");
      return null;
    }

    // The root and tvTab are the same object; a root that is not an AppCompatTextView throws
    // ClassCastException here.
    AppCompatTextView tvTab = (AppCompatTextView) rootView;

    return new ItemPurchaseRecordTabBinding((AppCompatTextView) rootView, tvTab);
  }
}
