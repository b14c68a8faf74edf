/*
 * Holds typed references to the root CoordinatorLayout and seven child views of the
 * activity_debug_tools layout. Both inflate methods inflate that layout and pass its root to bind,
 * and bind can also be called directly on a view that is already inflated. bind looks each id up
 * in a fixed order and constructs the binding only after every lookup has returned non-null, so
 * each public field of an instance it returns is set.
 */
package com.zalsavex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.zalsavex.app.R;

import unnamed.ResourceStrings;
import unnamed.ViewBindingErrors;

public final class ActivityDebugToolsBinding implements androidx.viewbinding.ViewBinding {
  private final CoordinatorLayout rootView;

  public final AppBarLayout appBarLayout;

  public final AppCompatTextView crashBadge;

  public final LinearLayoutCompat crashReportLayout;

  public final LinearLayoutCompat logEntryLayout;

  public final AppCompatTextView oomBadge;

  public final LinearLayoutCompat oomReportLayout;

  public final Toolbar toolbar;

  /**
   * The constructor is private, so bind is the only way to build an instance. The three
   * LinearLayoutCompat parameters share a type, as do the two AppCompatTextView ones, so swapping
   * two of them in bind's call would still compile but would put the wrong view in a field.
   */
  private ActivityDebugToolsBinding(CoordinatorLayout rootView, AppBarLayout appBarLayout,
      AppCompatTextView crashBadge, LinearLayoutCompat crashReportLayout,
      LinearLayoutCompat logEntryLayout, AppCompatTextView oomBadge,
      LinearLayoutCompat oomReportLayout, Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.crashBadge = crashBadge;
    this.crashReportLayout = crashReportLayout;
    this.logEntryLayout = logEntryLayout;
    this.oomBadge = oomBadge;
    this.oomReportLayout = oomReportLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDebugToolsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build the root's layout params from, and
    // the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDebugToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false for attaching, so it returns the layout root itself rather
    // than the parent, while a non-null parent still supplies layout params. Attaching is done by
    // addView below; with attachToParent true and a null parent, that call throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_debug_tools, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDebugToolsBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id kept for the error report.
    int id;
    // Ids are tried in alphabetical order, so when several views are missing the report names the
    // earliest one, for example appBarLayout rather than toolbar.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ResourceStrings.findView(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.crashBadge;
      AppCompatTextView crashBadge = ResourceStrings.findView(rootView, id);
      if (crashBadge == null) {
        break missingId;
      }

      id = R.id.crashReportLayout;
      LinearLayoutCompat crashReportLayout = ResourceStrings.findView(rootView, id);
      if (crashReportLayout == null) {
        break missingId;
      }

      id = R.id.logEntryLayout;
      LinearLayoutCompat logEntryLayout = ResourceStrings.findView(rootView, id);
      if (logEntryLayout == null) {
        break missingId;
      }

      id = R.id.oomBadge;
      AppCompatTextView oomBadge = ResourceStrings.findView(rootView, id);
      if (oomBadge == null) {
        break missingId;
      }

      id = R.id.oomReportLayout;
      LinearLayoutCompat oomReportLayout = ResourceStrings.findView(rootView, id);
      if (oomReportLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ResourceStrings.findView(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast runs only after all seven lookups succeed. A root that is not a CoordinatorLayout
      // throws ClassCastException here, while a root that lacks one of the ids goes to the report
      // instead.
      return new ActivityDebugToolsBinding((CoordinatorLayout) rootView, appBarLayout, crashBadge,
          crashReportLayout, logEntryLayout, oomBadge, oomReportLayout, toolbar);
    }
    // getResourceName gives the id in package:type/entry form, so a missing toolbar yields a
    // message ending in ":id/toolbar". After the report the method returns null.
    ViewBindingErrors.report("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    return null;
  }
}
