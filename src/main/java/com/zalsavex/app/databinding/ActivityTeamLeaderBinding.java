/*
 * Binds the activity_team_leader layout to nineteen public final view fields and a
 * ConstraintLayout root. inflate builds the tree from the layout resource, optionally attaches it
 * to a parent, and hands the root to bind. bind looks up the nineteen IDs strictly in field order,
 * each check nested inside the one before, and calls the private constructor only when every
 * lookup is non-null. At the first null it stops, sends the missing ID's resource name to
 * ErrorLog.report and returns null, which inflate passes back to its caller unchanged. Every field
 * is assigned once, in the constructor, and never changes.
 */
package com.zalsavex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.zalsavex.app.R;

import unnamed.ErrorLog;
import unnamed.ResourceStrings;

/**
 * View binding for the {@code activity_team_leader} layout.
 */
public final class ActivityTeamLeaderBinding implements androidx.viewbinding.ViewBinding {

    /**
     * The view handed to bind, cast there to ConstraintLayout; getRoot returns this same object,
     * so a root of another class fails in bind with ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull

    public final AppBarLayout appBarLayout;
    @NonNull

    public final AppCompatTextView btnCreateGroup;
    @NonNull

    public final CardView cardOffer;
    /**
     * Bound as AppCompatImageView; bind sets no image on it and keeps only the reference.
     */
    @NonNull

    public final AppCompatImageView imageView;
    @NonNull

    public final LinearLayoutCompat itemSelectRegion;
    @NonNull

    public final LinearLayoutCompat layoutCreate;
    /**
     * Only the reference is stored; bind sets no adapter or layout manager on this list.
     */
    @NonNull

    public final RecyclerView rvGroupSize;
    @NonNull

    public final NestedScrollView scrollContent;
    /**
     * bind adds no tabs or tab listeners here; the field exposes the TabLayout found under
     * R.id.tabCategory as it is.
     */
    @NonNull

    public final TabLayout tabCategory;
    @NonNull

    public final Toolbar toolbar;
    @NonNull

    public final AppCompatTextView tvDiscountBadge;
    @NonNull

    public final AppCompatTextView tvGroupPrice;
    @NonNull

    public final AppCompatTextView tvMyGroups;
    /**
     * tvOriginalPrice, tvPrice, tvGroupPrice and the other text fields are all AppCompatTextView,
     * so only the IDs used in bind decide which view each field holds.
     */
    @NonNull

    public final AppCompatTextView tvOriginalPrice;
    /**
     * Bound from R.id.tv_price, not R.id.tvPrice. Renaming the field does not change the ID that
     * bind looks up.
     */
    @NonNull

    public final AppCompatTextView tvPrice;
    @NonNull

    public final AppCompatTextView tvRebate;
    @NonNull

    public final AppCompatTextView tvRegionName;
    @NonNull

    public final AppCompatTextView tvValidityNotice;
    @NonNull

    public final AppCompatTextView tvValidityRules;

