/*
 * Binds the game-state list item layout, a LinearLayoutCompat with a retry text and a message
 * text, to typed fields. The inflate overloads create the views and delegate to bind. bind checks
 * tvRetry and then tvStateMessage by id and builds the binding only if both are found. If a lookup
 * fails, it reports that view's resource name and returns null, so callers of either inflate can
 * get null.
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

public final class ItemGameStateBinding implements androidx.viewbinding.ViewBinding {
    private final LinearLayoutCompat rootView;

    public final AppCompatTextView tvRetry;

    public final AppCompatTextView tvStateMessage;

    private ItemGameStateBinding(LinearLayoutCompat rootView, AppCompatTextView tvRetry,
                                 AppCompatTextView tvStateMessage) {
        this.rootView = rootView;
        this.tvRetry = tvRetry;
        this.tvStateMessage = tvStateMessage;
    }

    /**
     * Uses a null parent and no attach, so the root is left without container layout params.
     */
    public static ItemGameStateBinding inflate(LayoutInflater inflater){
        return inflate(inflater, null, false);
    }

    public static ItemGameStateBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                               boolean attachToParent) {
        // The root is inflated against parent without attaching so it gets matching layout params;
        // addView below then needs parent to be non-null.
        View root = inflater.inflate(R.layout.item_game_state, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemGameStateBinding bind(View rootView) {
        int id;
        missingId: {
            // Each id is stored in id before its lookup, so the message after a break names
            // exactly the view that came back null.
            id = R.id.tvRetry;
            AppCompatTextView tvRetry = (AppCompatTextView) ResourceStrings.findView(rootView, id);
            if (tvRetry == null) {
                break missingId;
            }

            id = R.id.tvStateMessage;
            AppCompatTextView tvStateMessage = (AppCompatTextView) ResourceStrings.findView(rootView, id);
            if (tvStateMessage == null) {
                break missingId;
            }

            // Reached only when both lookups succeed; the cast requires the inflated root to be a
            // LinearLayoutCompat.
            return new ItemGameStateBinding((LinearLayoutCompat) rootView, tvRetry, tvStateMessage);
        }
        // getResourceName gives the full package:type/name form of the failing id.
        Errors.report("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id))
        );
        return null;
    }

    @Override
    public LinearLayoutCompat getRoot() {
        return rootView;
    }
}
