/*
 * Wraps the item_node_select_header layout, whose top view is itself an AppCompatTextView, so the
 * root and tvSectionTitle are one and the same view. inflate creates the view and passes it to
 * bind, which does no ID lookup and only casts the view it is given.
 */
package com.zalsavex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import com.zalsavex.app.R;

import unnamed.ErrorReporter;

public final class ItemNodeSelectHeaderBinding implements androidx.viewbinding.ViewBinding {

    private final AppCompatTextView rootView;

    public final AppCompatTextView tvSectionTitle;

    private ItemNodeSelectHeaderBinding(AppCompatTextView rootView, AppCompatTextView tvSectionTitle) {
        this.rootView = rootView;
        this.tvSectionTitle = tvSectionTitle;
    }

    @Override
    public AppCompatTextView getRoot() {
        return rootView;
    }

    public static ItemNodeSelectHeaderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemNodeSelectHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed so that layout params are built, but the view is attached only in
        // the next step. attachToParent true therefore needs a non-null parent.
        View root = inflater.inflate(R.layout.item_node_select_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemNodeSelectHeaderBinding bind(View rootView) {
        // A null view reports the message "rootView" and returns null. A non-null view that is not
        // an AppCompatTextView throws ClassCastException at the cast.
        if (rootView != null) {
            AppCompatTextView tvSectionTitle = (AppCompatTextView) rootView;
            return new ItemNodeSelectHeaderBinding((AppCompatTextView) rootView, tvSectionTitle);
        }
        ErrorReporter.report("rootView");
        return null;
    }
}
