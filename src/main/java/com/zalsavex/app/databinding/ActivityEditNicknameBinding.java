/*
 * Binds the activity_edit_nickname layout's ConstraintLayout root and five of its child views to
 * public final fields. The two inflate methods create the view tree and then delegate to bind.
 * bind checks each id in turn and builds the binding only when none is missing; otherwise it
 * reports the first missing id and returns null.
 */
package com.zalsavex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.zalsavex.app.R;

import unnamed.ResourceStrings;
import unnamed.ViewBindingErrors;

public final class ActivityEditNicknameBinding implements androidx.viewbinding.ViewBinding {
  private final ConstraintLayout rootView;

  public final AppBarLayout appBarLayout;

  public final AppCompatEditText etNickname;

  public final AppCompatImageView ivClear;

  public final Toolbar toolbar;

  public final AppCompatTextView tvSave;

  /**
   * The constructor is only reached from bind, once every argument has been found. Each of the
   * five child parameters has a distinct type, so a misordered argument would fail to compile.
   */
  private ActivityEditNicknameBinding(ConstraintLayout rootView, AppBarLayout appBarLayout,
      AppCompatEditText etNickname, AppCompatImageView ivClear, Toolbar toolbar,
      AppCompatTextView tvSave) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.etNickname = etNickname;
    this.ivClear = ivClear;
    this.toolbar = toolbar;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditNicknameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditNicknameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root and makes it return the inflated
    // root. When attachToParent is true, the addView call below needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_edit_nickname, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditNicknameBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id kept for the error report.
    int id;
    // The lookups run alphabetically by id name, appBarLayout, etNickname, ivClear, toolbar,
    // tvSave, so if both ivClear and tvSave are absent only ivClear is reported.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ResourceStrings.findView(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.etNickname;
      AppCompatEditText etNickname = ResourceStrings.findView(rootView, id);
      if (etNickname == null) {
        break missingId;
      }

      id = R.id.ivClear;
      AppCompatImageView ivClear = ResourceStrings.findView(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ResourceStrings.findView(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvSave;
      AppCompatTextView tvSave = ResourceStrings.findView(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      // The root is cast only at this point, so a root of another type with all five ids present
      // throws ClassCastException rather than reaching the report.
      return new ActivityEditNicknameBinding((ConstraintLayout) rootView, appBarLayout, etNickname,
          ivClear, toolbar, tvSave);
    }
    // rootView's resources turn the int id back into its full resource name for the message.
    ViewBindingErrors.report("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    return null;
  }
}
