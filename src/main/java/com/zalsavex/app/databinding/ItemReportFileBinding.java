/*
 * Wraps item_report_file, which holds an icon and a file-name text view; inflate creates the
 * layout and passes its root to bind, which looks up ivIcon and then tvFileName by id. A binding
 * is built only when both are found; otherwise the missing id's resource name is reported and null
 * is returned.
 */
package com.zalsavex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.zalsavex.app.R;

import unnamed.ResourceStrings;
import unnamed.ErrorReporter;

public final class ItemReportFileBinding implements androidx.viewbinding.ViewBinding {
  private final LinearLayoutCompat rootView;

  public final AppCompatImageView ivIcon;

  public final AppCompatTextView tvFileName;

  private ItemReportFileBinding(LinearLayoutCompat rootView,
      AppCompatImageView ivIcon, AppCompatTextView tvFileName) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvFileName = tvFileName;
  }

  @Override
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  public static ItemReportFileBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemReportFileBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_report_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemReportFileBinding bind(View rootView) {
    int id;
    // After a break, id names the lookup that failed: ivIcon if the first lookup failed,
    // tvFileName if only the second did.
    missingId: {
      id = R.id.ivIcon;
      AppCompatImageView ivIcon = (AppCompatImageView) ResourceStrings.findChildView(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvFileName;
      AppCompatTextView tvFileName = (AppCompatTextView) ResourceStrings.findChildView(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      // The cast of the root to LinearLayoutCompat runs last and throws ClassCastException for any
      // other root class.
      return new ItemReportFileBinding((LinearLayoutCompat) rootView, ivIcon, tvFileName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    ErrorReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
