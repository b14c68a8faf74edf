/*
 * Binds the grid cell for a hot game, a LinearLayoutCompat with an icon, a tag text and a title
 * text, to typed fields. Both inflate overloads produce the views and delegate to bind. bind
 * resolves iv_icon, tv_tag and tv_title in that order and builds the binding only when all three
 * are found. The first failure is reported by the resource name of its id, and bind returns null.
 */
package com.zalsavex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.zalsavex.app.R;

import unnamed.Errors;
import unnamed.ResourceStrings;

public final class ItemHotGameGridBinding implements androidx.viewbinding.ViewBinding {
    private final LinearLayoutCompat rootView;

    public final AppCompatImageView ivIcon;

    public final AppCompatTextView tvTag;

    public final AppCompatTextView tvTitle;

    private ItemHotGameGridBinding(LinearLayoutCompat rootView, AppCompatImageView ivIcon,
                                   AppCompatTextView tvTag, AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.tvTag = tvTag;
        this.tvTitle = tvTitle;
    }

    /**
     * With no parent and no attach, the cell is returned detached and without container layout
     * params.
     */
    public static ItemHotGameGridBinding inflate(LayoutInflater inflater){
        return inflate(inflater, null, false);
    }

    public static ItemHotGameGridBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                 boolean attachToParent) {
        // The parent is passed only so the inflater can make layout params; the attach is done
        // below, so attachToParent true needs parent to be non-null.
        View root = inflater.inflate(R.layout.item_hot_game_grid, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemHotGameGridBinding bind(View rootView) {
        int id;
        // Each lookup sets id first; a break leaves it on the failed id, so if tv_tag is missing
        // the report names tv_tag and tv_title is never searched.
        missingId: {
            id = R.id.iv_icon;
            AppCompatImageView ivIcon = (AppCompatImageView) ResourceStrings.findView(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.tv_tag;
            AppCompatTextView tvTag = (AppCompatTextView) ResourceStrings.findView(rootView, id);
            if (tvTag == null) {
                break missingId;
            }

            // The grid cell uses the same snake_case id names as the hot game item, so they are
            // shared between layouts, but each lookup searches only this cell's rootView.
            id = R.id.tv_title;
            AppCompatTextView tvTitle = (AppCompatTextView) ResourceStrings.findView(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The casts assume these exact widget types; a mismatch throws ClassCastException
            // rather than reaching the null report.
            return new ItemHotGameGridBinding((LinearLayoutCompat) rootView, ivIcon, tvTag,
                    tvTitle);
        }
        Errors.report("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id))
        );
        return null;
    }

    @Override
    public LinearLayoutCompat getRoot() {
        return rootView;
    }
}
