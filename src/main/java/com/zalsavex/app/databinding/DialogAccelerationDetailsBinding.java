/*
 * Holds typed references to the eighteen child views of the dialog_acceleration_details layout,
 * whose root is a LinearLayoutCompat; eleven of the children are AppCompatTextViews, and the rest
 * are buttons, an image view, a NestedScrollView and two LinearLayoutCompat containers. inflate
 * creates the layout and passes the root to bind. bind fetches each child in a fixed order and
 * builds the binding only when every one is found. A missing child makes bind report its resource
 * name and return null, so callers of either inflate or bind must handle a null result.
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

import unnamed.ResourceStrings;
import unnamed.ErrorReporter;

public final class DialogAccelerationDetailsBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Each field is assigned once in the constructor and never reassigned, and bind returns null
   * before construction if any lookup fails, so no field of a returned binding is null.
   */
  @NonNull
  public final AppCompatTextView backgroundProtection;

  @NonNull
  public final AppCompatImageButton btnClose;

  @NonNull
  public final AppCompatButton btnLeft;

  @NonNull
  public final AppCompatButton btnRight;

  @NonNull
  public final NestedScrollView infoScroll;

  @NonNull
  public final AppCompatImageView ivGameIcon;

  /**
   * kvInfo and metrics are containers; their own children are not bound here, so any views inside
   * them must be reached through these fields.
   */
  @NonNull
  public final LinearLayoutCompat kvInfo;

  @NonNull
  public final LinearLayoutCompat metrics;

  @NonNull
  public final AppCompatTextView tvDownload;

  @NonNull
  public final AppCompatTextView tvElapsed;

  @NonNull
  public final AppCompatTextView tvGameName;

  @NonNull
  public final AppCompatTextView tvGameStatus;

  @NonNull
  public final AppCompatTextView tvLatency;

  @NonNull
  public final AppCompatTextView tvNode;

  @NonNull
  public final AppCompatTextView tvRunningTag;

  @NonNull
  public final AppCompatTextView tvStopHint;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvUpload;

  /**
   * The parameter order must match the argument order in bind's constructor call; many parameters
   * share the AppCompatTextView type, so a swapped pair would still compile.
   */
  private DialogAccelerationDetailsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView backgroundProtection, @NonNull AppCompatImageButton btnClose,
      @NonNull AppCompatButton btnLeft, @NonNull AppCompatButton btnRight,
      @NonNull NestedScrollView infoScroll, @NonNull AppCompatImageView ivGameIcon,
      @NonNull LinearLayoutCompat kvInfo, @NonNull LinearLayoutCompat metrics,
      @NonNull AppCompatTextView tvDownload, @NonNull AppCompatTextView tvElapsed,
      @NonNull AppCompatTextView tvGameName, @NonNull AppCompatTextView tvGameStatus,
      @NonNull AppCompatTextView tvLatency, @NonNull AppCompatTextView tvNode,
      @NonNull AppCompatTextView tvRunningTag, @NonNull AppCompatTextView tvStopHint,
      @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvUpload) {
    this.rootView = rootView;
    this.backgroundProtection = backgroundProtection;
    this.btnClose = btnClose;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.infoScroll = infoScroll;
    this.ivGameIcon = ivGameIcon;
    this.kvInfo = kvInfo;
    this.metrics = metrics;
    this.tvDownload = tvDownload;
    this.tvElapsed = tvElapsed;
    this.tvGameName = tvGameName;
    this.tvGameStatus = tvGameStatus;
    this.tvLatency = tvLatency;
    this.tvNode = tvNode;
    this.tvRunningTag = tvRunningTag;
    this.tvStopHint = tvStopHint;
    this.tvTitle = tvTitle;
    this.tvUpload = tvUpload;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment.
   */
  public static DialogAccelerationDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogAccelerationDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflater returns the layout root itself; attachment, when
    // requested, is done by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_acceleration_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogAccelerationDetailsBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // Lookups run in field order; a failure at R.id.tvLatency, for instance, leaves id at that
    // value and skips the five lookups after it.
    missingId: {
      id = R.id.backgroundProtection;
      AppCompatTextView backgroundProtection = ResourceStrings.findViewById(rootView, id);
      if (backgroundProtection == null) {
        break missingId;
      }

      id = R.id.btnClose;
      AppCompatImageButton btnClose = ResourceStrings.findViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnLeft;
      AppCompatButton btnLeft = ResourceStrings.findViewById(rootView, id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btnRight;
      AppCompatButton btnRight = ResourceStrings.findViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.infoScroll;
      NestedScrollView infoScroll = ResourceStrings.findViewById(rootView, id);
      if (infoScroll == null) {
        break missingId;
      }

      id = R.id.ivGameIcon;
      AppCompatImageView ivGameIcon = ResourceStrings.findViewById(rootView, id);
      if (ivGameIcon == null) {
        break missingId;
      }

      id = R.id.kvInfo;
      LinearLayoutCompat kvInfo = ResourceStrings.findViewById(rootView, id);
      if (kvInfo == null) {
        break missingId;
      }

      id = R.id.metrics;
      LinearLayoutCompat metrics = ResourceStrings.findViewById(rootView, id);
      if (metrics == null) {
        break missingId;
      }

      id = R.id.tvDownload;
      AppCompatTextView tvDownload = ResourceStrings.findViewById(rootView, id);
      if (tvDownload == null) {
        break missingId;
      }

      id = R.id.tvElapsed;
      AppCompatTextView tvElapsed = ResourceStrings.findViewById(rootView, id);
      if (tvElapsed == null) {
        break missingId;
      }

      id = R.id.tvGameName;
      AppCompatTextView tvGameName = ResourceStrings.findViewById(rootView, id);
      if (tvGameName == null) {
        break missingId;
      }

      id = R.id.tvGameStatus;
      AppCompatTextView tvGameStatus = ResourceStrings.findViewById(rootView, id);
      if (tvGameStatus == null) {
        break missingId;
      }

      id = R.id.tvLatency;
      AppCompatTextView tvLatency = ResourceStrings.findViewById(rootView, id);
      if (tvLatency == null) {
        break missingId;
      }

      id = R.id.tvNode;
      AppCompatTextView tvNode = ResourceStrings.findViewById(rootView, id);
      if (tvNode == null) {
        break missingId;
      }

      id = R.id.tvRunningTag;
      AppCompatTextView tvRunningTag = ResourceStrings.findViewById(rootView, id);
      if (tvRunningTag == null) {
        break missingId;
      }

      id = R.id.tvStopHint;
      AppCompatTextView tvStopHint = ResourceStrings.findViewById(rootView, id);
      if (tvStopHint == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ResourceStrings.findViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUpload;
      AppCompatTextView tvUpload = ResourceStrings.findViewById(rootView, id);
      if (tvUpload == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned non-null; the cast requires the layout
      // root to be a LinearLayoutCompat.
      return new DialogAccelerationDetailsBinding((LinearLayoutCompat) rootView, backgroundProtection,
          btnClose, btnLeft, btnRight, infoScroll, ivGameIcon, kvInfo, metrics, tvDownload,
          tvElapsed, tvGameName, tvGameStatus, tvLatency, tvNode, tvRunningTag, tvStopHint,
          tvTitle, tvUpload);
    }
    // Builds the message from the failed ID's resource name and returns null instead of a binding.
    ErrorReporter.report("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    return null;
  }
}
