/*
 * Binds item_game_rank, a LinearLayoutCompat row with a game icon and the tvAccelerate and
 * tvGameTitle text views. inflate creates the views, and bind looks up ivGameIcon, tvAccelerate
 * and tvGameTitle in that order. It builds the holder only when all three exist; otherwise it
 * reports the first missing id through ErrorReporter and returns null.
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

public final class ItemGameRankBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView ivGameIcon;

  @NonNull
  public final AppCompatTextView tvAccelerate;

  @NonNull
  public final AppCompatTextView tvGameTitle;

  /**
   * tvAccelerate and tvGameTitle share a type, so the argument order must match the field order or
   * the two views are silently exchanged.
   */
  private ItemGameRankBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView ivGameIcon, @NonNull AppCompatTextView tvAccelerate,
      @NonNull AppCompatTextView tvGameTitle) {
    this.rootView = rootView;
    this.ivGameIcon = ivGameIcon;
    this.tvAccelerate = tvAccelerate;
    this.tvGameTitle = tvGameTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGameRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout root comes back for bind; addView attaches it only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_game_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameRankBinding bind(@NonNull View rootView) {
    int id;
    // The order sets which id is reported when several are missing. With both tvAccelerate and
    // tvGameTitle absent, the break after tvAccelerate reports R.id.tvAccelerate.
    missingId: {
      id = R.id.ivGameIcon;
      AppCompatImageView ivGameIcon = (AppCompatImageView) ResourceStrings.findChildViewById(rootView, id);
      if (ivGameIcon == null) {
        break missingId;
      }

      id = R.id.tvAccelerate;
      AppCompatTextView tvAccelerate = (AppCompatTextView) ResourceStrings.findChildViewById(rootView, id);
      if (tvAccelerate == null) {
        break missingId;
      }

      id = R.id.tvGameTitle;
      AppCompatTextView tvGameTitle = (AppCompatTextView) ResourceStrings.findChildViewById(rootView, id);
      if (tvGameTitle == null) {
        break missingId;
      }

      return new ItemGameRankBinding((LinearLayoutCompat) rootView, ivGameIcon, tvAccelerate,
          tvGameTitle);
    }
    // The message carries the resource name of that id in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    ErrorReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
