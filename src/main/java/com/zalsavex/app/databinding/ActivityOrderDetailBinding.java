/*
 * Builds a typed holder for the activity_order_detail layout, the screen that shows an order's
 * amounts, times, status and pay controls. inflate inflates the layout and passes the root to
 * bind. bind resolves every required child in a fixed order, casts each to its declared type, and
 * passes them with the root to the private constructor, where they become final public fields. The
 * first absent view ends the search: its resource name goes to BindingErrors.report, and bind
 * returns null if that call returns. The views are set once here; filling them with order data is
 * left to the code that holds the binding.
 */
package com.zalsavex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.appbar.AppBarLayout;
import com.zalsavex.app.R;
import com.zalsavex.app.ui.orderdetail.OrderAmountTextView;

import unnamed.ResourceStrings;
import unnamed.BindingErrors;

/**
 * 订单详情页的视图绑定。
 */
public final class ActivityOrderDetailBinding implements androidx.viewbinding.ViewBinding {
    /**
     * Private and exposed through getRoot as a ConstraintLayout; bind casts the passed root to
     * this class, so inflating a layout whose top element is another class throws
     * ClassCastException.
     */
    private final ConstraintLayout rootView;

    /**
     * Must be an AppBarLayout in the layout, or the cast in bind fails before any later view is
     * looked up.
     */
    public final AppBarLayout appBarLayout;

    /**
     * The only view here typed as AppCompatButton.
     */
    public final AppCompatButton btnPay;

    /**
     * Typed as LinearLayoutCompat rather than a button, like the field below, so click handling is
     * set on the layout container itself.
     */
    public final LinearLayoutCompat btnPayAlipay;

    public final LinearLayoutCompat btnPayWechat;

    /**
     * The three divider fields are plain View, so bind does no cast on them and any view class at
     * these ids is accepted.
     */
    public final View dividerAmount;

    public final View dividerMeta;

    public final View dividerTime;

    /**
     * Field name differs from its id, which is group_buying_rules; renaming the id in the layout
     * means changing the R.id reference in bind, not this field.
     */
    public final LinearLayoutCompat groupBuyingRules;

    public final AppCompatImageView ivGameIcon;

    public final LinearLayoutCompat layoutBottom;

    public final LinearLayoutCompat layoutCountdown;

    public final LinearLayoutCompat layoutGame;

    public final LinearLayoutCompat layoutMetaRows;

    /**
     * Held as NestedScrollView, so code that scrolls the content can call its scroll methods
     * without a cast.
     */
    public final NestedScrollView scrollContent;

    public final Toolbar toolbar;

    public final AppCompatTextView tvCancelOrder;

    public final AppCompatTextView tvCountdown;

    public final AppCompatTextView tvCreatedTime;

    public final AppCompatTextView tvDiscount;

    public final AppCompatTextView tvExpireTime;

    public final AppCompatTextView tvGameName;

    public final AppCompatTextView tvIpType;

    public final AppCompatTextView tvMemberCount;

    public final AppCompatTextView tvOrderId;

    public final AppCompatTextView tvOrderStatusBadge;

    public final AppCompatTextView tvOrderTitle;

    public final AppCompatTextView tvOriginPrice;

    public final AppCompatTextView tvOutTradeNo;

    public final AppCompatTextView tvPaidTime;

    /**
     * Typed as the app's OrderAmountTextView, like tvPayPrice below; the layout must use that
     * class at both ids or bind throws ClassCastException.
     */
    public final OrderAmountTextView tvPayAmount;

    public final OrderAmountTextView tvPayPrice;

    public final AppCompatTextView tvPaymentGateway;

    public final AppCompatTextView tvPaymentStatus;

    public final AppCompatTextView tvQuantity;

    public final AppCompatTextView tvRegion;

    public final AppCompatTextView tvUnit;

    public final AppCompatTextView tvUnitPrice;

    public final AppCompatTextView tvValidityDays;

