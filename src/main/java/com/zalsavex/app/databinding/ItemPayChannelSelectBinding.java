/*
 * Wraps item_pay_channel_select, a LinearLayoutCompat row with two AppCompatImageViews and one
 * AppCompatTextView, and exposes them as final fields. inflate inflates the layout and passes it
 * to bind. bind looks up icon, ivSelectedCheck and tvChannelName in that order and builds the
 * object only if all three exist. Otherwise it reports the first missing ID's resource name and
 * returns null.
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

public final class ItemPayChannelSelectBinding implements androidx.viewbinding.ViewBinding {

    private final LinearLayoutCompat rootView;

    public final AppCompatImageView icon;

    public final AppCompatImageView ivSelectedCheck;

    public final AppCompatTextView tvChannelName;

    private ItemPayChannelSelectBinding(
            LinearLayoutCompat rootView,
            AppCompatImageView icon,
            AppCompatImageView ivSelectedCheck,
            AppCompatTextView tvChannelName) {
        this.rootView = rootView;
        this.icon = icon;
        this.ivSelectedCheck = ivSelectedCheck;
        this.tvChannelName = tvChannelName;
    }

    @Override
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    public static ItemPayChannelSelectBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemPayChannelSelectBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params without attaching the view. addView below needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_pay_channel_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemPayChannelSelectBinding bind(View rootView) {
        int id;
        // A null lookup breaks out with id naming that view. If icon is absent, the report names
        // icon even when the other two are also absent.
        missingId: {
            id = R.id.icon;
            AppCompatImageView icon = (AppCompatImageView) ResourceStrings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.ivSelectedCheck;
            AppCompatImageView ivSelectedCheck = (AppCompatImageView) ResourceStrings.findChildViewById(rootView, id);
            if (ivSelectedCheck == null) {
                break missingId;
            }

            id = R.id.tvChannelName;
            AppCompatTextView tvChannelName = (AppCompatTextView) ResourceStrings.findChildViewById(rootView, id);
            if (tvChannelName == null) {
                break missingId;
            }

            // rootView is cast only after all three lookups succeed, so a top view of another
            // class throws ClassCastException here rather than being reported.
            return new ItemPayChannelSelectBinding((LinearLayoutCompat) rootView, icon, ivSelectedCheck, tvChannelName);
        }
        // The numeric ID is turned into its package:type/entry resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        ErrorReporter.report("Missing required view with ID: ".concat(missingId));
        // Reached only if ErrorReporter.report returns normally, and then bind and inflate hand
        // back null.
        return null;
    }
}
