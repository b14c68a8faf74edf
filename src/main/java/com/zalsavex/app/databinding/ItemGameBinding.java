/*
 * Turns the item_game layout into a holder of its root plus an icon and two text views. The
 * inflate overloads create the views and hand the root to bind. bind looks each child up by id in
 * a fixed order. It either builds the holder or reports the first missing id through ErrorReporter
 * and returns null.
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

public final class ItemGameBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView ivGameIcon;

  @NonNull
  public final AppCompatTextView tvGameName;

  @NonNull
  public final AppCompatTextView tvGameTag;

  /**
   * Both text views have the same type, so swapping tvGameName and tvGameTag in a call would still
   * compile and silently mix them up.
   */
  private ItemGameBinding(@NonNull LinearLayoutCompat rootView, @NonNull AppCompatImageView ivGameIcon,
      @NonNull AppCompatTextView tvGameName, @NonNull AppCompatTextView tvGameTag) {
    this.rootView = rootView;
    this.ivGameIcon = ivGameIcon;
    this.tvGameName = tvGameName;
    this.tvGameTag = tvGameTag;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root rather than the
    // parent. A non-null parent still supplies layout params, and attaching is done afterwards by
    // addView.
    View root = inflater.inflate(R.layout.item_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still set to that view's id. For example, a missing
    // tvGameName leaves id equal to R.id.tvGameName for the report below.
    missingId: {
      id = R.id.ivGameIcon;
      AppCompatImageView ivGameIcon = (AppCompatImageView) ResourceStrings.findChildViewById(rootView, id);
      if (ivGameIcon == null) {
        break missingId;
      }

      id = R.id.tvGameName;
      AppCompatTextView tvGameName = (AppCompatTextView) ResourceStrings.findChildViewById(rootView, id);
      if (tvGameName == null) {
        break missingId;
      }

      id = R.id.tvGameTag;
      AppCompatTextView tvGameTag = (AppCompatTextView) ResourceStrings.findChildViewById(rootView, id);
      if (tvGameTag == null) {
        break missingId;
      }

      return new ItemGameBinding((LinearLayoutCompat) rootView, ivGameIcon, tvGameName, tvGameTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    ErrorReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
