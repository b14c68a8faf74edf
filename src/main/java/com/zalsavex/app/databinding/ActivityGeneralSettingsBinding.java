/*
 * Maps the activity_general_settings layout to a binding with a ConstraintLayout root and
 * twenty-two child views: three card containers, eight row containers, four MaterialSwitch views,
 * four AppCompatTextView views, a NestedScrollView, an app bar and a toolbar. Callers obtain an
 * instance through inflate, which inflates the layout and hands the root to bind, or by calling
 * bind on an existing root. bind resolves all twenty-two ids in alphabetical order and constructs
 * the binding only if each is found, so the public fields of a returned instance are all set. When
 * an id is missing it is reported, and bind returns null without checking the ids after it.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.zalsavex.app.R;

import unnamed.ResourceStrings;
import unnamed.ViewBindingErrors;

public final class ActivityGeneralSettingsBinding implements androidx.viewbinding.ViewBinding {
  /**
   * Exposed only through getRoot; the field keeps the concrete ConstraintLayout type so getRoot
   * can return it without a cast.
   */
  private final ConstraintLayout rootView;

  public final AppBarLayout appBarLayout;

  /**
   * The eleven LinearLayoutCompat fields, three named card and eight named item, are
   * interchangeable by type. Only the constructor's argument order ties each field to its id.
   */
  public final LinearLayoutCompat cardGeneralOptions;

  public final LinearLayoutCompat cardNotificationSettings;

  public final LinearLayoutCompat cardUpdateOptions;

  public final LinearLayoutCompat itemAutoCheckUpdate;

  public final LinearLayoutCompat itemAutoUpdate;

  public final LinearLayoutCompat itemClearCache;

  public final LinearLayoutCompat itemCurrentVersion;

  public final LinearLayoutCompat itemDarkMode;

  public final LinearLayoutCompat itemDynamicNotification;

  public final LinearLayoutCompat itemEnableNotification;

  public final LinearLayoutCompat itemLanguage;

  public final NestedScrollView scrollContent;

  /**
   * The four MaterialSwitch fields sit between scrollContent and toolbar in both declaration and
   * lookup order.
   */
  public final MaterialSwitch switchAutoCheckUpdate;

  public final MaterialSwitch switchAutoUpdate;

  public final MaterialSwitch switchDynamicNotification;

  public final MaterialSwitch switchEnableNotification;

  public final Toolbar toolbar;

  public final AppCompatTextView tvAppVersion;

  public final AppCompatTextView tvCacheSize;

  public final AppCompatTextView tvDarkMode;

  public final AppCompatTextView tvLanguage;

  /**
   * Private, so instances come only from bind. With eleven LinearLayoutCompat, four MaterialSwitch
   * and four AppCompatTextView parameters, moving an argument within one of these groups would
   * compile but bind a view to the wrong field. Any reordering here has to be mirrored in bind's
   * call.
   */
  private ActivityGeneralSettingsBinding(ConstraintLayout rootView, AppBarLayout appBarLayout,
      LinearLayoutCompat cardGeneralOptions, LinearLayoutCompat cardNotificationSettings,
      LinearLayoutCompat cardUpdateOptions, LinearLayoutCompat itemAutoCheckUpdate,
      LinearLayoutCompat itemAutoUpdate, LinearLayoutCompat itemClearCache,
      LinearLayoutCompat itemCurrentVersion, LinearLayoutCompat itemDarkMode,
      LinearLayoutCompat itemDynamicNotification, LinearLayoutCompat itemEnableNotification,
      LinearLayoutCompat itemLanguage, NestedScrollView scrollContent,
      MaterialSwitch switchAutoCheckUpdate, MaterialSwitch switchAutoUpdate,
      MaterialSwitch switchDynamicNotification, MaterialSwitch switchEnableNotification,
      Toolbar toolbar, AppCompatTextView tvAppVersion, AppCompatTextView tvCacheSize,
      AppCompatTextView tvDarkMode, AppCompatTextView tvLanguage) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.cardGeneralOptions = cardGeneralOptions;
    this.cardNotificationSettings = cardNotificationSettings;
    this.cardUpdateOptions = cardUpdateOptions;
    this.itemAutoCheckUpdate = itemAutoCheckUpdate;
    this.itemAutoUpdate = itemAutoUpdate;
    this.itemClearCache = itemClearCache;
    this.itemCurrentVersion = itemCurrentVersion;
    this.itemDarkMode = itemDarkMode;
    this.itemDynamicNotification = itemDynamicNotification;
    this.itemEnableNotification = itemEnableNotification;
    this.itemLanguage = itemLanguage;
    this.scrollContent = scrollContent;
    this.switchAutoCheckUpdate = switchAutoCheckUpdate;
    this.switchAutoUpdate = switchAutoUpdate;
    this.switchDynamicNotification = switchDynamicNotification;
    this.switchEnableNotification = switchEnableNotification;
    this.toolbar = toolbar;
    this.tvAppVersion = tvAppVersion;
    this.tvCacheSize = tvCacheSize;
    this.tvDarkMode = tvDarkMode;
    this.tvLanguage = tvLanguage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGeneralSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching. The returned root then has no layout params from
    // a container until the caller adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGeneralSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater, which would then return the parent instead of this
    // layout's root. The parent still lends its layout params, and a true attachToParent with a
    // null parent makes the addView call throw a NullPointerException.
    View root = inflater.inflate(R.layout.activity_general_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGeneralSettingsBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id kept for the error report.
    int id;
    // The twenty-two lookups run alphabetically by id name, and each replaces id before the null
    // check. For example, if itemLanguage (12th) and tvLanguage (22nd) are both absent, the break
    // happens at itemLanguage and tvLanguage is never looked up.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ResourceStrings.findView(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.cardGeneralOptions;
      LinearLayoutCompat cardGeneralOptions = ResourceStrings.findView(rootView, id);
      if (cardGeneralOptions == null) {
        break missingId;
      }

      id = R.id.cardNotificationSettings;
      LinearLayoutCompat cardNotificationSettings = ResourceStrings.findView(rootView, id);
      if (cardNotificationSettings == null) {
        break missingId;
      }

      id = R.id.cardUpdateOptions;
      LinearLayoutCompat cardUpdateOptions = ResourceStrings.findView(rootView, id);
      if (cardUpdateOptions == null) {
        break missingId;
      }

      id = R.id.itemAutoCheckUpdate;
      LinearLayoutCompat itemAutoCheckUpdate = ResourceStrings.findView(rootView, id);
      if (itemAutoCheckUpdate == null) {
        break missingId;
      }

      id = R.id.itemAutoUpdate;
      LinearLayoutCompat itemAutoUpdate = ResourceStrings.findView(rootView, id);
      if (itemAutoUpdate == null) {
        break missingId;
      }

      id = R.id.itemClearCache;
      LinearLayoutCompat itemClearCache = ResourceStrings.findView(rootView, id);
      if (itemClearCache == null) {
        break missingId;
      }

      id = R.id.itemCurrentVersion;
      LinearLayoutCompat itemCurrentVersion = ResourceStrings.findView(rootView, id);
      if (itemCurrentVersion == null) {
        break missingId;
      }

      id = R.id.itemDarkMode;
      LinearLayoutCompat itemDarkMode = ResourceStrings.findView(rootView, id);
      if (itemDarkMode == null) {
        break missingId;
      }

      id = R.id.itemDynamicNotification;
      LinearLayoutCompat itemDynamicNotification = ResourceStrings.findView(rootView, id);
      if (itemDynamicNotification == null) {
        break missingId;
      }

      id = R.id.itemEnableNotification;
      LinearLayoutCompat itemEnableNotification = ResourceStrings.findView(rootView, id);
      if (itemEnableNotification == null) {
        break missingId;
      }

      id = R.id.itemLanguage;
      LinearLayoutCompat itemLanguage = ResourceStrings.findView(rootView, id);
      if (itemLanguage == null) {
        break missingId;
      }

      id = R.id.scrollContent;
      NestedScrollView scrollContent = ResourceStrings.findView(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      // The switches are resolved separately from the item rows, so a row that is present does not
      // show that its switch id is present.
      id = R.id.switchAutoCheckUpdate;
      MaterialSwitch switchAutoCheckUpdate = ResourceStrings.findView(rootView, id);
      if (switchAutoCheckUpdate == null) {
        break missingId;
      }

      id = R.id.switchAutoUpdate;
      MaterialSwitch switchAutoUpdate = ResourceStrings.findView(rootView, id);
      if (switchAutoUpdate == null) {
        break missingId;
      }

      id = R.id.switchDynamicNotification;
      MaterialSwitch switchDynamicNotification = ResourceStrings.findView(rootView, id);
      if (switchDynamicNotification == null) {
        break missingId;
      }

      id = R.id.switchEnableNotification;
      MaterialSwitch switchEnableNotification = ResourceStrings.findView(rootView, id);
      if (switchEnableNotification == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ResourceStrings.findView(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The last four lookups are the AppCompatTextView fields. tvLanguage comes last, so it is
      // reported only when all twenty-one earlier ids were found.
      id = R.id.tvAppVersion;
      AppCompatTextView tvAppVersion = ResourceStrings.findView(rootView, id);
      if (tvAppVersion == null) {
        break missingId;
      }

      id = R.id.tvCacheSize;
      AppCompatTextView tvCacheSize = ResourceStrings.findView(rootView, id);
      if (tvCacheSize == null) {
        break missingId;
      }

      id = R.id.tvDarkMode;
      AppCompatTextView tvDarkMode = ResourceStrings.findView(rootView, id);
      if (tvDarkMode == null) {
        break missingId;
      }

      id = R.id.tvLanguage;
      AppCompatTextView tvLanguage = ResourceStrings.findView(rootView, id);
      if (tvLanguage == null) {
        break missingId;
      }

      // Runs only when every one of the twenty-two locals is non-null. The ConstraintLayout cast
      // is the one point where the root's type is checked, and a mismatch throws
      // ClassCastException rather than being reported.
      return new ActivityGeneralSettingsBinding((ConstraintLayout) rootView, appBarLayout,
          cardGeneralOptions, cardNotificationSettings, cardUpdateOptions, itemAutoCheckUpdate,
          itemAutoUpdate, itemClearCache, itemCurrentVersion, itemDarkMode, itemDynamicNotification,
          itemEnableNotification, itemLanguage, scrollContent, switchAutoCheckUpdate,
          switchAutoUpdate, switchDynamicNotification, switchEnableNotification, toolbar,
          tvAppVersion, tvCacheSize, tvDarkMode, tvLanguage);
    }
    // getResourceName resolves the int id through the root's resources into its package:type/entry
    // name, so a missing tvCacheSize gives a message ending in ":id/tvCacheSize". The method then
    // returns null.
    ViewBindingErrors.report("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    return null;
  }
}
