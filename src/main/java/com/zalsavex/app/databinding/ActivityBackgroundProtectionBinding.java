/*
 * Collects the views of the background protection screen, built from
 * R.layout.activity_background_protection, into one object of final references. inflate creates
 * the layout and passes its root to bind; bind finds the twelve children by id in declaration
 * order and constructs the binding only when none is missing. On the first missing id bind reports
 * its resource name and returns null instead. The binding only locates views: the switch, the
 * status and label texts and the step cards keep whatever state the layout gives them until a
 * caller changes them.
 */
package com.zalsavex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.zalsavex.app.R;

import unnamed.ResourceStrings;
import unnamed.ErrorReporter;

public final class ActivityBackgroundProtectionBinding implements androidx.viewbinding.ViewBinding {
  /**
   * Root view handed to bind, exposed through getRoot and typed as ConstraintLayout because bind
   * casts it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CardView cardBackgroundPermission;

  @NonNull
  public final CardView cardStepAlwaysOnVpn;

  @NonNull
  public final CardView cardStepBackgroundData;

  @NonNull
  public final CardView cardStepBackgroundRun;

  @NonNull
  public final LinearLayoutCompat layoutIgnoreBatteryRow;

  /**
   * A MaterialSwitch reference only; its checked state is neither read nor set by this class.
   */
  @NonNull
  public final MaterialSwitch switchIgnoreBatteryOptimization;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvAlwaysOnVpnStatus;

  @NonNull
  public final AppCompatTextView tvBackgroundPermissionDescription;

  @NonNull
  public final AppCompatTextView tvBackgroundPermissionTitle;

  @NonNull
  public final AppCompatTextView tvIgnoreBatteryLabel;

  /**
   * Only bind calls this, and only with views that were all found, so none of the stored
   * references is null.
   */
  private ActivityBackgroundProtectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull CardView cardBackgroundPermission,
      @NonNull CardView cardStepAlwaysOnVpn, @NonNull CardView cardStepBackgroundData,
      @NonNull CardView cardStepBackgroundRun, @NonNull LinearLayoutCompat layoutIgnoreBatteryRow,
      @NonNull MaterialSwitch switchIgnoreBatteryOptimization, @NonNull Toolbar toolbar,
      @NonNull AppCompatTextView tvAlwaysOnVpnStatus,
      @NonNull AppCompatTextView tvBackgroundPermissionDescription,
      @NonNull AppCompatTextView tvBackgroundPermissionTitle,
      @NonNull AppCompatTextView tvIgnoreBatteryLabel) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.cardBackgroundPermission = cardBackgroundPermission;
    this.cardStepAlwaysOnVpn = cardStepAlwaysOnVpn;
    this.cardStepBackgroundData = cardStepBackgroundData;
    this.cardStepBackgroundRun = cardStepBackgroundRun;
    this.layoutIgnoreBatteryRow = layoutIgnoreBatteryRow;
    this.switchIgnoreBatteryOptimization = switchIgnoreBatteryOptimization;
    this.toolbar = toolbar;
    this.tvAlwaysOnVpnStatus = tvAlwaysOnVpnStatus;
    this.tvBackgroundPermissionDescription = tvBackgroundPermissionDescription;
    this.tvBackgroundPermissionTitle = tvBackgroundPermissionTitle;
    this.tvIgnoreBatteryLabel = tvIgnoreBatteryLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The view returned is the inflated layout root itself, not the optional parent it may have
    // been added to.
    return rootView;
  }

  @NonNull
  public static ActivityBackgroundProtectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a parent, so the result is never attached to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBackgroundProtectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root, which bind needs, while a
    // non-null parent still shapes the root's layout parameters.
    View root = inflater.inflate(R.layout.activity_background_protection, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run from appBarLayout first to tvIgnoreBatteryLabel last; the first null ends the
   * search, so later ids are not checked at all.
   */
  @NonNull
  public static ActivityBackgroundProtectionBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to the report below, with its id kept in `id`.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ResourceStrings.findView(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.cardBackgroundPermission;
      CardView cardBackgroundPermission = ResourceStrings.findView(rootView, id);
      if (cardBackgroundPermission == null) {
        break missingId;
      }

      id = R.id.cardStepAlwaysOnVpn;
      CardView cardStepAlwaysOnVpn = ResourceStrings.findView(rootView, id);
      if (cardStepAlwaysOnVpn == null) {
        break missingId;
      }

      id = R.id.cardStepBackgroundData;
      CardView cardStepBackgroundData = ResourceStrings.findView(rootView, id);
      if (cardStepBackgroundData == null) {
        break missingId;
      }

      id = R.id.cardStepBackgroundRun;
      CardView cardStepBackgroundRun = ResourceStrings.findView(rootView, id);
      if (cardStepBackgroundRun == null) {
        break missingId;
      }

      id = R.id.layoutIgnoreBatteryRow;
      LinearLayoutCompat layoutIgnoreBatteryRow = ResourceStrings.findView(rootView, id);
      if (layoutIgnoreBatteryRow == null) {
        break missingId;
      }

      id = R.id.switchIgnoreBatteryOptimization;
      MaterialSwitch switchIgnoreBatteryOptimization = ResourceStrings.findView(rootView, id);
      if (switchIgnoreBatteryOptimization == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ResourceStrings.findView(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvAlwaysOnVpnStatus;
      AppCompatTextView tvAlwaysOnVpnStatus = ResourceStrings.findView(rootView, id);
      if (tvAlwaysOnVpnStatus == null) {
        break missingId;
      }

      id = R.id.tvBackgroundPermissionDescription;
      AppCompatTextView tvBackgroundPermissionDescription = ResourceStrings.findView(rootView, id);
      if (tvBackgroundPermissionDescription == null) {
        break missingId;
      }

      id = R.id.tvBackgroundPermissionTitle;
      AppCompatTextView tvBackgroundPermissionTitle = ResourceStrings.findView(rootView, id);
      if (tvBackgroundPermissionTitle == null) {
        break missingId;
      }

      id = R.id.tvIgnoreBatteryLabel;
      AppCompatTextView tvIgnoreBatteryLabel = ResourceStrings.findView(rootView, id);
      if (tvIgnoreBatteryLabel == null) {
        break missingId;
      }

      // All twelve lookups passed; the root must be a ConstraintLayout or this cast throws
      // ClassCastException.
      return new ActivityBackgroundProtectionBinding((ConstraintLayout) rootView, appBarLayout,
          cardBackgroundPermission, cardStepAlwaysOnVpn, cardStepBackgroundData, cardStepBackgroundRun,
          layoutIgnoreBatteryRow, switchIgnoreBatteryOptimization, toolbar, tvAlwaysOnVpnStatus,
          tvBackgroundPermissionDescription, tvBackgroundPermissionTitle, tvIgnoreBatteryLabel);
    }
    // id still holds the value assigned just before the failing lookup, so the message names that
    // view, for example ending in id/switchIgnoreBatteryOptimization.
    ErrorReporter.report("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    // A returned null here reaches the caller of inflate unchanged, since inflate returns the
    // result of bind directly.
    return null;
  }
}
