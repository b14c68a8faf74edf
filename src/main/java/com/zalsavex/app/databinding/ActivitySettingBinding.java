/*
 * Binds the settings screen layout, activity_setting, to twelve public final view fields plus its
 * ConstraintLayout root. inflate creates the tree, optionally adds it to a parent, and passes the
 * root to bind. bind walks the twelve IDs in a fixed order, each check nested inside the previous
 * one, and builds the binding only if all twelve are found. When any lookup returns null, the
 * remaining ones are skipped, the missing ID's resource name goes to ErrorLog.report, and null is
 * returned.
 */
package com.zalsavex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.zalsavex.app.R;

import unnamed.ErrorLog;
import unnamed.ResourceStrings;

/**
 * View binding for the {@code activity_setting} layout.
 */
public final class ActivitySettingBinding implements androidx.viewbinding.ViewBinding {

    /**
     * Set only from the view given to bind, which is cast to ConstraintLayout; getRoot returns
     * this object.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull

    public final AppBarLayout appBarLayout;
    /**
     * bind attaches no click listeners to the two text buttons, the two cards or the five item
     * rows; it only stores references, so the code holding the binding sets up all handling.
     */
    @NonNull

    public final AppCompatTextView btnDeactivate;
    @NonNull

    public final AppCompatTextView btnLogout;
    @NonNull

    public final CardView cardViewDeactivate;
    @NonNull

    public final CardView cardViewLogout;
    /**
     * Five fields of the same LinearLayoutCompat type follow; only the IDs bind passes tell them
     * apart.
     */
    @NonNull

    public final LinearLayoutCompat itemAboutXunyou;
    @NonNull

    public final LinearLayoutCompat itemBackgroundProtection;
    @NonNull

    public final LinearLayoutCompat itemCheckUpdate;
    @NonNull

    public final LinearLayoutCompat itemGeneral;
    @NonNull

    public final LinearLayoutCompat itemProfileCenter;
    @NonNull

    public final Toolbar toolbar;
    @NonNull

    public final AppCompatTextView tvVersion;

    /**
     * Private, so bind is the only way to obtain an instance. It stores its thirteen arguments
     * without checks. Several neighbouring parameters share a type (two text views, two cards,
     * five rows), so a call that passes them out of order still compiles but points fields at the
     * wrong views.
     */
    private ActivitySettingBinding(@NonNull ConstraintLayout rootView,
                                   @NonNull AppBarLayout appBarLayout,
                                   @NonNull AppCompatTextView btnDeactivate,
                                   @NonNull AppCompatTextView btnLogout,
                                   @NonNull CardView cardViewDeactivate,
                                   @NonNull CardView cardViewLogout,
                                   @NonNull LinearLayoutCompat itemAboutXunyou,
                                   @NonNull LinearLayoutCompat itemBackgroundProtection,
                                   @NonNull LinearLayoutCompat itemCheckUpdate,
                                   @NonNull LinearLayoutCompat itemGeneral,
                                   @NonNull LinearLayoutCompat itemProfileCenter,
                                   @NonNull Toolbar toolbar,
                                   @NonNull AppCompatTextView tvVersion) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.btnDeactivate = btnDeactivate;
        this.btnLogout = btnLogout;
        this.cardViewDeactivate = cardViewDeactivate;
        this.cardViewLogout = cardViewLogout;
        this.itemAboutXunyou = itemAboutXunyou;
        this.itemBackgroundProtection = itemBackgroundProtection;
        this.itemCheckUpdate = itemCheckUpdate;
        this.itemGeneral = itemGeneral;
        this.itemProfileCenter = itemProfileCenter;
        this.toolbar = toolbar;
        this.tvVersion = tvVersion;
    }

    @NonNull
    public static ActivitySettingBinding bind(@NonNull View view) {
        // Updated before every lookup so that, on failure, it names the first view not found.
        // Example: if the first five views are present but itemAboutXunyou is not, id is
        // R.id.itemAboutXunyou when the nesting unwinds, and itemBackgroundProtection through
        // tvVersion are never looked up.
        int id;
        id = R.id.appBarLayout;
        // A cast throws ClassCastException if a view with this ID exists but has a different
        // class; only a null result takes the reporting path.
        AppBarLayout appBarLayout = (AppBarLayout) ResourceStrings.findView(view, id);
        if (appBarLayout != null) {
            id = R.id.btnDeactivate;
            AppCompatTextView btnDeactivate = (AppCompatTextView) ResourceStrings.findView(view, id);
            if (btnDeactivate != null) {
                id = R.id.btnLogout;
                AppCompatTextView btnLogout = (AppCompatTextView) ResourceStrings.findView(view, id);
                if (btnLogout != null) {
                    id = R.id.cardViewDeactivate;
                    CardView cardViewDeactivate = (CardView) ResourceStrings.findView(view, id);
                    if (cardViewDeactivate != null) {
                        id = R.id.cardViewLogout;
                        CardView cardViewLogout = (CardView) ResourceStrings.findView(view, id);
                        if (cardViewLogout != null) {
                            id = R.id.itemAboutXunyou;
                            LinearLayoutCompat itemAboutXunyou = (LinearLayoutCompat) ResourceStrings.findView(view, id);
                            if (itemAboutXunyou != null) {
                                id = R.id.itemBackgroundProtection;
                                LinearLayoutCompat itemBackgroundProtection = (LinearLayoutCompat) ResourceStrings.findView(view, id);
                                if (itemBackgroundProtection != null) {
                                    id = R.id.itemCheckUpdate;
                                    LinearLayoutCompat itemCheckUpdate = (LinearLayoutCompat) ResourceStrings.findView(view, id);
                                    if (itemCheckUpdate != null) {
                                        id = R.id.itemGeneral;
                                        LinearLayoutCompat itemGeneral = (LinearLayoutCompat) ResourceStrings.findView(view, id);
                                        if (itemGeneral != null) {
                                            id = R.id.itemProfileCenter;
                                            LinearLayoutCompat itemProfileCenter = (LinearLayoutCompat) ResourceStrings.findView(view, id);
                                            if (itemProfileCenter != null) {
                                                id = R.id.toolbar;
                                                Toolbar toolbar = (Toolbar) ResourceStrings.findView(view, id);
                                                if (toolbar != null) {
                                                    id = R.id.tvVersion;
                                                    AppCompatTextView tvVersion = (AppCompatTextView) ResourceStrings.findView(view, id);
                                                    if (tvVersion != null) {
                                                        // Reached only after all twelve lookups are
                                                        // non-null; arguments follow the constructor's
                                                        // parameter order exactly.
                                                        return new ActivitySettingBinding((ConstraintLayout) view,
                                                                appBarLayout, btnDeactivate, btnLogout, cardViewDeactivate,
                                                                cardViewLogout, itemAboutXunyou, itemBackgroundProtection,
                                                                itemCheckUpdate, itemGeneral, itemProfileCenter, toolbar,
                                                                tvVersion);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full package, type and entry name of the ID held in id, which
        // is the one whose lookup returned null.
        ErrorLog.report("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        // Callers of bind or inflate receive null here, not a partly filled binding.
        return null;
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // Inflating with false returns the layout root itself rather than parent, while passing
        // parent still lets the root get layout params derived from it.
        View root = inflater.inflate(R.layout.activity_setting, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        // Returns the same object bind was given, typed as ConstraintLayout.
        return rootView;
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is neither attached nor given parent-derived layout
        // params.
        return inflate(inflater, null, false);
    }
}
