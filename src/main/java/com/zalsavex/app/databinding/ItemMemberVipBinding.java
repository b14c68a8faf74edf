/*
 * Inflates or wraps the item_member_vip layout and exposes its root plus seventeen child views as
 * final typed fields, so callers can read and update one row without repeated lookups. Callers
 * either call inflate, which inflates the layout and then passes the new view to bind, or call
 * bind directly on a view that already holds this layout. bind resolves every required ID in a
 * fixed order and builds the object only when all of them are found. Otherwise it reports the
 * resource name of the first missing ID and returns null.
 */
package com.zalsavex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.zalsavex.app.R;

import unnamed.ResourceStrings;
import unnamed.ErrorReporter;

public final class ItemMemberVipBinding implements androidx.viewbinding.ViewBinding {

    /**
     * The top view handed to bind. getRoot returns it, and it is the same object as the public
     * root field.
     */
    private final LinearLayoutCompat rootView;

    public final AppCompatTextView btnQuantityDecrease;

    public final AppCompatTextView btnQuantityIncrease;

    public final LinearLayoutCompat leftColumn;

    public final LinearLayoutCompat quantityContainer;

    /**
     * Declared as a plain View, so bind looks it up without any cast.
     */
    public final View quantityDivider;

    public final LinearLayoutCompat quantityStepper;

    public final AppCompatRadioButton rbSelected;

    public final LinearLayoutCompat rightColumn;

    /**
     * Same object as rootView. It is taken by casting the bound view itself rather than by an ID
     * lookup, so it can never be the reason bind fails.
     */
    public final LinearLayoutCompat root;

    public final AppCompatTextView tvDescription;

    public final AppCompatTextView tvDiscountBadge;

    public final AppCompatTextView tvOriginalPrice;

    public final AppCompatTextView tvPerMonth;

    public final AppCompatTextView tvPrice;

    public final AppCompatTextView tvQuantity;

    public final AppCompatTextView tvQuantityUnit;

    public final AppCompatTextView tvTitle;

    public final AppCompatTextView tvTotal;

    /**
     * Private, so instances come only from bind, which calls this only after every lookup has
     * returned a view.
     */
    private ItemMemberVipBinding(
            LinearLayoutCompat rootView,
            AppCompatTextView btnQuantityDecrease,
            AppCompatTextView btnQuantityIncrease,
            LinearLayoutCompat leftColumn,
            LinearLayoutCompat quantityContainer,
            View quantityDivider,
            LinearLayoutCompat quantityStepper,
            AppCompatRadioButton rbSelected,
            LinearLayoutCompat rightColumn,
            LinearLayoutCompat root,
            AppCompatTextView tvDescription,
            AppCompatTextView tvDiscountBadge,
            AppCompatTextView tvOriginalPrice,
            AppCompatTextView tvPerMonth,
            AppCompatTextView tvPrice,
            AppCompatTextView tvQuantity,
            AppCompatTextView tvQuantityUnit,
            AppCompatTextView tvTitle,
            AppCompatTextView tvTotal) {
        this.rootView = rootView;
        this.btnQuantityDecrease = btnQuantityDecrease;
        this.btnQuantityIncrease = btnQuantityIncrease;
        this.leftColumn = leftColumn;
        this.quantityContainer = quantityContainer;
        this.quantityDivider = quantityDivider;
        this.quantityStepper = quantityStepper;
        this.rbSelected = rbSelected;
        this.rightColumn = rightColumn;
        this.root = root;
        this.tvDescription = tvDescription;
        this.tvDiscountBadge = tvDiscountBadge;
        this.tvOriginalPrice = tvOriginalPrice;
        this.tvPerMonth = tvPerMonth;
        this.tvPrice = tvPrice;
        this.tvQuantity = tvQuantity;
        this.tvQuantityUnit = tvQuantityUnit;
        this.tvTitle = tvTitle;
        this.tvTotal = tvTotal;
    }

    @Override
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    /**
     * With no parent, the inflater has nothing to build layout params from, so the root's layout_
     * attributes are not applied until a container gives it params.
     */
    public static ItemMemberVipBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemMemberVipBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params for the
        // parent's type while leaving the actual add to the next step. attachToParent true
        // therefore needs a non-null parent, since addView is called on it.
        View root = inflater.inflate(R.layout.item_member_vip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any add, so a missing ID is reported only after the view is already
        // inside parent.
        return bind(root);
    }

