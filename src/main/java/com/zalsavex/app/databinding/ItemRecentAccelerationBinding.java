/*
 * Wraps item_recent_acceleration, exposing its action button, a card container, an icon and three
 * text views as typed fields. inflate creates the layout unattached, optionally adds it to parent,
 * then hands the root to bind. bind looks the six views up by id in a fixed order and stops at the
 * first missing one, reporting its resource name and returning null. Otherwise it builds the
 * binding, whose fields never change.
 */
package com.zalsavex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.zalsavex.app.R;

import unnamed.ResourceStrings;
import unnamed.ErrorReporter;

public final class ItemRecentAccelerationBinding implements androidx.viewbinding.ViewBinding {
  private final LinearLayoutCompat rootView;

  public final AppCompatButton btnAction;

  /**
   * Looked up by id under the root like the other children; bind throws ClassCastException if that
   * view is not a LinearLayoutCompat.
   */
  public final LinearLayoutCompat card;

  public final AppCompatImageView ivIcon;

  public final AppCompatTextView tvDescription;

  public final AppCompatTextView tvName;

  public final AppCompatTextView tvStatus;

  private ItemRecentAccelerationBinding(LinearLayoutCompat rootView,
      AppCompatButton btnAction, LinearLayoutCompat card,
      AppCompatImageView ivIcon, AppCompatTextView tvDescription,
      AppCompatTextView tvName, AppCompatTextView tvStatus) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.card = card;
    this.ivIcon = ivIcon;
    this.tvDescription = tvDescription;
    this.tvName = tvName;
    this.tvStatus = tvStatus;
  }

  @Override
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  public static ItemRecentAccelerationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemRecentAccelerationBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_recent_acceleration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind returns null here, the root stays in parent when attachToParent was true, since it
    // was added first.
    return bind(root);
  }

  public static ItemRecentAccelerationBinding bind(View rootView) {
    int id;
    missingId: {
      // Lookup order matters for reporting: if both btnAction and tvStatus are absent, the message
      // names btnAction, and tvStatus is never looked up.
      id = R.id.btnAction;
      AppCompatButton btnAction = (AppCompatButton) ResourceStrings.findChildView(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.card;
      LinearLayoutCompat card = (LinearLayoutCompat) ResourceStrings.findChildView(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      AppCompatImageView ivIcon = (AppCompatImageView) ResourceStrings.findChildView(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      AppCompatTextView tvDescription = (AppCompatTextView) ResourceStrings.findChildView(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvName;
      AppCompatTextView tvName = (AppCompatTextView) ResourceStrings.findChildView(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      AppCompatTextView tvStatus = (AppCompatTextView) ResourceStrings.findChildView(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      return new ItemRecentAccelerationBinding((LinearLayoutCompat) rootView, btnAction, card,
          ivIcon, tvDescription, tvName, tvStatus);
    }
    // id holds the last id assigned before the break, so the reported name matches the view that
    // was missing.
    String missingId = rootView.getResources().getResourceName(id);
    ErrorReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
