/*
 * Binds the item_search_feedback_header layout, a ConstraintLayout root with two
 * AppCompatTextViews. Both inflate overloads inflate the layout and pass its root to bind. bind
 * finds tvPrompt and then tvTellUsLink by id and builds the binding only after both lookups
 * succeed.
 */
package com.zalsavex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalsavex.app.R;

import unnamed.ErrorReporter;
import unnamed.ResourceStrings;

public final class ItemSearchFeedbackHeaderBinding implements androidx.viewbinding.ViewBinding {
  private final ConstraintLayout rootView;

  public final AppCompatTextView tvPrompt;

  public final AppCompatTextView tvTellUsLink;

  private ItemSearchFeedbackHeaderBinding(ConstraintLayout rootView,
      AppCompatTextView tvPrompt, AppCompatTextView tvTellUsLink) {
    this.rootView = rootView;
    this.tvPrompt = tvPrompt;
    this.tvTellUsLink = tvTellUsLink;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemSearchFeedbackHeaderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemSearchFeedbackHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root its layout params without adding it;
    // attaching happens next, only on request, and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_search_feedback_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemSearchFeedbackHeaderBinding bind(View rootView) {
    int id;
    // A null lookup result survives the cast and triggers a break here, with id still set to that
    // lookup's id, so the error path can name exactly which view was missing.
    missingId: {
      id = R.id.tvPrompt;
      AppCompatTextView tvPrompt = (AppCompatTextView) ResourceStrings.findRequiredView(rootView, id);
      if (tvPrompt == null) {
        break missingId;
      }

      id = R.id.tvTellUsLink;
      AppCompatTextView tvTellUsLink = (AppCompatTextView) ResourceStrings.findRequiredView(rootView, id);
      if (tvTellUsLink == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new ItemSearchFeedbackHeaderBinding((ConstraintLayout) rootView, tvPrompt, tvTellUsLink);
    }
    // Reports the first missing id by its resource name, for example package:id/tvTellUsLink when
    // only the link is absent, then yields null if report returns.
    ErrorReporter.report("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    return null;
  }
}
