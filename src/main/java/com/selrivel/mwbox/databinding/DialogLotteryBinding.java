/*
 * Holds typed references to the children of one dialog layout: four number RefreshViews, four
 * image icons and a left and right RefreshView, under a ConstraintLayout root. Code obtains it
 * through inflate, which creates the views and calls bind, or through bind on an existing tree.
 * bind checks each id in sequence and constructs the binding only once every view is found,
 * throwing on the first gap.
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

public final class DialogLotteryBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RefreshView numberFour;

    @NonNull
    public final RefreshView numberOne;

    @NonNull
    public final RefreshView numberThree;

    @NonNull
    public final RefreshView numberTwo;

    @NonNull
    public final AppCompatImageView iconFour;

    @NonNull
    public final AppCompatImageView iconOne;

    @NonNull
    public final AppCompatImageView iconThree;

    @NonNull
    public final AppCompatImageView iconTwo;

    @NonNull
    public final RefreshView refreshLeft;

    @NonNull
    public final RefreshView refreshRight;

    /**
     * bind passes views in lookup order. The constructor stores them without checks and relies on
     * bind to have rejected nulls already.
     */
    public DialogLotteryBinding(@NonNull ConstraintLayout rootView, @NonNull RefreshView numberOne,
                                @NonNull RefreshView numberTwo, @NonNull RefreshView numberThree,
                                @NonNull RefreshView numberFour, @NonNull AppCompatImageView iconOne,
                                @NonNull AppCompatImageView iconTwo, @NonNull AppCompatImageView iconThree,
                                @NonNull AppCompatImageView iconFour, @NonNull RefreshView refreshLeft,
                                @NonNull RefreshView refreshRight) {
        this.rootView = rootView;
        this.numberFour = numberFour;
        this.numberOne = numberOne;
        this.numberThree = numberThree;
        this.numberTwo = numberTwo;
        this.iconFour = iconFour;
        this.iconOne = iconOne;
        this.iconThree = iconThree;
        this.iconTwo = iconTwo;
        this.refreshLeft = refreshLeft;
        this.refreshRight = refreshRight;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogLotteryBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attach, so the result stands alone until the caller
        // adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogLotteryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches directly, so that the return value is always the layout's own
        // root, which bind needs as its search scope.
        View root = inflater.inflate(R.layout.d1, parent, false);
        // parent is only dereferenced on this branch, so a null parent is fine when attachToParent
        // is false.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogLotteryBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out of this block on any null lookup lands on the error path. A full pass
        // through it returns a binding.
        missingId: {
            // id tracks the current lookup, so that it names the failing view once control leaves
            // the block.
            id = R.id.R0;
            RefreshView numberOne = ViewBindings.findChildViewById(rootView, id);
            if (numberOne == null) {
                break missingId;
            }

            id = R.id.S0;
            RefreshView numberTwo = ViewBindings.findChildViewById(rootView, id);
            if (numberTwo == null) {
                break missingId;
            }

            id = R.id.c1;
            RefreshView numberThree = ViewBindings.findChildViewById(rootView, id);
            if (numberThree == null) {
                break missingId;
            }

            id = R.id.d1;
            RefreshView numberFour = ViewBindings.findChildViewById(rootView, id);
            if (numberFour == null) {
                break missingId;
            }

            id = R.id.g8;
            AppCompatImageView iconOne = ViewBindings.findChildViewById(rootView, id);
            if (iconOne == null) {
                break missingId;
            }

            id = R.id.p8;
            AppCompatImageView iconTwo = ViewBindings.findChildViewById(rootView, id);
            if (iconTwo == null) {
                break missingId;
            }

            id = R.id.Q8;
            AppCompatImageView iconThree = ViewBindings.findChildViewById(rootView, id);
            if (iconThree == null) {
                break missingId;
            }

            id = R.id.i9;
            AppCompatImageView iconFour = ViewBindings.findChildViewById(rootView, id);
            if (iconFour == null) {
                break missingId;
            }

            id = R.id.ul;
            RefreshView refreshLeft = ViewBindings.findChildViewById(rootView, id);
            if (refreshLeft == null) {
                break missingId;
            }

            id = R.id.pm;
            RefreshView refreshRight = ViewBindings.findChildViewById(rootView, id);
            if (refreshRight == null) {
                break missingId;
            }

            // The cast assumes the inflated root is a ConstraintLayout; a different root element
            // would throw ClassCastException.
            return new DialogLotteryBinding((ConstraintLayout) rootView, numberOne, numberTwo, numberThree,
                    numberFour, iconOne, iconTwo, iconThree, iconFour, refreshLeft, refreshRight);
        }
        // Builds the exception text from the failing id's resource name. For example, if the first
        // icon is absent, the message names that id, and the later lookups are never run.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
