/*
 * Binds the views of the fragment_me layout to typed fields. Either inflate method inflates that
 * layout and passes its root to bind, or a caller passes an already inflated root to bind
 * directly. bind looks up each child by its resource id and casts it to the expected widget type.
 * If all are found, bind builds the binding through the private constructor. If any lookup comes
 * back null, bind logs that view's resource name and returns null instead.
 */
package com.zalsavex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;

import com.zalsavex.app.R;
import com.zalsavex.app.ui.widget.MeLeaderBorderView;

import unnamed.ErrorLog;
import unnamed.ViewFinder;

/**
 * Holds one reference per named view in the layout, plus the root. Instances come only from bind,
 * so holding one means every lookup succeeded.
 */
public final class FragmentMeBinding implements androidx.viewbinding.ViewBinding {
  /**
   * The layout's outermost view, cast in bind to NestedScrollView. It stays private and is exposed
   * through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Each public view field is final and is assigned once in the constructor. bind only reaches the
   * constructor after every lookup returned non-null, so none of these fields is null on a built
   * binding.
   */
  @NonNull
  public final LinearLayoutCompat duoCards;

  @NonNull
  public final LinearLayoutCompat itemAbout;

  @NonNull
  public final LinearLayoutCompat itemAccelerationMode;

  @NonNull
  public final LinearLayoutCompat itemAppearance;

  @NonNull
  public final LinearLayoutCompat itemClearCache;

  @NonNull
  public final LinearLayoutCompat itemFeedback;

  @NonNull
  public final LinearLayoutCompat itemInvitingBenefits;

  @NonNull
  public final LinearLayoutCompat itemPurchaseRecord;

  @NonNull
  public final LinearLayoutCompat itemSettings;

  @NonNull
  public final LinearLayoutCompat itemTeamLeader;

  @NonNull
  public final LinearLayoutCompat itemTeamList;

  @NonNull
  public final LinearLayoutCompat itemTool;

  @NonNull
  public final LinearLayoutCompat itemWechatCustomer;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final LinearLayoutCompat llUserInfo;

  @NonNull
  public final LinearLayoutCompat redeemCard;

  /**
   * Typed as the app's own MeLeaderBorderView, so the layout must declare that exact view class
   * (or a subclass) under teamLeaderBorder, or the cast in bind throws ClassCastException.
   */
  @NonNull
  public final MeLeaderBorderView teamLeaderBorder;

  @NonNull
  public final FrameLayout teamLeaderCard;

  /**
   * Kept as a plain View, so bind needs no cast for it and any view type in the layout is
   * accepted.
   */
  @NonNull
  public final View toolDivider;

  @NonNull
  public final AppCompatTextView tvAccelerationMode;

  @NonNull
  public final AppCompatTextView tvAppearanceMode;

  @NonNull
  public final AppCompatTextView tvCacheSize;

  @NonNull
  public final AppCompatTextView tvNickname;

  @NonNull
  public final AppCompatTextView tvTeamLeaderTitle;

  @NonNull
  public final AppCompatTextView tvUserSubtitle;

  @NonNull
  public final AppCompatTextView tvVipBadge;

  @NonNull
  public final AppCompatTextView tvVipExpiry;

  @NonNull
  public final AppCompatTextView tvVipLevel;

  @NonNull
  public final AppCompatTextView tvVipRemaining;

  /**
   * The field is named viewRead, but bind looks it up under the resource id view_read.
   */
  @NonNull
  public final View viewRead;

  @NonNull
  public final LinearLayoutCompat vipCard;

  /**
   * Declared and looked up last, out of the alphabetical order of the other fields. Only its
   * position in bind matters: if several views are missing, that order decides which id gets
   * reported.
   */
  @NonNull
  public final AppCompatTextView tvLeaderBadge;

