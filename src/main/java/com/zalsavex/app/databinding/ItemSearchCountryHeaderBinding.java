/*
 * Binds the item_search_country_header layout, whose root view is itself the only bound widget, an
 * AppCompatTextView. Both inflate overloads build the tree and pass its root to bind, which
 * returns one object exposing that view both through getRoot and as tvCountryTitle.
 */
package com.zalsavex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import com.zalsavex.app.R;

import unnamed.ErrorReporter;

public final class ItemSearchCountryHeaderBinding implements androidx.viewbinding.ViewBinding {
  private final AppCompatTextView rootView;

  public final AppCompatTextView tvCountryTitle;

  private ItemSearchCountryHeaderBinding(AppCompatTextView rootView,
      AppCompatTextView tvCountryTitle) {
    this.rootView = rootView;
    this.tvCountryTitle = tvCountryTitle;
  }

  @Override
  public AppCompatTextView getRoot() {
    return rootView;
  }

  public static ItemSearchCountryHeaderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemSearchCountryHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_search_country_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemSearchCountryHeaderBinding bind(View rootView) {
    // A null root is passed to ErrorReporter.report under the name rootView, and if that call
    // returns, bind yields null.
    if (rootView == null) {
      ErrorReporter.report("rootView");
      return null;
    }
    // There is no child lookup because the root is the title; a root of any other class fails this
    // cast with ClassCastException.
    AppCompatTextView tvCountryTitle = (AppCompatTextView) rootView;

    return new ItemSearchCountryHeaderBinding((AppCompatTextView) rootView, tvCountryTitle);
  }
}
