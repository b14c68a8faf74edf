/*
 * Holds typed references to the dialog_loading layout, a FrameLayout root containing a Lottie
 * animation view and a hint text view. inflate builds the tree and delegates to bind. bind checks
 * lottie first and tv_hint second, builds the object when both exist, and otherwise reports the
 * first one absent by its resource name.
 */
package com.zalsavex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.airbnb.lottie.LottieAnimationView;
import com.zalsavex.app.R;

import unnamed.ErrorReporter;
import unnamed.ResourceStrings;

public final class DialogLoadingBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LottieAnimationView lottie;

  @NonNull
  public final AppCompatTextView tvHint;

  private DialogLoadingBinding(@NonNull FrameLayout rootView, @NonNull LottieAnimationView lottie,
      @NonNull AppCompatTextView tvHint) {
    this.rootView = rootView;
    this.lottie = lottie;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent takes effect through the addView call below, not through the inflater. A true
    // flag with a null parent throws a NullPointerException there.
    View root = inflater.inflate(R.layout.dialog_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoadingBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order, so when both views are absent only lottie is reported.
    missingId: {
      id = R.id.lottie;
      LottieAnimationView lottie = ResourceStrings.findChildView(rootView, id);
      if (lottie == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      AppCompatTextView tvHint = ResourceStrings.findChildView(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout.
      return new DialogLoadingBinding((FrameLayout) rootView, lottie, tvHint);
    }
    // A missing hint view would be reported as com.zalsavex.app:id/tv_hint, the resource name of
    // the last id assigned.
    String missingId = rootView.getResources().getResourceName(id);
    ErrorReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
