/*
 * Binds the group game option row, a LinearLayoutCompat with an icon, a radio button and a name
 * text, to typed fields. inflate creates the row from its layout and hands it to bind, which finds
 * the children in the order ivGameIcon, rbSelected, tvGameName. The binding is built only when all
 * three are found. The first failed lookup stops the search, is reported by resource name, and
 * makes bind return null.
 */
package com.zalsavex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.zalsavex.app.R;

import unnamed.Errors;
import unnamed.ResourceStrings;

public final class ItemGroupGameOptionBinding implements androidx.viewbinding.ViewBinding {
    private final LinearLayoutCompat rootView;

    public final AppCompatImageView ivGameIcon;

    public final AppCompatRadioButton rbSelected;

    public final AppCompatTextView tvGameName;

    private ItemGroupGameOptionBinding(LinearLayoutCompat rootView, AppCompatImageView ivGameIcon,
                                       AppCompatRadioButton rbSelected, AppCompatTextView tvGameName) {
        this.rootView = rootView;
        this.ivGameIcon = ivGameIcon;
        this.rbSelected = rbSelected;
        this.tvGameName = tvGameName;
    }

    /**
     * Delegates with a null parent and no attach, so the row is built alone without container
     * layout params.
     */
    public static ItemGroupGameOptionBinding inflate(LayoutInflater inflater){
        return inflate(inflater, null, false);
    }

    public static ItemGroupGameOptionBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                     boolean attachToParent) {
        // Inflating against parent but with attach false lets the inflater derive layout params
        // from it; the attach is done by hand below and needs parent to be non-null.
        View root = inflater.inflate(R.layout.item_group_game_option, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemGroupGameOptionBinding bind(View rootView) {
        int id;
        // The labeled block acts as an early exit: any null lookup breaks out with id still set to
        // the id that failed.
        missingId: {
            id = R.id.ivGameIcon;
            AppCompatImageView ivGameIcon = (AppCompatImageView) ResourceStrings.findView(rootView, id);
            if (ivGameIcon == null) {
                break missingId;
            }

            id = R.id.rbSelected;
            // For example, if rbSelected is missing, the block breaks here, tvGameName is never
            // searched, and the report names rbSelected.
            AppCompatRadioButton rbSelected = (AppCompatRadioButton) ResourceStrings.findView(rootView, id);
            if (rbSelected == null) {
                break missingId;
            }

            id = R.id.tvGameName;
            AppCompatTextView tvGameName = (AppCompatTextView) ResourceStrings.findView(rootView, id);
            if (tvGameName == null) {
                break missingId;
            }

            // Each cast assumes the layout declares these exact widget types; a view of another
            // type under one of these ids throws ClassCastException instead of reaching the null
            // report.
            return new ItemGroupGameOptionBinding((LinearLayoutCompat) rootView, ivGameIcon,
                    rbSelected, tvGameName);
        }
        // Built only on the failure path, from the resource name of the id that failed.
        Errors.report("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id))
        );
        return null;
    }

    @Override
    public LinearLayoutCompat getRoot() {
        return rootView;
    }
}
