/*
 * Holds typed references to the views of the activity_web layout: a LinearLayoutCompat root, an
 * AppBarLayout, a Toolbar and a MarqueeTextView. inflate creates the layout and passes its root to
 * bind, which looks up each child by ID. bind builds the binding only when all of them are found
 * and otherwise returns null.
 */
package com.zalsavex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;
import com.zalsavex.app.R;
import com.zalsavex.app.view.MarqueeTextView;

import unnamed.ResourceStrings;
import unnamed.ErrorReporter;

public final class ActivityWebBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView_;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Refers to the same object as rootView_, which is the layout root itself; it is not looked up
   * by ID.
   */
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final MarqueeTextView tvTitle;

  private ActivityWebBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull LinearLayoutCompat rootView2,
      @NonNull Toolbar toolbar, @NonNull MarqueeTextView tvTitle) {
    this.rootView_ = rootView;
    this.appBarLayout = appBarLayout;
    this.rootView = rootView2;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    // Returns rootView_, the same view that is also exposed publicly as rootView.
    return rootView_;
  }

  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityWebBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ResourceStrings.findViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      // The root is cast here, between lookups, so a root that is not a LinearLayoutCompat throws
      // ClassCastException after appBarLayout is found but before the toolbar is searched.
      LinearLayoutCompat rootView2 = (LinearLayoutCompat) rootView;

      id = R.id.toolbar;
      Toolbar toolbar = ResourceStrings.findViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MarqueeTextView tvTitle = ResourceStrings.findViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Both root arguments receive the same view: the first becomes rootView_ for getRoot, and
      // the second becomes the public rootView field.
      return new ActivityWebBinding((LinearLayoutCompat) rootView, appBarLayout, rootView2, toolbar, tvTitle);
    }
    // id names the lookup that failed; for example, it is R.id.tv_title when only the title view
    // is missing.
    ErrorReporter.report("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    return null;
  }
}
