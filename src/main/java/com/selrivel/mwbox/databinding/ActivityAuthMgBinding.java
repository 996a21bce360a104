/*
 * Binds the views of the activity_auth_mg layout to typed fields: a LinearLayout root, two
 * LinearLayouts, an image view and a ConstraintLayout found under it. inflate builds the layout
 * and hands its root to bind, which looks up each view by ID in a fixed order and stops at the
 * first one missing by throwing a NullPointerException that names that ID. The constructor is only
 * reached once all four lookups succeed, so any binding built through bind has every field set.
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

public final class ActivityAuthMgBinding implements ViewBinding {
    /**
     * Root of the inflated layout; the same object getRoot returns.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout topLayout;

    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * Stores the views as given without checking them; bind is the path that ensures they exist.
     */
    public ActivityAuthMgBinding(@NonNull LinearLayout rootView,
                                 @NonNull LinearLayout topLayout,
                                 @NonNull LinearLayout bottomLayout,
                                 @NonNull AppCompatImageView imageView,
                                 @NonNull ConstraintLayout contentLayout) {
        this.rootView = rootView;
        this.topLayout = topLayout;
        this.bottomLayout = bottomLayout;
        this.imageView = imageView;
        this.contentLayout = contentLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAuthMgBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so the root gets no layout params from a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAuthMgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attach set to false and adds the root afterwards, so bind always receives
        // the layout's own root rather than the parent; attachToParent set to true needs a
        // non-null parent.
        final View root = inflater.inflate(R.layout.activity_auth_mg, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAuthMgBinding bind(@NonNull View rootView) {
        // viewId always holds the ID currently being looked up, so when a lookup fails the throw
        // below reports exactly that view.
        int viewId = R.id.q1;
        final LinearLayout topLayout = ViewBindings.findChildViewById(rootView, viewId);
        if (topLayout != null) {
            viewId = R.id.N5;
            final LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, viewId);
            if (bottomLayout != null) {
                viewId = R.id.d8;
                final AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, viewId);
                if (imageView != null) {
                    viewId = R.id.yi;
                    final ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, viewId);
                    if (contentLayout != null) {
                        // The root is cast without a check, so bind expects a LinearLayout and
                        // throws ClassCastException for any other view.
                        return new ActivityAuthMgBinding((LinearLayout) rootView, topLayout, bottomLayout, imageView, contentLayout);
                    }
                }
            }
        }

        // Reached only when a lookup returned null; getResourceName turns the numeric ID into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId)));
    }
}
