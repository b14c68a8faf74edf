/*
 * Binds the section-title list item layout to typed fields: a LinearLayoutCompat root and two
 * AppCompatTextViews. Either inflate overload builds the view tree and passes it to bind. bind
 * looks up tvMore and then tvSectionTitle, and builds the binding only if both are found;
 * otherwise it reports the id that failed and returns null. getRoot returns the root that bind
 * received.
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

public final class ItemGameSectionTitleBinding implements androidx.viewbinding.ViewBinding {
    private final LinearLayoutCompat rootView;

    public final AppCompatTextView tvMore;

    public final AppCompatTextView tvSectionTitle;

    private ItemGameSectionTitleBinding(LinearLayoutCompat rootView, AppCompatTextView tvMore,
                                        AppCompatTextView tvSectionTitle) {
        this.rootView = rootView;
        this.tvMore = tvMore;
        this.tvSectionTitle = tvSectionTitle;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is not
     * attached anywhere.
     */
    public static ItemGameSectionTitleBinding inflate(LayoutInflater inflater){
        return inflate(inflater, null, false);
    }

    public static ItemGameSectionTitleBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                      boolean attachToParent) {
        // Passing the parent with false lets the inflater build layout params from it, while
        // attaching is left to the check below; attachToParent true therefore needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.item_game_section_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemGameSectionTitleBinding bind(View rootView) {
        int id;
        // id always holds the last id tried, so after a break the report names the first view not
        // found; if tvMore is missing, tvSectionTitle is never looked up.
        missingId: {
            id = R.id.tvMore;
            AppCompatTextView tvMore = (AppCompatTextView) ResourceStrings.findView(rootView, id);
            if (tvMore == null) {
                break missingId;
            }

            id = R.id.tvSectionTitle;
            AppCompatTextView tvSectionTitle = (AppCompatTextView) ResourceStrings.findView(rootView, id);
            if (tvSectionTitle == null) {
                break missingId;
            }

            // The root is cast to LinearLayoutCompat, so a layout whose root is another type
            // throws ClassCastException here.
            return new ItemGameSectionTitleBinding((LinearLayoutCompat) rootView, tvMore,
                    tvSectionTitle);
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
