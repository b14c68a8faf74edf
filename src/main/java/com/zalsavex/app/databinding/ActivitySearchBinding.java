/*
 * Binds eight views of the activity_search layout, including the search field, its clear icon, the
 * result list and the empty-state text, to public final fields. inflate builds the tree from
 * R.layout.activity_search, attaches it to parent only on request, and passes the root to bind.
 * bind resolves the IDs one after another in a fixed order and creates a binding only when every
 * lookup is non-null. Otherwise it reports the name of the first missing ID through ErrorLog and
 * returns null.
 */
package com.zalsavex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.zalsavex.app.R;

import unnamed.ErrorLog;
import unnamed.ResourceStrings;

/**
 * View binding for the {@code activity_search} layout.
 */
public final class ActivitySearchBinding implements androidx.viewbinding.ViewBinding {

    /**
     * Typed as ConstraintLayout because bind casts the view it receives to that class; getRoot
     * returns this same object.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull

    public final AppBarLayout appBarLayout;
    @NonNull

    public final AppCompatEditText etSearch;
    @NonNull

    public final AppCompatImageView ivClear;
    /**
     * bind sets no adapter or layout manager on this list; it only stores the reference.
     */
    @NonNull

    public final RecyclerView rvGameList;
    @NonNull

    public final LinearLayoutCompat searchBar;
    @NonNull

    public final Toolbar toolbar;
    @NonNull

    public final AppCompatTextView tvEmpty;
    @NonNull

    public final AppCompatTextView tvSearchAction;

    private ActivitySearchBinding(@NonNull ConstraintLayout rootView,
                                  @NonNull AppBarLayout appBarLayout,
                                  @NonNull AppCompatEditText etSearch,
                                  @NonNull AppCompatImageView ivClear,
                                  @NonNull RecyclerView rvGameList,
                                  @NonNull LinearLayoutCompat searchBar,
                                  @NonNull Toolbar toolbar,
                                  @NonNull AppCompatTextView tvEmpty,
                                  @NonNull AppCompatTextView tvSearchAction) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.etSearch = etSearch;
        this.ivClear = ivClear;
        this.rvGameList = rvGameList;
        this.searchBar = searchBar;
        this.toolbar = toolbar;
        this.tvEmpty = tvEmpty;
        this.tvSearchAction = tvSearchAction;
    }

    @NonNull
    public static ActivitySearchBinding bind(@NonNull View view) {
        int id;
        // Reassigned before each lookup, so after a failure it names the first view not found.
        // Example: with appBarLayout and etSearch present but ivClear absent, the report names
        // R.id.ivClear, and the later views are never looked up.
        id = R.id.appBarLayout;
        AppBarLayout appBarLayout = (AppBarLayout) ResourceStrings.findView(view, id);
        if (appBarLayout != null) {
            id = R.id.etSearch;
            AppCompatEditText etSearch = (AppCompatEditText) ResourceStrings.findView(view, id);
            if (etSearch != null) {
                id = R.id.ivClear;
                AppCompatImageView ivClear = (AppCompatImageView) ResourceStrings.findView(view, id);
                if (ivClear != null) {
                    id = R.id.rvGameList;
                    RecyclerView rvGameList = (RecyclerView) ResourceStrings.findView(view, id);
                    if (rvGameList != null) {
                        id = R.id.searchBar;
                        LinearLayoutCompat searchBar = (LinearLayoutCompat) ResourceStrings.findView(view, id);
                        if (searchBar != null) {
                            id = R.id.toolbar;
                            Toolbar toolbar = (Toolbar) ResourceStrings.findView(view, id);
                            if (toolbar != null) {
                                id = R.id.tvEmpty;
                                AppCompatTextView tvEmpty = (AppCompatTextView) ResourceStrings.findView(view, id);
                                if (tvEmpty != null) {
                                    id = R.id.tvSearchAction;
                                    AppCompatTextView tvSearchAction = (AppCompatTextView) ResourceStrings.findView(view, id);
                                    if (tvSearchAction != null) {
                                        // Arguments follow the constructor's parameter order;
                                        // tvEmpty and tvSearchAction share a type, so swapping
                                        // them would still compile but would bind each field to
                                        // the other view.
                                        return new ActivitySearchBinding((ConstraintLayout) view, appBarLayout,
                                                etSearch, ivClear, rvGameList, searchBar, toolbar, tvEmpty,
                                                tvSearchAction);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached after any null lookup; the message carries the full resource name from
        // getResourceName.
        ErrorLog.report("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    @NonNull
    public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        // false keeps inflate returning the layout root rather than parent, while parent still
        // supplies the root's layout params.
        View root = inflater.inflate(R.layout.activity_search, parent, false);
        if (attachToParent) {
            // This dereferences parent, so attachToParent true needs a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as calling the three-argument form with no parent and no attach.
        return inflate(inflater, null, false);
    }
}
