/*
 * Binds the views of the fragment_member layout into one object whose public final fields hold
 * typed references, so callers skip repeated id lookups. Either inflate overload builds the view
 * tree from that layout and passes its root to bind. bind looks up each required child by id in a
 * fixed order and casts each to its declared type. When every lookup succeeds, the private
 * constructor stores the results and getRoot hands back the root. At the first lookup that yields
 * null, bind passes that id's resource name to ErrorLog.report and then returns null; the included
 * leaderTeamCard subtree is wrapped by its own nested binding.
 */
package com.zalsavex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.tabs.TabLayout;
import com.zalsavex.app.R;

import unnamed.ErrorLog;
import unnamed.ResourceStrings;

/**
 * Instances come only from bind, since the constructor is private, and bind checks each lookup for
 * null before construction, so every public field of a returned binding is non-null. The fields
 * are final, so a binding refers to one view tree for its whole life; inflating again yields a new
 * binding.
 */
public final class FragmentMemberBinding implements androidx.viewbinding.ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind casts the view it receives to ConstraintLayout,
   * so the layout's top element must be that type or the cast throws ClassCastException.
   */
  private final ConstraintLayout rootView;

  public final AppBarLayout appbar;

  public final AppCompatTextView btnOrderHistory;

  public final AppCompatButton btnPayNow;

  public final AppCompatTextView btnPreviewRetry;

  public final AppCompatButton btnQueryTeam;

  /**
   * Typed as ConstraintLayout, not CardView like the other card fields; bind casts the view found
   * under this id to this type, so the layout element must stay a ConstraintLayout.
   */
  public final ConstraintLayout cardGroupPrice;

  public final CardView cardLeaderSelectGame;

  public final CardView cardMemberHero;

  public final CardView cardSelectGame;

  public final CardView cardSelectGroupRegion;

  public final CardView cardSelectRegion;

  /**
   * The binding only holds this reference and neither reads nor sets any checked state.
   */
  public final MaterialCheckBox checkbox;

  public final CoordinatorLayout coordinator;

  public final AppCompatEditText etTeamCode;

  /**
   * Its id in the layout is group_buying_rules; the field uses the camel-case form, so a search
   * for the XML id needs the underscore spelling.
   */
  public final CardView groupBuyingRules;

  public final ConstraintLayout groupPriceAmount;

  /**
   * A ConstraintLayout Barrier is a helper whose position follows the views it references; it is
   * still bound and required like the rest, so removing it from the layout makes bind fail.
   */
  public final Barrier groupPriceHeadingBottom;

  public final LinearLayoutCompat leaderResultContainer;

  /**
   * Holds a nested binding rather than a view, built from the included subtree found at
   * R.id.leaderTeamCard; that binding's own fields reach the views inside the subtree.
   */
  public final ItemTeamLeaderGroupListBinding leaderTeamCard;

  public final NestedScrollView memberScrollView;

  public final LinearLayoutCompat panelCheckout;

  public final LinearLayoutCompat panelGroup;

  public final LinearLayoutCompat panelGroupBuy;

  public final LinearLayoutCompat panelGroupSlots;

  public final LinearLayoutCompat panelLeaderExclusive;

  public final LinearLayoutCompat panelPrivate;

  public final LinearLayoutCompat panelShared;

  public final ProgressBar progressGroupPreview;

  /**
   * The binding sets no adapter or layout manager on either RecyclerView; that setup is left to
   * whoever holds this binding.
   */
  public final RecyclerView rvGroupSlots;

  /**
   * Backed by the id rv_price, another underscore id mapped to a camel-case field.
   */
  public final RecyclerView rvPrice;

  /**
   * The binding adds no tabs and no selection listeners to any of the five TabLayout fields; it
   * only carries the references.
   */
  public final TabLayout tabGroup;

  public final TabLayout tabGroupMemberCount;

  public final TabLayout tabGroupNodeType;

  public final TabLayout tabMain;

  public final TabLayout tabPrivate;

  public final AppCompatTextView tvAgreementPrivacy;

  public final AppCompatTextView tvComboUnavailable;

  public final AppCompatTextView tvGroupGame;

  public final AppCompatTextView tvGroupOrigin;

  public final AppCompatTextView tvGroupPrice;

  public final AppCompatTextView tvGroupPriceDescription;

  public final AppCompatTextView tvGroupPriceTitle;

  public final AppCompatTextView tvGroupPriceUnit;

  public final AppCompatTextView tvGroupRegion;

  public final AppCompatTextView tvGroupSlotsSummary;

  public final AppCompatTextView tvGroupSubTabHeader;

  public final AppCompatTextView tvLeaderGame;

  public final AppCompatTextView tvPricePlansTitle;

  public final AppCompatTextView tvPrivateNodeTypeHeader;

  public final AppCompatTextView tvPrivateRegion;

  public final AppCompatTextView tvTitle;

  public final AppCompatTextView tvValidityNotice;

  /**
   * Assigns each argument to the field of the same name without checks, relying on bind to pass
   * only non-null values. The parameter order must match the argument list in bind exactly; many
   * neighbours share the type AppCompatTextView, so swapping two of them still compiles but binds
   * the wrong views.
   */
  private FragmentMemberBinding(ConstraintLayout rootView, AppBarLayout appbar,
      AppCompatTextView btnOrderHistory, AppCompatButton btnPayNow,
      AppCompatTextView btnPreviewRetry, AppCompatButton btnQueryTeam,
      ConstraintLayout cardGroupPrice, CardView cardLeaderSelectGame,
      CardView cardMemberHero, CardView cardSelectGame,
      CardView cardSelectGroupRegion, CardView cardSelectRegion,
      MaterialCheckBox checkbox, CoordinatorLayout coordinator,
      AppCompatEditText etTeamCode, CardView groupBuyingRules,
      ConstraintLayout groupPriceAmount, Barrier groupPriceHeadingBottom,
      LinearLayoutCompat leaderResultContainer,
      ItemTeamLeaderGroupListBinding leaderTeamCard,
      NestedScrollView memberScrollView, LinearLayoutCompat panelCheckout,
      LinearLayoutCompat panelGroup, LinearLayoutCompat panelGroupBuy,
      LinearLayoutCompat panelGroupSlots,
      LinearLayoutCompat panelLeaderExclusive,
      LinearLayoutCompat panelPrivate, LinearLayoutCompat panelShared,
      ProgressBar progressGroupPreview, RecyclerView rvGroupSlots,
      RecyclerView rvPrice, TabLayout tabGroup,
      TabLayout tabGroupMemberCount, TabLayout tabGroupNodeType,
      TabLayout tabMain, TabLayout tabPrivate,
      AppCompatTextView tvAgreementPrivacy, AppCompatTextView tvComboUnavailable,
      AppCompatTextView tvGroupGame, AppCompatTextView tvGroupOrigin,
      AppCompatTextView tvGroupPrice, AppCompatTextView tvGroupPriceDescription,
      AppCompatTextView tvGroupPriceTitle, AppCompatTextView tvGroupPriceUnit,
      AppCompatTextView tvGroupRegion, AppCompatTextView tvGroupSlotsSummary,
      AppCompatTextView tvGroupSubTabHeader, AppCompatTextView tvLeaderGame,
      AppCompatTextView tvPricePlansTitle,
      AppCompatTextView tvPrivateNodeTypeHeader,
      AppCompatTextView tvPrivateRegion, AppCompatTextView tvTitle,
      AppCompatTextView tvValidityNotice) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.btnOrderHistory = btnOrderHistory;
    this.btnPayNow = btnPayNow;
    this.btnPreviewRetry = btnPreviewRetry;
    this.btnQueryTeam = btnQueryTeam;
    this.cardGroupPrice = cardGroupPrice;
    this.cardLeaderSelectGame = cardLeaderSelectGame;
    this.cardMemberHero = cardMemberHero;
    this.cardSelectGame = cardSelectGame;
    this.cardSelectGroupRegion = cardSelectGroupRegion;
    this.cardSelectRegion = cardSelectRegion;
    this.checkbox = checkbox;
    this.coordinator = coordinator;
    this.etTeamCode = etTeamCode;
    this.groupBuyingRules = groupBuyingRules;
    this.groupPriceAmount = groupPriceAmount;
    this.groupPriceHeadingBottom = groupPriceHeadingBottom;
    this.leaderResultContainer = leaderResultContainer;
    // Stores the nested binding, not a raw View; bind has already wrapped the included root before
    // calling here.
    this.leaderTeamCard = leaderTeamCard;
    this.memberScrollView = memberScrollView;
    this.panelCheckout = panelCheckout;
    this.panelGroup = panelGroup;
    this.panelGroupBuy = panelGroupBuy;
    this.panelGroupSlots = panelGroupSlots;
    this.panelLeaderExclusive = panelLeaderExclusive;
    this.panelPrivate = panelPrivate;
    this.panelShared = panelShared;
    this.progressGroupPreview = progressGroupPreview;
    this.rvGroupSlots = rvGroupSlots;
    this.rvPrice = rvPrice;
    this.tabGroup = tabGroup;
    this.tabGroupMemberCount = tabGroupMemberCount;
    this.tabGroupNodeType = tabGroupNodeType;
    this.tabMain = tabMain;
    this.tabPrivate = tabPrivate;
    this.tvAgreementPrivacy = tvAgreementPrivacy;
    this.tvComboUnavailable = tvComboUnavailable;
    this.tvGroupGame = tvGroupGame;
    this.tvGroupOrigin = tvGroupOrigin;
    this.tvGroupPrice = tvGroupPrice;
    this.tvGroupPriceDescription = tvGroupPriceDescription;
    this.tvGroupPriceTitle = tvGroupPriceTitle;
    this.tvGroupPriceUnit = tvGroupPriceUnit;
    this.tvGroupRegion = tvGroupRegion;
    this.tvGroupSlotsSummary = tvGroupSlotsSummary;
    this.tvGroupSubTabHeader = tvGroupSubTabHeader;
    this.tvLeaderGame = tvLeaderGame;
    this.tvPricePlansTitle = tvPricePlansTitle;
    this.tvPrivateNodeTypeHeader = tvPrivateNodeTypeHeader;
    this.tvPrivateRegion = tvPrivateRegion;
    this.tvTitle = tvTitle;
    this.tvValidityNotice = tvValidityNotice;
  }

  /**
   * Satisfies ViewBinding with a covariant ConstraintLayout return, so callers get the root's
   * concrete type without a cast; every call returns the same instance.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes have no container to build layout
   * params from; the result is a detached tree that the caller must add somewhere itself.
   */
  public static FragmentMemberBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without letting LayoutInflater attach, then adds the root itself when attachToParent
   * is true, so bind always receives the layout's own root rather than the parent that an
   * attaching inflate would return. Passing parent still lets the inflater build layout params for
   * the root. When attachToParent is true, parent must be non-null or addView throws
   * NullPointerException.
   */
  public static FragmentMemberBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attachment, so when a view is missing the root is already inside parent,
    // and a null result leaves it attached there.
    return bind(root);
  }

  /**
   * Runs inside the labeled block missingId. Each step writes its id into id before searching, so
   * a break out of the block leaves id holding the id that was missing. For example, if appbar and
   * btnOrderHistory are found but btnPayNow is not, the break at that check leaves id as
   * R.id.btnPayNow, and only that one name is reported even when later views are also absent.
   */
  public static FragmentMemberBinding bind(View rootView) {
    // Declared outside the block so its last value survives the break and feeds the resource-name
    // lookup below.
    int id;
    missingId: {
      id = R.id.appbar;
      // The cast comes before the null test: a view that exists under this id but has another
      // class throws ClassCastException instead of taking the missing-view path, while a null
      // result passes the cast and reaches the break.
      AppBarLayout appbar = (AppBarLayout) ResourceStrings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.btnOrderHistory;
      AppCompatTextView btnOrderHistory = (AppCompatTextView) ResourceStrings.findChildViewById(rootView, id);
      if (btnOrderHistory == null) {
        break missingId;
      }

      id = R.id.btnPayNow;
      AppCompatButton btnPayNow = (AppCompatButton) ResourceStrings.findChildViewById(rootView, id);
      if (btnPayNow == null) {
        break missingId;
      }

      id = R.id.btnPreviewRetry;
      AppCompatTextView btnPreviewRetry = (AppCompatTextView) ResourceStrings.findChildViewById(rootView, id);
      if (btnPreviewRetry == null) {
        break missingId;
      }

      id = R.id.btnQueryTeam;
      AppCompatButton btnQueryTeam = (AppCompatButton) ResourceStrings.findChildViewById(rootView, id);
      if (btnQueryTeam == null) {
        break missingId;
      }

      id = R.id.cardGroupPrice;
      // Cast to ConstraintLayout to match the field, so a CardView under this id would throw here.
      ConstraintLayout cardGroupPrice = (ConstraintLayout) ResourceStrings.findChildViewById(rootView, id);
      if (cardGroupPrice == null) {
        break missingId;
      }

      id = R.id.cardLeaderSelectGame;
      CardView cardLeaderSelectGame = (CardView) ResourceStrings.findChildViewById(rootView, id);
      if (cardLeaderSelectGame == null) {
        break missingId;
      }

      id = R.id.cardMemberHero;
      CardView cardMemberHero = (CardView) ResourceStrings.findChildViewById(rootView, id);
      if (cardMemberHero == null) {
        break missingId;
      }

      id = R.id.cardSelectGame;
      CardView cardSelectGame = (CardView) ResourceStrings.findChildViewById(rootView, id);
      if (cardSelectGame == null) {
        break missingId;
      }

      id = R.id.cardSelectGroupRegion;
      CardView cardSelectGroupRegion = (CardView) ResourceStrings.findChildViewById(rootView, id);
      if (cardSelectGroupRegion == null) {
        break missingId;
      }

      id = R.id.cardSelectRegion;
      CardView cardSelectRegion = (CardView) ResourceStrings.findChildViewById(rootView, id);
      if (cardSelectRegion == null) {
        break missingId;
      }

      id = R.id.checkbox;
      MaterialCheckBox checkbox = (MaterialCheckBox) ResourceStrings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.coordinator;
      CoordinatorLayout coordinator = (CoordinatorLayout) ResourceStrings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.etTeamCode;
      AppCompatEditText etTeamCode = (AppCompatEditText) ResourceStrings.findChildViewById(rootView, id);
      if (etTeamCode == null) {
        break missingId;
      }

      id = R.id.group_buying_rules;
      CardView groupBuyingRules = (CardView) ResourceStrings.findChildViewById(rootView, id);
      if (groupBuyingRules == null) {
        break missingId;
      }

      id = R.id.groupPriceAmount;
      ConstraintLayout groupPriceAmount = (ConstraintLayout) ResourceStrings.findChildViewById(rootView, id);
      if (groupPriceAmount == null) {
        break missingId;
      }

      id = R.id.groupPriceHeadingBottom;
      Barrier groupPriceHeadingBottom = (Barrier) ResourceStrings.findChildViewById(rootView, id);
      if (groupPriceHeadingBottom == null) {
        break missingId;
      }

      id = R.id.leaderResultContainer;
      LinearLayoutCompat leaderResultContainer = (LinearLayoutCompat) ResourceStrings.findChildViewById(rootView, id);
      if (leaderResultContainer == null) {
        break missingId;
      }

      id = R.id.leaderTeamCard;
      // Fetched as a plain View with no cast, because it goes whole to the nested binding instead
      // of being stored as a view field.
      View leaderTeamCard = ResourceStrings.findChildViewById(rootView, id);
      if (leaderTeamCard == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so its work is done even when a later
      // view turns out to be missing; its result goes to the constructor as returned.
      ItemTeamLeaderGroupListBinding leaderTeamCardBinding = ItemTeamLeaderGroupListBinding.bind(leaderTeamCard);

      id = R.id.memberScrollView;
      NestedScrollView memberScrollView = (NestedScrollView) ResourceStrings.findChildViewById(rootView, id);
      if (memberScrollView == null) {
        break missingId;
      }

      id = R.id.panelCheckout;
      LinearLayoutCompat panelCheckout = (LinearLayoutCompat) ResourceStrings.findChildViewById(rootView, id);
      if (panelCheckout == null) {
        break missingId;
      }

      id = R.id.panelGroup;
      LinearLayoutCompat panelGroup = (LinearLayoutCompat) ResourceStrings.findChildViewById(rootView, id);
      if (panelGroup == null) {
        break missingId;
      }

      id = R.id.panelGroupBuy;
      LinearLayoutCompat panelGroupBuy = (LinearLayoutCompat) ResourceStrings.findChildViewById(rootView, id);
      if (panelGroupBuy == null) {
        break missingId;
      }

      id = R.id.panelGroupSlots;
      LinearLayoutCompat panelGroupSlots = (LinearLayoutCompat) ResourceStrings.findChildViewById(rootView, id);
      if (panelGroupSlots == null) {
        break missingId;
      }

      id = R.id.panelLeaderExclusive;
      LinearLayoutCompat panelLeaderExclusive = (LinearLayoutCompat) ResourceStrings.findChildViewById(rootView, id);
      if (panelLeaderExclusive == null) {
        break missingId;
      }

      id = R.id.panelPrivate;
      LinearLayoutCompat panelPrivate = (LinearLayoutCompat) ResourceStrings.findChildViewById(rootView, id);
      if (panelPrivate == null) {
        break missingId;
      }

      id = R.id.panelShared;
      LinearLayoutCompat panelShared = (LinearLayoutCompat) ResourceStrings.findChildViewById(rootView, id);
      if (panelShared == null) {
        break missingId;
      }

      id = R.id.progressGroupPreview;
      ProgressBar progressGroupPreview = (ProgressBar) ResourceStrings.findChildViewById(rootView, id);
      if (progressGroupPreview == null) {
        break missingId;
      }

      id = R.id.rvGroupSlots;
      RecyclerView rvGroupSlots = (RecyclerView) ResourceStrings.findChildViewById(rootView, id);
      if (rvGroupSlots == null) {
        break missingId;
      }

      id = R.id.rv_price;
      RecyclerView rvPrice = (RecyclerView) ResourceStrings.findChildViewById(rootView, id);
      if (rvPrice == null) {
        break missingId;
      }

      id = R.id.tabGroup;
      TabLayout tabGroup = (TabLayout) ResourceStrings.findChildViewById(rootView, id);
      if (tabGroup == null) {
        break missingId;
      }

      id = R.id.tabGroupMemberCount;
      TabLayout tabGroupMemberCount = (TabLayout) ResourceStrings.findChildViewById(rootView, id);
      if (tabGroupMemberCount == null) {
        break missingId;
      }

      id = R.id.tabGroupNodeType;
      TabLayout tabGroupNodeType = (TabLayout) ResourceStrings.findChildViewById(rootView, id);
      if (tabGroupNodeType == null) {
        break missingId;
      }

      id = R.id.tabMain;
      TabLayout tabMain = (TabLayout) ResourceStrings.findChildViewById(rootView, id);
      if (tabMain == null) {
        break missingId;
      }

      id = R.id.tabPrivate;
      TabLayout tabPrivate = (TabLayout) ResourceStrings.findChildViewById(rootView, id);
      if (tabPrivate == null) {
        break missingId;
      }

      id = R.id.tvAgreementPrivacy;
      AppCompatTextView tvAgreementPrivacy = (AppCompatTextView) ResourceStrings.findChildViewById(rootView, id);
      if (tvAgreementPrivacy == null) {
        break missingId;
      }

      id = R.id.tvComboUnavailable;
      AppCompatTextView tvComboUnavailable = (AppCompatTextView) ResourceStrings.findChildViewById(rootView, id);
      if (tvComboUnavailable == null) {
        break missingId;
      }

      id = R.id.tvGroupGame;
      AppCompatTextView tvGroupGame = (AppCompatTextView) ResourceStrings.findChildViewById(rootView, id);
      if (tvGroupGame == null) {
        break missingId;
      }

      id = R.id.tvGroupOrigin;
      AppCompatTextView tvGroupOrigin = (AppCompatTextView) ResourceStrings.findChildViewById(rootView, id);
      if (tvGroupOrigin == null) {
        break missingId;
      }

      id = R.id.tvGroupPrice;
      AppCompatTextView tvGroupPrice = (AppCompatTextView) ResourceStrings.findChildViewById(rootView, id);
      if (tvGroupPrice == null) {
        break missingId;
      }

      id = R.id.tvGroupPriceDescription;
      AppCompatTextView tvGroupPriceDescription = (AppCompatTextView) ResourceStrings.findChildViewById(rootView, id);
      if (tvGroupPriceDescription == null) {
        break missingId;
      }

      id = R.id.tvGroupPriceTitle;
      AppCompatTextView tvGroupPriceTitle = (AppCompatTextView) ResourceStrings.findChildViewById(rootView, id);
      if (tvGroupPriceTitle == null) {
        break missingId;
      }

      id = R.id.tvGroupPriceUnit;
      AppCompatTextView tvGroupPriceUnit = (AppCompatTextView) ResourceStrings.findChildViewById(rootView, id);
      if (tvGroupPriceUnit == null) {
        break missingId;
      }

      id = R.id.tvGroupRegion;
      AppCompatTextView tvGroupRegion = (AppCompatTextView) ResourceStrings.findChildViewById(rootView, id);
      if (tvGroupRegion == null) {
        break missingId;
      }

      id = R.id.tvGroupSlotsSummary;
      AppCompatTextView tvGroupSlotsSummary = (AppCompatTextView) ResourceStrings.findChildViewById(rootView, id);
      if (tvGroupSlotsSummary == null) {
        break missingId;
      }

      id = R.id.tvGroupSubTabHeader;
      AppCompatTextView tvGroupSubTabHeader = (AppCompatTextView) ResourceStrings.findChildViewById(rootView, id);
      if (tvGroupSubTabHeader == null) {
        break missingId;
      }

      id = R.id.tvLeaderGame;
      AppCompatTextView tvLeaderGame = (AppCompatTextView) ResourceStrings.findChildViewById(rootView, id);
      if (tvLeaderGame == null) {
        break missingId;
      }

      id = R.id.tvPricePlansTitle;
      AppCompatTextView tvPricePlansTitle = (AppCompatTextView) ResourceStrings.findChildViewById(rootView, id);
      if (tvPricePlansTitle == null) {
        break missingId;
      }

      id = R.id.tvPrivateNodeTypeHeader;
      AppCompatTextView tvPrivateNodeTypeHeader = (AppCompatTextView) ResourceStrings.findChildViewById(rootView, id);
      if (tvPrivateNodeTypeHeader == null) {
        break missingId;
      }

      id = R.id.tvPrivateRegion;
      AppCompatTextView tvPrivateRegion = (AppCompatTextView) ResourceStrings.findChildViewById(rootView, id);
      if (tvPrivateRegion == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = (AppCompatTextView) ResourceStrings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvValidityNotice;
      AppCompatTextView tvValidityNotice = (AppCompatTextView) ResourceStrings.findChildViewById(rootView, id);
      if (tvValidityNotice == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded. The root is cast to ConstraintLayout here
      // rather than checked first, so a root of another type throws ClassCastException at this
      // point, after all the children were found.
      return new FragmentMemberBinding((ConstraintLayout) rootView, appbar, btnOrderHistory,
          btnPayNow, btnPreviewRetry, btnQueryTeam, cardGroupPrice, cardLeaderSelectGame,
          cardMemberHero, cardSelectGame, cardSelectGroupRegion, cardSelectRegion, checkbox,
          coordinator, etTeamCode, groupBuyingRules, groupPriceAmount, groupPriceHeadingBottom,
          leaderResultContainer, leaderTeamCardBinding, memberScrollView, panelCheckout, panelGroup,
          panelGroupBuy, panelGroupSlots, panelLeaderExclusive, panelPrivate, panelShared,
          progressGroupPreview, rvGroupSlots, rvPrice, tabGroup, tabGroupMemberCount,
          tabGroupNodeType, tabMain, tabPrivate, tvAgreementPrivacy, tvComboUnavailable, tvGroupGame,
          tvGroupOrigin, tvGroupPrice, tvGroupPriceDescription, tvGroupPriceTitle, tvGroupPriceUnit,
          tvGroupRegion, tvGroupSlotsSummary, tvGroupSubTabHeader, tvLeaderGame, tvPricePlansTitle,
          tvPrivateNodeTypeHeader, tvPrivateRegion, tvTitle, tvValidityNotice);
    }
    // Reached only through a break; getResourceName turns the missing id into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    ErrorLog.report("Missing required view with ID: ".concat(missingId));
    // Callers of bind, and of both inflate overloads through it, receive null when a view is
    // missing and ErrorLog.report returns normally, so they must be ready for a null binding.
    return null;
  }
}
