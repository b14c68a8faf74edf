/*
 * Binds item_game_cn_pages, whose root view is itself a RecyclerView. No child lookup is needed,
 * and both the root and rvCnPages refer to the same object.
 */
package com.zalsavex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.zalsavex.app.R;

import unnamed.ErrorReporter;

public final class ItemGameCnPagesBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView rvCnPages;

  private ItemGameCnPagesBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView rvCnPages) {
    this.rootView = rootView;
    this.rvCnPages = rvCnPages;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGameCnPagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameCnPagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout root is returned, not parent, because attachToRoot is false; addView attaches it
    // only when the caller asks.
    View root = inflater.inflate(R.layout.item_game_cn_pages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameCnPagesBinding bind(@NonNull View rootView) {
    // A null root is reported through ErrorReporter with the text rootView and yields null. Any
    // other view that is not a RecyclerView fails at the cast below with ClassCastException.
    if (rootView == null) {
      ErrorReporter.report("rootView");
      return null;
    }

    RecyclerView rvCnPages = (RecyclerView) rootView;

    return new ItemGameCnPagesBinding((RecyclerView) rootView, rvCnPages);
  }
}
