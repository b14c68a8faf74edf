/*
 * Wraps item_report, giving typed access to a date text view and an unread badge; bind finds both
 * by id under the root and returns null after reporting the first one that is missing.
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

public final class ItemReportBinding implements androidx.viewbinding.ViewBinding {
  private final LinearLayoutCompat rootView;

  public final AppCompatTextView tvDate;

  /**
   * Stored as plain View without a cast, so any widget with this id is accepted.
   */
  public final View unreadBadge;

  private ItemReportBinding(LinearLayoutCompat rootView,
      AppCompatTextView tvDate, View unreadBadge) {
    this.rootView = rootView;
    this.tvDate = tvDate;
    this.unreadBadge = unreadBadge;
  }

  @Override
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  public static ItemReportBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemReportBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout root is returned; attaching is done by addView, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemReportBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.tvDate;
      AppCompatTextView tvDate = (AppCompatTextView) ResourceStrings.findChildView(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.unreadBadge;
      View unreadBadge = ResourceStrings.findChildView(rootView, id);
      if (unreadBadge == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat; the cast throws ClassCastException otherwise, but
      // only after both children are found.
      return new ItemReportBinding((LinearLayoutCompat) rootView, tvDate, unreadBadge);
    }
    String missingId = rootView.getResources().getResourceName(id);
    ErrorReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
