/*
 * Wraps the item_purchase_record layout so callers reach its views through typed final fields
 * instead of repeated lookups. Callers either inflate the layout, which always hands the new root
 * to bind, or call bind on a view they already hold. bind looks up twenty-three child views by id
 * in a fixed order and builds the binding only when all of them are found. On the first missing
 * one it reports that view's resource name and returns null. The fields are assigned once in the
 * private constructor and never change afterwards.
 */
package com.zalsavex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalsavex.app.R;

import unnamed.ResourceStrings;
import unnamed.ErrorReporter;

public final class ItemPurchaseRecordBinding implements androidx.viewbinding.ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind casts the view it is given to
   * ConstraintLayout before storing it here.
   */
  private final ConstraintLayout rootView;

  public final Barrier barrierContent;

  public final AppCompatButton btnCancelOrder;

  public final AppCompatButton btnPayOrder;

  /**
   * Typed as plain View, so bind stores whatever view carries this id without a cast; viewDivider
   * below is handled the same way.
   */
  public final View dividerView;

  public final AppCompatImageView ivGameIcon;

  public final LinearLayoutCompat layoutExpireTime;

  public final LinearLayoutCompat layoutGameInfo;

  public final ConstraintLayout layoutGroupContent;

  public final LinearLayoutCompat layoutGroupFooter;

  public final LinearLayoutCompat layoutMemberProgress;

  public final LinearLayoutCompat layoutOrderActions;

  public final LinearLayoutCompat layoutPaidTime;

  public final AppCompatTextView tvExpireTime;

  public final AppCompatTextView tvGameName;

  public final AppCompatTextView tvGameRegion;

  public final AppCompatTextView tvGroupPurchaseTime;

  public final AppCompatTextView tvMemberProgress;

  public final AppCompatTextView tvNodeRegion;

  public final AppCompatTextView tvOrderNo;

  public final AppCompatTextView tvOrderTypeTitle;

  public final AppCompatTextView tvPaidTime;

  public final AppCompatTextView tvUnpaidBadge;

  public final View viewDivider;

  /**
   * Private, so bind is the only way to build an instance, and bind calls it only after every
   * lookup returned non-null; each public field of a returned binding is therefore non-null.
   */
  private ItemPurchaseRecordBinding(ConstraintLayout rootView,
      Barrier barrierContent, AppCompatButton btnCancelOrder,
      AppCompatButton btnPayOrder, View dividerView,
      AppCompatImageView ivGameIcon, LinearLayoutCompat layoutExpireTime,
      LinearLayoutCompat layoutGameInfo, ConstraintLayout layoutGroupContent,
      LinearLayoutCompat layoutGroupFooter,
      LinearLayoutCompat layoutMemberProgress,
      LinearLayoutCompat layoutOrderActions, LinearLayoutCompat layoutPaidTime,
      AppCompatTextView tvExpireTime, AppCompatTextView tvGameName,
      AppCompatTextView tvGameRegion, AppCompatTextView tvGroupPurchaseTime,
      AppCompatTextView tvMemberProgress, AppCompatTextView tvNodeRegion,
      AppCompatTextView tvOrderNo, AppCompatTextView tvOrderTypeTitle,
      AppCompatTextView tvPaidTime, AppCompatTextView tvUnpaidBadge,
      View viewDivider) {
    this.rootView = rootView;
    this.barrierContent = barrierContent;
    this.btnCancelOrder = btnCancelOrder;
    this.btnPayOrder = btnPayOrder;
    this.dividerView = dividerView;
    this.ivGameIcon = ivGameIcon;
    this.layoutExpireTime = layoutExpireTime;
    this.layoutGameInfo = layoutGameInfo;
    this.layoutGroupContent = layoutGroupContent;
    this.layoutGroupFooter = layoutGroupFooter;
    this.layoutMemberProgress = layoutMemberProgress;
    this.layoutOrderActions = layoutOrderActions;
    this.layoutPaidTime = layoutPaidTime;
    this.tvExpireTime = tvExpireTime;
    this.tvGameName = tvGameName;
    this.tvGameRegion = tvGameRegion;
    this.tvGroupPurchaseTime = tvGroupPurchaseTime;
    this.tvMemberProgress = tvMemberProgress;
    this.tvNodeRegion = tvNodeRegion;
    this.tvOrderNo = tvOrderNo;
    this.tvOrderTypeTitle = tvOrderTypeTitle;
    this.tvPaidTime = tvPaidTime;
    this.tvUnpaidBadge = tvUnpaidBadge;
    this.viewDivider = viewDivider;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the layout is inflated without a parent, and the root's
   * layout_ attributes get no LayoutParams from one; the returned root is left unattached.
   */
  public static ItemPurchaseRecordBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemPurchaseRecordBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the inflater returns the layout's
    // own root rather than the parent, and parent is used only to build matching LayoutParams;
    // attaching is then done by hand below.
    View root = inflater.inflate(R.layout.item_purchase_record, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and parent must then be non-null, since addView is
      // called on it directly.
      parent.addView(root);
    }
    // Binding happens after any attach, so a root with a missing child is still left added to
    // parent when bind returns null.
    return bind(root);
  }

  /**
   * Each lookup here must succeed: the first id whose view is absent stops the search, so views
   * later in the order are not checked, and the whole binding fails rather than returning partial
   * fields.
   */
  public static ItemPurchaseRecordBinding bind(View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id being looked
    // up when the search stopped, which the error path turns into a name.
    int id;
    missingId: {
      id = R.id.barrierContent;
      // The cast runs on the found view, so a view with this id but a different widget class
      // throws ClassCastException here instead of reaching the null check.
      Barrier barrierContent = (Barrier) ResourceStrings.findChildView(rootView, id);
      if (barrierContent == null) {
        break missingId;
      }

      id = R.id.btnCancelOrder;
      AppCompatButton btnCancelOrder = (AppCompatButton) ResourceStrings.findChildView(rootView, id);
      if (btnCancelOrder == null) {
        break missingId;
      }

      id = R.id.btnPayOrder;
      AppCompatButton btnPayOrder = (AppCompatButton) ResourceStrings.findChildView(rootView, id);
      if (btnPayOrder == null) {
        break missingId;
      }

      id = R.id.dividerView;
      View dividerView = ResourceStrings.findChildView(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.ivGameIcon;
      AppCompatImageView ivGameIcon = (AppCompatImageView) ResourceStrings.findChildView(rootView, id);
      if (ivGameIcon == null) {
        break missingId;
      }

      id = R.id.layoutExpireTime;
      LinearLayoutCompat layoutExpireTime = (LinearLayoutCompat) ResourceStrings.findChildView(rootView, id);
      if (layoutExpireTime == null) {
        break missingId;
      }

      id = R.id.layoutGameInfo;
      LinearLayoutCompat layoutGameInfo = (LinearLayoutCompat) ResourceStrings.findChildView(rootView, id);
      if (layoutGameInfo == null) {
        break missingId;
      }

      id = R.id.layoutGroupContent;
      ConstraintLayout layoutGroupContent = (ConstraintLayout) ResourceStrings.findChildView(rootView, id);
      if (layoutGroupContent == null) {
        break missingId;
      }

      id = R.id.layoutGroupFooter;
      LinearLayoutCompat layoutGroupFooter = (LinearLayoutCompat) ResourceStrings.findChildView(rootView, id);
      if (layoutGroupFooter == null) {
        break missingId;
      }

      id = R.id.layoutMemberProgress;
      LinearLayoutCompat layoutMemberProgress = (LinearLayoutCompat) ResourceStrings.findChildView(rootView, id);
      if (layoutMemberProgress == null) {
        break missingId;
      }

      id = R.id.layoutOrderActions;
      LinearLayoutCompat layoutOrderActions = (LinearLayoutCompat) ResourceStrings.findChildView(rootView, id);
      if (layoutOrderActions == null) {
        break missingId;
      }

      id = R.id.layoutPaidTime;
      LinearLayoutCompat layoutPaidTime = (LinearLayoutCompat) ResourceStrings.findChildView(rootView, id);
      if (layoutPaidTime == null) {
        break missingId;
      }

      id = R.id.tvExpireTime;
      AppCompatTextView tvExpireTime = (AppCompatTextView) ResourceStrings.findChildView(rootView, id);
      if (tvExpireTime == null) {
        break missingId;
      }

      id = R.id.tvGameName;
      AppCompatTextView tvGameName = (AppCompatTextView) ResourceStrings.findChildView(rootView, id);
      if (tvGameName == null) {
        break missingId;
      }

      id = R.id.tvGameRegion;
      AppCompatTextView tvGameRegion = (AppCompatTextView) ResourceStrings.findChildView(rootView, id);
      if (tvGameRegion == null) {
        break missingId;
      }

      id = R.id.tvGroupPurchaseTime;
      AppCompatTextView tvGroupPurchaseTime = (AppCompatTextView) ResourceStrings.findChildView(rootView, id);
      if (tvGroupPurchaseTime == null) {
        break missingId;
      }

      id = R.id.tvMemberProgress;
      AppCompatTextView tvMemberProgress = (AppCompatTextView) ResourceStrings.findChildView(rootView, id);
      if (tvMemberProgress == null) {
        break missingId;
      }

      id = R.id.tvNodeRegion;
      AppCompatTextView tvNodeRegion = (AppCompatTextView) ResourceStrings.findChildView(rootView, id);
      if (tvNodeRegion == null) {
        break missingId;
      }

      id = R.id.tvOrderNo;
      AppCompatTextView tvOrderNo = (AppCompatTextView) ResourceStrings.findChildView(rootView, id);
      if (tvOrderNo == null) {
        break missingId;
      }

      id = R.id.tvOrderTypeTitle;
      AppCompatTextView tvOrderTypeTitle = (AppCompatTextView) ResourceStrings.findChildView(rootView, id);
      if (tvOrderTypeTitle == null) {
        break missingId;
      }

      id = R.id.tvPaidTime;
      AppCompatTextView tvPaidTime = (AppCompatTextView) ResourceStrings.findChildView(rootView, id);
      if (tvPaidTime == null) {
        break missingId;
      }

      id = R.id.tvUnpaidBadge;
      AppCompatTextView tvUnpaidBadge = (AppCompatTextView) ResourceStrings.findChildView(rootView, id);
      if (tvUnpaidBadge == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      View viewDivider = ResourceStrings.findChildView(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all twenty-three children are found; a
      // root of another class throws ClassCastException at this point.
      return new ItemPurchaseRecordBinding((ConstraintLayout) rootView, barrierContent,
          btnCancelOrder, btnPayOrder, dividerView, ivGameIcon, layoutExpireTime, layoutGameInfo,
          layoutGroupContent, layoutGroupFooter, layoutMemberProgress, layoutOrderActions,
          layoutPaidTime, tvExpireTime, tvGameName, tvGameRegion, tvGroupPurchaseTime,
          tvMemberProgress, tvNodeRegion, tvOrderNo, tvOrderTypeTitle, tvPaidTime, tvUnpaidBadge,
          viewDivider);
    }
    // Reached only through a break; getResourceName yields the package:type/entry form, so if
    // tvGameName is absent the message ends in :id/tvGameName after the package name.
    String missingId = rootView.getResources().getResourceName(id);
    ErrorReporter.report("Missing required view with ID: ".concat(missingId));
    // When ErrorReporter.report returns, this null passes unchanged through both inflate
    // overloads, so callers must check it before touching any field.
    return null;
  }
}
