/*
 * Binds the registration layout, holding its root ConstraintLayout and 27 child views. These
 * include the back, get-code and register controls, five TextInputEditText inputs, two
 * TextInputLayout views, seven LinearLayoutCompat containers, a NestedScrollView, the phone icon
 * pair and six text views. Callers inflate through either overload or hand an existing root to
 * bind. bind walks the ids in alphabetical order, the same order as the fields and constructor
 * parameters, and builds the binding only when every one is found. The first null lookup is
 * reported by resource name through ErrorLog.error, and null is returned. All references are final
 * and set once.
 */
package com.zalsavex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zalsavex.app.R;

import unnamed.ErrorLog;
import unnamed.ResourceStrings;

public final class ActivityRegisterBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * btnBack is an AppCompatImageButton while btnBackContainer is a FrameLayout. Both ids must
     * exist, so a layout without the container fails bind.
     */
    @NonNull
    public final AppCompatImageButton btnBack;

    @NonNull
    public final FrameLayout btnBackContainer;

    /**
     * Both buttons share the AppCompatButton type; only the id used in bind decides which field
     * receives which view.
     */
    @NonNull
    public final AppCompatButton btnGetCode;

    @NonNull
    public final AppCompatButton btnRegister;

    /**
     * Seven fields in this class are LinearLayoutCompat containers. None is optional, so removing
     * any of them from the layout makes bind return null.
     */
    @NonNull
    public final LinearLayoutCompat codeInputContainer;

    @NonNull
    public final LinearLayoutCompat codeInputRow;

    @NonNull
    public final LinearLayoutCompat confirmPasswordInputContainer;

    /**
     * The five TextInputEditText fields are bound purely by id. This class reads no text from them
     * and sets no input types or listeners.
     */
    @NonNull
    public final TextInputEditText etCode;

    @NonNull
    public final TextInputEditText etConfirmPassword;

    @NonNull
    public final TextInputEditText etInviteCode;

    @NonNull
    public final TextInputEditText etPassword;

    @NonNull
    public final TextInputEditText etPhone;

    /**
     * formScroll is a NestedScrollView; this class only stores it and sets no scroll behaviour.
     */
    @NonNull
    public final NestedScrollView formScroll;

    @NonNull
    public final LinearLayoutCompat inviteCodeInputContainer;

    /**
     * ivPhoneIcon is the only AppCompatImageView in this binding.
     */
    @NonNull
    public final AppCompatImageView ivPhoneIcon;

    /**
     * Declared as FrameLayout despite the iv prefix, so it cannot be used as an image view.
     */
    @NonNull
    public final FrameLayout ivPhoneIconBg;

    @NonNull
    public final LinearLayoutCompat passwordInputContainer;

    @NonNull
    public final LinearLayoutCompat phoneInputContainer;

    @NonNull
    public final LinearLayoutCompat registerCard;

    /**
     * tilConfirmPassword and tilPassword are TextInputLayout views bound separately from
     * etConfirmPassword and etPassword. No parent-child link between them is checked here.
     */
    @NonNull
    public final TextInputLayout tilConfirmPassword;

    @NonNull
    public final TextInputLayout tilPassword;

    /**
     * The error text views are ordinary bound references; nothing in this class changes their
     * visibility or text.
     */
    @NonNull
    public final AppCompatTextView tvConfirmPasswordError;

    @NonNull
    public final AppCompatTextView tvCountryCode;

    @NonNull
    public final AppCompatTextView tvPasswordError;

    @NonNull
    public final AppCompatTextView tvPhoneError;

    @NonNull
    public final AppCompatTextView tvTitle;

    @NonNull
    public final AppCompatTextView tvUserAgreementPrivacy;

    /**
     * Takes the root plus 27 children in alphabetical id order, matching the assignments below.
     * Several runs share a type, such as five TextInputEditText and six AppCompatTextView
     * parameters. An argument placed one slot off in bind therefore still compiles and silently
     * binds, say, etPassword to the etPhone field.
     */
    private ActivityRegisterBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageButton btnBack,
            @NonNull FrameLayout btnBackContainer,
            @NonNull AppCompatButton btnGetCode,
            @NonNull AppCompatButton btnRegister,
            @NonNull LinearLayoutCompat codeInputContainer,
            @NonNull LinearLayoutCompat codeInputRow,
            @NonNull LinearLayoutCompat confirmPasswordInputContainer,
            @NonNull TextInputEditText etCode,
            @NonNull TextInputEditText etConfirmPassword,
            @NonNull TextInputEditText etInviteCode,
            @NonNull TextInputEditText etPassword,
            @NonNull TextInputEditText etPhone,
            @NonNull NestedScrollView formScroll,
            @NonNull LinearLayoutCompat inviteCodeInputContainer,
            @NonNull AppCompatImageView ivPhoneIcon,
            @NonNull FrameLayout ivPhoneIconBg,
            @NonNull LinearLayoutCompat passwordInputContainer,
            @NonNull LinearLayoutCompat phoneInputContainer,
            @NonNull LinearLayoutCompat registerCard,
            @NonNull TextInputLayout tilConfirmPassword,
            @NonNull TextInputLayout tilPassword,
            @NonNull AppCompatTextView tvConfirmPasswordError,
            @NonNull AppCompatTextView tvCountryCode,
            @NonNull AppCompatTextView tvPasswordError,
            @NonNull AppCompatTextView tvPhoneError,
            @NonNull AppCompatTextView tvTitle,
            @NonNull AppCompatTextView tvUserAgreementPrivacy) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnBackContainer = btnBackContainer;
        this.btnGetCode = btnGetCode;
        this.btnRegister = btnRegister;
        this.codeInputContainer = codeInputContainer;
        this.codeInputRow = codeInputRow;
        this.confirmPasswordInputContainer = confirmPasswordInputContainer;
        this.etCode = etCode;
        this.etConfirmPassword = etConfirmPassword;
        this.etInviteCode = etInviteCode;
        this.etPassword = etPassword;
        this.etPhone = etPhone;
        this.formScroll = formScroll;
        this.inviteCodeInputContainer = inviteCodeInputContainer;
        this.ivPhoneIcon = ivPhoneIcon;
        this.ivPhoneIconBg = ivPhoneIconBg;
        this.passwordInputContainer = passwordInputContainer;
        this.phoneInputContainer = phoneInputContainer;
        this.registerCard = registerCard;
        this.tilConfirmPassword = tilConfirmPassword;
        this.tilPassword = tilPassword;
        this.tvConfirmPasswordError = tvConfirmPasswordError;
        this.tvCountryCode = tvCountryCode;
        this.tvPasswordError = tvPasswordError;
        this.tvPhoneError = tvPhoneError;
        this.tvTitle = tvTitle;
        this.tvUserAgreementPrivacy = tvUserAgreementPrivacy;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attachment, so the root receives no layout
        // parameters from any container.
        return inflate(inflater, null, false);
    }

    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is fixed at false, so the result is the layout root itself; a supplied
        // parent contributes layout parameters only.
        View root = inflater.inflate(R.layout.activity_register, parent, false);
        // Attachment follows inflation only when asked, and then needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // When bind finds any id missing, its null is returned unchanged, so callers of inflate
        // see the same null.
        return bind(root);
    }

    public static ActivityRegisterBinding bind(@NonNull View rootView) {
        // One id variable is reassigned before each lookup, so each error line reports the id that
        // just failed, resolved to a name such as package:id/etPhone.
        int id;
        id = R.id.btnBack;
        // First of 27 lookups; with a null here nothing else is searched, and the message names
        // btnBack.
        AppCompatImageButton btnBack = ResourceStrings.findView(rootView, id);
        if (btnBack == null) {
            ErrorLog.error("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            return null;
        }

        id = R.id.btnBackContainer;
        FrameLayout btnBackContainer = ResourceStrings.findView(rootView, id);
        if (btnBackContainer == null) {
            ErrorLog.error("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            return null;
        }

        id = R.id.btnGetCode;
        AppCompatButton btnGetCode = ResourceStrings.findView(rootView, id);
        if (btnGetCode == null) {
            ErrorLog.error("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            return null;
        }

        id = R.id.btnRegister;
        AppCompatButton btnRegister = ResourceStrings.findView(rootView, id);
        if (btnRegister == null) {
            ErrorLog.error("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            return null;
        }

        // Containers are checked purely by alphabetical position, not by nesting. A missing
        // codeInputContainer stops the method before codeInputRow or any edit text is searched.
        id = R.id.codeInputContainer;
        LinearLayoutCompat codeInputContainer = ResourceStrings.findView(rootView, id);
        if (codeInputContainer == null) {
            ErrorLog.error("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            return null;
        }

        id = R.id.codeInputRow;
        LinearLayoutCompat codeInputRow = ResourceStrings.findView(rootView, id);
        if (codeInputRow == null) {
            ErrorLog.error("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            return null;
        }

        id = R.id.confirmPasswordInputContainer;
        LinearLayoutCompat confirmPasswordInputContainer = ResourceStrings.findView(rootView, id);
        if (confirmPasswordInputContainer == null) {
            ErrorLog.error("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            return null;
        }

        id = R.id.etCode;
        // The edit texts come next, in the order etCode, etConfirmPassword, etInviteCode,
        // etPassword, etPhone. If etInviteCode is absent, etPassword and etPhone are never looked
        // up.
        TextInputEditText etCode = ResourceStrings.findView(rootView, id);
        if (etCode == null) {
            ErrorLog.error("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            return null;
        }

        id = R.id.etConfirmPassword;
        TextInputEditText etConfirmPassword = ResourceStrings.findView(rootView, id);
        if (etConfirmPassword == null) {
            ErrorLog.error("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            return null;
        }

        id = R.id.etInviteCode;
        TextInputEditText etInviteCode = ResourceStrings.findView(rootView, id);
        if (etInviteCode == null) {
            ErrorLog.error("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            return null;
        }

        id = R.id.etPassword;
        TextInputEditText etPassword = ResourceStrings.findView(rootView, id);
        if (etPassword == null) {
            ErrorLog.error("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            return null;
        }

        id = R.id.etPhone;
        TextInputEditText etPhone = ResourceStrings.findView(rootView, id);
        if (etPhone == null) {
            ErrorLog.error("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            return null;
        }

        id = R.id.formScroll;
        // The scroll view is required like every other id. No view in this class is optional, so a
        // layout variant without formScroll cannot be bound.
        NestedScrollView formScroll = ResourceStrings.findView(rootView, id);
        if (formScroll == null) {
            ErrorLog.error("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            return null;
        }

        id = R.id.inviteCodeInputContainer;
        LinearLayoutCompat inviteCodeInputContainer = ResourceStrings.findView(rootView, id);
        if (inviteCodeInputContainer == null) {
            ErrorLog.error("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            return null;
        }

        id = R.id.ivPhoneIcon;
        AppCompatImageView ivPhoneIcon = ResourceStrings.findView(rootView, id);
        if (ivPhoneIcon == null) {
            ErrorLog.error("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            return null;
        }

        id = R.id.ivPhoneIconBg;
        // ivPhoneIconBg is looked up as a FrameLayout, matching its field type rather than its
        // prefix.
        FrameLayout ivPhoneIconBg = ResourceStrings.findView(rootView, id);
        if (ivPhoneIconBg == null) {
            ErrorLog.error("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            return null;
        }

        id = R.id.passwordInputContainer;
        LinearLayoutCompat passwordInputContainer = ResourceStrings.findView(rootView, id);
        if (passwordInputContainer == null) {
            ErrorLog.error("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            return null;
        }

        id = R.id.phoneInputContainer;
        LinearLayoutCompat phoneInputContainer = ResourceStrings.findView(rootView, id);
        if (phoneInputContainer == null) {
            ErrorLog.error("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            return null;
        }

        id = R.id.registerCard;
        LinearLayoutCompat registerCard = ResourceStrings.findView(rootView, id);
        if (registerCard == null) {
            ErrorLog.error("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            return null;
        }

        id = R.id.tilConfirmPassword;
        TextInputLayout tilConfirmPassword = ResourceStrings.findView(rootView, id);
        if (tilConfirmPassword == null) {
            ErrorLog.error("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            return null;
        }

        // tilPassword is the 21st lookup. A layout missing only this id passes twenty searches
        // before the null return, and only this name is reported.
        id = R.id.tilPassword;
        TextInputLayout tilPassword = ResourceStrings.findView(rootView, id);
        if (tilPassword == null) {
            ErrorLog.error("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            return null;
        }

        id = R.id.tvConfirmPasswordError;
        // The six text views close the sequence. If tvCountryCode is missing, the error line names
        // it, and tvPasswordError through tvUserAgreementPrivacy are left unsearched.
        AppCompatTextView tvConfirmPasswordError = ResourceStrings.findView(rootView, id);
        if (tvConfirmPasswordError == null) {
            ErrorLog.error("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            return null;
        }

        id = R.id.tvCountryCode;
        AppCompatTextView tvCountryCode = ResourceStrings.findView(rootView, id);
        if (tvCountryCode == null) {
            ErrorLog.error("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            return null;
        }

        id = R.id.tvPasswordError;
        AppCompatTextView tvPasswordError = ResourceStrings.findView(rootView, id);
        if (tvPasswordError == null) {
            ErrorLog.error("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            return null;
        }

        id = R.id.tvPhoneError;
        AppCompatTextView tvPhoneError = ResourceStrings.findView(rootView, id);
        if (tvPhoneError == null) {
            ErrorLog.error("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            return null;
        }

        id = R.id.tvTitle;
        AppCompatTextView tvTitle = ResourceStrings.findView(rootView, id);
        if (tvTitle == null) {
            ErrorLog.error("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            return null;
        }

        id = R.id.tvUserAgreementPrivacy;
        // Last lookup; reaching the constructor below means all 27 ids resolved to non-null views.
        AppCompatTextView tvUserAgreementPrivacy = ResourceStrings.findView(rootView, id);
        if (tvUserAgreementPrivacy == null) {
            ErrorLog.error("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            return null;
        }

        // Arguments follow the same alphabetical order as the parameters. The cast requires a
        // ConstraintLayout root and throws ClassCastException otherwise.
        return new ActivityRegisterBinding(
                (ConstraintLayout) rootView,
                btnBack,
                btnBackContainer,
                btnGetCode,
                btnRegister,
                codeInputContainer,
                codeInputRow,
                confirmPasswordInputContainer,
                etCode,
                etConfirmPassword,
                etInviteCode,
                etPassword,
                etPhone,
                formScroll,
                inviteCodeInputContainer,
                ivPhoneIcon,
                ivPhoneIconBg,
                passwordInputContainer,
                phoneInputContainer,
                registerCard,
                tilConfirmPassword,
                tilPassword,
                tvConfirmPasswordError,
                tvCountryCode,
                tvPasswordError,
                tvPhoneError,
                tvTitle,
                tvUserAgreementPrivacy
        );
    }
}
