/*
 * Holds typed references to the views of the dialog_acceleration_mode_select layout: a
 * LinearLayoutCompat root with an AppCompatImageView and four AppCompatTextViews, three of them
 * option rows. The inflate overloads create the layout and pass its root to bind. bind looks up
 * the five children in order and constructs the binding only if all of them are present; otherwise
 * it reports the missing ID and returns null.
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

import unnamed.ResourceStrings;
import unnamed.ErrorReporter;

public final class DialogAccelerationModeSelectBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Typed as AppCompatImageView rather than a button class, so callers get only ImageView methods
   * on it.
   */
  @NonNull
  public final AppCompatImageView btnClose;

  @NonNull
  public final AppCompatTextView optionEsports;

  @NonNull
  public final AppCompatTextView optionSmartMatch;

  @NonNull
  public final AppCompatTextView optionStabilityFirst;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private; its only caller is bind, which passes the children in the declared field order.
   */
  private DialogAccelerationModeSelectBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView btnClose, @NonNull AppCompatTextView optionEsports,
      @NonNull AppCompatTextView optionSmartMatch, @NonNull AppCompatTextView optionStabilityFirst,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.optionEsports = optionEsports;
    this.optionSmartMatch = optionSmartMatch;
    this.optionStabilityFirst = optionStabilityFirst;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  public static DialogAccelerationModeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it;
   * inflation by itself accepts a null parent.
   */
  public static DialogAccelerationModeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_acceleration_mode_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogAccelerationModeSelectBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // If, for example, optionSmartMatch is absent, id holds R.id.optionSmartMatch at the break and
    // the last two lookups never run.
    missingId: {
      id = R.id.btnClose;
      AppCompatImageView btnClose = ResourceStrings.findViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.optionEsports;
      AppCompatTextView optionEsports = ResourceStrings.findViewById(rootView, id);
      if (optionEsports == null) {
        break missingId;
      }

      id = R.id.optionSmartMatch;
      AppCompatTextView optionSmartMatch = ResourceStrings.findViewById(rootView, id);
      if (optionSmartMatch == null) {
        break missingId;
      }

      id = R.id.optionStabilityFirst;
      AppCompatTextView optionStabilityFirst = ResourceStrings.findViewById(rootView, id);
      if (optionStabilityFirst == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ResourceStrings.findViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast succeeds only if the layout root is a LinearLayoutCompat.
      return new DialogAccelerationModeSelectBinding((LinearLayoutCompat) rootView, btnClose,
          optionEsports, optionSmartMatch, optionStabilityFirst, tvTitle);
    }
    // Reports the failed ID's resource name and hands back null in place of a binding.
    ErrorReporter.report("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    return null;
  }
}
