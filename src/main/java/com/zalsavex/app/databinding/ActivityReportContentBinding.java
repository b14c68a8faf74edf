/*
 * Turns the activity_report_content layout into one object whose public final fields point at six
 * of its views. inflate builds the view tree, optionally adds it to a parent, and passes the root
 * to bind. bind looks each view up by ID in a fixed order and calls the private constructor only
 * when every lookup is non-null. On the first null lookup it passes the missing resource name to
 * ErrorLog.report and returns null, and inflate then returns that null as well.
 */
package com.zalsavex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.zalsavex.app.R;

import unnamed.ErrorLog;
import unnamed.ResourceStrings;

/**
 * View binding for the {@code activity_report_content} layout.
 */
public final class ActivityReportContentBinding implements androidx.viewbinding.ViewBinding {

    /**
     * The view handed to bind, returned unchanged by getRoot; bind casts it to CoordinatorLayout,
     * so a root of any other class throws ClassCastException there.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull

    public final ProgressBar progressBar;
    @NonNull

    public final RecyclerView recyclerViewMetadata;
    @NonNull

    public final NestedScrollView scrollViewContent;
    @NonNull

    public final Toolbar toolbar;
    @NonNull

    public final AppCompatTextView tvContent;
    @NonNull

    public final AppCompatTextView tvEmpty;

    private ActivityReportContentBinding(@NonNull CoordinatorLayout rootView,
                                         @NonNull ProgressBar progressBar,
                                         @NonNull RecyclerView recyclerViewMetadata,
                                         @NonNull NestedScrollView scrollViewContent,
                                         @NonNull Toolbar toolbar,
                                         @NonNull AppCompatTextView tvContent,
                                         @NonNull AppCompatTextView tvEmpty) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.recyclerViewMetadata = recyclerViewMetadata;
        this.scrollViewContent = scrollViewContent;
        this.toolbar = toolbar;
        this.tvContent = tvContent;
        this.tvEmpty = tvEmpty;
    }

    @NonNull
    public static ActivityReportContentBinding bind(@NonNull View view) {
        // id always holds the ID last tried, so a failed lookup reports that view by name.
        // Example: if progressBar is found but recyclerViewMetadata is not, id is still
        // R.id.recyclerViewMetadata when control falls out of the nested ifs.
        int id;
        id = R.id.progressBar;
        ProgressBar progressBar = (ProgressBar) ResourceStrings.findView(view, id);
        if (progressBar != null) {
            id = R.id.recyclerViewMetadata;
            RecyclerView recyclerViewMetadata = (RecyclerView) ResourceStrings.findView(view, id);
            if (recyclerViewMetadata != null) {
                id = R.id.scrollViewContent;
                NestedScrollView scrollViewContent = (NestedScrollView) ResourceStrings.findView(view, id);
                if (scrollViewContent != null) {
                    id = R.id.toolbar;
                    Toolbar toolbar = (Toolbar) ResourceStrings.findView(view, id);
                    if (toolbar != null) {
                        id = R.id.tvContent;
                        AppCompatTextView tvContent = (AppCompatTextView) ResourceStrings.findView(view, id);
                        if (tvContent != null) {
                            id = R.id.tvEmpty;
                            AppCompatTextView tvEmpty = (AppCompatTextView) ResourceStrings.findView(view, id);
                            if (tvEmpty != null) {
                                // Reached only when all six lookups are non-null; each cast above
                                // throws ClassCastException if a view with that ID has a different
                                // class.
                                return new ActivityReportContentBinding((CoordinatorLayout) view, progressBar,
                                        recyclerViewMetadata, scrollViewContent, toolbar, tvContent, tvEmpty);
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the int ID into its full package, type and entry name, so the
        // message names the view rather than a raw number.
        ErrorLog.report("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    @NonNull
    public static ActivityReportContentBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        // Passing parent lets the inflater derive layout params for the root from it, while false
        // makes inflate return the layout root itself rather than parent, which is the view bind
        // needs.
        View root = inflater.inflate(R.layout.activity_report_content, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, since it is dereferenced
            // here.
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
    public static ActivityReportContentBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no parent-derived layout params and stays detached until
        // the caller adds it somewhere.
        return inflate(inflater, null, false);
    }
}