    public final AppCompatTextView tvValidityNotice;

    /**
     * Private, so bind is the only caller and every argument reaching it has passed a null check.
     */
    private ActivityOrderDetailBinding(ConstraintLayout rootView,
                                       AppBarLayout appBarLayout,
                                       AppCompatButton btnPay,
                                       LinearLayoutCompat btnPayAlipay,
                                       LinearLayoutCompat btnPayWechat,
                                       View dividerAmount,
                                       View dividerMeta,
                                       View dividerTime,
                                       LinearLayoutCompat groupBuyingRules,
                                       AppCompatImageView ivGameIcon,
                                       LinearLayoutCompat layoutBottom,
                                       LinearLayoutCompat layoutCountdown,
                                       LinearLayoutCompat layoutGame,
                                       LinearLayoutCompat layoutMetaRows,
                                       NestedScrollView scrollContent,
                                       Toolbar toolbar,
                                       AppCompatTextView tvCancelOrder,
                                       AppCompatTextView tvCountdown,
                                       AppCompatTextView tvCreatedTime,
                                       AppCompatTextView tvDiscount,
                                       AppCompatTextView tvExpireTime,
                                       AppCompatTextView tvGameName,
                                       AppCompatTextView tvIpType,
                                       AppCompatTextView tvMemberCount,
                                       AppCompatTextView tvOrderId,
                                       AppCompatTextView tvOrderStatusBadge,
                                       AppCompatTextView tvOrderTitle,
                                       AppCompatTextView tvOriginPrice,
                                       AppCompatTextView tvOutTradeNo,
                                       AppCompatTextView tvPaidTime,
                                       OrderAmountTextView tvPayAmount,
                                       OrderAmountTextView tvPayPrice,
                                       AppCompatTextView tvPaymentGateway,
                                       AppCompatTextView tvPaymentStatus,
                                       AppCompatTextView tvQuantity,
                                       AppCompatTextView tvRegion,
                                       AppCompatTextView tvUnit,
                                       AppCompatTextView tvUnitPrice,
                                       AppCompatTextView tvValidityDays,
                                       AppCompatTextView tvValidityNotice) {
        // Plain field stores with no checks; the order of assignments has no effect, as none reads
        // another.
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.btnPay = btnPay;
        this.btnPayAlipay = btnPayAlipay;
        this.btnPayWechat = btnPayWechat;
        this.dividerAmount = dividerAmount;
        this.dividerMeta = dividerMeta;
        this.dividerTime = dividerTime;
        this.groupBuyingRules = groupBuyingRules;
        this.ivGameIcon = ivGameIcon;
        this.layoutBottom = layoutBottom;
        this.layoutCountdown = layoutCountdown;
        this.layoutGame = layoutGame;
        this.layoutMetaRows = layoutMetaRows;
        this.scrollContent = scrollContent;
        this.toolbar = toolbar;
        this.tvCancelOrder = tvCancelOrder;
        this.tvCountdown = tvCountdown;
        this.tvCreatedTime = tvCreatedTime;
        this.tvDiscount = tvDiscount;
        this.tvExpireTime = tvExpireTime;
        this.tvGameName = tvGameName;
        this.tvIpType = tvIpType;
        this.tvMemberCount = tvMemberCount;
        this.tvOrderId = tvOrderId;
        this.tvOrderStatusBadge = tvOrderStatusBadge;
        this.tvOrderTitle = tvOrderTitle;
        this.tvOriginPrice = tvOriginPrice;
        this.tvOutTradeNo = tvOutTradeNo;
        this.tvPaidTime = tvPaidTime;
        this.tvPayAmount = tvPayAmount;
        this.tvPayPrice = tvPayPrice;
        this.tvPaymentGateway = tvPaymentGateway;
        this.tvPaymentStatus = tvPaymentStatus;
        this.tvQuantity = tvQuantity;
        this.tvRegion = tvRegion;
        this.tvUnit = tvUnit;
        this.tvUnitPrice = tvUnitPrice;
        this.tvValidityDays = tvValidityDays;
        this.tvValidityNotice = tvValidityNotice;
    }

