/*
 * Binds the item_search_feedback_footer layout, a LinearLayoutCompat root holding two
 * AppCompatTextViews. The inflate overloads build the tree and hand its root to bind. bind looks
 * up btnTellUs and then tvPrompt by id, and returns a binding only when both are found.
 */
package com.zalsavex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.zalsavex.app.R;

import unnamed.ErrorReporter;
import unnamed.ResourceStrings;

public final class ItemSearchFeedbackFooterBinding implements androidx.viewbinding.ViewBinding {
  private final LinearLayoutCompat rootView;

  public final AppCompatTextView btnTellUs;

  public final AppCompatTextView tvPrompt;

  private ItemSearchFeedbackFooterBinding(LinearLayoutCompat rootView,
      AppCompatTextView btnTellUs, AppCompatTextView tvPrompt) {
    this.rootView = rootView;
    this.btnTellUs = btnTellUs;
    this.tvPrompt = tvPrompt;
  }

  @Override
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  public static ItemSearchFeedbackFooterBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemSearchFeedbackFooterBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so a non-null parent only supplies layout params here; attaching is a
    // separate addView, so attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.item_search_feedback_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemSearchFeedbackFooterBinding bind(View rootView) {
    int id;
    // Each lookup stores its id first, so a break out of this block leaves id naming the first
    // missing view; if both are absent, only btnTellUs is reported.
    missingId: {
      id = R.id.btnTellUs;
      AppCompatTextView btnTellUs = (AppCompatTextView) ResourceStrings.findRequiredView(rootView, id);
      if (btnTellUs == null) {
        break missingId;
      }

      id = R.id.tvPrompt;
      AppCompatTextView tvPrompt = (AppCompatTextView) ResourceStrings.findRequiredView(rootView, id);
      if (tvPrompt == null) {
        break missingId;
      }

      return new ItemSearchFeedbackFooterBinding((LinearLayoutCompat) rootView, btnTellUs, tvPrompt);
    }
    // The message ends with the resource name of the missing id, of the form package:id/entry; if
    // report returns, the caller gets null, never a partial binding.
    ErrorReporter.report("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    return null;
  }
}
