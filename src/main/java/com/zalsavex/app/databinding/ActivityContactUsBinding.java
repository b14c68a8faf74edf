/*
 * Binds the contact screen layout, R.layout.activity_contact_us, to thirteen typed view references
 * plus its root. The path runs inflate, then bind, then the private constructor: bind looks each
 * view up by id and builds the binding only if every one exists, otherwise it reports the first
 * missing id and returns null. The references never change after construction, so the binding
 * stays tied to the one view tree it was built from.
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
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.appbar.AppBarLayout;
import com.zalsavex.app.R;

import unnamed.ResourceStrings;
import unnamed.ErrorReporter;

public final class ActivityContactUsBinding implements androidx.viewbinding.ViewBinding {
  /**
   * Same object as the view given to bind; getRoot returns it with ConstraintLayout as its static
   * type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final LinearLayoutCompat footerLayout;

  @NonNull
  public final AppCompatImageView ivLogo;

  /**
   * Image view reference only; this class loads no image into it, so it shows whatever the layout
   * or a caller sets.
   */
  @NonNull
  public final AppCompatImageView ivQrCode;

  @NonNull
  public final CardView logoContainer;

  @NonNull
  public final CardView qrCard;

  @NonNull
  public final LinearLayoutCompat qrContent;

  @NonNull
  public final NestedScrollView scrollContent;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvAppName;

  @NonNull
  public final AppCompatTextView tvCopyright;

  @NonNull
  public final AppCompatTextView tvQrLabel;

  @NonNull
  public final AppCompatTextView tvVersion;

  /**
   * Reached only from bind after every lookup succeeded, which is what lets each field be marked
   * non-null.
   */
  private ActivityContactUsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull LinearLayoutCompat footerLayout,
      @NonNull AppCompatImageView ivLogo, @NonNull AppCompatImageView ivQrCode,
      @NonNull CardView logoContainer, @NonNull CardView qrCard,
      @NonNull LinearLayoutCompat qrContent, @NonNull NestedScrollView scrollContent,
      @NonNull Toolbar toolbar, @NonNull AppCompatTextView tvAppName,
      @NonNull AppCompatTextView tvCopyright, @NonNull AppCompatTextView tvQrLabel,
      @NonNull AppCompatTextView tvVersion) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.footerLayout = footerLayout;
    this.ivLogo = ivLogo;
    this.ivQrCode = ivQrCode;
    this.logoContainer = logoContainer;
    this.qrCard = qrCard;
    this.qrContent = qrContent;
    this.scrollContent = scrollContent;
    this.toolbar = toolbar;
    this.tvAppName = tvAppName;
    this.tvCopyright = tvCopyright;
    this.tvQrLabel = tvQrLabel;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactUsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the root is neither given container layout
    // parameters nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind expects, not the
    // parent.
    View root = inflater.inflate(R.layout.activity_contact_us, parent, false);
    // A true flag with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Stops at the first view that cannot be found; for example, if both ivQrCode and tvQrLabel are
   * missing, only ivQrCode is reported because it is looked up first.
   */
  @NonNull
  public static ActivityContactUsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to the report below, with its id kept in `id`.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ResourceStrings.findView(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.footerLayout;
      LinearLayoutCompat footerLayout = ResourceStrings.findView(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      AppCompatImageView ivLogo = ResourceStrings.findView(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ivQrCode;
      AppCompatImageView ivQrCode = ResourceStrings.findView(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.logoContainer;
      CardView logoContainer = ResourceStrings.findView(rootView, id);
      if (logoContainer == null) {
        break missingId;
      }

      id = R.id.qrCard;
      CardView qrCard = ResourceStrings.findView(rootView, id);
      if (qrCard == null) {
        break missingId;
      }

      id = R.id.qrContent;
      LinearLayoutCompat qrContent = ResourceStrings.findView(rootView, id);
      if (qrContent == null) {
        break missingId;
      }

      id = R.id.scrollContent;
      NestedScrollView scrollContent = ResourceStrings.findView(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ResourceStrings.findView(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvAppName;
      AppCompatTextView tvAppName = ResourceStrings.findView(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tvCopyright;
      AppCompatTextView tvCopyright = ResourceStrings.findView(rootView, id);
      if (tvCopyright == null) {
        break missingId;
      }

      id = R.id.tvQrLabel;
      AppCompatTextView tvQrLabel = ResourceStrings.findView(rootView, id);
      if (tvQrLabel == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      AppCompatTextView tvVersion = ResourceStrings.findView(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a ConstraintLayout; all thirteen
      // children were found by this point.
      return new ActivityContactUsBinding((ConstraintLayout) rootView, appBarLayout, footerLayout,
          ivLogo, ivQrCode, logoContainer, qrCard, qrContent, scrollContent, toolbar, tvAppName,
          tvCopyright, tvQrLabel, tvVersion);
    }
    // The int in id is turned into a readable resource name, of the form package:id/name, for the
    // report.
    ErrorReporter.report("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    // Null is handed back to inflate or to any direct caller of bind when the report returns
    // normally.
    return null;
  }
}
