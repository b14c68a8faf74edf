/*
 * Binds the language selection row, a LinearLayoutCompat with a radio button and a language name
 * text, to typed fields. inflate builds the row and passes it to bind. bind finds rbLanguage and
 * then tvLanguageName, and builds the binding only if both are found; otherwise it reports the
 * missing id and returns null.
 */
package com.zalsavex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.zalsavex.app.R;

import unnamed.Errors;
import unnamed.ResourceStrings;

public final class ItemLanguageSelectBinding implements androidx.viewbinding.ViewBinding {
    private final LinearLayoutCompat rootView;

    public final RadioButton rbLanguage;

    public final AppCompatTextView tvLanguageName;

    private ItemLanguageSelectBinding(LinearLayoutCompat rootView, RadioButton rbLanguage,
                                      AppCompatTextView tvLanguageName) {
        this.rootView = rootView;
        this.rbLanguage = rbLanguage;
        this.tvLanguageName = tvLanguageName;
    }

    /**
     * Uses no parent and no attach, so the row is created on its own without container layout
     * params.
     */
    public static ItemLanguageSelectBinding inflate(LayoutInflater inflater){
        return inflate(inflater, null, false);
    }

    public static ItemLanguageSelectBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                    boolean attachToParent) {
        // Inflating against parent with attach false gives the row that parent's layout params;
        // the addView below needs a non-null parent.
        View root = inflater.inflate(R.layout.item_language_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemLanguageSelectBinding bind(View rootView) {
        int id;
        // A break exits with id still set to the id whose lookup returned null, which is the id
        // named in the report.
        missingId: {
            id = R.id.rbLanguage;
            // The cast is to the framework RadioButton, so any RadioButton subclass under
            // rbLanguage is accepted.
            RadioButton rbLanguage = (RadioButton) ResourceStrings.findView(rootView, id);
            if (rbLanguage == null) {
                break missingId;
            }

            id = R.id.tvLanguageName;
            AppCompatTextView tvLanguageName = (AppCompatTextView) ResourceStrings.findView(rootView, id);
            if (tvLanguageName == null) {
                break missingId;
            }

            // Built only when both views are found; the root must be a LinearLayoutCompat or the
            // cast throws.
            return new ItemLanguageSelectBinding((LinearLayoutCompat) rootView, rbLanguage,
                    tvLanguageName);
        }
        // Resolves the failing id to its package:type/name string for the report.
        Errors.report("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id))
        );
        return null;
    }

    @Override
    public LinearLayoutCompat getRoot() {
        return rootView;
    }
}
