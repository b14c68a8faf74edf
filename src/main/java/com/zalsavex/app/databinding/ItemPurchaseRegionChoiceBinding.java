/*
 * Wraps item_purchase_region_choice: inflate builds the row and passes its root to bind. bind
 * fetches the icon and three text views by id in order and builds the binding only if all four are
 * present. On the first absent view it reports that id's resource name and returns null, so a
 * returned binding always has four non-null fields.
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

public final class ItemPurchaseRegionChoiceBinding implements androidx.viewbinding.ViewBinding {
  private final LinearLayoutCompat rootView;

  public final AppCompatImageView ivIcon;

  public final AppCompatTextView tvBadge;

  public final AppCompatTextView tvDescription;

  public final AppCompatTextView tvName;

  private ItemPurchaseRegionChoiceBinding(LinearLayoutCompat rootView,
      AppCompatImageView ivIcon, AppCompatTextView tvBadge,
      AppCompatTextView tvDescription, AppCompatTextView tvName) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvBadge = tvBadge;
    this.tvDescription = tvDescription;
    this.tvName = tvName;
  }

  @Override
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  public static ItemPurchaseRegionChoiceBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemPurchaseRegionChoiceBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated unattached even when attachToParent is true, so the returned view is the layout
    // root; parent only supplies LayoutParams and must be non-null if attaching below.
    View root = inflater.inflate(R.layout.item_purchase_region_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemPurchaseRegionChoiceBinding bind(View rootView) {
    int id;
    // The labeled block lets any failed lookup jump to the shared error path below, with id still
    // naming the missing view.
    missingId: {
      id = R.id.ivIcon;
      AppCompatImageView ivIcon = (AppCompatImageView) ResourceStrings.findChildView(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvBadge;
      AppCompatTextView tvBadge = (AppCompatTextView) ResourceStrings.findChildView(rootView, id);
      if (tvBadge == null) {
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

      // The root cast runs only after every child is found and throws ClassCastException if the
      // root is not a LinearLayoutCompat.
      return new ItemPurchaseRegionChoiceBinding((LinearLayoutCompat) rootView, ivIcon, tvBadge,
          tvDescription, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    ErrorReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
