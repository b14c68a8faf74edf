/*
 * Gives typed access to the home acceleration panel: a LinearLayoutCompat root holding the game
 * icon and name, a status view, a pulse view, download, upload, latency and elapsed texts, and
 * query-IP and stop views. The inflate overloads create the view tree and hand it to bind, which
 * resolves eleven children by id in a fixed order. An instance is constructed only once every
 * lookup succeeds. The first missing child ends the search, and its resource name goes into the
 * Preconditions.fail message, so no partly filled binding is ever created.
 */
package com.zalsavex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.zalsavex.app.R;
import com.zalsavex.app.ui.acceleration.AccelerationPulseView;
import com.zalsavex.app.ui.acceleration.AccelerationStatusView;

import unnamed.ResourceStrings;
import unnamed.Preconditions;

public final class LayoutHomeAccelerationPanelBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView btnQueryIp;

  @NonNull
  public final AppCompatImageView ivAccelerationGameIcon;

  /**
   * Typed as the custom AccelerationPulseView, so callers can use its own methods without a cast.
   */
  @NonNull
  public final AccelerationPulseView pulse;

  @NonNull
  public final AppCompatTextView tvAccelerationDescription;

  @NonNull
  public final AppCompatTextView tvAccelerationGameName;

  /**
   * Despite the tv prefix, this field is an AccelerationStatusView, not a plain text view.
   */
  @NonNull
  public final AccelerationStatusView tvAccelerationStatus;

  @NonNull
  public final AppCompatTextView tvDownload;

  @NonNull
  public final AppCompatTextView tvElapsed;

  @NonNull
  public final AppCompatTextView tvLatency;

  @NonNull
  public final AppCompatTextView tvStop;

  @NonNull
  public final AppCompatTextView tvUpload;

  private LayoutHomeAccelerationPanelBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView btnQueryIp, @NonNull AppCompatImageView ivAccelerationGameIcon,
      @NonNull AccelerationPulseView pulse, @NonNull AppCompatTextView tvAccelerationDescription,
      @NonNull AppCompatTextView tvAccelerationGameName,
      @NonNull AccelerationStatusView tvAccelerationStatus, @NonNull AppCompatTextView tvDownload,
      @NonNull AppCompatTextView tvElapsed, @NonNull AppCompatTextView tvLatency,
      @NonNull AppCompatTextView tvStop, @NonNull AppCompatTextView tvUpload) {
    this.rootView = rootView;
    this.btnQueryIp = btnQueryIp;
    this.ivAccelerationGameIcon = ivAccelerationGameIcon;
    this.pulse = pulse;
    this.tvAccelerationDescription = tvAccelerationDescription;
    this.tvAccelerationGameName = tvAccelerationGameName;
    this.tvAccelerationStatus = tvAccelerationStatus;
    this.tvDownload = tvDownload;
    this.tvElapsed = tvElapsed;
    this.tvLatency = tvLatency;
    this.tvStop = tvStop;
    this.tvUpload = tvUpload;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeAccelerationPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeAccelerationPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the parent only supplies layout params. Attaching is
    // done by addView below when requested, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.layout_home_acceleration_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeAccelerationPanelBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup, so when a lookup returns null and breaks out of
    // missingId, id names that child. With all eleven children present, the block returns and the
    // failure path is never reached.
    int id;
    missingId: {
      // The order of these lookups decides which id is reported when several are missing: only the
      // first absent one in this sequence appears in the message.
      id = R.id.btnQueryIp;
      AppCompatTextView btnQueryIp = ResourceStrings.findChildViewById(rootView, id);
      if (btnQueryIp == null) {
        break missingId;
      }

      id = R.id.ivAccelerationGameIcon;
      AppCompatImageView ivAccelerationGameIcon = ResourceStrings.findChildViewById(rootView, id);
      if (ivAccelerationGameIcon == null) {
        break missingId;
      }

      id = R.id.pulse;
      AccelerationPulseView pulse = ResourceStrings.findChildViewById(rootView, id);
      if (pulse == null) {
        break missingId;
      }

      id = R.id.tvAccelerationDescription;
      AppCompatTextView tvAccelerationDescription = ResourceStrings.findChildViewById(rootView, id);
      if (tvAccelerationDescription == null) {
        break missingId;
      }

      id = R.id.tvAccelerationGameName;
      AppCompatTextView tvAccelerationGameName = ResourceStrings.findChildViewById(rootView, id);
      if (tvAccelerationGameName == null) {
        break missingId;
      }

      id = R.id.tvAccelerationStatus;
      AccelerationStatusView tvAccelerationStatus = ResourceStrings.findChildViewById(rootView, id);
      if (tvAccelerationStatus == null) {
        break missingId;
      }

      id = R.id.tvDownload;
      AppCompatTextView tvDownload = ResourceStrings.findChildViewById(rootView, id);
      if (tvDownload == null) {
        break missingId;
      }

      id = R.id.tvElapsed;
      AppCompatTextView tvElapsed = ResourceStrings.findChildViewById(rootView, id);
      if (tvElapsed == null) {
        break missingId;
      }

      id = R.id.tvLatency;
      AppCompatTextView tvLatency = ResourceStrings.findChildViewById(rootView, id);
      if (tvLatency == null) {
        break missingId;
      }

      id = R.id.tvStop;
      AppCompatTextView tvStop = ResourceStrings.findChildViewById(rootView, id);
      if (tvStop == null) {
        break missingId;
      }

      id = R.id.tvUpload;
      AppCompatTextView tvUpload = ResourceStrings.findChildViewById(rootView, id);
      if (tvUpload == null) {
        break missingId;
      }

      // The root is cast to LinearLayoutCompat only here, after every child lookup has passed.
      return new LayoutHomeAccelerationPanelBinding((LinearLayoutCompat) rootView, btnQueryIp,
          ivAccelerationGameIcon, pulse, tvAccelerationDescription, tvAccelerationGameName,
          tvAccelerationStatus, tvDownload, tvElapsed, tvLatency, tvStop, tvUpload);
    }
    // getResourceName turns the numeric id into its full package:type/entry resource name, so the
    // message identifies the missing view by name.
    String missingId = rootView.getResources().getResourceName(id);
    Preconditions.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
