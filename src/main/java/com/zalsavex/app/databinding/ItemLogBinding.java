/*
 * Binds the log list item, a MaterialCardView with an image view and a text view, to typed fields.
 * inflate creates the card and calls bind. bind looks up checkbox and then logText, and builds the
 * binding only when both are found. If one is missing, bind reports its resource name and returns
 * null.
 */
package com.zalsavex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.card.MaterialCardView;
import com.zalsavex.app.R;

import unnamed.Errors;
import unnamed.ResourceStrings;

public final class ItemLogBinding implements androidx.viewbinding.ViewBinding {
    private final MaterialCardView rootView;

    public final AppCompatImageView checkbox;

    public final AppCompatTextView logText;

    private ItemLogBinding(MaterialCardView rootView, AppCompatImageView checkbox,
                           AppCompatTextView logText) {
        this.rootView = rootView;
        this.checkbox = checkbox;
        this.logText = logText;
    }

    /**
     * Inflates detached with no parent, so no container layout params apply.
     */
    public static ItemLogBinding inflate(LayoutInflater inflater){
        return inflate(inflater, null, false);
    }

    public static ItemLogBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                         boolean attachToParent) {
        // The parent only supplies layout params at inflation; attachToParent true adds the card
        // by hand afterwards and needs a non-null parent.
        View root = inflater.inflate(R.layout.item_log, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemLogBinding bind(View rootView) {
        int id;
        // id tracks the lookup in progress, so the report names whichever of the two views was not
        // found first.
        missingId: {
            id = R.id.checkbox;
            // The view under id checkbox is cast to AppCompatImageView; a compound button or other
            // type there would throw ClassCastException.
            AppCompatImageView checkbox = (AppCompatImageView) ResourceStrings.findView(rootView, id);
            if (checkbox == null) {
                break missingId;
            }

            id = R.id.logText;
            AppCompatTextView logText = (AppCompatTextView) ResourceStrings.findView(rootView, id);
            if (logText == null) {
                break missingId;
            }

            // The root must be a MaterialCardView; any other top-level type throws at this cast.
            return new ItemLogBinding((MaterialCardView) rootView, checkbox, logText);
        }
        Errors.report("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id))
        );
        return null;
    }

    @Override
    public MaterialCardView getRoot() {
        return rootView;
    }
}
