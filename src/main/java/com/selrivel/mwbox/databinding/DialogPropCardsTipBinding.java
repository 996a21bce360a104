/*
 * Binds a small tip dialog layout with a ConstraintLayout root, one image and two refresh views.
 * Both inflate overloads delegate to bind, which looks up the three children in order and throws
 * at the first one missing, so the constructor only ever receives non-null views.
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

public final class DialogPropCardsTipBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView imageIcon;

    @NonNull
    public final RefreshView refreshFirst;

    @NonNull
    public final RefreshView refreshSecond;

    /**
     * The two RefreshView arguments share a type, so their order matters: refreshFirst comes
     * before refreshSecond, the same order bind uses to look them up.
     */
    public DialogPropCardsTipBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView imageIcon, @NonNull RefreshView refreshFirst,
            @NonNull RefreshView refreshSecond) {
        this.rootView = rootView;
        this.imageIcon = imageIcon;
        this.refreshFirst = refreshFirst;
        this.refreshSecond = refreshSecond;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPropCardsTipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPropCardsTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if any, only shapes LayoutParams. Attaching is a separate step, and it needs
        // a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.v1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPropCardsTipBinding bind(@NonNull View rootView) {
        int id;
        // Any null lookup breaks to the throw, leaving id set to the view that was not found.
        missingId: {
            id = R.id.o8;
            AppCompatImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
            if (imageIcon == null) {
                break missingId;
            }

            id = R.id.Cl;
            RefreshView refreshFirst = ViewBindings.findChildViewById(rootView, id);
            if (refreshFirst == null) {
                break missingId;
            }

            id = R.id.sn;
            RefreshView refreshSecond = ViewBindings.findChildViewById(rootView, id);
            if (refreshSecond == null) {
                break missingId;
            }

            // Casting the root assumes the layout's top element is a ConstraintLayout.
            return new DialogPropCardsTipBinding((ConstraintLayout) rootView, imageIcon,
                    refreshFirst, refreshSecond);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