  /**
   * Private, so bind is the only way to create an instance. The arguments are stored as given, in
   * the same order bind passes them.
   */
  private FragmentMeBinding(@NonNull NestedScrollView rootView, @NonNull LinearLayoutCompat duoCards,
      @NonNull LinearLayoutCompat itemAbout, @NonNull LinearLayoutCompat itemAccelerationMode,
      @NonNull LinearLayoutCompat itemAppearance, @NonNull LinearLayoutCompat itemClearCache,
      @NonNull LinearLayoutCompat itemFeedback, @NonNull LinearLayoutCompat itemInvitingBenefits,
      @NonNull LinearLayoutCompat itemPurchaseRecord, @NonNull LinearLayoutCompat itemSettings,
      @NonNull LinearLayoutCompat itemTeamLeader, @NonNull LinearLayoutCompat itemTeamList,
      @NonNull LinearLayoutCompat itemTool, @NonNull LinearLayoutCompat itemWechatCustomer,
      @NonNull AppCompatImageView ivAvatar, @NonNull LinearLayoutCompat llUserInfo,
      @NonNull LinearLayoutCompat redeemCard, @NonNull MeLeaderBorderView teamLeaderBorder,
      @NonNull FrameLayout teamLeaderCard, @NonNull View toolDivider,
      @NonNull AppCompatTextView tvAccelerationMode, @NonNull AppCompatTextView tvAppearanceMode,
      @NonNull AppCompatTextView tvCacheSize, @NonNull AppCompatTextView tvNickname,
      @NonNull AppCompatTextView tvTeamLeaderTitle, @NonNull AppCompatTextView tvUserSubtitle,
      @NonNull AppCompatTextView tvVipBadge, @NonNull AppCompatTextView tvVipExpiry,
      @NonNull AppCompatTextView tvVipLevel, @NonNull AppCompatTextView tvVipRemaining,
      @NonNull View viewRead, @NonNull LinearLayoutCompat vipCard,
      @NonNull AppCompatTextView tvLeaderBadge) {
    this.rootView = rootView;
    this.duoCards = duoCards;
    this.itemAbout = itemAbout;
    this.itemAccelerationMode = itemAccelerationMode;
    this.itemAppearance = itemAppearance;
    this.itemClearCache = itemClearCache;
    this.itemFeedback = itemFeedback;
    this.itemInvitingBenefits = itemInvitingBenefits;
    this.itemPurchaseRecord = itemPurchaseRecord;
    this.itemSettings = itemSettings;
    this.itemTeamLeader = itemTeamLeader;
    this.itemTeamList = itemTeamList;
    this.itemTool = itemTool;
    this.itemWechatCustomer = itemWechatCustomer;
    this.ivAvatar = ivAvatar;
    this.llUserInfo = llUserInfo;
    this.redeemCard = redeemCard;
    this.teamLeaderBorder = teamLeaderBorder;
    this.teamLeaderCard = teamLeaderCard;
    this.toolDivider = toolDivider;
    this.tvAccelerationMode = tvAccelerationMode;
    this.tvAppearanceMode = tvAppearanceMode;
    this.tvCacheSize = tvCacheSize;
    this.tvNickname = tvNickname;
    this.tvTeamLeaderTitle = tvTeamLeaderTitle;
    this.tvUserSubtitle = tvUserSubtitle;
    this.tvVipBadge = tvVipBadge;
    this.tvVipExpiry = tvVipExpiry;
    this.tvVipLevel = tvVipLevel;
    this.tvVipRemaining = tvVipRemaining;
    this.viewRead = viewRead;
    this.vipCard = vipCard;
    this.tvLeaderBadge = tvLeaderBadge;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always off here, because inflating with attach on would return the parent
    // rather than the layout's own root, and bind needs the root. Attaching is done by hand just
    // below instead.
    View root = inflater.inflate(R.layout.fragment_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is added to the parent before the lookups run. A failed bind therefore still leaves
    // the view attached.
    return bind(root);
  }

  @NonNull
  public static FragmentMeBinding bind(@NonNull View rootView) {
    // Before each lookup, id is set to the id about to be searched. After a break it still holds
    // the id that failed, and the error message is built from it.
    int id;
    // Any null lookup breaks out of this labeled block and skips the constructor. Only the first
    // missing view is reported. For example, if both itemAbout and vipCard are missing, id holds
    // R.id.itemAbout when the block exits.
    missingId: {
      id = R.id.duoCards;
      // ViewFinder.findChildViewById searches below rootView for the given id. Only a null result
      // is treated as the view being absent.
      LinearLayoutCompat duoCards = (LinearLayoutCompat) ViewFinder.findChildViewById(rootView, id);
      if (duoCards == null) {
        break missingId;
      }

      id = R.id.itemAbout;
      LinearLayoutCompat itemAbout = (LinearLayoutCompat) ViewFinder.findChildViewById(rootView, id);
      if (itemAbout == null) {
        break missingId;
      }

      id = R.id.itemAccelerationMode;
      LinearLayoutCompat itemAccelerationMode = (LinearLayoutCompat) ViewFinder.findChildViewById(rootView, id);
      if (itemAccelerationMode == null) {
        break missingId;
      }

      id = R.id.itemAppearance;
      LinearLayoutCompat itemAppearance = (LinearLayoutCompat) ViewFinder.findChildViewById(rootView, id);
      if (itemAppearance == null) {
        break missingId;
      }

      id = R.id.itemClearCache;
      LinearLayoutCompat itemClearCache = (LinearLayoutCompat) ViewFinder.findChildViewById(rootView, id);
      if (itemClearCache == null) {
        break missingId;
      }

      id = R.id.itemFeedback;
      LinearLayoutCompat itemFeedback = (LinearLayoutCompat) ViewFinder.findChildViewById(rootView, id);
      if (itemFeedback == null) {
        break missingId;
      }

      id = R.id.itemInvitingBenefits;
      LinearLayoutCompat itemInvitingBenefits = (LinearLayoutCompat) ViewFinder.findChildViewById(rootView, id);
      if (itemInvitingBenefits == null) {
        break missingId;
      }

      id = R.id.itemPurchaseRecord;
      LinearLayoutCompat itemPurchaseRecord = (LinearLayoutCompat) ViewFinder.findChildViewById(rootView, id);
      if (itemPurchaseRecord == null) {
        break missingId;
      }

      id = R.id.itemSettings;
      LinearLayoutCompat itemSettings = (LinearLayoutCompat) ViewFinder.findChildViewById(rootView, id);
      if (itemSettings == null) {
        break missingId;
      }

      id = R.id.itemTeamLeader;
      LinearLayoutCompat itemTeamLeader = (LinearLayoutCompat) ViewFinder.findChildViewById(rootView, id);
      if (itemTeamLeader == null) {
        break missingId;
      }

      id = R.id.itemTeamList;
      LinearLayoutCompat itemTeamList = (LinearLayoutCompat) ViewFinder.findChildViewById(rootView, id);
      if (itemTeamList == null) {
        break missingId;
      }

      id = R.id.itemTool;
      LinearLayoutCompat itemTool = (LinearLayoutCompat) ViewFinder.findChildViewById(rootView, id);
      if (itemTool == null) {
        break missingId;
      }

      id = R.id.itemWechatCustomer;
      LinearLayoutCompat itemWechatCustomer = (LinearLayoutCompat) ViewFinder.findChildViewById(rootView, id);
      if (itemWechatCustomer == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      AppCompatImageView ivAvatar = (AppCompatImageView) ViewFinder.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.llUserInfo;
      LinearLayoutCompat llUserInfo = (LinearLayoutCompat) ViewFinder.findChildViewById(rootView, id);
      if (llUserInfo == null) {
        break missingId;
      }

      id = R.id.redeemCard;
      LinearLayoutCompat redeemCard = (LinearLayoutCompat) ViewFinder.findChildViewById(rootView, id);
      if (redeemCard == null) {
        break missingId;
      }

      id = R.id.teamLeaderBorder;
      MeLeaderBorderView teamLeaderBorder = (MeLeaderBorderView) ViewFinder.findChildViewById(rootView, id);
      if (teamLeaderBorder == null) {
        break missingId;
      }

      id = R.id.teamLeaderCard;
      FrameLayout teamLeaderCard = (FrameLayout) ViewFinder.findChildViewById(rootView, id);
      if (teamLeaderCard == null) {
        break missingId;
      }

      id = R.id.toolDivider;
      // No cast here, matching the plain View type of the field.
      View toolDivider = ViewFinder.findChildViewById(rootView, id);
      if (toolDivider == null) {
        break missingId;
      }

      id = R.id.tvAccelerationMode;
      AppCompatTextView tvAccelerationMode = (AppCompatTextView) ViewFinder.findChildViewById(rootView, id);
      if (tvAccelerationMode == null) {
        break missingId;
      }

      id = R.id.tvAppearanceMode;
      AppCompatTextView tvAppearanceMode = (AppCompatTextView) ViewFinder.findChildViewById(rootView, id);
      if (tvAppearanceMode == null) {
        break missingId;
      }

      id = R.id.tvCacheSize;
      AppCompatTextView tvCacheSize = (AppCompatTextView) ViewFinder.findChildViewById(rootView, id);
      if (tvCacheSize == null) {
        break missingId;
      }

      id = R.id.tvNickname;
      AppCompatTextView tvNickname = (AppCompatTextView) ViewFinder.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tvTeamLeaderTitle;
      AppCompatTextView tvTeamLeaderTitle = (AppCompatTextView) ViewFinder.findChildViewById(rootView, id);
      if (tvTeamLeaderTitle == null) {
        break missingId;
      }

      id = R.id.tvUserSubtitle;
      AppCompatTextView tvUserSubtitle = (AppCompatTextView) ViewFinder.findChildViewById(rootView, id);
      if (tvUserSubtitle == null) {
        break missingId;
      }

      id = R.id.tvVipBadge;
      AppCompatTextView tvVipBadge = (AppCompatTextView) ViewFinder.findChildViewById(rootView, id);
      if (tvVipBadge == null) {
        break missingId;
      }

      id = R.id.tvVipExpiry;
      AppCompatTextView tvVipExpiry = (AppCompatTextView) ViewFinder.findChildViewById(rootView, id);
      if (tvVipExpiry == null) {
        break missingId;
      }

      id = R.id.tvVipLevel;
      AppCompatTextView tvVipLevel = (AppCompatTextView) ViewFinder.findChildViewById(rootView, id);
      if (tvVipLevel == null) {
        break missingId;
      }

      id = R.id.tvVipRemaining;
      AppCompatTextView tvVipRemaining = (AppCompatTextView) ViewFinder.findChildViewById(rootView, id);
      if (tvVipRemaining == null) {
        break missingId;
      }

      // This id uses an underscore, unlike the other ids, so a rename in the layout must match
      // view_read exactly.
      id = R.id.view_read;
      View viewRead = ViewFinder.findChildViewById(rootView, id);
      if (viewRead == null) {
        break missingId;
      }

      id = R.id.vipCard;
      LinearLayoutCompat vipCard = (LinearLayoutCompat) ViewFinder.findChildViewById(rootView, id);
      if (vipCard == null) {
        break missingId;
      }

      id = R.id.tvLeaderBadge;
      AppCompatTextView tvLeaderBadge = (AppCompatTextView) ViewFinder.findChildViewById(rootView, id);
      if (tvLeaderBadge == null) {
        break missingId;
      }

      // The root itself is cast here, not searched for. A root that is not a NestedScrollView
      // throws ClassCastException at this point, even after all children were found.
      return new FragmentMeBinding((NestedScrollView) rootView, duoCards, itemAbout,
          itemAccelerationMode, itemAppearance, itemClearCache, itemFeedback, itemInvitingBenefits,
          itemPurchaseRecord, itemSettings, itemTeamLeader, itemTeamList, itemTool,
          itemWechatCustomer, ivAvatar, llUserInfo, redeemCard, teamLeaderBorder, teamLeaderCard,
          toolDivider, tvAccelerationMode, tvAppearanceMode, tvCacheSize, tvNickname,
          tvTeamLeaderTitle, tvUserSubtitle, tvVipBadge, tvVipExpiry, tvVipLevel, tvVipRemaining,
          viewRead, vipCard, tvLeaderBadge);
    }
    // Reached only through a break, with id holding the id of the view that failed.
    // getResourceName turns that number into its package:type/entry name, so the log shows a
    // readable id.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by that resource name.
    ErrorLog.error("Missing required view with ID: ".concat(missingId));
    // Callers receive null in this case, including both inflate methods, which return bind's
    // result unchanged.
    return null;
  }
}
