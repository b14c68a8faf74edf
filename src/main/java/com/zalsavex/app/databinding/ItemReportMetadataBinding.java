/*
 * Wraps item_report_metadata, a key-value row of two text views. bind looks up tvKey and then
 * tvValue by id under the given root. If either lookup returns null it reports the missing id's
 * resource name and returns null; otherwise it builds the binding with the root cast to
 * LinearLayoutCompat.
 */
package com.zalsavex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.zalsavex.app.R;

import unnamed.ResourceStrings;
import unnamed.ErrorReporter;

public final class ItemReportMetadataBinding implements androidx.viewbinding.ViewBinding {
  private final LinearLayoutCompat rootView;

  public final AppCompatTextView tvKey;

  public final AppCompatTextView tvValue;

  private ItemReportMetadataBinding(LinearLayoutCompat rootView,
      AppCompatTextView tvKey, AppCompatTextView tvValue) {
    this.rootView = rootView;
    this.tvKey = tvKey;
    this.tvValue = tvValue;
  }

  @Override
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  public static ItemReportMetadataBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemReportMetadataBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false, so it only provides LayoutParams, and the
    // returned view is the layout root, attached below only on request.
    View root = inflater.inflate(R.layout.item_report_metadata, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemReportMetadataBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.tvKey;
      AppCompatTextView tvKey = (AppCompatTextView) ResourceStrings.findChildView(rootView, id);
      if (tvKey == null) {
        break missingId;
      }

      id = R.id.tvValue;
      AppCompatTextView tvValue = (AppCompatTextView) ResourceStrings.findChildView(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      return new ItemReportMetadataBinding((LinearLayoutCompat) rootView, tvKey, tvValue);
    }
    // If tvKey is absent, tvValue is never looked up, so the message names tvKey.
    String missingId = rootView.getResources().getResourceName(id);
    ErrorReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
