/*
 * Binds the activity_login layout, meaning a ConstraintLayout root and 25 named descendants, and
 * holds each as a public final field so calling code never searches the tree itself. The fields
 * cover text inputs, buttons, input rows, a scroll container, tab labels and two plain indicator
 * views. The inflate overloads build the tree from the layout resource and pass it to bind, and
 * bind can also be used directly on a tree that is already built. bind resolves the views one at a
 * time in declaration order and constructs the binding only after every lookup succeeds, so any
 * instance has all 25 fields set. The first lookup that comes back empty ends the sequence, and
 * its ID is reported by resource name.
 */
package com.zalsavex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zalsavex.app.R;

import unnamed.ResourceStrings;
import unnamed.ErrorReporter;

public final class ActivityLoginBinding implements androidx.viewbinding.ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot for the ViewBinding interface.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton btnBack;

  @NonNull
  public final FrameLayout btnBackContainer;

  @NonNull
  public final AppCompatButton btnGetCode;

  @NonNull
  public final AppCompatButton btnLogin;

  /**
   * Bound as an AppCompatTextView rather than a button type, so only TextView and View members are
   * reachable through this field.
   */
  @NonNull
  public final AppCompatTextView btnRegister;

  @NonNull
  public final LinearLayoutCompat codeInputContainer;

  @NonNull
  public final LinearLayoutCompat codeInputRow;

  @NonNull
  public final TextInputEditText etCode;

  @NonNull
  public final TextInputEditText etPassword;

  @NonNull
  public final TextInputEditText etPhone;

  @NonNull
  public final NestedScrollView formScroll;

  @NonNull
  public final AppCompatImageView ivPhoneIcon;

  @NonNull
  public final FrameLayout ivPhoneIconBg;

  @NonNull
  public final LinearLayoutCompat layoutLoginModeTabs;

  @NonNull
  public final LinearLayoutCompat loginCard;

  @NonNull
  public final LinearLayoutCompat passwordInputRow;

  @NonNull
  public final LinearLayoutCompat phoneInputRow;

  /**
   * The TextInputLayout wrapper, as distinct from the etPassword edit text; the two are separate
   * views with separate IDs, and both must be present.
   */
  @NonNull
  public final TextInputLayout tilPassword;

  @NonNull
  public final AppCompatTextView tvCountryCode;

  @NonNull
  public final AppCompatTextView tvLoginModePassword;

  @NonNull
  public final AppCompatTextView tvLoginModeSms;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvUserAgreementPrivacy;

  /**
   * Typed as plain View, so bind stores whatever view carries this ID without a cast; its presence
   * is still enforced by the null check.
   */
  @NonNull
  public final View viewIndicatorPassword;

  /**
   * Shares the plain View typing of the password indicator, so any view type in the layout with
   * this ID is accepted.
   */
  @NonNull
  public final View viewIndicatorSms;

  /**
   * Private, so instances exist only through bind, which passes it the 25 views only after each
   * was found; the body only stores them.
   */
  private ActivityLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton btnBack, @NonNull FrameLayout btnBackContainer,
      @NonNull AppCompatButton btnGetCode, @NonNull AppCompatButton btnLogin,
      @NonNull AppCompatTextView btnRegister, @NonNull LinearLayoutCompat codeInputContainer,
      @NonNull LinearLayoutCompat codeInputRow, @NonNull TextInputEditText etCode,
      @NonNull TextInputEditText etPassword, @NonNull TextInputEditText etPhone,
      @NonNull NestedScrollView formScroll, @NonNull AppCompatImageView ivPhoneIcon,
      @NonNull FrameLayout ivPhoneIconBg, @NonNull LinearLayoutCompat layoutLoginModeTabs,
      @NonNull LinearLayoutCompat loginCard, @NonNull LinearLayoutCompat passwordInputRow,
      @NonNull LinearLayoutCompat phoneInputRow, @NonNull TextInputLayout tilPassword,
      @NonNull AppCompatTextView tvCountryCode, @NonNull AppCompatTextView tvLoginModePassword,
      @NonNull AppCompatTextView tvLoginModeSms, @NonNull AppCompatTextView tvTitle,
      @NonNull AppCompatTextView tvUserAgreementPrivacy, @NonNull View viewIndicatorPassword,
      @NonNull View viewIndicatorSms) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnBackContainer = btnBackContainer;
    this.btnGetCode = btnGetCode;
    this.btnLogin = btnLogin;
    this.btnRegister = btnRegister;
    this.codeInputContainer = codeInputContainer;
    this.codeInputRow = codeInputRow;
    this.etCode = etCode;
    this.etPassword = etPassword;
    this.etPhone = etPhone;
    this.formScroll = formScroll;
    this.ivPhoneIcon = ivPhoneIcon;
    this.ivPhoneIconBg = ivPhoneIconBg;
    this.layoutLoginModeTabs = layoutLoginModeTabs;
    this.loginCard = loginCard;
    this.passwordInputRow = passwordInputRow;
    this.phoneInputRow = phoneInputRow;
    this.tilPassword = tilPassword;
    this.tvCountryCode = tvCountryCode;
    this.tvLoginModePassword = tvLoginModePassword;
    this.tvLoginModeSms = tvLoginModeSms;
    this.tvTitle = tvTitle;
    this.tvUserAgreementPrivacy = tvUserAgreementPrivacy;
    this.viewIndicatorPassword = viewIndicatorPassword;
    this.viewIndicatorSms = viewIndicatorSms;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached, with no parent to supply layout params; the caller is responsible for
   * placing getRoot() into a window or container.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can derive layout params from it; attachToRoot
    // stays false so the inflater returns the layout's own root, which bind requires, rather than
    // parent.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // Attaching is done here by hand, after inflation; parent must be non-null whenever
    // attachToParent is true, because addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so that, after a break, it still names the lookup that
    // failed.
    int id;
    // Every lookup writes id before searching and breaks out on null, so the constructor call at
    // the end of the block runs only when all 25 succeed. Lookups after a failure are skipped,
    // which means a layout missing several views reports only the earliest one in this order.
    missingId: {
      id = R.id.btnBack;
      AppCompatImageButton btnBack = (AppCompatImageButton) ResourceStrings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnBackContainer;
      FrameLayout btnBackContainer = (FrameLayout) ResourceStrings.findChildViewById(rootView, id);
      if (btnBackContainer == null) {
        break missingId;
      }

      id = R.id.btnGetCode;
      AppCompatButton btnGetCode = (AppCompatButton) ResourceStrings.findChildViewById(rootView, id);
      if (btnGetCode == null) {
        break missingId;
      }

      id = R.id.btnLogin;
      AppCompatButton btnLogin = (AppCompatButton) ResourceStrings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btnRegister;
      AppCompatTextView btnRegister = (AppCompatTextView) ResourceStrings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.codeInputContainer;
      LinearLayoutCompat codeInputContainer = (LinearLayoutCompat) ResourceStrings.findChildViewById(rootView, id);
      if (codeInputContainer == null) {
        break missingId;
      }

      id = R.id.codeInputRow;
      LinearLayoutCompat codeInputRow = (LinearLayoutCompat) ResourceStrings.findChildViewById(rootView, id);
      if (codeInputRow == null) {
        break missingId;
      }

      id = R.id.etCode;
      TextInputEditText etCode = (TextInputEditText) ResourceStrings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.etPassword;
      TextInputEditText etPassword = (TextInputEditText) ResourceStrings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.etPhone;
      TextInputEditText etPhone = (TextInputEditText) ResourceStrings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.formScroll;
      NestedScrollView formScroll = (NestedScrollView) ResourceStrings.findChildViewById(rootView, id);
      if (formScroll == null) {
        break missingId;
      }

      id = R.id.ivPhoneIcon;
      AppCompatImageView ivPhoneIcon = (AppCompatImageView) ResourceStrings.findChildViewById(rootView, id);
      if (ivPhoneIcon == null) {
        break missingId;
      }

      id = R.id.ivPhoneIconBg;
      FrameLayout ivPhoneIconBg = (FrameLayout) ResourceStrings.findChildViewById(rootView, id);
      if (ivPhoneIconBg == null) {
        break missingId;
      }

      id = R.id.layoutLoginModeTabs;
      LinearLayoutCompat layoutLoginModeTabs = (LinearLayoutCompat) ResourceStrings.findChildViewById(rootView, id);
      if (layoutLoginModeTabs == null) {
        break missingId;
      }

      id = R.id.loginCard;
      LinearLayoutCompat loginCard = (LinearLayoutCompat) ResourceStrings.findChildViewById(rootView, id);
      if (loginCard == null) {
        break missingId;
      }

      id = R.id.passwordInputRow;
      LinearLayoutCompat passwordInputRow = (LinearLayoutCompat) ResourceStrings.findChildViewById(rootView, id);
      if (passwordInputRow == null) {
        break missingId;
      }

      id = R.id.phoneInputRow;
      LinearLayoutCompat phoneInputRow = (LinearLayoutCompat) ResourceStrings.findChildViewById(rootView, id);
      if (phoneInputRow == null) {
        break missingId;
      }

      id = R.id.tilPassword;
      TextInputLayout tilPassword = (TextInputLayout) ResourceStrings.findChildViewById(rootView, id);
      if (tilPassword == null) {
        break missingId;
      }

      id = R.id.tvCountryCode;
      AppCompatTextView tvCountryCode = (AppCompatTextView) ResourceStrings.findChildViewById(rootView, id);
      if (tvCountryCode == null) {
        break missingId;
      }

      id = R.id.tvLoginModePassword;
      AppCompatTextView tvLoginModePassword = (AppCompatTextView) ResourceStrings.findChildViewById(rootView, id);
      if (tvLoginModePassword == null) {
        break missingId;
      }

      id = R.id.tvLoginModeSms;
      AppCompatTextView tvLoginModeSms = (AppCompatTextView) ResourceStrings.findChildViewById(rootView, id);
      if (tvLoginModeSms == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = (AppCompatTextView) ResourceStrings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUserAgreementPrivacy;
      AppCompatTextView tvUserAgreementPrivacy = (AppCompatTextView) ResourceStrings.findChildViewById(rootView, id);
      if (tvUserAgreementPrivacy == null) {
        break missingId;
      }

      // No cast here, since the field is declared as View; the null check still treats a missing
      // view as a failure.
      id = R.id.viewIndicatorPassword;
      View viewIndicatorPassword = ResourceStrings.findChildViewById(rootView, id);
      if (viewIndicatorPassword == null) {
        break missingId;
      }

      // Last of the 25 lookups; if it fails, every view above it was found and this ID alone is
      // reported.
      id = R.id.viewIndicatorSms;
      View viewIndicatorSms = ResourceStrings.findChildViewById(rootView, id);
      if (viewIndicatorSms == null) {
        break missingId;
      }

      // Reached only after every lookup above returned non-null. The root itself must be a
      // ConstraintLayout, otherwise this cast throws ClassCastException.
      return new ActivityLoginBinding((ConstraintLayout) rootView, btnBack, btnBackContainer,
          btnGetCode, btnLogin, btnRegister, codeInputContainer, codeInputRow, etCode, etPassword,
          etPhone, formScroll, ivPhoneIcon, ivPhoneIconBg, layoutLoginModeTabs, loginCard,
          passwordInputRow, phoneInputRow, tilPassword, tvCountryCode, tvLoginModePassword,
          tvLoginModeSms, tvTitle, tvUserAgreementPrivacy, viewIndicatorPassword, viewIndicatorSms);
    }
    // Example: if tvCountryCode is missing from the layout, every lookup before it has succeeded
    // and id holds R.id.tvCountryCode, so the message ends with that ID's full resource name in
    // the form package:type/entry.
    ErrorReporter.report("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    return null;
  }
}
