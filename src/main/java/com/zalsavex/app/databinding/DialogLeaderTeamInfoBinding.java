/*
 * Holds typed references to the views of the dialog_leader_team_info layout, whose root is a
 * FrameLayout, so dialog code can use the confirm button, close and copy icons and text fields
 * without repeated lookups. An instance comes from inflate, which builds the view tree and hands
 * it to bind, or from bind called directly on a tree built elsewhere. bind resolves eight child
 * IDs in a fixed, alphabetical order and builds the object only when every one is found. Otherwise
 * it reports the first absent ID by its resource name instead.
 */
package com.zalsavex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.zalsavex.app.R;

import unnamed.ErrorReporter;
import unnamed.ResourceStrings;

public final class DialogLeaderTeamInfoBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivCopyInviteCode;

  @NonNull
  public final AppCompatImageView ivCopyShareLink;

  @NonNull
  public final AppCompatTextView tvCreateSuccess;

  @NonNull
  public final AppCompatTextView tvInviteCodeValue;

  @NonNull
  public final AppCompatTextView tvShareLinkValue;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private, so the only path to an instance is bind, which passes non-null views for every field.
   */
  private DialogLeaderTeamInfoBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton btnConfirm, @NonNull AppCompatImageView ivClose,
      @NonNull AppCompatImageView ivCopyInviteCode, @NonNull AppCompatImageView ivCopyShareLink,
      @NonNull AppCompatTextView tvCreateSuccess, @NonNull AppCompatTextView tvInviteCodeValue,
      @NonNull AppCompatTextView tvShareLinkValue, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.ivClose = ivClose;
    this.ivCopyInviteCode = ivCopyInviteCode;
    this.ivCopyShareLink = ivCopyShareLink;
    this.tvCreateSuccess = tvCreateSuccess;
    this.tvInviteCodeValue = tvInviteCodeValue;
    this.tvShareLinkValue = tvShareLinkValue;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLeaderTeamInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes from the XML are not turned into
    // layout params for any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLeaderTeamInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so that attaching is done by the addView call below. The parent is still
    // given so its type of layout params is generated for the root. When attachToParent is true,
    // parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_leader_team_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLeaderTeamInfoBinding bind(@NonNull View rootView) {
    // Set before each lookup, so that when a lookup yields null and breaks out, id still names the
    // view that was missing.
    int id;
    // Labeled block: any break skips the constructor call and falls through to the report after
    // the block. Only a complete set of views reaches the return inside.
    missingId: {
      id = R.id.btnConfirm;
      AppCompatButton btnConfirm = ResourceStrings.findChildView(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ResourceStrings.findChildView(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivCopyInviteCode;
      AppCompatImageView ivCopyInviteCode = ResourceStrings.findChildView(rootView, id);
      if (ivCopyInviteCode == null) {
        break missingId;
      }

      id = R.id.ivCopyShareLink;
      AppCompatImageView ivCopyShareLink = ResourceStrings.findChildView(rootView, id);
      if (ivCopyShareLink == null) {
        break missingId;
      }

      id = R.id.tvCreateSuccess;
      AppCompatTextView tvCreateSuccess = ResourceStrings.findChildView(rootView, id);
      if (tvCreateSuccess == null) {
        break missingId;
      }

      id = R.id.tvInviteCodeValue;
      AppCompatTextView tvInviteCodeValue = ResourceStrings.findChildView(rootView, id);
      if (tvInviteCodeValue == null) {
        break missingId;
      }

      id = R.id.tvShareLinkValue;
      AppCompatTextView tvShareLinkValue = ResourceStrings.findChildView(rootView, id);
      if (tvShareLinkValue == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ResourceStrings.findChildView(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null views. The arguments must follow the
      // constructor's parameter order; the compiler cannot catch swapped views of the same type,
      // such as the four text views.
      return new DialogLeaderTeamInfoBinding((FrameLayout) rootView, btnConfirm, ivClose,
          ivCopyInviteCode, ivCopyShareLink, tvCreateSuccess, tvInviteCodeValue, tvShareLinkValue,
          tvTitle);
    }
    // Turns the numeric ID into its full package:type/entry name. For example, a missing tvTitle
    // gives com.zalsavex.app:id/tvTitle, so the report names the view rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    ErrorReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
