/*
 * Wraps one dialog layout whose root is a LinearLayout, exposing cancel and confirm buttons, a
 * button bar, an agreement text, a close icon, four option views and two option rows as final
 * fields. The inflate overloads create the view tree and delegate to bind, which resolves each
 * child by id and either returns a complete binding or throws. The binding is built once per
 * inflated tree and keeps only these references, so callers reuse a single instance instead of
 * looking views up again.
 */
package com.selrivel.mwbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.widget.AgreementTextView;
import com.selrivel.mwbox.widget.RefreshView;

public final class DialogLogoutBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout buttonBar;

    @NonNull
    public final RefreshView cancelButton;

    @NonNull
    public final RefreshView confirmButton;

    @NonNull
    public final AgreementTextView agreementText;

    @NonNull
    public final AppCompatImageView closeIcon;

    @NonNull
    public final RefreshView optionFour;

    @NonNull
    public final RefreshView optionOne;

    @NonNull
    public final LinearLayout optionLayout;

    @NonNull
    public final RefreshView optionThree;

    @NonNull
    public final RefreshView optionTwo;

    @NonNull
    public final LinearLayout optionLayoutTwo;

    /**
     * The arguments arrive in the same order bind resolves them. The field assignments below
     * simply copy each one to the field of the same name.
     */
    public DialogLogoutBinding(@NonNull LinearLayout rootView, @NonNull RefreshView cancelButton,
                               @NonNull RefreshView confirmButton, @NonNull LinearLayout buttonBar,
                               @NonNull AgreementTextView agreementText, @NonNull AppCompatImageView closeIcon,
                               @NonNull RefreshView optionOne, @NonNull RefreshView optionTwo,
                               @NonNull LinearLayout optionLayout, @NonNull RefreshView optionThree,
                               @NonNull RefreshView optionFour, @NonNull LinearLayout optionLayoutTwo) {
        this.rootView = rootView;
        this.buttonBar = buttonBar;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.agreementText = agreementText;
        this.closeIcon = closeIcon;
        this.optionFour = optionFour;
        this.optionOne = optionOne;
        this.optionLayout = optionLayout;
        this.optionThree = optionThree;
        this.optionTwo = optionTwo;
        this.optionLayoutTwo = optionLayoutTwo;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogLogoutBinding inflate(@NonNull LayoutInflater inflater) {
        // This convenience form leaves the view unparented. Its layout params come only from the
        // layout file's own root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogLogoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The false flag makes the inflater hand back the new root itself. The parent, when given,
        // still shapes the root's layout params before any manual attach.
        View root = inflater.inflate(R.layout.c1, parent, false);
        if (attachToParent) {
            // With attachToParent true and a null parent, this call fails with
            // NullPointerException, so callers must pair true with a real parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogLogoutBinding bind(@NonNull View rootView) {
        int id;
        // A null from any lookup exits this block early, so the constructor only ever receives
        // non-null views.
        missingId: {
            // Each step records the id first, so that the error path after the block can report
            // which lookup failed.
            id = R.id.D;
            RefreshView cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.E;
            RefreshView confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            id = R.id.F;
            LinearLayout buttonBar = ViewBindings.findChildViewById(rootView, id);
            if (buttonBar == null) {
                break missingId;
            }

            id = R.id.n3;
            AgreementTextView agreementText = ViewBindings.findChildViewById(rootView, id);
            if (agreementText == null) {
                break missingId;
            }

            id = R.id.o3;
            AppCompatImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
            if (closeIcon == null) {
                break missingId;
            }

            id = R.id.p3;
            RefreshView optionOne = ViewBindings.findChildViewById(rootView, id);
            if (optionOne == null) {
                break missingId;
            }

            id = R.id.q3;
            RefreshView optionTwo = ViewBindings.findChildViewById(rootView, id);
            if (optionTwo == null) {
                break missingId;
            }

            id = R.id.r3;
            LinearLayout optionLayout = ViewBindings.findChildViewById(rootView, id);
            if (optionLayout == null) {
                break missingId;
            }

            id = R.id.A6;
            RefreshView optionThree = ViewBindings.findChildViewById(rootView, id);
            if (optionThree == null) {
                break missingId;
            }

            id = R.id.B6;
            RefreshView optionFour = ViewBindings.findChildViewById(rootView, id);
            if (optionFour == null) {
                break missingId;
            }

            id = R.id.C6;
            LinearLayout optionLayoutTwo = ViewBindings.findChildViewById(rootView, id);
            if (optionLayoutTwo == null) {
                break missingId;
            }

            // Casting here requires the root view of the layout to be a LinearLayout, or a
            // ClassCastException is thrown.
            return new DialogLogoutBinding((LinearLayout) rootView, cancelButton, confirmButton, buttonBar,
                    agreementText, closeIcon, optionOne, optionTwo, optionLayout, optionThree, optionFour,
                    optionLayoutTwo);
        }
        // getResourceName yields the package-qualified name for the failing id, which makes the
        // exception message readable. The checks stop at the first absent view, so later missing
        // ones go unreported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
