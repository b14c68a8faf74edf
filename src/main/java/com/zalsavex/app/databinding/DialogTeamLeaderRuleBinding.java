/*
 * Gives typed access to the team-leader-rule dialog's four text views: confirm, content, copy-url
 * and title. Inflating calls bind on the new root, which looks up each view by id in order. The
 * holder is constructed only when none is missing. On the first absent view, the resource name of
 * its id goes to ErrorReporter.report and bind returns null.
 */
package com.zalsavex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.zalsavex.app.R;

import unnamed.ErrorReporter;
import unnamed.ResourceStrings;

public final class DialogTeamLeaderRuleBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * All four fields are final and set once by the private constructor, which only bind calls.
   */
  @NonNull
  public final AppCompatTextView tvConfirm;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvCopyUrl;

  @NonNull
  public final AppCompatTextView tvTitle;

  private DialogTeamLeaderRuleBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView tvConfirm, @NonNull AppCompatTextView tvContent,
      @NonNull AppCompatTextView tvCopyUrl, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
    this.tvCopyUrl = tvCopyUrl;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  public static DialogTeamLeaderRuleBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without layout params from a container.
    return inflate(inflater, null, false);
  }

  public static DialogTeamLeaderRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_team_leader_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogTeamLeaderRuleBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block and report its id.
    int id;
    missingId: {
      // tvConfirm is checked first, so when it and other views are missing, only R.id.tvConfirm's
      // name is reported.
      id = R.id.tvConfirm;
      AppCompatTextView tvConfirm = (AppCompatTextView) ResourceStrings.findChildView(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvContent;
      AppCompatTextView tvContent = (AppCompatTextView) ResourceStrings.findChildView(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvCopyUrl;
      AppCompatTextView tvCopyUrl = (AppCompatTextView) ResourceStrings.findChildView(rootView, id);
      if (tvCopyUrl == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = (AppCompatTextView) ResourceStrings.findChildView(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root passed to bind must be a FrameLayout, otherwise this cast throws
      // ClassCastException.
      return new DialogTeamLeaderRuleBinding((FrameLayout) rootView, tvConfirm, tvContent, tvCopyUrl,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    ErrorReporter.report("Missing required view with ID: ".concat(missingId));
    // Null here signals a missing view to every caller, including both inflate overloads.
    return null;
  }
}
