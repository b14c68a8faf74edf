/*
 * Binds item_game_feature_tile, a LinearLayoutCompat tile with an icon and a title. inflate builds
 * the views, and bind looks up ivGameIcon then tvGameTitle under the root. It returns a holder
 * when both are found; otherwise it reports the first missing id through ErrorReporter and returns
 * null.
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

public final class ItemGameFeatureTileBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView ivGameIcon;

  @NonNull
  public final AppCompatTextView tvGameTitle;

  private ItemGameFeatureTileBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView ivGameIcon, @NonNull AppCompatTextView tvGameTitle) {
    this.rootView = rootView;
    this.ivGameIcon = ivGameIcon;
    this.tvGameTitle = tvGameTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGameFeatureTileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameFeatureTileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only for layout params; the inflated root is what bind receives whether or
    // not it is attached.
    View root = inflater.inflate(R.layout.item_game_feature_tile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameFeatureTileBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress. If ivGameIcon is found but tvGameTitle is not, the break
    // leaves id equal to R.id.tvGameTitle.
    missingId: {
      id = R.id.ivGameIcon;
      AppCompatImageView ivGameIcon = (AppCompatImageView) ResourceStrings.findChildViewById(rootView, id);
      if (ivGameIcon == null) {
        break missingId;
      }

      id = R.id.tvGameTitle;
      AppCompatTextView tvGameTitle = (AppCompatTextView) ResourceStrings.findChildViewById(rootView, id);
      if (tvGameTitle == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayoutCompat; a different root type throws
      // ClassCastException.
      return new ItemGameFeatureTileBinding((LinearLayoutCompat) rootView, ivGameIcon, tvGameTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    ErrorReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
