/*
 * Holds typed references to the nine children of the dialog_other_game_acceleration layout, whose
 * root is a LinearLayoutCompat: buttons, a nested scroll area, a game icon and four text views.
 * inflate creates the tree and passes it to bind, or bind can be called on a tree built elsewhere.
 * bind looks up the IDs in alphabetical order and constructs the object only once all nine are
 * found. At the first missing one, control leaves the lookup block and the ID's resource name is
 * reported.
 */
package com.zalsavex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;

import com.zalsavex.app.R;

import unnamed.ErrorReporter;
import unnamed.ResourceStrings;

public final class DialogOtherGameAccelerationBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageButton btnClose;

  /**
   * btnContinue and btnSwitch share the AppCompatButton type, so only their IDs tell them apart.
   * The layout must keep each ID on the intended button.
   */
  @NonNull
  public final AppCompatButton btnContinue;

  @NonNull
  public final AppCompatButton btnSwitch;

  @NonNull
  public final NestedScrollView infoScroll;

  @NonNull
  public final AppCompatImageView ivGameIcon;

  @NonNull
  public final AppCompatTextView tvCurrentHint;

  @NonNull
  public final AppCompatTextView tvCurrentNote;

  @NonNull
  public final AppCompatTextView tvGameName;

  @NonNull
  public final AppCompatTextView tvTargetHint;

  /**
   * Private, so the only route to an instance is bind, which supplies a non-null view for every
   * field.
   */
  private DialogOtherGameAccelerationBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageButton btnClose, @NonNull AppCompatButton btnContinue,
      @NonNull AppCompatButton btnSwitch, @NonNull NestedScrollView infoScroll,
      @NonNull AppCompatImageView ivGameIcon, @NonNull AppCompatTextView tvCurrentHint,
      @NonNull AppCompatTextView tvCurrentNote, @NonNull AppCompatTextView tvGameName,
      @NonNull AppCompatTextView tvTargetHint) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnContinue = btnContinue;
    this.btnSwitch = btnSwitch;
    this.infoScroll = infoScroll;
    this.ivGameIcon = ivGameIcon;
    this.tvCurrentHint = tvCurrentHint;
    this.tvCurrentNote = tvCurrentNote;
    this.tvGameName = tvGameName;
    this.tvTargetHint = tvTargetHint;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOtherGameAccelerationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOtherGameAccelerationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself. The addView call below does, and it needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_other_game_acceleration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOtherGameAccelerationBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so when a break occurs it holds the ID of the view that was not
    // found.
    int id;
    // Any break jumps past the return to the report below. Since the lookups go in alphabetical ID
    // order, the earliest missing ID in that order is the one reported when several are absent.
    missingId: {
      id = R.id.btnClose;
      AppCompatImageButton btnClose = ResourceStrings.findChildView(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnContinue;
      AppCompatButton btnContinue = ResourceStrings.findChildView(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btnSwitch;
      AppCompatButton btnSwitch = ResourceStrings.findChildView(rootView, id);
      if (btnSwitch == null) {
        break missingId;
      }

      id = R.id.infoScroll;
      NestedScrollView infoScroll = ResourceStrings.findChildView(rootView, id);
      if (infoScroll == null) {
        break missingId;
      }

      id = R.id.ivGameIcon;
      AppCompatImageView ivGameIcon = ResourceStrings.findChildView(rootView, id);
      if (ivGameIcon == null) {
        break missingId;
      }

      id = R.id.tvCurrentHint;
      AppCompatTextView tvCurrentHint = ResourceStrings.findChildView(rootView, id);
      if (tvCurrentHint == null) {
        break missingId;
      }

      id = R.id.tvCurrentNote;
      AppCompatTextView tvCurrentNote = ResourceStrings.findChildView(rootView, id);
      if (tvCurrentNote == null) {
        break missingId;
      }

      id = R.id.tvGameName;
      AppCompatTextView tvGameName = ResourceStrings.findChildView(rootView, id);
      if (tvGameName == null) {
        break missingId;
      }

      id = R.id.tvTargetHint;
      AppCompatTextView tvTargetHint = ResourceStrings.findChildView(rootView, id);
      if (tvTargetHint == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded. The cast requires a LinearLayoutCompat root.
      // The four text views share one type, so swapping any of them in this argument list would
      // compile and bind the wrong view to a field.
      return new DialogOtherGameAccelerationBinding((LinearLayoutCompat) rootView, btnClose,
          btnContinue, btnSwitch, infoScroll, ivGameIcon, tvCurrentHint, tvCurrentNote, tvGameName,
          tvTargetHint);
    }
    // Converts the failing integer ID to a name such as com.zalsavex.app:id/tvTargetHint, which is
    // what the report carries.
    String missingId = rootView.getResources().getResourceName(id);
    ErrorReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
