/*
 * Holds a typed reference to the single return button of the dialog_order_expired layout, a
 * FrameLayout root. An instance is obtained through inflate, which builds the tree and hands it to
 * bind, or through bind on an existing tree. If the button is absent, bind reports its resource
 * name instead of building the object.
 */
package com.zalsavex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import com.zalsavex.app.R;

import unnamed.ErrorReporter;
import unnamed.ResourceStrings;

public final class DialogOrderExpiredBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton btnReturn;

  private DialogOrderExpiredBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton btnReturn) {
    this.rootView = rootView;
    this.btnReturn = btnReturn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOrderExpiredBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOrderExpiredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment happens through addView below, so parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.dialog_order_expired, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOrderExpiredBinding bind(@NonNull View rootView) {
    int id;
    // With only btnReturn to find, the block exits early exactly when that ID is absent from the
    // tree.
    missingId: {
      id = R.id.btnReturn;
      AppCompatButton btnReturn = ResourceStrings.findChildView(rootView, id);
      if (btnReturn == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout.
      return new DialogOrderExpiredBinding((FrameLayout) rootView, btnReturn);
    }
    // The reported name would be com.zalsavex.app:id/btnReturn, the only ID this method looks up.
    String missingId = rootView.getResources().getResourceName(id);
    ErrorReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
