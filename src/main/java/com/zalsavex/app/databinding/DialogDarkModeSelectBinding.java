/*
 * Binds the dark mode selection dialog. The dialog has three options (dark, light, follow system),
 * each made of a row container, a radio button and a label, plus a title and confirm and cancel
 * buttons. Inflation goes through bind, which resolves all twelve children in a fixed order and
 * constructs the binding only when none is missing. The binding only exposes the views. Nothing in
 * this class links the three radio buttons to each other or to their rows, so keeping a single
 * option checked is up to the code that uses these fields.
 */
package com.zalsavex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.zalsavex.app.R;

import unnamed.ResourceStrings;
import unnamed.ViewBindingErrors;

/**
 * ViewBinding for R.layout.dialog_dark_mode_select
 */
public final class DialogDarkModeSelectBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnConfirm;

  /**
   * Each option's row container is a separate field from its radio button and label, so the row,
   * the radio button and the label can each be given their own listener.
   */
  @NonNull
  public final LinearLayoutCompat optionDark;

  @NonNull
  public final LinearLayoutCompat optionFollowSystem;

  @NonNull
  public final LinearLayoutCompat optionLight;

  /**
   * The three radio buttons are plain android.widget.RadioButton, unlike the AppCompat widgets
   * used for the other children. Their casts in bind therefore accept any RadioButton subclass.
   */
  @NonNull
  public final RadioButton rbDark;

  @NonNull
  public final RadioButton rbFollowSystem;

  @NonNull
  public final RadioButton rbLight;

  @NonNull
  public final AppCompatTextView tvDark;

  @NonNull
  public final AppCompatTextView tvFollowSystem;

  @NonNull
  public final AppCompatTextView tvLight;

  @NonNull
  public final AppCompatTextView tvTitle;

  private DialogDarkModeSelectBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton btnCancel, @NonNull AppCompatButton btnConfirm,
      @NonNull LinearLayoutCompat optionDark, @NonNull LinearLayoutCompat optionFollowSystem,
      @NonNull LinearLayoutCompat optionLight, @NonNull RadioButton rbDark,
      @NonNull RadioButton rbFollowSystem, @NonNull RadioButton rbLight,
      @NonNull AppCompatTextView tvDark, @NonNull AppCompatTextView tvFollowSystem,
      @NonNull AppCompatTextView tvLight, @NonNull AppCompatTextView tvTitle) {
    // Plain assignment with no checks. Every argument comes from bind after it has passed its null
    // test.
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.optionDark = optionDark;
    this.optionFollowSystem = optionFollowSystem;
    this.optionLight = optionLight;
    this.rbDark = rbDark;
    this.rbFollowSystem = rbFollowSystem;
    this.rbLight = rbLight;
    this.tvDark = tvDark;
    this.tvFollowSystem = tvFollowSystem;
    this.tvLight = tvLight;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDarkModeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root's layout params from the layout file
    // are not applied until a caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDarkModeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params can be generated. The view is attached below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_dark_mode_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDarkModeSelectBinding bind(@NonNull View rootView) {
    int id;
    // With twelve lookups, id is reassigned before each one and still holds the failed id after a
    // break. If rbLight is the first absent view, the message names rbLight, even if later views
    // such as tvDark are also missing.
    missingId: {
      id = R.id.btnCancel;
      // A view found under this id but of another class fails the cast with ClassCastException
      // instead of reaching the missing-view report.
      AppCompatButton btnCancel = (AppCompatButton) ResourceStrings.findChildView(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      AppCompatButton btnConfirm = (AppCompatButton) ResourceStrings.findChildView(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.optionDark;
      LinearLayoutCompat optionDark = (LinearLayoutCompat) ResourceStrings.findChildView(rootView, id);
      if (optionDark == null) {
        break missingId;
      }

      id = R.id.optionFollowSystem;
      LinearLayoutCompat optionFollowSystem = (LinearLayoutCompat) ResourceStrings.findChildView(rootView, id);
      if (optionFollowSystem == null) {
        break missingId;
      }

      id = R.id.optionLight;
      LinearLayoutCompat optionLight = (LinearLayoutCompat) ResourceStrings.findChildView(rootView, id);
      if (optionLight == null) {
        break missingId;
      }

      id = R.id.rbDark;
      RadioButton rbDark = (RadioButton) ResourceStrings.findChildView(rootView, id);
      if (rbDark == null) {
        break missingId;
      }

      id = R.id.rbFollowSystem;
      RadioButton rbFollowSystem = (RadioButton) ResourceStrings.findChildView(rootView, id);
      if (rbFollowSystem == null) {
        break missingId;
      }

      id = R.id.rbLight;
      RadioButton rbLight = (RadioButton) ResourceStrings.findChildView(rootView, id);
      if (rbLight == null) {
        break missingId;
      }

      id = R.id.tvDark;
      AppCompatTextView tvDark = (AppCompatTextView) ResourceStrings.findChildView(rootView, id);
      if (tvDark == null) {
        break missingId;
      }

      id = R.id.tvFollowSystem;
      AppCompatTextView tvFollowSystem = (AppCompatTextView) ResourceStrings.findChildView(rootView, id);
      if (tvFollowSystem == null) {
        break missingId;
      }

      id = R.id.tvLight;
      AppCompatTextView tvLight = (AppCompatTextView) ResourceStrings.findChildView(rootView, id);
      if (tvLight == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = (AppCompatTextView) ResourceStrings.findChildView(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order. Swapping two of the same type,
      // such as rbDark and rbLight or optionDark and optionLight, would still compile but would
      // bind the wrong views.
      return new DialogDarkModeSelectBinding((LinearLayoutCompat) rootView, btnCancel, btnConfirm,
          optionDark, optionFollowSystem, optionLight, rbDark, rbFollowSystem, rbLight, tvDark,
          tvFollowSystem, tvLight, tvTitle);
    }
    // Resolves the numeric id of the first missing view to its resource name so the message
    // identifies it by name.
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.reportMissingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
