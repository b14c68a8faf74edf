/*
 * Binds the activity_launcher layout, whose root is a BrandInkBackgroundLayout, to three child
 * views: a logo image, its CardView container and an app-name text. inflate produces the tree and
 * passes the root to bind. bind constructs the binding only after all three lookups succeed, and
 * otherwise reports the first missing id and returns null.
 */
package com.zalsavex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.zalsavex.app.R;
import com.zalsavex.app.ui.widget.BrandInkBackgroundLayout;

import unnamed.ResourceStrings;
import unnamed.ViewBindingErrors;

public final class ActivityLauncherBinding implements androidx.viewbinding.ViewBinding {
  /**
   * The root keeps the custom BrandInkBackgroundLayout type, which getRoot returns directly.
   */
  private final BrandInkBackgroundLayout rootView;

  public final AppCompatImageView ivLogo;

  public final CardView logoContainer;

  public final AppCompatTextView tvAppName;

  private ActivityLauncherBinding(BrandInkBackgroundLayout rootView, AppCompatImageView ivLogo,
      CardView logoContainer, AppCompatTextView tvAppName) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.logoContainer = logoContainer;
    this.tvAppName = tvAppName;
  }

  @Override
  @NonNull
  public BrandInkBackgroundLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLauncherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLauncherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false for attaching makes the inflater return this layout's root. When attachToParent is
    // true, addView below requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_launcher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLauncherBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id kept for the error report.
    int id;
    // Lookup order is ivLogo, logoContainer, tvAppName. If logoContainer and tvAppName are both
    // missing, logoContainer is the one reported.
    missingId: {
      id = R.id.ivLogo;
      AppCompatImageView ivLogo = ResourceStrings.findView(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.logoContainer;
      CardView logoContainer = ResourceStrings.findView(rootView, id);
      if (logoContainer == null) {
        break missingId;
      }

      id = R.id.tvAppName;
      AppCompatTextView tvAppName = ResourceStrings.findView(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      // The root is cast only after the three lookups succeed. A root that is not a
      // BrandInkBackgroundLayout throws ClassCastException.
      return new ActivityLauncherBinding((BrandInkBackgroundLayout) rootView, ivLogo, logoContainer,
          tvAppName);
    }
    // The reported name comes from the last id assigned before the break. Null follows the report.
    ViewBindingErrors.report("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    return null;
  }
}
