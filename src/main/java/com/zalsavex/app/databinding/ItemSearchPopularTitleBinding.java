/*
 * Binds the item_search_popular_title layout, whose root is a lone AppCompatTextView. Both inflate
 * overloads inflate the layout and pass the root to bind, which wraps that one view as both the
 * root and tvPopularTitle.
 */
package com.zalsavex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import com.zalsavex.app.R;

import unnamed.ErrorReporter;

public final class ItemSearchPopularTitleBinding implements androidx.viewbinding.ViewBinding {
  private final AppCompatTextView rootView;

  public final AppCompatTextView tvPopularTitle;

  private ItemSearchPopularTitleBinding(AppCompatTextView rootView,
      AppCompatTextView tvPopularTitle) {
    this.rootView = rootView;
    this.tvPopularTitle = tvPopularTitle;
  }

  @Override
  public AppCompatTextView getRoot() {
    return rootView;
  }

  public static ItemSearchPopularTitleBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemSearchPopularTitleBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_search_popular_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemSearchPopularTitleBinding bind(View rootView) {
    // A null root goes to ErrorReporter.report labelled rootView, and bind then returns null if
    // the report call comes back.
    if (rootView == null) {
      ErrorReporter.report("rootView");
      return null;
    }
    // The title is the root itself, so nothing is searched; a root of another class fails this
    // cast with ClassCastException.
    AppCompatTextView tvPopularTitle = (AppCompatTextView) rootView;

    return new ItemSearchPopularTitleBinding((AppCompatTextView) rootView, tvPopularTitle);
  }
}
