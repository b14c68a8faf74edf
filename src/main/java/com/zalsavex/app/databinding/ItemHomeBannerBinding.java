/*
 * Binds the home banner item, whose layout is a single AppCompatImageView, to a typed field. bind
 * performs no child lookup: the root view itself becomes both the root and ivBanner, and a null
 * root is reported and yields null.
 */
package com.zalsavex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import com.zalsavex.app.R;

import unnamed.Errors;

public final class ItemHomeBannerBinding implements androidx.viewbinding.ViewBinding {
    private final AppCompatImageView rootView;

    public final AppCompatImageView ivBanner;

    private ItemHomeBannerBinding(AppCompatImageView rootView, AppCompatImageView ivBanner) {
        this.rootView = rootView;
        this.ivBanner = ivBanner;
    }

    /**
     * Inflates without a parent and without attaching.
     */
    public static ItemHomeBannerBinding inflate(LayoutInflater inflater){
        return inflate(inflater, null, false);
    }

    public static ItemHomeBannerBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                boolean attachToParent) {
        // Inflating against parent with attach false gives the image view layout params from that
        // parent; attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.item_home_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Only a null root fails; a non-null root of another type throws ClassCastException at the
     * cast below.
     */
    public static ItemHomeBannerBinding bind(View rootView) {
        if (rootView != null) {
            AppCompatImageView ivBanner = (AppCompatImageView) rootView;
            // The same object is passed twice, so getRoot() and ivBanner refer to one view.
            return new ItemHomeBannerBinding(ivBanner, ivBanner);
        }
        Errors.report("rootView");
        return null;
    }

    @Override
    public AppCompatImageView getRoot() {
        return rootView;
    }
}
