/*
 * Binds the group region option row, a LinearLayoutCompat with one region name text, to a typed
 * field. inflate builds the row and calls bind. bind finds tvRegionName and wraps the root with
 * it, or reports the missing id and returns null.
 */
package com.zalsavex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.zalsavex.app.R;

import unnamed.Errors;
import unnamed.ResourceStrings;

public final class ItemGroupRegionOptionBinding implements androidx.viewbinding.ViewBinding {
    private final LinearLayoutCompat rootView;

    public final AppCompatTextView tvRegionName;

    private ItemGroupRegionOptionBinding(LinearLayoutCompat rootView,
                                         AppCompatTextView tvRegionName) {
        this.rootView = rootView;
        this.tvRegionName = tvRegionName;
    }

    /**
     * Without a parent, the row gets no layout params from a container and is not attached.
     */
    public static ItemGroupRegionOptionBinding inflate(LayoutInflater inflater){
        return inflate(inflater, null, false);
    }

    public static ItemGroupRegionOptionBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                       boolean attachToParent) {
        // The parent is used only to build layout params here; attaching happens below, so
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.item_group_region_option, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemGroupRegionOptionBinding bind(View rootView) {
        int id;
        // With a single lookup, the only id the failure report can name is tvRegionName.
        missingId: {
            id = R.id.tvRegionName;
            AppCompatTextView tvRegionName = (AppCompatTextView) ResourceStrings.findView(rootView, id);
            if (tvRegionName == null) {
                break missingId;
            }

            // The root must be a LinearLayoutCompat and the child an AppCompatTextView, or the
            // casts throw.
            return new ItemGroupRegionOptionBinding((LinearLayoutCompat) rootView, tvRegionName);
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