    /**
     * Narrows the ViewBinding return type so callers get the ConstraintLayout without casting.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityOrderDetailBinding inflate(LayoutInflater inflater) {
        // Delegates with a null parent and false, so the root is neither attached nor given parent
        // layout params, and addView is never reached.
        return inflate(inflater, null, false);
    }

    public static ActivityOrderDetailBinding inflate(LayoutInflater inflater,
                                                     ViewGroup parent,
                                                     boolean attachToParent) {
        // Inflation never attaches, so the call returns the layout root itself rather than the
        // parent; parent, if given, only provides layout params. The optional addView below does
        // the attaching, and needs a non-null parent when attachToParent is true or it throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.activity_order_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Runs after any attach, so a failing bind still leaves the inflated root added to the
        // parent.
        return bind(root);
    }

    /**
     * Returns a binding only when every required id resolves under rootView; the lookup order
     * decides which id is reported when several are missing.
     */
    public static ActivityOrderDetailBinding bind(View rootView) {
        // Rewritten before each lookup so that, after a break, it still names the view that
        // failed; if only tvRegion is absent, every lookup before it succeeds and id ends as
        // R.id.tvRegion.
        int id;
        // Stops at the first missing view; its id is reported below.
        missingId: {
            // Lookups run in the same order as the constructor parameters; a null at any step
            // skips the rest, so views after a missing one are never looked up.
            id = R.id.appBarLayout;
            AppBarLayout appBarLayout = (AppBarLayout) ResourceStrings.findChildViewById(rootView, id);
            if (appBarLayout == null) break missingId;

            id = R.id.btnPay;
            AppCompatButton btnPay = (AppCompatButton) ResourceStrings.findChildViewById(rootView, id);
            if (btnPay == null) break missingId;

            id = R.id.btnPayAlipay;
            LinearLayoutCompat btnPayAlipay = (LinearLayoutCompat) ResourceStrings.findChildViewById(rootView, id);
            if (btnPayAlipay == null) break missingId;

            id = R.id.btnPayWechat;
            LinearLayoutCompat btnPayWechat = (LinearLayoutCompat) ResourceStrings.findChildViewById(rootView, id);
            if (btnPayWechat == null) break missingId;

            id = R.id.dividerAmount;
            // No cast here or for the other two dividers, because their fields are typed as View.
            View dividerAmount = ResourceStrings.findChildViewById(rootView, id);
            if (dividerAmount == null) break missingId;

            id = R.id.dividerMeta;
            View dividerMeta = ResourceStrings.findChildViewById(rootView, id);
            if (dividerMeta == null) break missingId;

            id = R.id.dividerTime;
            View dividerTime = ResourceStrings.findChildViewById(rootView, id);
            if (dividerTime == null) break missingId;

            // Looked up by the snake_case id group_buying_rules but stored in groupBuyingRules.
            id = R.id.group_buying_rules;
            LinearLayoutCompat groupBuyingRules = (LinearLayoutCompat) ResourceStrings.findChildViewById(rootView, id);
            if (groupBuyingRules == null) break missingId;

            id = R.id.ivGameIcon;
            AppCompatImageView ivGameIcon = (AppCompatImageView) ResourceStrings.findChildViewById(rootView, id);
            if (ivGameIcon == null) break missingId;

            id = R.id.layoutBottom;
            LinearLayoutCompat layoutBottom = (LinearLayoutCompat) ResourceStrings.findChildViewById(rootView, id);
            if (layoutBottom == null) break missingId;

            id = R.id.layoutCountdown;
            LinearLayoutCompat layoutCountdown = (LinearLayoutCompat) ResourceStrings.findChildViewById(rootView, id);
            if (layoutCountdown == null) break missingId;

            id = R.id.layoutGame;
            LinearLayoutCompat layoutGame = (LinearLayoutCompat) ResourceStrings.findChildViewById(rootView, id);
            if (layoutGame == null) break missingId;

            id = R.id.layoutMetaRows;
            LinearLayoutCompat layoutMetaRows = (LinearLayoutCompat) ResourceStrings.findChildViewById(rootView, id);
            if (layoutMetaRows == null) break missingId;

            // If this lookup returns a view of another class, the cast throws ClassCastException,
            // which the null check cannot catch.
            id = R.id.scrollContent;
            NestedScrollView scrollContent = (NestedScrollView) ResourceStrings.findChildViewById(rootView, id);
            if (scrollContent == null) break missingId;

            // Same id name as the toolbar in the OOM report binding; each binding resolves it only
            // under its own root.
            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ResourceStrings.findChildViewById(rootView, id);
            if (toolbar == null) break missingId;

            id = R.id.tvCancelOrder;
            AppCompatTextView tvCancelOrder = (AppCompatTextView) ResourceStrings.findChildViewById(rootView, id);
            if (tvCancelOrder == null) break missingId;

            id = R.id.tvCountdown;
            AppCompatTextView tvCountdown = (AppCompatTextView) ResourceStrings.findChildViewById(rootView, id);
            if (tvCountdown == null) break missingId;

            id = R.id.tvCreatedTime;
            AppCompatTextView tvCreatedTime = (AppCompatTextView) ResourceStrings.findChildViewById(rootView, id);
            if (tvCreatedTime == null) break missingId;

            id = R.id.tvDiscount;
            AppCompatTextView tvDiscount = (AppCompatTextView) ResourceStrings.findChildViewById(rootView, id);
            if (tvDiscount == null) break missingId;

            id = R.id.tvExpireTime;
            AppCompatTextView tvExpireTime = (AppCompatTextView) ResourceStrings.findChildViewById(rootView, id);
            if (tvExpireTime == null) break missingId;

            id = R.id.tvGameName;
            AppCompatTextView tvGameName = (AppCompatTextView) ResourceStrings.findChildViewById(rootView, id);
            if (tvGameName == null) break missingId;

            id = R.id.tvIpType;
            AppCompatTextView tvIpType = (AppCompatTextView) ResourceStrings.findChildViewById(rootView, id);
            if (tvIpType == null) break missingId;

            id = R.id.tvMemberCount;
            AppCompatTextView tvMemberCount = (AppCompatTextView) ResourceStrings.findChildViewById(rootView, id);
            if (tvMemberCount == null) break missingId;

            id = R.id.tvOrderId;
            AppCompatTextView tvOrderId = (AppCompatTextView) ResourceStrings.findChildViewById(rootView, id);
            if (tvOrderId == null) break missingId;

            id = R.id.tvOrderStatusBadge;
            AppCompatTextView tvOrderStatusBadge = (AppCompatTextView) ResourceStrings.findChildViewById(rootView, id);
            if (tvOrderStatusBadge == null) break missingId;

            id = R.id.tvOrderTitle;
            AppCompatTextView tvOrderTitle = (AppCompatTextView) ResourceStrings.findChildViewById(rootView, id);
            if (tvOrderTitle == null) break missingId;

            id = R.id.tvOriginPrice;
            AppCompatTextView tvOriginPrice = (AppCompatTextView) ResourceStrings.findChildViewById(rootView, id);
            if (tvOriginPrice == null) break missingId;

            id = R.id.tvOutTradeNo;
            AppCompatTextView tvOutTradeNo = (AppCompatTextView) ResourceStrings.findChildViewById(rootView, id);
            if (tvOutTradeNo == null) break missingId;

            id = R.id.tvPaidTime;
            AppCompatTextView tvPaidTime = (AppCompatTextView) ResourceStrings.findChildViewById(rootView, id);
            if (tvPaidTime == null) break missingId;

            // Cast to the app's own OrderAmountTextView, as is tvPayPrice below; a plain text view
            // at this id fails the cast instead of reaching the null check.
            id = R.id.tvPayAmount;
            OrderAmountTextView tvPayAmount = (OrderAmountTextView) ResourceStrings.findChildViewById(rootView, id);
            if (tvPayAmount == null) break missingId;

            id = R.id.tvPayPrice;
            OrderAmountTextView tvPayPrice = (OrderAmountTextView) ResourceStrings.findChildViewById(rootView, id);
            if (tvPayPrice == null) break missingId;

            id = R.id.tvPaymentGateway;
            AppCompatTextView tvPaymentGateway = (AppCompatTextView) ResourceStrings.findChildViewById(rootView, id);
            if (tvPaymentGateway == null) break missingId;

            id = R.id.tvPaymentStatus;
            AppCompatTextView tvPaymentStatus = (AppCompatTextView) ResourceStrings.findChildViewById(rootView, id);
            if (tvPaymentStatus == null) break missingId;

            id = R.id.tvQuantity;
            AppCompatTextView tvQuantity = (AppCompatTextView) ResourceStrings.findChildViewById(rootView, id);
            if (tvQuantity == null) break missingId;

            id = R.id.tvRegion;
            AppCompatTextView tvRegion = (AppCompatTextView) ResourceStrings.findChildViewById(rootView, id);
            if (tvRegion == null) break missingId;

            id = R.id.tvUnit;
            AppCompatTextView tvUnit = (AppCompatTextView) ResourceStrings.findChildViewById(rootView, id);
            if (tvUnit == null) break missingId;

            id = R.id.tvUnitPrice;
            AppCompatTextView tvUnitPrice = (AppCompatTextView) ResourceStrings.findChildViewById(rootView, id);
            if (tvUnitPrice == null) break missingId;

            id = R.id.tvValidityDays;
            AppCompatTextView tvValidityDays = (AppCompatTextView) ResourceStrings.findChildViewById(rootView, id);
            if (tvValidityDays == null) break missingId;

            // Last required view; once it is found, nothing can send control to the report below.
            id = R.id.tvValidityNotice;
            AppCompatTextView tvValidityNotice = (AppCompatTextView) ResourceStrings.findChildViewById(rootView, id);
            if (tvValidityNotice == null) break missingId;

            // Reached only if none of the lookups above returned null, so no field of the new
            // binding is null.
            return new ActivityOrderDetailBinding(
                    (ConstraintLayout) rootView,
                    appBarLayout,
                    btnPay,
                    btnPayAlipay,
                    btnPayWechat,
                    dividerAmount,
                    dividerMeta,
                    dividerTime,
                    groupBuyingRules,
                    ivGameIcon,
                    layoutBottom,
                    layoutCountdown,
                    layoutGame,
                    layoutMetaRows,
                    scrollContent,
                    toolbar,
                    tvCancelOrder,
                    tvCountdown,
                    tvCreatedTime,
                    tvDiscount,
                    tvExpireTime,
                    tvGameName,
                    tvIpType,
                    tvMemberCount,
                    tvOrderId,
                    tvOrderStatusBadge,
                    tvOrderTitle,
                    tvOriginPrice,
                    tvOutTradeNo,
                    tvPaidTime,
                    tvPayAmount,
                    tvPayPrice,
                    tvPaymentGateway,
                    tvPaymentStatus,
                    tvQuantity,
                    tvRegion,
                    tvUnit,
                    tvUnitPrice,
                    tvValidityDays,
                    tvValidityNotice
            );
        }
        // getResourceName turns the numeric id into its package:type/entry name, so the message
        // shows which view the layout lacks, e.g. one ending in ":id/tvRegion".
        BindingErrors.report("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        // Reached only if report returns normally; both inflate overloads pass this null on to
        // their callers.
        return null;
    }
}
