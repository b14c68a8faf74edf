/*
 * Gives typed access to the speed-up waiting dialog: a progress bar and three text views for
 * progress, subtitle and title. inflate builds the tree from R.layout.dialog_speed_up_waiting and
 * hands the root to bind, which resolves the four children in a fixed order. The holder is created
 * only when every lookup succeeds. Otherwise the name of the first missing id is reported and null
 * is returned.
 */
package com.zalsavex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.zalsavex.app.R;

import unnamed.ErrorReporter;
import unnamed.ResourceStrings;

public final class DialogSpeedUpWaitingBinding implements androidx.viewbinding.ViewBinding {
  /**
   * Typed as FrameLayout, so bind accepts only roots of that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView tvProgress;

  @NonNull
  public final AppCompatTextView tvSubtitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  private DialogSpeedUpWaitingBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull AppCompatTextView tvProgress,
      @NonNull AppCompatTextView tvSubtitle, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.tvProgress = tvProgress;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  public static DialogSpeedUpWaitingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogSpeedUpWaitingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_speed_up_waiting, parent, false);
    // attachToParent true requires a non-null parent, since the root is added to it here rather
    // than by the inflater.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogSpeedUpWaitingBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block and report its id.
    int id;
    // The labeled block lets any null lookup skip straight to the reporting code with id
    // unchanged; a missing tv_subtitle, for example, leaves id at R.id.tv_subtitle.
    missingId: {
      id = R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) ResourceStrings.findChildView(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      AppCompatTextView tvProgress = (AppCompatTextView) ResourceStrings.findChildView(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      AppCompatTextView tvSubtitle = (AppCompatTextView) ResourceStrings.findChildView(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = (AppCompatTextView) ResourceStrings.findChildView(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogSpeedUpWaitingBinding((FrameLayout) rootView, progressBar, tvProgress,
          tvSubtitle, tvTitle);
    }
    // getResourceName gives the package-qualified name of the id, so the report says which view
    // was absent.
    String missingId = rootView.getResources().getResourceName(id);
    ErrorReporter.report("Missing required view with ID: ".concat(missingId));
    // Callers must handle null, since this is the value returned when a view is missing and report
    // returns.
    return null;
  }
}
