/*
 * Binds the views of one inflated dialog layout to typed final fields, so callers reach the phone
 * and code inputs, the icons, the countdown text and two RefreshView controls without repeated
 * lookups. Callers either inflate the layout through one of the two inflate methods, which both
 * end in bind, or pass an already inflated root straight to bind. bind looks up every child by
 * resource id in a fixed order and builds the binding only when all of them are present. Otherwise
 * it throws, naming the id that was not found. An instance holds nothing beyond the view
 * references set in its constructor.
 */
package com.selrivel.mwbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.widget.AgreementTextView;
import com.selrivel.mwbox.widget.CountDownTextView;
import com.selrivel.mwbox.widget.MyEditText;
import com.selrivel.mwbox.widget.RefreshView;

public final class DialogLogonPhoneBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AgreementTextView agreementText;

    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final CountDownTextView countDownText;

    @NonNull
    public final MyEditText codeInput;

    @NonNull
    public final AppCompatImageView clearIcon;

    @NonNull
    public final AppCompatImageView passwordToggleIcon;

    @NonNull
    public final MyEditText phoneInput;

    @NonNull
    public final RefreshView refreshButton;

    @NonNull
    public final RefreshView sendCodeRefresh;

    @NonNull
    public final LinearLayout topLayout;

    /**
     * The parameter order follows the order in which bind finds the views. Fields are assigned by
     * name, so their order in this body does not matter.
     */
    public DialogLogonPhoneBinding(@NonNull ConstraintLayout rootView,
                                   @NonNull LinearLayout topLayout, @NonNull LinearLayout bottomLayout,
                                   @NonNull MyEditText phoneInput, @NonNull MyEditText codeInput,
                                   @NonNull AppCompatImageView clearIcon, @NonNull AgreementTextView agreementText,
                                   @NonNull AppCompatImageView passwordToggleIcon, @NonNull RefreshView sendCodeRefresh,
                                   @NonNull CountDownTextView countDownText, @NonNull RefreshView refreshButton) {
        this.rootView = rootView;
        this.agreementText = agreementText;
        this.bottomLayout = bottomLayout;
        this.countDownText = countDownText;
        this.codeInput = codeInput;
        this.clearIcon = clearIcon;
        this.passwordToggleIcon = passwordToggleIcon;
        this.phoneInput = phoneInput;
        this.refreshButton = refreshButton;
        this.sendCodeRefresh = sendCodeRefresh;
        this.topLayout = topLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogLogonPhoneBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogLogonPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates detached and attaches by hand afterwards, so that the inflater returns
        // the layout root rather than the parent. Passing parent still lets it generate matching
        // layout params for the root.
        View root = inflater.inflate(R.layout.b1, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogLogonPhoneBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this labeled block, which skips the constructor call
        // and falls through to the throw below it.
        missingId: {
            // id is set before each lookup so that, after a break, it still holds the id of the
            // view that was not found.
            id = R.id.T0;
            LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
            if (topLayout == null) {
                break missingId;
            }

            id = R.id.S2;
            LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            id = R.id.j5;
            MyEditText phoneInput = ViewBindings.findChildViewById(rootView, id);
            if (phoneInput == null) {
                break missingId;
            }

            id = R.id.r5;
            MyEditText codeInput = ViewBindings.findChildViewById(rootView, id);
            if (codeInput == null) {
                break missingId;
            }

            id = R.id.Q8;
            AppCompatImageView clearIcon = ViewBindings.findChildViewById(rootView, id);
            if (clearIcon == null) {
                break missingId;
            }

            id = R.id.ia;
            AgreementTextView agreementText = ViewBindings.findChildViewById(rootView, id);
            if (agreementText == null) {
                break missingId;
            }

            id = R.id.ka;
            AppCompatImageView passwordToggleIcon = ViewBindings.findChildViewById(rootView, id);
            if (passwordToggleIcon == null) {
                break missingId;
            }

            id = R.id.ej;
            RefreshView sendCodeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (sendCodeRefresh == null) {
                break missingId;
            }

            id = R.id.lj;
            CountDownTextView countDownText = ViewBindings.findChildViewById(rootView, id);
            if (countDownText == null) {
                break missingId;
            }

            id = R.id.Wk;
            RefreshView refreshButton = ViewBindings.findChildViewById(rootView, id);
            if (refreshButton == null) {
                break missingId;
            }

            // The cast requires the layout's root element to be a ConstraintLayout; any other root
            // type raises ClassCastException here.
            return new DialogLogonPhoneBinding((ConstraintLayout) rootView, topLayout, bottomLayout,
                    phoneInput, codeInput, clearIcon, agreementText, passwordToggleIcon, sendCodeRefresh,
                    countDownText, refreshButton);
        }
        // Converts the numeric id into its full resource name so the message identifies the view.
        // If several views are absent, only the first one in lookup order is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
