/*
 * Binds the profile layout: its root ConstraintLayout plus nine child views, including the app
 * bar, toolbar, a nested scroll view, three LinearLayoutCompat rows and the avatar, nickname and
 * phone views. The inflate overloads inflate the layout and pass the root to bind. bind looks up
 * each id in turn and returns a binding only if all nine resolve. Otherwise it hands a message
 * naming the missing id to ErrorLog.error and returns null. Every reference is set once in the
 * private constructor, so the object carries no changing state.
 */
package com.zalsavex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.appbar.AppBarLayout;
import com.zalsavex.app.R;

import unnamed.ErrorLog;
import unnamed.ResourceStrings;

public final class ActivityProfileBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final LinearLayoutCompat itemAvatar;

    @NonNull
    public final LinearLayoutCompat itemNickname;

    @NonNull
    public final LinearLayoutCompat itemPhoneNumber;

    @NonNull
    public final AppCompatImageView ivAvatar;

    @NonNull
    public final NestedScrollView scrollContent;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final AppCompatTextView tvNickname;

    @NonNull
    public final AppCompatTextView tvPhone;

    /**
     * Reached only through bind. The compiler cannot tell apart the three LinearLayoutCompat
     * parameters, or the two AppCompatTextView parameters, so the call in bind must keep them in
     * this exact order.
     */
    private ActivityProfileBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AppBarLayout appBarLayout,
            @NonNull LinearLayoutCompat itemAvatar,
            @NonNull LinearLayoutCompat itemNickname,
            @NonNull LinearLayoutCompat itemPhoneNumber,
            @NonNull AppCompatImageView ivAvatar,
            @NonNull NestedScrollView scrollContent,
            @NonNull Toolbar toolbar,
            @NonNull AppCompatTextView tvNickname,
            @NonNull AppCompatTextView tvPhone
    ) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.itemAvatar = itemAvatar;
        this.itemNickname = itemNickname;
        this.itemPhoneNumber = itemPhoneNumber;
        this.ivAvatar = ivAvatar;
        this.scrollContent = scrollContent;
        this.toolbar = toolbar;
        this.tvNickname = tvNickname;
        this.tvPhone = tvPhone;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the root handed to bind, the same reference each time.
        return rootView;
    }

    public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false, so the returned view is the layout root. The optional
        // parent only supplies layout parameters at this point.
        View root = inflater.inflate(R.layout.activity_profile, parent, false);
        // Attachment is done here rather than by the inflater, so attachToParent set to true is
        // only valid with a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityProfileBinding bind(@NonNull View rootView) {
        // Shared id variable: whichever lookup fails, the error message resolves that id to its
        // resource name.
        int id;
        id = R.id.appBarLayout;
        AppBarLayout appBarLayout = ResourceStrings.findView(rootView, id);
        if (appBarLayout == null) {
            ErrorLog.error("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            return null;
        }

        id = R.id.itemAvatar;
        LinearLayoutCompat itemAvatar = ResourceStrings.findView(rootView, id);
        if (itemAvatar == null) {
            ErrorLog.error("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            return null;
        }

        id = R.id.itemNickname;
        LinearLayoutCompat itemNickname = ResourceStrings.findView(rootView, id);
        if (itemNickname == null) {
            ErrorLog.error("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            return null;
        }

        id = R.id.itemPhoneNumber;
        LinearLayoutCompat itemPhoneNumber = ResourceStrings.findView(rootView, id);
        if (itemPhoneNumber == null) {
            ErrorLog.error("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            return null;
        }

        // The field is ivAvatar but the layout id is iv_avatar, unlike the camelCase ids used by
        // the other lookups. Renaming the id in the layout means changing this reference, not the
        // field.
        id = R.id.iv_avatar;
        AppCompatImageView ivAvatar = ResourceStrings.findView(rootView, id);
        if (ivAvatar == null) {
            ErrorLog.error("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            return null;
        }

        // Lookups stop at the first null. If scrollContent is absent, the toolbar, tvNickname and
        // tvPhone ids are never searched, and only scrollContent appears in the message.
        id = R.id.scrollContent;
        NestedScrollView scrollContent = ResourceStrings.findView(rootView, id);
        if (scrollContent == null) {
            ErrorLog.error("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            return null;
        }

        id = R.id.toolbar;
        Toolbar toolbar = ResourceStrings.findView(rootView, id);
        if (toolbar == null) {
            ErrorLog.error("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            return null;
        }

        id = R.id.tvNickname;
        AppCompatTextView tvNickname = ResourceStrings.findView(rootView, id);
        if (tvNickname == null) {
            ErrorLog.error("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            return null;
        }

        id = R.id.tvPhone;
        AppCompatTextView tvPhone = ResourceStrings.findView(rootView, id);
        if (tvPhone == null) {
            ErrorLog.error("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            return null;
        }

        // Construction happens only after all nine checks pass. The cast then requires the root
        // itself to be a ConstraintLayout, or a ClassCastException is thrown.
        return new ActivityProfileBinding(
                (ConstraintLayout) rootView,
                appBarLayout,
                itemAvatar,
                itemNickname,
                itemPhoneNumber,
                ivAvatar,
                scrollContent,
                toolbar,
                tvNickname,
                tvPhone
        );
    }
}
