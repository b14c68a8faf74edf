/*
 * Binds the language selection dialog: a title, a list of languages, and confirm and cancel
 * buttons. The inflate overloads create the view tree and pass it to bind. bind looks up each of
 * the four children in a fixed order and constructs the binding only after every lookup succeeds;
 * otherwise it reports the first absent id by name.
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
import unnamed.ViewBindingErrors;

/**
 * ViewBinding for R.layout.dialog_language_select
 */
public final class DialogLanguageSelectBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * btnCancel and btnConfirm are the same type, so the layout must keep them on distinct ids for
   * their casts and roles to match.
   */
  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnConfirm;

  /**
   * No adapter or layout manager is set on rvLanguages here; the code that owns the dialog
   * provides them.
   */
  @NonNull
  public final RecyclerView rvLanguages;

  @NonNull
  public final AppCompatTextView tvTitle;

  private DialogLanguageSelectBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton btnCancel, @NonNull AppCompatButton btnConfirm,
      @NonNull RecyclerView rvLanguages, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.rvLanguages = rvLanguages;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLanguageSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout params from the layout file are not applied
    // until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLanguageSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only guides layout param creation, since attachToRoot is false. The view is
    // attached below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_language_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLanguageSelectBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the lookup in progress, so after a break it identifies the missing child. If
    // rvLanguages is the first absent view, it is reported even when tvTitle is missing too.
    missingId: {
      id = R.id.btnCancel;
      AppCompatButton btnCancel = (AppCompatButton) ResourceStrings.findChildView(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      AppCompatButton btnConfirm = (AppCompatButton) ResourceStrings.findChildView(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.rvLanguages;
      RecyclerView rvLanguages = (RecyclerView) ResourceStrings.findChildView(rootView, id);
      if (rvLanguages == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = (AppCompatTextView) ResourceStrings.findChildView(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order. Exchanging btnCancel and
      // btnConfirm would compile but would bind each field to the other button.
      return new DialogLanguageSelectBinding((LinearLayoutCompat) rootView, btnCancel, btnConfirm,
          rvLanguages, tvTitle);
    }
    // Resolves the numeric id to its resource name so the reported message identifies the absent
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.reportMissingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
