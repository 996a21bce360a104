/*
 * Inflates a layout whose ConstraintLayout root holds three AppCompatImageViews and one
 * RefreshView, and keeps those four children in final public fields. bind finds them by ID in
 * declaration order and throws a NullPointerException naming the first missing ID; both inflate
 * overloads route through it.
 */
package com.selrivel.mwbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.widget.RefreshView;

public final class DialogBirthdayBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivItemOne;

    @NonNull
    public final AppCompatImageView ivItemThree;

    @NonNull
    public final AppCompatImageView ivItemTwo;

    @NonNull
    public final RefreshView tvItemOne;

    public DialogBirthdayBinding(@NonNull ConstraintLayout rootView,
                                 @NonNull AppCompatImageView ivItemOne,
                                 @NonNull AppCompatImageView ivItemThree,
                                 @NonNull AppCompatImageView ivItemTwo,
                                 @NonNull RefreshView tvItemOne) {
        this.rootView = rootView;
        this.ivItemOne = ivItemOne;
        this.ivItemThree = ivItemThree;
        this.ivItemTwo = ivItemTwo;
        this.tvItemOne = tvItemOne;
    }

    @NonNull
    public static DialogBirthdayBinding bind(@NonNull View rootView) {
        // i is reassigned before each search, so after any failed check it still holds the ID that
        // came back null, which the message below reports.
        int i = R.id.p8;
        AppCompatImageView ivItemOne = ViewBindings.findChildViewById(rootView, i);
        if (ivItemOne != null) {
            i = R.id.q8;
            AppCompatImageView ivItemThree = ViewBindings.findChildViewById(rootView, i);
            if (ivItemThree != null) {
                i = R.id.Q8;
                AppCompatImageView ivItemTwo = ViewBindings.findChildViewById(rootView, i);
                if (ivItemTwo != null) {
                    i = R.id.Sm;
                    RefreshView tvItemOne = ViewBindings.findChildViewById(rootView, i);
                    if (tvItemOne != null) {
                        // The root is cast to ConstraintLayout last, so a root of another class
                        // throws ClassCastException only after all four children were found.
                        return new DialogBirthdayBinding((ConstraintLayout) rootView, ivItemOne, ivItemThree, ivItemTwo, tvItemOne);
                    }
                }
            }
        }
        // getResourceName turns the numeric ID into its package:type/name string for the message.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DialogBirthdayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogBirthdayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false leaves attaching to the next step. A true attachToParent therefore needs a
        // non-null parent for addView.
        View root = inflater.inflate(R.layout.S, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Returns the root typed as ConstraintLayout, which narrows the View return of the ViewBinding
     * interface.
     */
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
