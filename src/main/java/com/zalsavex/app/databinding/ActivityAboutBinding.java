/*
 * Gives the about screen typed access to its views: inflate builds R.layout.activity_about and
 * hands the root to bind, which finds each of the eighteen required children by id and passes them
 * with the root to the private constructor. A binding is only built when every lookup succeeds;
 * otherwise bind reports the first missing id and returns null. All references are final and set
 * once, so each inflated view tree needs its own binding, and a caller keeps the binding rather
 * than looking views up again.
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
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.appbar.AppBarLayout;
import com.zalsavex.app.R;

import unnamed.ResourceStrings;
import unnamed.ErrorReporter;

public final class ActivityAboutBinding implements androidx.viewbinding.ViewBinding {
  /**
   * The root the binding was built from, returned by getRoot; it is the exact view bind received,
   * narrowed to ConstraintLayout by the cast there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat aboutHero;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final LinearLayoutCompat footerLayout;

  /**
   * The four item rows are held as plain LinearLayoutCompat containers; the binding attaches no
   * listeners or content to them.
   */
  @NonNull
  public final LinearLayoutCompat itemContactUs;

  @NonNull
  public final LinearLayoutCompat itemWebsite;

  @NonNull
  public final LinearLayoutCompat itemWechatCustomer;

  @NonNull
  public final LinearLayoutCompat itemWechatOfficial;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final CardView logoContainer;

  @NonNull
  public final LinearLayoutCompat menuCard;

  @NonNull
  public final NestedScrollView scrollContent;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvAppName;

  @NonNull
  public final AppCompatTextView tvContactPhone;

  @NonNull
  public final AppCompatTextView tvCopyright;

  @NonNull
  public final AppCompatTextView tvPrivacyAgreement;

  @NonNull
  public final AppCompatTextView tvServiceAgreement;

  @NonNull
  public final AppCompatTextView tvVersion;

  /**
   * Private so that bind is the only way in; bind calls it only after every lookup returned a
   * non-null view, which keeps each public field non-null.
   */
  private ActivityAboutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat aboutHero, @NonNull AppBarLayout appBarLayout,
      @NonNull LinearLayoutCompat footerLayout, @NonNull LinearLayoutCompat itemContactUs,
      @NonNull LinearLayoutCompat itemWebsite, @NonNull LinearLayoutCompat itemWechatCustomer,
      @NonNull LinearLayoutCompat itemWechatOfficial, @NonNull AppCompatImageView ivLogo,
      @NonNull CardView logoContainer, @NonNull LinearLayoutCompat menuCard,
      @NonNull NestedScrollView scrollContent, @NonNull Toolbar toolbar,
      @NonNull AppCompatTextView tvAppName, @NonNull AppCompatTextView tvContactPhone,
      @NonNull AppCompatTextView tvCopyright, @NonNull AppCompatTextView tvPrivacyAgreement,
      @NonNull AppCompatTextView tvServiceAgreement, @NonNull AppCompatTextView tvVersion) {
    this.rootView = rootView;
    this.aboutHero = aboutHero;
    this.appBarLayout = appBarLayout;
    this.footerLayout = footerLayout;
    this.itemContactUs = itemContactUs;
    this.itemWebsite = itemWebsite;
    this.itemWechatCustomer = itemWechatCustomer;
    this.itemWechatOfficial = itemWechatOfficial;
    this.ivLogo = ivLogo;
    this.logoContainer = logoContainer;
    this.menuCard = menuCard;
    this.scrollContent = scrollContent;
    this.toolbar = toolbar;
    this.tvAppName = tvAppName;
    this.tvContactPhone = tvContactPhone;
    this.tvCopyright = tvCopyright;
    this.tvPrivacyAgreement = tvPrivacyAgreement;
    this.tvServiceAgreement = tvServiceAgreement;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view passed to bind, which after inflate is the freshly inflated layout
    // root rather than any parent.
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is inflated without a container to resolve its layout parameters
    // against and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflater returns the layout root itself; with true
    // it would return the parent, and bind would then search the wrong view. The parent, when
    // given, still supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    // Attaching is done by hand after inflation, so passing true with a null parent fails at
    // addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the views in declaration order and stops at the first lookup that yields null, so when
   * several ids are missing only the earliest one, such as aboutHero before toolbar, is reported.
   */
  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to the report below, with its id kept in `id`.
    int id;
    missingId: {
      id = R.id.aboutHero;
      LinearLayoutCompat aboutHero = ResourceStrings.findView(rootView, id);
      if (aboutHero == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ResourceStrings.findView(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.footerLayout;
      LinearLayoutCompat footerLayout = ResourceStrings.findView(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.itemContactUs;
      LinearLayoutCompat itemContactUs = ResourceStrings.findView(rootView, id);
      if (itemContactUs == null) {
        break missingId;
      }

      id = R.id.itemWebsite;
      LinearLayoutCompat itemWebsite = ResourceStrings.findView(rootView, id);
      if (itemWebsite == null) {
        break missingId;
      }

      id = R.id.itemWechatCustomer;
      LinearLayoutCompat itemWechatCustomer = ResourceStrings.findView(rootView, id);
      if (itemWechatCustomer == null) {
        break missingId;
      }

      id = R.id.itemWechatOfficial;
      LinearLayoutCompat itemWechatOfficial = ResourceStrings.findView(rootView, id);
      if (itemWechatOfficial == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      AppCompatImageView ivLogo = ResourceStrings.findView(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.logoContainer;
      CardView logoContainer = ResourceStrings.findView(rootView, id);
      if (logoContainer == null) {
        break missingId;
      }

      id = R.id.menuCard;
      LinearLayoutCompat menuCard = ResourceStrings.findView(rootView, id);
      if (menuCard == null) {
        break missingId;
      }

      id = R.id.scrollContent;
      NestedScrollView scrollContent = ResourceStrings.findView(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ResourceStrings.findView(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvAppName;
      AppCompatTextView tvAppName = ResourceStrings.findView(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tvContactPhone;
      AppCompatTextView tvContactPhone = ResourceStrings.findView(rootView, id);
      if (tvContactPhone == null) {
        break missingId;
      }

      id = R.id.tvCopyright;
      AppCompatTextView tvCopyright = ResourceStrings.findView(rootView, id);
      if (tvCopyright == null) {
        break missingId;
      }

      id = R.id.tvPrivacyAgreement;
      AppCompatTextView tvPrivacyAgreement = ResourceStrings.findView(rootView, id);
      if (tvPrivacyAgreement == null) {
        break missingId;
      }

      id = R.id.tvServiceAgreement;
      AppCompatTextView tvServiceAgreement = ResourceStrings.findView(rootView, id);
      if (tvServiceAgreement == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      AppCompatTextView tvVersion = ResourceStrings.findView(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded; the cast requires the root to be a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new ActivityAboutBinding((ConstraintLayout) rootView, aboutHero, appBarLayout,
          footerLayout, itemContactUs, itemWebsite, itemWechatCustomer, itemWechatOfficial, ivLogo,
          logoContainer, menuCard, scrollContent, toolbar, tvAppName, tvContactPhone, tvCopyright,
          tvPrivacyAgreement, tvServiceAgreement, tvVersion);
    }
    // getResourceName turns the int held in id into its package:type/name form, so a missing
    // toolbar yields a message ending in id/toolbar.
    ErrorReporter.report("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    // If the report returns, bind yields null, and both inflate overloads pass that null straight
    // on to their caller.
    return null;
  }
}
