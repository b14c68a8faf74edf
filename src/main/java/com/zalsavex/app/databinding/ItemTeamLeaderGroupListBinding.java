/*
 * Binds the item_team_leader_group_list layout, a LinearLayoutCompat root, to twenty typed child
 * views covering copy icons, status and progress images, header and info containers, a member
 * RecyclerView, text fields and a divider. The inflate overloads build the tree and pass the root
 * to bind. bind resolves the children one by one in a fixed order and stops at the first id that
 * is not found. It reports that id's resource name and returns null instead of a partly filled
 * binding. Nothing here fills in text, images or the RecyclerView's adapter.
 */
package com.zalsavex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zalsavex.app.R;

import unnamed.ErrorReporter;
import unnamed.ResourceStrings;

public final class ItemTeamLeaderGroupListBinding implements androidx.viewbinding.ViewBinding {
  private final LinearLayoutCompat rootView;

  public final AppCompatImageView ivCopyInviteCode;

  public final AppCompatImageView ivCopyShareLink;

  public final AppCompatImageView ivGroupBuyingStatus;

  public final AppCompatImageView ivProgress;

  public final ConstraintLayout layoutGroupHeader;

  public final LinearLayoutCompat layoutHeaderText;

  public final LinearLayoutCompat layoutTeamInfo;

  public final LinearLayoutCompat layoutTimes;

  public final ConstraintLayout llGroudNum;

  public final RecyclerView rvMembers;

  public final AppCompatTextView tvEndTime;

  public final AppCompatTextView tvInviteCodeValue;

  public final AppCompatTextView tvNode;

  public final AppCompatTextView tvProgress;

  public final AppCompatTextView tvRegion;

  public final AppCompatTextView tvRemainCount;

  public final AppCompatTextView tvShareLinkValue;

  public final AppCompatTextView tvStartTime;

  public final AppCompatTextView tvStatusBadge;

  /**
   * Typed as plain View, so its lookup applies no cast.
   */
  public final View viewDivider;

  /**
   * Private, so instances come only from bind after all twenty lookups succeeded; each argument is
   * stored unchanged in the public final field of the same name.
   */
  private ItemTeamLeaderGroupListBinding(LinearLayoutCompat rootView,
      AppCompatImageView ivCopyInviteCode, AppCompatImageView ivCopyShareLink,
      AppCompatImageView ivGroupBuyingStatus, AppCompatImageView ivProgress,
      ConstraintLayout layoutGroupHeader, LinearLayoutCompat layoutHeaderText,
      LinearLayoutCompat layoutTeamInfo, LinearLayoutCompat layoutTimes,
      ConstraintLayout llGroudNum, RecyclerView rvMembers, AppCompatTextView tvEndTime,
      AppCompatTextView tvInviteCodeValue, AppCompatTextView tvNode, AppCompatTextView tvProgress,
      AppCompatTextView tvRegion, AppCompatTextView tvRemainCount,
      AppCompatTextView tvShareLinkValue, AppCompatTextView tvStartTime,
      AppCompatTextView tvStatusBadge, View viewDivider) {
    this.rootView = rootView;
    this.ivCopyInviteCode = ivCopyInviteCode;
    this.ivCopyShareLink = ivCopyShareLink;
    this.ivGroupBuyingStatus = ivGroupBuyingStatus;
    this.ivProgress = ivProgress;
    this.layoutGroupHeader = layoutGroupHeader;
    this.layoutHeaderText = layoutHeaderText;
    this.layoutTeamInfo = layoutTeamInfo;
    this.layoutTimes = layoutTimes;
    this.llGroudNum = llGroudNum;
    this.rvMembers = rvMembers;
    this.tvEndTime = tvEndTime;
    this.tvInviteCodeValue = tvInviteCodeValue;
    this.tvNode = tvNode;
    this.tvProgress = tvProgress;
    this.tvRegion = tvRegion;
    this.tvRemainCount = tvRemainCount;
    this.tvShareLinkValue = tvShareLinkValue;
    this.tvStartTime = tvStartTime;
    this.tvStatusBadge = tvStatusBadge;
    this.viewDivider = viewDivider;
  }