    /**
     * Private, so bind is the only caller. It stores its twenty arguments without checks. Eleven
     * of them are AppCompatTextView and two are LinearLayoutCompat, so arguments passed out of
     * order would still compile but point fields at the wrong views; the call in bind follows this
     * parameter order exactly.
     */
    private ActivityTeamLeaderBinding(@NonNull ConstraintLayout rootView,
                                      @NonNull AppBarLayout appBarLayout,
                                      @NonNull AppCompatTextView btnCreateGroup,
                                      @NonNull CardView cardOffer,
                                      @NonNull AppCompatImageView imageView,
                                      @NonNull LinearLayoutCompat itemSelectRegion,
                                      @NonNull LinearLayoutCompat layoutCreate,
                                      @NonNull RecyclerView rvGroupSize,
                                      @NonNull NestedScrollView scrollContent,
                                      @NonNull TabLayout tabCategory,
                                      @NonNull Toolbar toolbar,
                                      @NonNull AppCompatTextView tvDiscountBadge,
                                      @NonNull AppCompatTextView tvGroupPrice,
                                      @NonNull AppCompatTextView tvMyGroups,
                                      @NonNull AppCompatTextView tvOriginalPrice,
                                      @NonNull AppCompatTextView tvPrice,
                                      @NonNull AppCompatTextView tvRebate,
                                      @NonNull AppCompatTextView tvRegionName,
                                      @NonNull AppCompatTextView tvValidityNotice,
                                      @NonNull AppCompatTextView tvValidityRules) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.btnCreateGroup = btnCreateGroup;
        this.cardOffer = cardOffer;
        this.imageView = imageView;
        this.itemSelectRegion = itemSelectRegion;
        this.layoutCreate = layoutCreate;
        this.rvGroupSize = rvGroupSize;
        this.scrollContent = scrollContent;
        this.tabCategory = tabCategory;
        this.toolbar = toolbar;
        this.tvDiscountBadge = tvDiscountBadge;
        this.tvGroupPrice = tvGroupPrice;
        this.tvMyGroups = tvMyGroups;
        this.tvOriginalPrice = tvOriginalPrice;
        this.tvPrice = tvPrice;
        this.tvRebate = tvRebate;
        this.tvRegionName = tvRegionName;
        this.tvValidityNotice = tvValidityNotice;
        this.tvValidityRules = tvValidityRules;
    }

    @NonNull
    public static ActivityTeamLeaderBinding bind(@NonNull View view) {
        // Always holds the ID last tried. Example: if the first eight views are found but
        // tabCategory is not, id is R.id.tabCategory when control leaves the nested ifs, the
        // report names that ID, and toolbar through tvValidityRules are never looked up.
        int id;
        id = R.id.appBarLayout;
        // Each cast throws ClassCastException if the view found under the ID has another class;
        // only a null result leads to the report below.
        AppBarLayout appBarLayout = (AppBarLayout) ResourceStrings.findView(view, id);
        if (appBarLayout != null) {
            id = R.id.btnCreateGroup;
            AppCompatTextView btnCreateGroup = (AppCompatTextView) ResourceStrings.findView(view, id);
            if (btnCreateGroup != null) {
                id = R.id.cardOffer;
                CardView cardOffer = (CardView) ResourceStrings.findView(view, id);
                if (cardOffer != null) {
                    id = R.id.imageView;
                    AppCompatImageView imageView = (AppCompatImageView) ResourceStrings.findView(view, id);
                    if (imageView != null) {
                        id = R.id.itemSelectRegion;
                        LinearLayoutCompat itemSelectRegion = (LinearLayoutCompat) ResourceStrings.findView(view, id);
                        if (itemSelectRegion != null) {
                            id = R.id.layoutCreate;
                            LinearLayoutCompat layoutCreate = (LinearLayoutCompat) ResourceStrings.findView(view, id);
                            if (layoutCreate != null) {
                                id = R.id.rvGroupSize;
                                RecyclerView rvGroupSize = (RecyclerView) ResourceStrings.findView(view, id);
                                if (rvGroupSize != null) {
                                    id = R.id.scrollContent;
                                    NestedScrollView scrollContent = (NestedScrollView) ResourceStrings.findView(view, id);
                                    if (scrollContent != null) {
                                        id = R.id.tabCategory;
                                        TabLayout tabCategory = (TabLayout) ResourceStrings.findView(view, id);
                                        if (tabCategory != null) {
                                            id = R.id.toolbar;
                                            Toolbar toolbar = (Toolbar) ResourceStrings.findView(view, id);
                                            if (toolbar != null) {
                                                id = R.id.tvDiscountBadge;
                                                AppCompatTextView tvDiscountBadge = (AppCompatTextView) ResourceStrings.findView(view, id);
                                                if (tvDiscountBadge != null) {
                                                    id = R.id.tvGroupPrice;
                                                    AppCompatTextView tvGroupPrice = (AppCompatTextView) ResourceStrings.findView(view, id);
                                                    if (tvGroupPrice != null) {
                                                        id = R.id.tvMyGroups;
                                                        AppCompatTextView tvMyGroups = (AppCompatTextView) ResourceStrings.findView(view, id);
                                                        if (tvMyGroups != null) {
                                                            id = R.id.tvOriginalPrice;
                                                            AppCompatTextView tvOriginalPrice = (AppCompatTextView) ResourceStrings.findView(view, id);
                                                            if (tvOriginalPrice != null) {
                                                                // If this lookup fails, the report names tv_price,
                                                                // so that is the spelling to search for in the
                                                                // layout.
                                                                id = R.id.tv_price;
                                                                AppCompatTextView tvPrice = (AppCompatTextView) ResourceStrings.findView(view, id);
                                                                if (tvPrice != null) {
                                                                    id = R.id.tvRebate;
                                                                    AppCompatTextView tvRebate = (AppCompatTextView) ResourceStrings.findView(view, id);
                                                                    if (tvRebate != null) {
                                                                        id = R.id.tvRegionName;
                                                                        AppCompatTextView tvRegionName = (AppCompatTextView) ResourceStrings.findView(view, id);
                                                                        if (tvRegionName != null) {
                                                                            id = R.id.tvValidityNotice;
                                                                            AppCompatTextView tvValidityNotice = (AppCompatTextView) ResourceStrings.findView(view, id);
                                                                            if (tvValidityNotice != null) {
                                                                                id = R.id.tvValidityRules;
                                                                                AppCompatTextView tvValidityRules = (AppCompatTextView) ResourceStrings.findView(view, id);
                                                                                if (tvValidityRules != null) {
                                                                                    // Reached only after all nineteen lookups are
                                                                                    // non-null; arguments follow the constructor's
                                                                                    // parameter order.
                                                                                    return new ActivityTeamLeaderBinding((ConstraintLayout) view,
                                                                                            appBarLayout, btnCreateGroup, cardOffer, imageView,
                                                                                            itemSelectRegion, layoutCreate, rvGroupSize,
                                                                                            scrollContent, tabCategory, toolbar, tvDiscountBadge,
                                                                                            tvGroupPrice, tvMyGroups, tvOriginalPrice, tvPrice,
                                                                                            tvRebate, tvRegionName, tvValidityNotice,
                                                                                            tvValidityRules);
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
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName expands the int in id into its full package, type and entry name, so the
        // message identifies the view rather than a number.
        ErrorLog.report("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        // Both bind and inflate then return null rather than a partial binding.
        return null;
    }

    @NonNull
    public static ActivityTeamLeaderBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // false makes inflate return the layout root rather than parent; passing parent still
        // gives the root layout params derived from it.
        View root = inflater.inflate(R.layout.activity_team_leader, parent, false);
        if (attachToParent) {
            // Dereferences parent, so attachToParent true needs a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        // Returns the same view bind received, typed as ConstraintLayout.
        return rootView;
    }

    @NonNull
    public static ActivityTeamLeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the root detached and without parent-derived layout params until the caller
        // places it.
        return inflate(inflater, null, false);
    }
}
