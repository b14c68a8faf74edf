/*
 * Wraps the dialog handle layout, whose FrameLayout root has no child views referenced by id, so
 * binding needs only the root itself.
 */
package com.zalsavex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalsavex.app.R;

import unnamed.Preconditions;

public final class LayoutDialogHandleBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private LayoutDialogHandleBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogHandleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogHandleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_dialog_handle, parent, false);
    // With attachToParent true the inflated view is added to parent, so a null parent is valid
    // only when attachToParent is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogHandleBinding bind(@NonNull View rootView) {
    // A null view is reported through Preconditions.fail; a non-null view that is not a
    // FrameLayout fails the cast below with a ClassCastException.
    if (rootView == null) {
      Preconditions.fail("rootView");
      return null;
    }

    return new LayoutDialogHandleBinding((FrameLayout) rootView);
  }
}
