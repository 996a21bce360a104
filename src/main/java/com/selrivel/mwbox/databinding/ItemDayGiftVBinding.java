/*
 * Holds typed references to the views of one inflated layout: a ConstraintLayout root with five
 * image views, six RefreshView children and two plain views. Both inflate overloads end in bind.
 * bind looks up each child by resource ID in a fixed order and either builds the binding or
 * throws, naming the first ID it could not find. Every field is final and set once, so a binding
 * reflects the view tree as it was when bind ran.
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

/**
 * Implementing ViewBinding lets generic code reach the root through getRoot, while the fields give
 * direct access to children without repeated findViewById calls.
 */
public final class ItemDayGiftVBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView imageView1;

    @NonNull
    public final AppCompatImageView imageView2;

    @NonNull
    public final AppCompatImageView imageView3;

    @NonNull
    public final AppCompatImageView imageView4;

    @NonNull
    public final AppCompatImageView imageView5;

    @NonNull
    public final RefreshView refreshView1;

    @NonNull
    public final RefreshView refreshView2;

    @NonNull
    public final RefreshView refreshView3;

    @NonNull
    public final RefreshView refreshView4;

    @NonNull
    public final RefreshView refreshView5;

    @NonNull
    public final RefreshView refreshView6;

    @NonNull
    public final View view1;

    @NonNull
    public final View view2;

    /**
     * Stores the references as passed without checking them; bind is the path that ensures each
     * one is non-null, so direct callers take on that duty.
     */
    public ItemDayGiftVBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView imageView1,
            @NonNull AppCompatImageView imageView2, @NonNull AppCompatImageView imageView3,
            @NonNull AppCompatImageView imageView4, @NonNull AppCompatImageView imageView5,
            @NonNull RefreshView refreshView1, @NonNull RefreshView refreshView2,
            @NonNull RefreshView refreshView3, @NonNull RefreshView refreshView4,
            @NonNull RefreshView refreshView5, @NonNull RefreshView refreshView6, @NonNull View view1,
            @NonNull View view2) {
        this.rootView = rootView;
        this.imageView1 = imageView1;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.imageView4 = imageView4;
        this.imageView5 = imageView5;
        this.refreshView1 = refreshView1;
        this.refreshView2 = refreshView2;
        this.refreshView3 = refreshView3;
        this.refreshView4 = refreshView4;
        this.refreshView5 = refreshView5;
        this.refreshView6 = refreshView6;
        this.view1 = view1;
        this.view2 = view2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDayGiftVBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater creates no layout params for the root and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDayGiftVBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the parent supply layout params while
        // inflate still returns the item root; passing true would make it return the parent
        // instead.
        View root = inflater.inflate(R.layout.V2, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDayGiftVBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that after a break it still holds the ID whose
        // lookup failed.
        int id;
        // Each lookup assigns id first, then breaks out on null, skipping all later lookups;
        // reaching the return means all thirteen children were found.
        missingId: {
            id = R.id.p8;
            AppCompatImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
            if (imageView1 == null) {
                break missingId;
            }

            id = R.id.t8;
            AppCompatImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
            if (imageView2 == null) {
                break missingId;
            }

            id = R.id.u8;
            AppCompatImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
            if (imageView3 == null) {
                break missingId;
            }

            id = R.id.c9;
            AppCompatImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
            if (imageView4 == null) {
                break missingId;
            }

            id = R.id.g9;
            AppCompatImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
            if (imageView5 == null) {
                break missingId;
            }

            id = R.id.pj;
            RefreshView refreshView1 = ViewBindings.findChildViewById(rootView, id);
            if (refreshView1 == null) {
                break missingId;
            }

            id = R.id.rj;
            RefreshView refreshView2 = ViewBindings.findChildViewById(rootView, id);
            if (refreshView2 == null) {
                break missingId;
            }

            id = R.id.Ij;
            RefreshView refreshView3 = ViewBindings.findChildViewById(rootView, id);
            if (refreshView3 == null) {
                break missingId;
            }

            id = R.id.hk;
            RefreshView refreshView4 = ViewBindings.findChildViewById(rootView, id);
            if (refreshView4 == null) {
                break missingId;
            }

            id = R.id.Qk;
            RefreshView refreshView5 = ViewBindings.findChildViewById(rootView, id);
            if (refreshView5 == null) {
                break missingId;
            }

            id = R.id.Rl;
            RefreshView refreshView6 = ViewBindings.findChildViewById(rootView, id);
            if (refreshView6 == null) {
                break missingId;
            }

            id = R.id.Mo;
            View view1 = ViewBindings.findChildViewById(rootView, id);
            if (view1 == null) {
                break missingId;
            }

            id = R.id.Ro;
            View view2 = ViewBindings.findChildViewById(rootView, id);
            if (view2 == null) {
                break missingId;
            }

            // The cast assumes the inflated root is a ConstraintLayout; it runs only after every
            // child lookup has succeeded.
            return new ItemDayGiftVBinding((ConstraintLayout) rootView, imageView1, imageView2,
                    imageView3, imageView4, imageView5, refreshView1, refreshView2, refreshView3,
                    refreshView4, refreshView5, refreshView6, view1, view2);
        }
        // Example: if R.id.p8 resolves but R.id.t8 does not, id still equals R.id.t8 here, and the
        // message ends with that ID's resource name from getResourceName.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
