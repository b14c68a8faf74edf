/*
 * Binds the hot game item, a ConstraintLayout with a background view, an icon and a title, to
 * typed fields. inflate builds the item and calls bind. bind resolves bg_view, iv_icon and
 * tv_title in that order and builds the binding only if each is found. The first failure is
 * reported by resource name and bind returns null.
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

public final class ItemHotGameBinding implements androidx.viewbinding.ViewBinding {
    private final ConstraintLayout rootView;

    public final View bgView;

    public final AppCompatImageView ivIcon;

    public final AppCompatTextView tvTitle;

    private ItemHotGameBinding(ConstraintLayout rootView, View bgView, AppCompatImageView ivIcon,
                               AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.bgView = bgView;
        this.ivIcon = ivIcon;
        this.tvTitle = tvTitle;
    }

    /**
     * Inflates with a null parent and no attach, so no container layout params are applied.
     */
    public static ItemHotGameBinding inflate(LayoutInflater inflater){
        return inflate(inflater, null, false);
    }

    public static ItemHotGameBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                             boolean attachToParent) {
        // The parent supplies layout params only; attachToParent true then adds the root by hand
        // and needs parent to be non-null.
        View root = inflater.inflate(R.layout.item_hot_game, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemHotGameBinding bind(View rootView) {
        int id;
        // The labeled block is left early on the first null lookup, with id still naming the view
        // that was not found.
        missingId: {
            id = R.id.bg_view;
            // bgView is kept as a plain View with no cast, so any widget type under bg_view
            // passes; only its absence fails.
            View bgView = ResourceStrings.findView(rootView, id);
            if (bgView == null) {
                break missingId;
            }

            id = R.id.iv_icon;
            // Unlike bgView, this result is cast, so a view under iv_icon that is not an
            // AppCompatImageView throws ClassCastException.
            AppCompatImageView ivIcon = (AppCompatImageView) ResourceStrings.findView(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppCompatTextView tvTitle = (AppCompatTextView) ResourceStrings.findView(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only when all three lookups succeed; the root must be a ConstraintLayout.
            return new ItemHotGameBinding((ConstraintLayout) rootView, bgView, ivIcon, tvTitle);
        }
        Errors.report("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id))
        );
        return null;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
