/*
 * Builds a typed holder for the activity_oom_report layout. Either inflate overload inflates that
 * layout and passes its root to bind. bind looks up each required child in a fixed order, casts it
 * to its field type and passes the views to the private constructor, which stores them in final
 * fields. If any child is absent, bind stops at that view and hands its resource name to
 * BindingErrors.report, then returns null if that call comes back.
 */
package com.zalsavex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.zalsavex.app.R;

import unnamed.ResourceStrings;
import unnamed.BindingErrors;

/**
 * OOM 上报页的视图绑定。
 */
public final class ActivityOomReportBinding implements androidx.viewbinding.ViewBinding {
    /**
     * Private and returned by getRoot, which narrows the ViewBinding return type to
     * CoordinatorLayout; bind casts the given root to this class, so a root of any other class
     * throws ClassCastException.
     */
    private final CoordinatorLayout rootView;

    public final LinearLayoutCompat layoutMemoryLimit;

    public final LinearLayoutCompat layoutSettingsExpand;

    public final ProgressBar progressBar;

    public final RecyclerView recyclerView;

    /**
     * Typed as MaterialSwitch, like the field below, so the layout must declare that class at this
     * id or the cast in bind throws ClassCastException.
     */
    public final MaterialSwitch switchEnableLimit;

    public final MaterialSwitch switchKillConnections;

    public final Toolbar toolbar;

    public final AppCompatTextView tvMemoryLimitValue;

    /**
     * Private, so the only caller is bind, which passes a view here only after its null check.
     */
    private ActivityOomReportBinding(CoordinatorLayout rootView,
                                     LinearLayoutCompat layoutMemoryLimit,
                                     LinearLayoutCompat layoutSettingsExpand,
                                     ProgressBar progressBar,
                                     RecyclerView recyclerView,
                                     MaterialSwitch switchEnableLimit,
                                     MaterialSwitch switchKillConnections,
                                     Toolbar toolbar,
                                     AppCompatTextView tvMemoryLimitValue) {
        this.rootView = rootView;
        this.layoutMemoryLimit = layoutMemoryLimit;
        this.layoutSettingsExpand = layoutSettingsExpand;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.switchEnableLimit = switchEnableLimit;
        this.switchKillConnections = switchKillConnections;
        this.toolbar = toolbar;
        this.tvMemoryLimitValue = tvMemoryLimitValue;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static ActivityOomReportBinding inflate(LayoutInflater inflater) {
        // With a null parent, LayoutInflater gives the root no parent-derived layout params, and
        // false keeps addView from being called on null.
        return inflate(inflater, null, false);
    }

    public static ActivityOomReportBinding inflate(LayoutInflater inflater,
                                                   ViewGroup parent,
                                                   boolean attachToParent) {
        // Always inflates unattached, so the returned view is the layout's own root even when
        // attaching; parent still supplies layout params. A true attachToParent with a null parent
        // throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.activity_oom_report, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityOomReportBinding bind(View rootView) {
        // Set before each lookup so that a break leaves it holding the failing id; if progressBar
        // is absent, id is R.id.progressBar and the two layouts already found are dropped.
        int id;
        // Stops at the first missing view; its id is reported below.
        missingId: {
            id = R.id.layoutMemoryLimit;
            LinearLayoutCompat layoutMemoryLimit = (LinearLayoutCompat) ResourceStrings.findChildViewById(rootView, id);
            if (layoutMemoryLimit == null) {
                break missingId;
            }

            id = R.id.layoutSettingsExpand;
            LinearLayoutCompat layoutSettingsExpand = (LinearLayoutCompat) ResourceStrings.findChildViewById(rootView, id);
            if (layoutSettingsExpand == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = (ProgressBar) ResourceStrings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView) ResourceStrings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.switchEnableLimit;
            MaterialSwitch switchEnableLimit = (MaterialSwitch) ResourceStrings.findChildViewById(rootView, id);
            if (switchEnableLimit == null) {
                break missingId;
            }

            id = R.id.switchKillConnections;
            MaterialSwitch switchKillConnections = (MaterialSwitch) ResourceStrings.findChildViewById(rootView, id);
            if (switchKillConnections == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ResourceStrings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tvMemoryLimitValue;
            AppCompatTextView tvMemoryLimitValue = (AppCompatTextView) ResourceStrings.findChildViewById(rootView, id);
            if (tvMemoryLimitValue == null) {
                break missingId;
            }

            // Reached only when none of the eight lookups above returned null.
            return new ActivityOomReportBinding(
                    (CoordinatorLayout) rootView,
                    layoutMemoryLimit,
                    layoutSettingsExpand,
                    progressBar,
                    recyclerView,
                    switchEnableLimit,
                    switchKillConnections,
                    toolbar,
                    tvMemoryLimitValue
            );
        }
        // getResourceName turns the numeric id into its package:type/entry form, so the message
        // names the view, e.g. ending in ":id/progressBar".
        BindingErrors.report("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        // Reached only if report returns normally; callers of bind or inflate then get null.
        return null;
    }
}