    public static ItemMemberVipBinding bind(View rootView) {
        // Holds the ID of the lookup in progress. On a break it still names the lookup that
        // failed, and the code after the block turns it into a resource name.
        int id;
        // Each lookup that returns null leaves the labeled block early and skips construction.
        // Lookups run in the order written, so if tvDescription and tvTotal are both absent, the
        // report names tvDescription.
        missingId: {
            id = R.id.btnQuantityDecrease;
            // The cast runs before the null check, so a view that has this ID but a different
            // class throws ClassCastException instead of reaching the report path.
            AppCompatTextView btnQuantityDecrease = (AppCompatTextView) ResourceStrings.findChildViewById(rootView, id);
            if (btnQuantityDecrease == null) {
                break missingId;
            }

            id = R.id.btnQuantityIncrease;
            AppCompatTextView btnQuantityIncrease = (AppCompatTextView) ResourceStrings.findChildViewById(rootView, id);
            if (btnQuantityIncrease == null) {
                break missingId;
            }

            id = R.id.leftColumn;
            LinearLayoutCompat leftColumn = (LinearLayoutCompat) ResourceStrings.findChildViewById(rootView, id);
            if (leftColumn == null) {
                break missingId;
            }

            id = R.id.quantityContainer;
            LinearLayoutCompat quantityContainer = (LinearLayoutCompat) ResourceStrings.findChildViewById(rootView, id);
            if (quantityContainer == null) {
                break missingId;
            }

            id = R.id.quantityDivider;
            View quantityDivider = ResourceStrings.findChildViewById(rootView, id);
            if (quantityDivider == null) {
                break missingId;
            }

            id = R.id.quantityStepper;
            LinearLayoutCompat quantityStepper = (LinearLayoutCompat) ResourceStrings.findChildViewById(rootView, id);
            if (quantityStepper == null) {
                break missingId;
            }

            id = R.id.rbSelected;
            AppCompatRadioButton rbSelected = (AppCompatRadioButton) ResourceStrings.findChildViewById(rootView, id);
            if (rbSelected == null) {
                break missingId;
            }

            id = R.id.rightColumn;
            LinearLayoutCompat rightColumn = (LinearLayoutCompat) ResourceStrings.findChildViewById(rootView, id);
            if (rightColumn == null) {
                break missingId;
            }

            // Casting rootView here, ahead of the remaining lookups, throws ClassCastException if
            // the layout's top view is not a LinearLayoutCompat. No ID is read for it.
            LinearLayoutCompat root = (LinearLayoutCompat) rootView;

            id = R.id.tvDescription;
            AppCompatTextView tvDescription = (AppCompatTextView) ResourceStrings.findChildViewById(rootView, id);
            if (tvDescription == null) {
                break missingId;
            }

            id = R.id.tvDiscountBadge;
            AppCompatTextView tvDiscountBadge = (AppCompatTextView) ResourceStrings.findChildViewById(rootView, id);
            if (tvDiscountBadge == null) {
                break missingId;
            }

            id = R.id.tvOriginalPrice;
            AppCompatTextView tvOriginalPrice = (AppCompatTextView) ResourceStrings.findChildViewById(rootView, id);
            if (tvOriginalPrice == null) {
                break missingId;
            }

            id = R.id.tvPerMonth;
            AppCompatTextView tvPerMonth = (AppCompatTextView) ResourceStrings.findChildViewById(rootView, id);
            if (tvPerMonth == null) {
                break missingId;
            }

            id = R.id.tvPrice;
            AppCompatTextView tvPrice = (AppCompatTextView) ResourceStrings.findChildViewById(rootView, id);
            if (tvPrice == null) {
                break missingId;
            }

            id = R.id.tvQuantity;
            AppCompatTextView tvQuantity = (AppCompatTextView) ResourceStrings.findChildViewById(rootView, id);
            if (tvQuantity == null) {
                break missingId;
            }

            id = R.id.tvQuantityUnit;
            AppCompatTextView tvQuantityUnit = (AppCompatTextView) ResourceStrings.findChildViewById(rootView, id);
            if (tvQuantityUnit == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            AppCompatTextView tvTitle = (AppCompatTextView) ResourceStrings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tvTotal;
            AppCompatTextView tvTotal = (AppCompatTextView) ResourceStrings.findChildViewById(rootView, id);
            if (tvTotal == null) {
                break missingId;
            }

            // Reached only when all seventeen lookups returned views. rootView is cast again and
            // also passed as root, so both fields share one object.
            return new ItemMemberVipBinding((LinearLayoutCompat) rootView, btnQuantityDecrease, btnQuantityIncrease,
                    leftColumn, quantityContainer, quantityDivider, quantityStepper, rbSelected, rightColumn, root,
                    tvDescription, tvDiscountBadge, tvOriginalPrice, tvPerMonth, tvPrice, tvQuantity, tvQuantityUnit,
                    tvTitle, tvTotal);
        }
        // getResourceName turns the numeric ID into its package:type/entry name for the message.
        // This reads rootView's resources, so rootView must be non-null here.
        String missingId = rootView.getResources().getResourceName(id);
        ErrorReporter.report("Missing required view with ID: ".concat(missingId));
        // Reached only if ErrorReporter.report returns normally, and then callers of bind and
        // inflate receive null instead of a binding.
        return null;
    }
}
