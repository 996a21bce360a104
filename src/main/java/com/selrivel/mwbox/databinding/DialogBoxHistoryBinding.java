/*
 * Gives typed access to a paged dialog layout: back, next and close images, a header container, a
 * divider, a ViewPager2 and an indicator. A root from inflate or from elsewhere goes through bind.
 * bind checks every required child by ID in a fixed order, and either returns a fully populated
 * binding or throws naming the first ID it could not find.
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
import androidx.viewpager2.widget.ViewPager2;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.widget.banner.IndicatorView;

/**
 * The final fields are assigned once in the constructor, and getRoot hands back the
 * ConstraintLayout root.
 */
public final class DialogBoxHistoryBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView imageBack;

    @NonNull
    public final AppCompatImageView imageClose;

    @NonNull
    public final AppCompatImageView imageNext;

    @NonNull
    public final ConstraintLayout layoutHeader;

    @NonNull
    public final IndicatorView indicator;

    @NonNull
    public final ViewPager2 pager;

    @NonNull
    public final View divider;

    /**
     * Arguments must come in bind's lookup order. imageBack, imageNext and imageClose all share
     * one type, so a swap compiles and then binds the wrong views.
     */
    public DialogBoxHistoryBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView imageBack, @NonNull AppCompatImageView imageNext,
            @NonNull ConstraintLayout layoutHeader, @NonNull AppCompatImageView imageClose,
            @NonNull View divider, @NonNull ViewPager2 pager, @NonNull IndicatorView indicator) {
        this.rootView = rootView;
        this.imageBack = imageBack;
        this.imageClose = imageClose;
        this.imageNext = imageNext;
        this.layoutHeader = layoutHeader;
        this.indicator = indicator;
        this.pager = pager;
        this.divider = divider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogBoxHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogBoxHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // inflate is called with attachToRoot false so that the returned view is this layout's
        // root. When attachToParent is true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.X, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogBoxHistoryBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out of this block leads straight to the throw. Reaching the return means all
        // seven lookups found a view.
        missingId: {
            id = R.id.N;
            AppCompatImageView imageBack = ViewBindings.findChildViewById(rootView, id);
            if (imageBack == null) {
                break missingId;
            }

            id = R.id.O;
            AppCompatImageView imageNext = ViewBindings.findChildViewById(rootView, id);
            if (imageNext == null) {
                break missingId;
            }

            id = R.id.h2;
            ConstraintLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
            if (layoutHeader == null) {
                break missingId;
            }

            id = R.id.p8;
            AppCompatImageView imageClose = ViewBindings.findChildViewById(rootView, id);
            if (imageClose == null) {
                break missingId;
            }

            id = R.id.B8;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.No;
            // The pager is only located here. Its adapter, and anything that ties it to the
            // indicator, must be set up by the caller.
            ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }

            id = R.id.mp;
            IndicatorView indicator = ViewBindings.findChildViewById(rootView, id);
            if (indicator == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout, so a layout with another root type fails with
            // ClassCastException.
            return new DialogBoxHistoryBinding((ConstraintLayout) rootView, imageBack, imageNext,
                    layoutHeader, imageClose, divider, pager, indicator);
        }
        // The message carries the resource name of the first missing ID, since id is not
        // reassigned after the break.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
