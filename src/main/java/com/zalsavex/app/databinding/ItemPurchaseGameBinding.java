/*
 * Wraps item_purchase_game, a LinearLayoutCompat row with two AppCompatImageViews and one
 * AppCompatTextView, and exposes them as final fields. inflate inflates the layout and passes it
 * to bind. bind looks up ivGameIcon, ivSelectedCheck and tvGameName in that order and constructs
 * the object only when all three are found. Otherwise it reports the first missing ID's resource
 * name and returns null.
 */
package com.zalsavex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.zalsavex.app.R;

import unnamed.ResourceStrings;
import unnamed.ErrorReporter;

public final class ItemPurchaseGameBinding implements androidx.viewbinding.ViewBinding {

    private final LinearLayoutCompat rootView;

    public final AppCompatImageView ivGameIcon;

    public final AppCompatImageView ivSelectedCheck;

    public final AppCompatTextView tvGameName;

    private ItemPurchaseGameBinding(
            LinearLayoutCompat rootView,
            AppCompatImageView ivGameIcon,
            AppCompatImageView ivSelectedCheck,
            AppCompatTextView tvGameName) {
        this.rootView = rootView;
        this.ivGameIcon = ivGameIcon;
        this.ivSelectedCheck = ivSelectedCheck;
        this.tvGameName = tvGameName;
    }

    @Override
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    public static ItemPurchaseGameBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemPurchaseGameBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params without attaching the view. addView below needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_purchase_game, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemPurchaseGameBinding bind(View rootView) {
        int id;
        // A null lookup breaks out with id naming that view. With ivSelectedCheck and tvGameName
        // both absent, the report names ivSelectedCheck.
        missingId: {
            id = R.id.ivGameIcon;
            AppCompatImageView ivGameIcon = (AppCompatImageView) ResourceStrings.findChildViewById(rootView, id);
            if (ivGameIcon == null) {
                break missingId;
            }

            id = R.id.ivSelectedCheck;
            AppCompatImageView ivSelectedCheck = (AppCompatImageView) ResourceStrings.findChildViewById(rootView, id);
            if (ivSelectedCheck == null) {
                break missingId;
            }

            id = R.id.tvGameName;
            AppCompatTextView tvGameName = (AppCompatTextView) ResourceStrings.findChildViewById(rootView, id);
            if (tvGameName == null) {
                break missingId;
            }

            // rootView is cast only after every lookup succeeds, so a top view of another class
            // throws ClassCastException here rather than being reported.
            return new ItemPurchaseGameBinding((LinearLayoutCompat) rootView, ivGameIcon, ivSelectedCheck, tvGameName);
        }
        // The numeric ID is turned into its package:type/entry resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        ErrorReporter.report("Missing required view with ID: ".concat(missingId));
        // Reached only if ErrorReporter.report returns normally, and then bind and inflate hand
        // back null.
        return null;
    }
}
