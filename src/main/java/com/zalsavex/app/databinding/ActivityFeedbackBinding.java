/*
 * Gives typed access to the activity_feedback layout: a ConstraintLayout root and eight child
 * views, covering the two AppCompatEditText inputs, the submit button and its container, the
 * scroll view, the counter text, the app bar and the toolbar. inflate creates the tree and calls
 * bind, which resolves every id against the root in alphabetical order. An instance is constructed
 * only when all eight lookups succeed. If a lookup fails, the first missing id is reported and
 * null is returned.
 */
package com.zalsavex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.zalsavex.app.R;

import unnamed.ResourceStrings;
import unnamed.ViewBindingErrors;

public final class ActivityFeedbackBinding implements androidx.viewbinding.ViewBinding {
  /**
   * The root is not looked up by id; it is the view passed to bind, cast after all the child
   * lookups.
   */
  private final ConstraintLayout rootView;

  public final AppBarLayout appBarLayout;

  public final MaterialButton btnSubmitFeedback;

  public final AppCompatEditText etFeedbackContent;

  public final AppCompatEditText etFeedbackTitle;

  public final NestedScrollView feedbackScrollView;

  public final LinearLayoutCompat layoutSubmit;

  public final Toolbar toolbar;

  public final AppCompatTextView tvContentCounter;

  /**
   * etFeedbackContent and etFeedbackTitle share the AppCompatEditText type, so their positions in
   * this signature and in bind's call must match, or the content and title fields would silently
   * swap.
   */
  private ActivityFeedbackBinding(ConstraintLayout rootView, AppBarLayout appBarLayout,
      MaterialButton btnSubmitFeedback, AppCompatEditText etFeedbackContent,
      AppCompatEditText etFeedbackTitle, NestedScrollView feedbackScrollView,
      LinearLayoutCompat layoutSubmit, Toolbar toolbar, AppCompatTextView tvContentCounter) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnSubmitFeedback = btnSubmitFeedback;
    this.etFeedbackContent = etFeedbackContent;
    this.etFeedbackTitle = etFeedbackTitle;
    this.feedbackScrollView = feedbackScrollView;
    this.layoutSubmit = layoutSubmit;
    this.toolbar = toolbar;
    this.tvContentCounter = tvContentCounter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates without a parent and without attaching, leaving layout params
    // on the root to be set when the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false here so the inflater returns the layout's own root, which
    // bind needs, and not the parent. The manual addView that follows does the attaching, and it
    // dereferences parent, so attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id kept for the error report.
    int id;
    // Eight lookups run in the order appBarLayout, btnSubmitFeedback, etFeedbackContent,
    // etFeedbackTitle, feedbackScrollView, layoutSubmit, toolbar, tvContentCounter. A missing
    // tvContentCounter is reported only if the seven before it were all found.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ResourceStrings.findView(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btnSubmitFeedback;
      MaterialButton btnSubmitFeedback = ResourceStrings.findView(rootView, id);
      if (btnSubmitFeedback == null) {
        break missingId;
      }

      id = R.id.etFeedbackContent;
      AppCompatEditText etFeedbackContent = ResourceStrings.findView(rootView, id);
      if (etFeedbackContent == null) {
        break missingId;
      }

      id = R.id.etFeedbackTitle;
      AppCompatEditText etFeedbackTitle = ResourceStrings.findView(rootView, id);
      if (etFeedbackTitle == null) {
        break missingId;
      }

      id = R.id.feedbackScrollView;
      NestedScrollView feedbackScrollView = ResourceStrings.findView(rootView, id);
      if (feedbackScrollView == null) {
        break missingId;
      }

      id = R.id.layoutSubmit;
      LinearLayoutCompat layoutSubmit = ResourceStrings.findView(rootView, id);
      if (layoutSubmit == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ResourceStrings.findView(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvContentCounter;
      AppCompatTextView tvContentCounter = ResourceStrings.findView(rootView, id);
      if (tvContentCounter == null) {
        break missingId;
      }

      // Reached only when every local is non-null. The ConstraintLayout cast throws
      // ClassCastException if the root is of another type.
      return new ActivityFeedbackBinding((ConstraintLayout) rootView, appBarLayout,
          btnSubmitFeedback, etFeedbackContent, etFeedbackTitle, feedbackScrollView, layoutSubmit,
          toolbar, tvContentCounter);
    }
    // The message carries the resolved resource name of whichever id was assigned last before the
    // break. Null is returned after the report.
    ViewBindingErrors.report("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    return null;
  }
}
