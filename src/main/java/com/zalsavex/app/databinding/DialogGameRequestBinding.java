/*
 * Binds the game request dialog. It has a title, a name row with a label, an editable game name
 * field and a clear icon, a region row with a label and a value, and a submit control. Both
 * inflate overloads end in bind, which resolves nine children in a fixed order. bind builds the
 * binding only if every child is found; otherwise it reports the first absent id by resource name.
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
import androidx.appcompat.widget.LinearLayoutCompat;

import com.zalsavex.app.R;

import unnamed.ResourceStrings;
import unnamed.ViewBindingErrors;

/**
 * ViewBinding for R.layout.dialog_game_request
 */
public final class DialogGameRequestBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * The submit control is declared and cast as AppCompatTextView, so the layout element with this
   * id must be an AppCompatTextView or one of its subclasses.
   */
  @NonNull
  public final AppCompatTextView btnSubmit;

  /**
   * The only editable child. Its text lives in the view itself, because the binding keeps no copy
   * of it.
   */
  @NonNull
  public final AppCompatEditText etGameName;

  /**
   * Nothing here connects ivClearName to etGameName. Any clearing behaviour has to be attached by
   * the code that uses the binding.
   */
  @NonNull
  public final AppCompatImageView ivClearName;

  @NonNull
  public final LinearLayoutCompat layoutName;

  @NonNull
  public final LinearLayoutCompat layoutRegion;

  @NonNull
  public final AppCompatTextView tvNameLabel;

  @NonNull
  public final AppCompatTextView tvRegionLabel;

  /**
   * tvRegionValue is a text view, not an input, so the region is shown rather than typed. Changing
   * it means setting text on this view.
   */
  @NonNull
  public final AppCompatTextView tvRegionValue;

  @NonNull
  public final AppCompatTextView tvTitle;

  private DialogGameRequestBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView btnSubmit, @NonNull AppCompatEditText etGameName,
      @NonNull AppCompatImageView ivClearName, @NonNull LinearLayoutCompat layoutName,
      @NonNull LinearLayoutCompat layoutRegion, @NonNull AppCompatTextView tvNameLabel,
      @NonNull AppCompatTextView tvRegionLabel, @NonNull AppCompatTextView tvRegionValue,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etGameName = etGameName;
    this.ivClearName = ivClearName;
    this.layoutName = layoutName;
    this.layoutRegion = layoutRegion;
    this.tvNameLabel = tvNameLabel;
    this.tvRegionLabel = tvRegionLabel;
    this.tvRegionValue = tvRegionValue;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGameRequestBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout params from the layout file are not applied until a
    // caller adds the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGameRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater only uses parent to build layout params. Attaching
    // is done separately, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_game_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGameRequestBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run from btnSubmit to tvTitle, and id always holds the one in progress. If
    // etGameName and tvTitle are both absent, etGameName is the one reported.
    missingId: {
      id = R.id.btnSubmit;
      // A child with the right id but an incompatible class throws ClassCastException on this
      // cast; it is not reported as missing.
      AppCompatTextView btnSubmit = (AppCompatTextView) ResourceStrings.findChildView(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.etGameName;
      AppCompatEditText etGameName = (AppCompatEditText) ResourceStrings.findChildView(rootView, id);
      if (etGameName == null) {
        break missingId;
      }

      id = R.id.ivClearName;
      AppCompatImageView ivClearName = (AppCompatImageView) ResourceStrings.findChildView(rootView, id);
      if (ivClearName == null) {
        break missingId;
      }

      id = R.id.layoutName;
      LinearLayoutCompat layoutName = (LinearLayoutCompat) ResourceStrings.findChildView(rootView, id);
      if (layoutName == null) {
        break missingId;
      }

      id = R.id.layoutRegion;
      LinearLayoutCompat layoutRegion = (LinearLayoutCompat) ResourceStrings.findChildView(rootView, id);
      if (layoutRegion == null) {
        break missingId;
      }

      id = R.id.tvNameLabel;
      AppCompatTextView tvNameLabel = (AppCompatTextView) ResourceStrings.findChildView(rootView, id);
      if (tvNameLabel == null) {
        break missingId;
      }

      id = R.id.tvRegionLabel;
      AppCompatTextView tvRegionLabel = (AppCompatTextView) ResourceStrings.findChildView(rootView, id);
      if (tvRegionLabel == null) {
        break missingId;
      }

      id = R.id.tvRegionValue;
      AppCompatTextView tvRegionValue = (AppCompatTextView) ResourceStrings.findChildView(rootView, id);
      if (tvRegionValue == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = (AppCompatTextView) ResourceStrings.findChildView(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must itself be a LinearLayoutCompat for this cast to succeed. The arguments must
      // stay in the constructor's parameter order, since several share the AppCompatTextView type
      // and a swap would still compile.
      return new DialogGameRequestBinding((LinearLayoutCompat) rootView, btnSubmit, etGameName,
          ivClearName, layoutName, layoutRegion, tvNameLabel, tvRegionLabel, tvRegionValue, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.reportMissingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
