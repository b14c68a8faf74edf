/*
 * Binds the group game selection dialog. It holds a close icon, a search field, a game list, an
 * empty-state text and a title. The inflate overloads build the view tree and pass it to bind,
 * which looks up the five children in a fixed order. bind returns a binding only after all five
 * are found; otherwise it reports the first id that could not be found.
 */
package com.zalsavex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zalsavex.app.R;

import unnamed.ResourceStrings;
import unnamed.ViewBindingErrors;

/**
 * ViewBinding for R.layout.dialog_group_game_select
 */
public final class DialogGroupGameSelectBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * btnClose is an image view rather than a button, so the element with this id must be an
   * AppCompatImageView.
   */
  @NonNull
  public final AppCompatImageView btnClose;

  @NonNull
  public final AppCompatEditText etSearchGame;

  /**
   * No adapter or layout manager is attached to rvGameList here; the code that owns the dialog
   * supplies them.
   */
  @NonNull
  public final RecyclerView rvGameList;

  /**
   * tvEmptyGames is looked up like any other child. Nothing in this class switches between it and
   * the list.
   */
  @NonNull
  public final AppCompatTextView tvEmptyGames;

  @NonNull
  public final AppCompatTextView tvTitle;

  private DialogGroupGameSelectBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView btnClose, @NonNull AppCompatEditText etSearchGame,
      @NonNull RecyclerView rvGameList, @NonNull AppCompatTextView tvEmptyGames,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.etSearchGame = etSearchGame;
    this.rvGameList = rvGameList;
    this.tvEmptyGames = tvEmptyGames;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGroupGameSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout params from the layout file are not applied
    // until the view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGroupGameSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params, because attachToRoot is false. Attaching
    // happens just below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_group_game_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGroupGameSelectBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it names the child that failed. If
    // rvGameList is absent, the message names rvGameList whatever follows it.
    missingId: {
      id = R.id.btnClose;
      // A view with this id but an incompatible class throws ClassCastException here instead of
      // being reported as missing.
      AppCompatImageView btnClose = (AppCompatImageView) ResourceStrings.findChildView(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.etSearchGame;
      AppCompatEditText etSearchGame = (AppCompatEditText) ResourceStrings.findChildView(rootView, id);
      if (etSearchGame == null) {
        break missingId;
      }

      id = R.id.rvGameList;
      RecyclerView rvGameList = (RecyclerView) ResourceStrings.findChildView(rootView, id);
      if (rvGameList == null) {
        break missingId;
      }

      id = R.id.tvEmptyGames;
      AppCompatTextView tvEmptyGames = (AppCompatTextView) ResourceStrings.findChildView(rootView, id);
      if (tvEmptyGames == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = (AppCompatTextView) ResourceStrings.findChildView(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must itself be a LinearLayoutCompat, or this cast throws.
      return new DialogGroupGameSelectBinding((LinearLayoutCompat) rootView, btnClose, etSearchGame,
          rvGameList, tvEmptyGames, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.reportMissingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
