/*
 * Binds the purchase-record list layout: a root ConstraintLayout and five children, namely an app
 * bar, a tab row container, a SmartRefreshLayout, a RecyclerView and a toolbar. Both inflate
 * overloads end in bind. bind checks each id in order and yields a binding only when all five are
 * present; on the first gap it reports the id through ErrorLog.error and returns null. The refresh
 * layout and list are only exposed here: this class sets no adapter or listener on them.
 */
package com.zalsavex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zalsavex.app.R;

import unnamed.ErrorLog;
import unnamed.ResourceStrings;

/** 购买记录页：根布局 ConstraintLayout。 */
public final class ActivityPurchaseRecordListBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final LinearLayoutCompat layoutTabRow;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView rvPurchaseList;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Private, so bind is the only way to get an instance, and the arguments arrive already
     * checked as non-null.
     */
    private ActivityPurchaseRecordListBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AppBarLayout appBarLayout,
            @NonNull LinearLayoutCompat layoutTabRow,
            @NonNull SmartRefreshLayout refreshLayout,
            @NonNull RecyclerView rvPurchaseList,
            @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.layoutTabRow = layoutTabRow;
        this.refreshLayout = refreshLayout;
        this.rvPurchaseList = rvPurchaseList;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityPurchaseRecordListBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attachment, so the returned root has no container-generated layout
        // parameters.
        return inflate(inflater, null, false);
    }

    public static ActivityPurchaseRecordListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here. A given parent only shapes the layout parameters, and
        // attaching follows below when requested.
        View root = inflater.inflate(R.layout.activity_purchase_record_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityPurchaseRecordListBinding bind(@NonNull View rootView) {
        // The same id variable is reused, so the error line always names the id whose lookup just
        // failed. For example, refreshLayout resolves to its package:id/refreshLayout name.
        int id;
        id = R.id.appBarLayout;
        AppBarLayout appBarLayout = ResourceStrings.findView(rootView, id);
        if (appBarLayout == null) {
            ErrorLog.error("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            return null;
        }

        id = R.id.layoutTabRow;
        LinearLayoutCompat layoutTabRow = ResourceStrings.findView(rootView, id);
        if (layoutTabRow == null) {
            ErrorLog.error("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            return null;
        }

        // Third of five lookups; a null here leaves rvPurchaseList and toolbar unsearched.
        id = R.id.refreshLayout;
        SmartRefreshLayout refreshLayout = ResourceStrings.findView(rootView, id);
        if (refreshLayout == null) {
            ErrorLog.error("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            return null;
        }

        id = R.id.rvPurchaseList;
        RecyclerView rvPurchaseList = ResourceStrings.findView(rootView, id);
        if (rvPurchaseList == null) {
            ErrorLog.error("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            return null;
        }

        id = R.id.toolbar;
        Toolbar toolbar = ResourceStrings.findView(rootView, id);
        if (toolbar == null) {
            ErrorLog.error("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            return null;
        }

        // Reached only when all five views were found. The cast fails with ClassCastException
        // unless the root is a ConstraintLayout.
        return new ActivityPurchaseRecordListBinding(
                (ConstraintLayout) rootView,
                appBarLayout,
                layoutTabRow,
                refreshLayout,
                rvPurchaseList,
                toolbar
        );
    }
}
