/*
 * Binds the activity_main layout, whose root is a BrandInkBackgroundLayout, to its three required
 * children: two FrameLayouts and a GlassBottomNavigationView. inflate builds the tree and
 * delegates to bind. bind constructs the binding only after all three lookups succeed, and
 * otherwise reports the first ID it could not find.
 */
package com.zalsavex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalsavex.app.R;
import com.zalsavex.app.ui.navigation.GlassBottomNavigationView;
import com.zalsavex.app.ui.widget.BrandInkBackgroundLayout;

import unnamed.ResourceStrings;
import unnamed.ErrorReporter;

public final class ActivityMainBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final BrandInkBackgroundLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final FrameLayout navHost;

  @NonNull
  public final GlassBottomNavigationView navView;

  private ActivityMainBinding(@NonNull BrandInkBackgroundLayout rootView,
      @NonNull FrameLayout container, @NonNull FrameLayout navHost,
      @NonNull GlassBottomNavigationView navView) {
    this.rootView = rootView;
    this.container = container;
    this.navHost = navHost;
    this.navView = navView;
  }

  @Override
  @NonNull
  public BrandInkBackgroundLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's own root for bind to cast;
    // attaching happens afterwards, and parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup, so after a break it identifies the missing view.
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = (FrameLayout) ResourceStrings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.navHost;
      FrameLayout navHost = (FrameLayout) ResourceStrings.findChildViewById(rootView, id);
      if (navHost == null) {
        break missingId;
      }

      // The layout ID is nav_view while the field is navView; the lookup uses this R.id constant,
      // so renaming the ID in the layout needs the same change here.
      id = R.id.nav_view;
      GlassBottomNavigationView navView = (GlassBottomNavigationView) ResourceStrings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      // The cast ties this binding to a layout whose top element is a BrandInkBackgroundLayout;
      // any other root type throws ClassCastException.
      return new ActivityMainBinding((BrandInkBackgroundLayout) rootView, container, navHost,
          navView);
    }
    // Only the first of the three views missing in lookup order is named, since the break skips
    // the remaining lookups.
    ErrorReporter.report("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    return null;
  }
}
