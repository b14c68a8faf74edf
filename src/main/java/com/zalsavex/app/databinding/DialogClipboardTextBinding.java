/*
 * Binds the clipboard text dialog's search button and text view to typed fields. Both inflate
 * overloads end in bind, which looks up each child by id and builds the binding only once every
 * lookup has found a view.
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

import com.zalsavex.app.R;

import unnamed.ResourceStrings;
import unnamed.ViewBindingErrors;

/**
 * ViewBinding for R.layout.dialog_clipboard_text
 */
public final class DialogClipboardTextBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton btnSearch;

  @NonNull
  public final AppCompatTextView tvText;

  private DialogClipboardTextBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton btnSearch, @NonNull AppCompatTextView tvText) {
    this.rootView = rootView;
    this.btnSearch = btnSearch;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogClipboardTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogClipboardTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here while keeping attachToRoot false lets the inflater build layout params
    // suited to that parent without adding the view. Attaching is then done by hand, so a non-null
    // parent is required whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_clipboard_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogClipboardTextBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the lookup in progress, so after a break it names the absent view.
    // For example, if btn_search is present but tv_text is not, the message names tv_text.
    missingId: {
      id = R.id.btn_search;
      AppCompatButton btnSearch = (AppCompatButton) ResourceStrings.findChildView(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.tv_text;
      AppCompatTextView tvText = (AppCompatTextView) ResourceStrings.findChildView(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // The root itself must be a LinearLayoutCompat, or this cast throws ClassCastException.
      return new DialogClipboardTextBinding((LinearLayoutCompat) rootView, btnSearch, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.reportMissingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
