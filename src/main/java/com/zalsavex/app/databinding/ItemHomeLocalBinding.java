/*
 * Binds the home local game item, a ConstraintLayout with an icon, a name and a speed text, to
 * typed fields. The inflate overloads build the view tree and pass it to bind. bind resolves
 * ivGameIcon, then tvGameName, then tv_speed, and builds the binding only when all three are
 * found. A failed lookup is reported by resource name and bind returns null.
 */
package com.zalsavex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalsavex.app.R;

import unnamed.Errors;
import unnamed.ResourceStrings;

public final class ItemHomeLocalBinding implements androidx.viewbinding.ViewBinding {
    private final ConstraintLayout rootView;

    public final AppCompatImageView ivGameIcon;

    public final AppCompatTextView tvGameName;

    public final AppCompatTextView tvSpeed;

    private ItemHomeLocalBinding(ConstraintLayout rootView, AppCompatImageView ivGameIcon,
                                 AppCompatTextView tvGameName, AppCompatTextView tvSpeed) {
        this.rootView = rootView;
        this.ivGameIcon = ivGameIcon;
        this.tvGameName = tvGameName;
        this.tvSpeed = tvSpeed;
    }

    /**
     * Passes a null parent and no attach, so the item is created on its own without container
     * layout params.
     */
    public static ItemHomeLocalBinding inflate(LayoutInflater inflater){
        return inflate(inflater, null, false);
    }

    public static ItemHomeLocalBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                               boolean attachToParent) {
        // Inflating against parent without attaching gives the root matching layout params; the
        // manual addView below needs a non-null parent.
        View root = inflater.inflate(R.layout.item_home_local, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemHomeLocalBinding bind(View rootView) {
        int id;
        // id keeps the id of the lookup in progress, so the report names the first missing view,
        // not the last one listed.
        missingId: {
            id = R.id.ivGameIcon;
            AppCompatImageView ivGameIcon = (AppCompatImageView) ResourceStrings.findView(rootView, id);
            if (ivGameIcon == null) {
                break missingId;
            }

            id = R.id.tvGameName;
            AppCompatTextView tvGameName = (AppCompatTextView) ResourceStrings.findView(rootView, id);
            if (tvGameName == null) {
                break missingId;
            }

            // The layout id is tv_speed while the field is tvSpeed; a lookup under the field's
            // spelling would find nothing.
            id = R.id.tv_speed;
            AppCompatTextView tvSpeed = (AppCompatTextView) ResourceStrings.findView(rootView, id);
            if (tvSpeed == null) {
                break missingId;
            }

            // Casting the root requires the layout's top element to be a ConstraintLayout; any
            // other type throws ClassCastException.
            return new ItemHomeLocalBinding((ConstraintLayout) rootView, ivGameIcon, tvGameName,
                    tvSpeed);
        }
        // getResourceName turns the failed id into its package:type/name string for the report.
        Errors.report("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id))
        );
        return null;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
