/*
 * Wraps item_purchase_match_slot, a LinearLayoutCompat row holding a Material ShapeableImageView
 * and two AppCompatTextViews, and exposes them as final fields. inflate inflates the layout and
 * passes it to bind. bind looks up ivSlotIcon, tvSlotPosition and tvSlotState in that order and
 * constructs the object only when all three are found. Otherwise it reports the first missing ID's
 * resource name and returns null.
 */
package com.zalsavex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.imageview.ShapeableImageView;
import com.zalsavex.app.R;

import unnamed.ResourceStrings;
import unnamed.ErrorReporter;

public final class ItemPurchaseMatchSlotBinding implements androidx.viewbinding.ViewBinding {

    private final LinearLayoutCompat rootView;

    public final ShapeableImageView ivSlotIcon;

    public final AppCompatTextView tvSlotPosition;

    public final AppCompatTextView tvSlotState;

    private ItemPurchaseMatchSlotBinding(
            LinearLayoutCompat rootView,
            ShapeableImageView ivSlotIcon,
            AppCompatTextView tvSlotPosition,
            AppCompatTextView tvSlotState) {
        this.rootView = rootView;
        this.ivSlotIcon = ivSlotIcon;
        this.tvSlotPosition = tvSlotPosition;
        this.tvSlotState = tvSlotState;
    }

    @Override
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    public static ItemPurchaseMatchSlotBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemPurchaseMatchSlotBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params without attaching the view. addView below needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_purchase_match_slot, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemPurchaseMatchSlotBinding bind(View rootView) {
        int id;
        // A null lookup breaks out with id naming that view. With tvSlotPosition and tvSlotState
        // both absent, the report names tvSlotPosition.
        missingId: {
            id = R.id.ivSlotIcon;
            // The cast to ShapeableImageView runs before the null check, so a plain image view
            // with this ID throws ClassCastException instead of being reported.
            ShapeableImageView ivSlotIcon = (ShapeableImageView) ResourceStrings.findChildViewById(rootView, id);
            if (ivSlotIcon == null) {
                break missingId;
            }

            id = R.id.tvSlotPosition;
            AppCompatTextView tvSlotPosition = (AppCompatTextView) ResourceStrings.findChildViewById(rootView, id);
            if (tvSlotPosition == null) {
                break missingId;
            }

            id = R.id.tvSlotState;
            AppCompatTextView tvSlotState = (AppCompatTextView) ResourceStrings.findChildViewById(rootView, id);
            if (tvSlotState == null) {
                break missingId;
            }

            // rootView is cast only after every lookup succeeds, so a top view of another class
            // throws ClassCastException here.
            return new ItemPurchaseMatchSlotBinding((LinearLayoutCompat) rootView, ivSlotIcon, tvSlotPosition,
                    tvSlotState);
        }
        // The numeric ID is turned into its package:type/entry resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        ErrorReporter.report("Missing required view with ID: ".concat(missingId));
        // Reached only if ErrorReporter.report returns normally, and then bind and inflate hand
        // back null.
        return null;
    }
}
