/*
 * Holds typed references to the payment-result layout's root ConstraintLayout and its eight child
 * views, so callers use final fields instead of repeated lookups. Both inflate overloads inflate
 * the layout and pass its root to bind, and a caller with an already inflated root can call bind
 * directly. bind searches the required ids one by one and builds the binding only when all eight
 * are found. On the first null lookup it passes a message naming that id to ErrorLog.error and
 * returns null. Nothing changes after construction.
 */
package com.zalsavex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.AppBarLayout;

import unnamed.ErrorLog;
import unnamed.ResourceStrings;

/**
 * 支付结果页。
 * 字段名需与 activity_payment_result.xml 中的 id 一一对应。
 */
public final class ActivityPaymentResultBinding implements androidx.viewbinding.ViewBinding {

    /**
     * Set once from the view given to bind; getRoot returns this same reference on every call.
     */
    private final ConstraintLayout rootView;

    /** 顶栏所在 AppBarLayout */
    public final AppBarLayout appBarLayout;

    /** 内容区游标线 */
    public final androidx.constraintlayout.widget.Guideline guidelineContent;

    /** 主状态图标 */
    public final androidx.appcompat.widget.AppCompatImageView ivStatusIcon;

    /** 查询中的进度条 */
    public final ProgressBar progressQuery;

    /** 主状态文字 */
    public final androidx.appcompat.widget.AppCompatTextView tvStatus;

    /** 支付金额 */
    public final androidx.appcompat.widget.AppCompatTextView tvAmount;

    /** 返回按钮 */
    public final androidx.appcompat.widget.AppCompatTextView btnBack;

    /** 顶栏 */
    public final androidx.appcompat.widget.Toolbar toolbar;

    /**
     * Only bind calls this constructor, and only after every lookup has succeeded. The parameters
     * follow the lookup order in bind, not the field order. btnBack, tvAmount and tvStatus share
     * one type, so swapping two of them still compiles but puts the wrong view in each field.
     */
    private ActivityPaymentResultBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AppBarLayout appBarLayout,
            @NonNull androidx.appcompat.widget.AppCompatTextView btnBack,
            @NonNull androidx.constraintlayout.widget.Guideline guidelineContent,
            @NonNull androidx.appcompat.widget.AppCompatImageView ivStatusIcon,
            @NonNull ProgressBar progressQuery,
            @NonNull androidx.appcompat.widget.Toolbar toolbar,
            @NonNull androidx.appcompat.widget.AppCompatTextView tvAmount,
            @NonNull androidx.appcompat.widget.AppCompatTextView tvStatus) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.btnBack = btnBack;
        this.guidelineContent = guidelineContent;
        this.ivStatusIcon = ivStatusIcon;
        this.progressQuery = progressQuery;
        this.toolbar = toolbar;
        this.tvAmount = tvAmount;
        this.tvStatus = tvStatus;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityPaymentResultBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout parameters from a container and is left
        // unattached.
        return inflate(inflater, null, false);
    }

    public static ActivityPaymentResultBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false, so the call returns the layout's own root rather than the
        // parent. A non-null parent still lets the inflater build layout parameters for that root.
        View root = inflater.inflate(
                com.zalsavex.app.R.layout.activity_payment_result,
                parent,
                false
        );
        // Attaching happens by hand after inflation, so attachToParent set to true requires a
        // non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityPaymentResultBinding bind(@NonNull View rootView) {
        // The id variable is reused for every lookup, so each error message names the id that was
        // searched last.
        int id;
        id = com.zalsavex.app.R.id.appBarLayout;
        // A null lookup ends the method at once and later ids are never searched. For example, if
        // toolbar is absent, the message carries its full resource name in the package:id/toolbar
        // form, and tvAmount and tvStatus are skipped.
        AppBarLayout appBarLayout = ResourceStrings.findView(rootView, id);
        if (appBarLayout == null) {
            ErrorLog.error("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            return null;
        }

        id = com.zalsavex.app.R.id.btnBack;
        androidx.appcompat.widget.AppCompatTextView btnBack = ResourceStrings.findView(rootView, id);
        if (btnBack == null) {
            ErrorLog.error("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            return null;
        }

        id = com.zalsavex.app.R.id.guidelineContent;
        androidx.constraintlayout.widget.Guideline guidelineContent = ResourceStrings.findView(rootView, id);
        if (guidelineContent == null) {
            ErrorLog.error("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            return null;
        }

        id = com.zalsavex.app.R.id.ivStatusIcon;
        androidx.appcompat.widget.AppCompatImageView ivStatusIcon = ResourceStrings.findView(rootView, id);
        if (ivStatusIcon == null) {
            ErrorLog.error("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            return null;
        }

        id = com.zalsavex.app.R.id.progressQuery;
        ProgressBar progressQuery = ResourceStrings.findView(rootView, id);
        if (progressQuery == null) {
            ErrorLog.error("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            return null;
        }

        id = com.zalsavex.app.R.id.toolbar;
        androidx.appcompat.widget.Toolbar toolbar = ResourceStrings.findView(rootView, id);
        if (toolbar == null) {
            ErrorLog.error("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            return null;
        }

        id = com.zalsavex.app.R.id.tvAmount;
        androidx.appcompat.widget.AppCompatTextView tvAmount = ResourceStrings.findView(rootView, id);
        if (tvAmount == null) {
            ErrorLog.error("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            return null;
        }

        id = com.zalsavex.app.R.id.tvStatus;
        androidx.appcompat.widget.AppCompatTextView tvStatus = ResourceStrings.findView(rootView, id);
        if (tvStatus == null) {
            ErrorLog.error("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            return null;
        }

        // The cast requires the root to be a ConstraintLayout. Any other root type throws
        // ClassCastException here, only after all eight children were found.
        return new ActivityPaymentResultBinding(
                (ConstraintLayout) rootView,
                appBarLayout,
                btnBack,
                guidelineContent,
                ivStatusIcon,
                progressQuery,
                toolbar,
                tvAmount,
                tvStatus
        );
    }
}
