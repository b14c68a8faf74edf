/*
 * Binds the three views of activity_report_detail (a progress bar, a list and a toolbar) to public
 * final fields. inflate creates the view tree and hands its root to bind. bind checks the IDs in
 * the order progressBar, recyclerView, toolbar, and stops at the first one whose lookup is null.
 * It then reports that ID's name through ErrorLog and returns null instead of a binding.
 */
package com.zalsavex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zalsavex.app.R;

import unnamed.ErrorLog;
import unnamed.ResourceStrings;

/**
 * View binding for the {@code activity_report_detail} layout.
 */
public final class ActivityReportDetailBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull

    public final ProgressBar progressBar;
    @NonNull

    public final RecyclerView recyclerView;
    @NonNull

    public final Toolbar toolbar;

    private ActivityReportDetailBinding(@NonNull CoordinatorLayout rootView,
                                        @NonNull ProgressBar progressBar,
                                        @NonNull RecyclerView recyclerView,
                                        @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    @NonNull
    public static ActivityReportDetailBinding bind(@NonNull View view) {
        // Holds the ID being tried. Example: if recyclerView is missing, id is R.id.recyclerView
        // when the nested checks fall through, and the report names it.
        int id;
        id = R.id.progressBar;
        ProgressBar progressBar = (ProgressBar) ResourceStrings.findView(view, id);
        if (progressBar != null) {
            id = R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView) ResourceStrings.findView(view, id);
            if (recyclerView != null) {
                id = R.id.toolbar;
                Toolbar toolbar = (Toolbar) ResourceStrings.findView(view, id);
                if (toolbar != null) {
                    // The root is cast to CoordinatorLayout here, so bind only accepts a view of
                    // that class.
                    return new ActivityReportDetailBinding((CoordinatorLayout) view, progressBar,
                            recyclerView, toolbar);
                }
            }
        }
        ErrorLog.report("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    @NonNull
    public static ActivityReportDetailBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        // Inflating with false returns the layout root itself; attaching afterwards keeps that
        // root as the value passed to bind.
        View root = inflater.inflate(R.layout.activity_report_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityReportDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the root without a parent and without parent-derived layout params.
        return inflate(inflater, null, false);
    }
}
