/*
 * Holds typed references to the views of the dialog_avatar_select layout: a LinearLayoutCompat
 * root with two AppCompatButtons, a RecyclerView and an AppCompatTextView. inflate creates the
 * layout and forwards its root to bind. bind looks up the four children and builds the binding
 * only if all of them exist; otherwise it reports the missing ID and returns null.
 */
package com.zalsavex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zalsavex.app.R;

import unnamed.ResourceStrings;
import unnamed.ErrorReporter;

public final class DialogAvatarSelectBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnConfirm;

  /**
   * No adapter or layout manager is set here; the binding only holds the reference.
   */
  @NonNull
  public final RecyclerView rvAvatarList;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Callable only from bind, so every instance has all four children set.
   */
  private DialogAvatarSelectBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton btnCancel, @NonNull AppCompatButton btnConfirm,
      @NonNull RecyclerView rvAvatarList, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.rvAvatarList = rvAvatarList;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  public static DialogAvatarSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false and then attaches with addView when asked; parent must be
   * non-null in that case.
   */
  public static DialogAvatarSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_avatar_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogAvatarSelectBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // When rvAvatarList is missing, id equals R.id.rvAvatarList at the break and the tvTitle
    // lookup is skipped.
    missingId: {
      id = R.id.btnCancel;
      AppCompatButton btnCancel = ResourceStrings.findViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      AppCompatButton btnConfirm = ResourceStrings.findViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.rvAvatarList;
      RecyclerView rvAvatarList = ResourceStrings.findViewById(rootView, id);
      if (rvAvatarList == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ResourceStrings.findViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast requires the layout's root element to be a LinearLayoutCompat.
      return new DialogAvatarSelectBinding((LinearLayoutCompat) rootView, btnCancel, btnConfirm,
          rvAvatarList, tvTitle);
    }
    // Returns null after reporting, so callers must check the result before they use any field.
    ErrorReporter.report("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    return null;
  }
}