  @Override
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  public static ItemTeamLeaderGroupListBinding inflate(LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  public static ItemTeamLeaderGroupListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false even when a parent is given: the parent only supplies layout params,
    // and adding the view is a separate step that needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_team_leader_group_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemTeamLeaderGroupListBinding bind(View rootView) {
    // Holds the id of the lookup in progress; the error path after the block reads it to name the
    // view that was missing.
    int id;
    // Every check below breaks out of this labeled block on null, skipping the constructor and
    // falling through to the report; the lookup order decides which missing id is named when
    // several are absent.
    missingId: {
      id = R.id.ivCopyInviteCode;
      // Casting null succeeds in Java, so a missing view reaches the null check; a view found
      // under this id but of another class throws ClassCastException instead.
      AppCompatImageView ivCopyInviteCode = (AppCompatImageView) ResourceStrings.findRequiredView(rootView, id);
      if (ivCopyInviteCode == null) {
        break missingId;
      }

      id = R.id.ivCopyShareLink;
      AppCompatImageView ivCopyShareLink = (AppCompatImageView) ResourceStrings.findRequiredView(rootView, id);
      if (ivCopyShareLink == null) {
        break missingId;
      }

      id = R.id.ivGroupBuyingStatus;
      AppCompatImageView ivGroupBuyingStatus = (AppCompatImageView) ResourceStrings.findRequiredView(rootView, id);
      if (ivGroupBuyingStatus == null) {
        break missingId;
      }

      // The resource id is iv_Progress while the field is ivProgress, so renaming the id in the
      // layout means changing this line, not the field.
      id = R.id.iv_Progress;
      AppCompatImageView ivProgress = (AppCompatImageView) ResourceStrings.findRequiredView(rootView, id);
      if (ivProgress == null) {
        break missingId;
      }

      id = R.id.layoutGroupHeader;
      ConstraintLayout layoutGroupHeader = (ConstraintLayout) ResourceStrings.findRequiredView(rootView, id);
      if (layoutGroupHeader == null) {
        break missingId;
      }

      id = R.id.layoutHeaderText;
      LinearLayoutCompat layoutHeaderText = (LinearLayoutCompat) ResourceStrings.findRequiredView(rootView, id);
      if (layoutHeaderText == null) {
        break missingId;
      }

      id = R.id.layoutTeamInfo;
      LinearLayoutCompat layoutTeamInfo = (LinearLayoutCompat) ResourceStrings.findRequiredView(rootView, id);
      if (layoutTeamInfo == null) {
        break missingId;
      }

      id = R.id.layoutTimes;
      LinearLayoutCompat layoutTimes = (LinearLayoutCompat) ResourceStrings.findRequiredView(rootView, id);
      if (layoutTimes == null) {
        break missingId;
      }

      id = R.id.llGroudNum;
      ConstraintLayout llGroudNum = (ConstraintLayout) ResourceStrings.findRequiredView(rootView, id);
      if (llGroudNum == null) {
        break missingId;
      }

      id = R.id.rvMembers;
      // The RecyclerView is only located here; no adapter or layout manager is set by this class.
      RecyclerView rvMembers = (RecyclerView) ResourceStrings.findRequiredView(rootView, id);
      if (rvMembers == null) {
        break missingId;
      }

      id = R.id.tvEndTime;
      AppCompatTextView tvEndTime = (AppCompatTextView) ResourceStrings.findRequiredView(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tvInviteCodeValue;
      AppCompatTextView tvInviteCodeValue = (AppCompatTextView) ResourceStrings.findRequiredView(rootView, id);
      if (tvInviteCodeValue == null) {
        break missingId;
      }

      id = R.id.tvNode;
      AppCompatTextView tvNode = (AppCompatTextView) ResourceStrings.findRequiredView(rootView, id);
      if (tvNode == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      AppCompatTextView tvProgress = (AppCompatTextView) ResourceStrings.findRequiredView(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tvRegion;
      AppCompatTextView tvRegion = (AppCompatTextView) ResourceStrings.findRequiredView(rootView, id);
      if (tvRegion == null) {
        break missingId;
      }

      id = R.id.tvRemainCount;
      AppCompatTextView tvRemainCount = (AppCompatTextView) ResourceStrings.findRequiredView(rootView, id);
      if (tvRemainCount == null) {
        break missingId;
      }

      id = R.id.tvShareLinkValue;
      AppCompatTextView tvShareLinkValue = (AppCompatTextView) ResourceStrings.findRequiredView(rootView, id);
      if (tvShareLinkValue == null) {
        break missingId;
      }

      id = R.id.tvStartTime;
      AppCompatTextView tvStartTime = (AppCompatTextView) ResourceStrings.findRequiredView(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tvStatusBadge;
      AppCompatTextView tvStatusBadge = (AppCompatTextView) ResourceStrings.findRequiredView(rootView, id);
      if (tvStatusBadge == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      // No cast is needed because the field's type is View, so any view class under this id is
      // accepted.
      View viewDivider = ResourceStrings.findRequiredView(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // Reached only when all twenty lookups returned non-null; the root itself must be a
      // LinearLayoutCompat or this cast throws.
      return new ItemTeamLeaderGroupListBinding((LinearLayoutCompat) rootView, ivCopyInviteCode,
          ivCopyShareLink, ivGroupBuyingStatus, ivProgress, layoutGroupHeader, layoutHeaderText,
          layoutTeamInfo, layoutTimes, llGroudNum, rvMembers, tvEndTime, tvInviteCodeValue, tvNode,
          tvProgress, tvRegion, tvRemainCount, tvShareLinkValue, tvStartTime, tvStatusBadge,
          viewDivider);
    }
    // For example, if every view before tvNode is present but tvNode is absent, id equals
    // R.id.tvNode at the break and the message ends with its resource name, of the form
    // package:id/tvNode; if report returns, null is returned.
    ErrorReporter.report("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    return null;
  }
}
