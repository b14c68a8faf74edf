/*
 * Wraps the item_node_selet layout, a LinearLayoutCompat row that holds one AppCompatImageView and
 * four AppCompatTextViews, and exposes them as final fields. inflate inflates the layout and hands
 * it to bind, and bind can also be called on an existing view of this layout. bind looks up the
 * five child IDs in order, and at the first one not found it reports that ID's resource name and
 * returns null instead of building the object.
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

public final class ItemNodeSeletBinding implements androidx.viewbinding.ViewBinding {

    private final LinearLayoutCompat rootView;

    public final AppCompatImageView ivSelectedCheck;

    public final AppCompatTextView tvNodeLatency;

    public final AppCompatTextView tvNodeName;

    public final AppCompatTextView tvNodePrimaryTag;

    public final AppCompatTextView tvNodeSecondaryTag;

    private ItemNodeSeletBinding(
            LinearLayoutCompat rootView,
            AppCompatImageView ivSelectedCheck,
            AppCompatTextView tvNodeLatency,
            AppCompatTextView tvNodeName,
            AppCompatTextView tvNodePrimaryTag,
            AppCompatTextView tvNodeSecondaryTag) {
        this.rootView = rootView;
        this.ivSelectedCheck = ivSelectedCheck;
        this.tvNodeLatency = tvNodeLatency;
        this.tvNodeName = tvNodeName;
        this.tvNodePrimaryTag = tvNodePrimaryTag;
        this.tvNodeSecondaryTag = tvNodeSecondaryTag;
    }

    @Override
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    public static ItemNodeSeletBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemNodeSeletBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed so that its layout params are built, but the view is attached only
        // in the next step. attachToParent true needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.item_node_selet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemNodeSeletBinding bind(View rootView) {
        int id;
        // Any null lookup breaks out with id still holding the ID that failed. For example, if
        // only tvNodeName is absent, ivSelectedCheck and tvNodeLatency are found first and the
        // report names tvNodeName.
        missingId: {
            id = R.id.ivSelectedCheck;
            // The cast comes before the null check, so a view with this ID but another class
            // throws ClassCastException rather than being reported.
            AppCompatImageView ivSelectedCheck = (AppCompatImageView) ResourceStrings.findChildViewById(rootView, id);
            if (ivSelectedCheck == null) {
                break missingId;
            }

            id = R.id.tvNodeLatency;
            AppCompatTextView tvNodeLatency = (AppCompatTextView) ResourceStrings.findChildViewById(rootView, id);
            if (tvNodeLatency == null) {
                break missingId;
            }

            id = R.id.tvNodeName;
            AppCompatTextView tvNodeName = (AppCompatTextView) ResourceStrings.findChildViewById(rootView, id);
            if (tvNodeName == null) {
                break missingId;
            }

            id = R.id.tvNodePrimaryTag;
            AppCompatTextView tvNodePrimaryTag = (AppCompatTextView) ResourceStrings.findChildViewById(rootView, id);
            if (tvNodePrimaryTag == null) {
                break missingId;
            }

            id = R.id.tvNodeSecondaryTag;
            AppCompatTextView tvNodeSecondaryTag = (AppCompatTextView) ResourceStrings.findChildViewById(rootView, id);
            if (tvNodeSecondaryTag == null) {
                break missingId;
            }

            // The root is cast only here, after every lookup has succeeded, so a top view that is
            // not a LinearLayoutCompat throws ClassCastException instead of being reported.
            return new ItemNodeSeletBinding((LinearLayoutCompat) rootView, ivSelectedCheck, tvNodeLatency, tvNodeName,
                    tvNodePrimaryTag, tvNodeSecondaryTag);
        }
        // getResourceName turns the numeric ID into its package:type/entry name so that the
        // message identifies the view.
        String missingId = rootView.getResources().getResourceName(id);
        ErrorReporter.report("Missing required view with ID: ".concat(missingId));
        // Reached only if ErrorReporter.report returns normally, so callers get null instead of a
        // binding.
        return null;
    }
}
