/*
 * Wraps one dialog layout whose root is a ConstraintLayout and exposes its switcher, two images,
 * three plain views, a list and two refresh views as final fields. inflate always ends in bind.
 * bind resolves every child by ID in a fixed order and throws at the first one that is missing, so
 * a returned binding never holds a null field.
 */
package com.selrivel.mwbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.widget.RefreshView;
import com.selrivel.mwbox.widget.switcher.AutoViewSwitcher;

/**
 * Instances are built only through the constructor, and the fields never change afterwards.
 */
public final class DialogBoxBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RefreshView refreshFirst;

    @NonNull
    public final RefreshView refreshSecond;

    @NonNull
    public final AppCompatImageView imageLeft;

    @NonNull
    public final AppCompatImageView imageRight;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final AutoViewSwitcher switcher;

    @NonNull
    public final View viewBottom;

    @NonNull
    public final View viewMiddle;

    @NonNull
    public final View viewTop;

    /**
     * The arguments are positional and in bind's lookup order, not field order. Three parameters
     * are plain View and two are RefreshView, so swapped arguments would compile without error.
     */
    public DialogBoxBinding(@NonNull ConstraintLayout rootView, @NonNull AutoViewSwitcher switcher,
            @NonNull AppCompatImageView imageLeft, @NonNull AppCompatImageView imageRight,
            @NonNull View viewTop, @NonNull View viewMiddle, @NonNull View viewBottom,
            @NonNull RecyclerView list, @NonNull RefreshView refreshFirst,
            @NonNull RefreshView refreshSecond) {
        this.rootView = rootView;
        this.refreshFirst = refreshFirst;
        this.refreshSecond = refreshSecond;
        this.imageLeft = imageLeft;
        this.imageRight = imageRight;
        this.list = list;
        this.switcher = switcher;
        this.viewBottom = viewBottom;
        this.viewMiddle = viewMiddle;
        this.viewTop = viewTop;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogBoxBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogBoxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies LayoutParams here. Attachment is done by hand below so that the
        // method can return the layout root rather than the parent. If attachToParent is true,
        // parent must not be null.
        View root = inflater.inflate(R.layout.V, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogBoxBinding bind(@NonNull View rootView) {
        int id;
        // The first null lookup jumps past the return to the throw. id then still holds that
        // view's ID.
        missingId: {
            id = R.id.S;
            AutoViewSwitcher switcher = ViewBindings.findChildViewById(rootView, id);
            if (switcher == null) {
                break missingId;
            }

            // The same ID names a close image in other bindings. Lookups are scoped to this root,
            // so the ID resolves to whichever view this layout gives it.
            id = R.id.p8;
            AppCompatImageView imageLeft = ViewBindings.findChildViewById(rootView, id);
            if (imageLeft == null) {
                break missingId;
            }

            id = R.id.u8;
            AppCompatImageView imageRight = ViewBindings.findChildViewById(rootView, id);
            if (imageRight == null) {
                break missingId;
            }

            id = R.id.B8;
            View viewTop = ViewBindings.findChildViewById(rootView, id);
            if (viewTop == null) {
                break missingId;
            }

            id = R.id.b9;
            View viewMiddle = ViewBindings.findChildViewById(rootView, id);
            if (viewMiddle == null) {
                break missingId;
            }

            id = R.id.N9;
            View viewBottom = ViewBindings.findChildViewById(rootView, id);
            if (viewBottom == null) {
                break missingId;
            }

            id = R.id.jg;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = R.id.Pk;
            RefreshView refreshFirst = ViewBindings.findChildViewById(rootView, id);
            if (refreshFirst == null) {
                break missingId;
            }

            id = R.id.Rl;
            RefreshView refreshSecond = ViewBindings.findChildViewById(rootView, id);
            if (refreshSecond == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout. Any other root type fails here with
            // ClassCastException, not with the missing-view message.
            return new DialogBoxBinding((ConstraintLayout) rootView, switcher, imageLeft,
                    imageRight, viewTop, viewMiddle, viewBottom, list, refreshFirst, refreshSecond);
        }
        // For example, if the list is absent, the lookups up to viewBottom succeed, id stays at
        // R.id.jg, and the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
