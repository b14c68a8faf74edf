/*
 * Turns the item_game_cn_card layout into a holder of its root, an icon and two text views. The
 * same class also binds the three card views nested inside item_game_cn_page, through
 * ItemGameCnPageBinding.bind. Lookups run in the order icon, tag, title. The first id not found
 * under the root is reported by resource name through ErrorReporter, and null is returned.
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

import com.zalsavex.app.R;

import unnamed.ErrorReporter;
import unnamed.ResourceStrings;

public final class ItemGameCnCardBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView ivGameIcon;

  @NonNull
  public final AppCompatTextView tvGameTag;

  @NonNull
  public final AppCompatTextView tvGameTitle;

  /**
   * tvGameTag and tvGameTitle share a type, so the argument order must follow the field order or
   * the two views end up exchanged.
   */
  private ItemGameCnCardBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView ivGameIcon, @NonNull AppCompatTextView tvGameTag,
      @NonNull AppCompatTextView tvGameTitle) {
    this.rootView = rootView;
    this.ivGameIcon = ivGameIcon;
    this.tvGameTag = tvGameTag;
    this.tvGameTitle = tvGameTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGameCnCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameCnCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent generate layout params while inflate
    // still returns the card root, which bind casts to LinearLayoutCompat.
    View root = inflater.inflate(R.layout.item_game_cn_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameCnCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivGameIcon;
      AppCompatImageView ivGameIcon = (AppCompatImageView) ResourceStrings.findChildViewById(rootView, id);
      if (ivGameIcon == null) {
        break missingId;
      }

      id = R.id.tvGameTag;
      AppCompatTextView tvGameTag = (AppCompatTextView) ResourceStrings.findChildViewById(rootView, id);
      if (tvGameTag == null) {
        break missingId;
      }

      id = R.id.tvGameTitle;
      AppCompatTextView tvGameTitle = (AppCompatTextView) ResourceStrings.findChildViewById(rootView, id);
      if (tvGameTitle == null) {
        break missingId;
      }

      return new ItemGameCnCardBinding((LinearLayoutCompat) rootView, ivGameIcon, tvGameTag,
          tvGameTitle);
    }
    // getResourceName gives the id that broke out of the block in package:type/entry form, so the
    // message names the exact view absent from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    ErrorReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
