/*
 * Inflates one layout resource and ties its FrameLayout root to six required child views (three
 * FrameLayouts, a LinearLayout, a ProgressBar and a TextView), held in final public fields. Both
 * inflate overloads end in bind. bind looks up each child by ID in a fixed order and builds the
 * object only once all six are found. Otherwise it throws a NullPointerException naming the first
 * ID it could not find. Nothing changes after construction, and getRoot returns the same root view
 * that bind received.
 */
package com.selrivel.mwbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrivel.mwbox.R;

public final class BrvahTrailingLoadMoreBinding implements ViewBinding {

    /**
     * The view passed to bind, narrowed to FrameLayout. The lookups search only its descendants,
     * so an ID set on the root itself counts as missing.
     */
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final FrameLayout extraLoadMoreFail;

    @NonNull
    public final FrameLayout extraLoadMoreLoading;

    @NonNull
    public final FrameLayout extraLoadMoreLoadingFull;

    @NonNull
    public final LinearLayout llContent;

    @NonNull
    public final ProgressBar loadMoreLoading;

    @NonNull
    public final TextView tvLoadText;

    public BrvahTrailingLoadMoreBinding(@NonNull FrameLayout rootView,
                                        @NonNull FrameLayout extraLoadMoreFail,
                                        @NonNull FrameLayout extraLoadMoreLoading,
                                        @NonNull FrameLayout extraLoadMoreLoadingFull,
                                        @NonNull LinearLayout llContent, @NonNull ProgressBar loadMoreLoading,
                                        @NonNull TextView tvLoadText) {
        this.rootView = rootView;
        this.extraLoadMoreFail = extraLoadMoreFail;
        this.extraLoadMoreLoading = extraLoadMoreLoading;
        this.extraLoadMoreLoadingFull = extraLoadMoreLoadingFull;
        this.llContent = llContent;
        this.loadMoreLoading = loadMoreLoading;
        this.tvLoadText = tvLoadText;
    }

    /**
     * Checks the IDs one at a time and stops at the first null. For example, if the three
     * FrameLayouts resolve but the LinearLayout does not, i still holds the LinearLayout's ID when
     * control reaches the throw, and the message names it.
     */
    @NonNull
    public static BrvahTrailingLoadMoreBinding bind(@NonNull View rootView) {
        int i = R.id.yc;
        FrameLayout extraLoadMoreFail = ViewBindings.findChildViewById(rootView, i);
        if (extraLoadMoreFail != null) {
            i = R.id.zc;
            FrameLayout extraLoadMoreLoading = ViewBindings.findChildViewById(rootView, i);
            if (extraLoadMoreLoading != null) {
                i = R.id.Ac;
                FrameLayout extraLoadMoreLoadingFull = ViewBindings.findChildViewById(rootView, i);
                if (extraLoadMoreLoadingFull != null) {
                    i = R.id.Bc;
                    LinearLayout llContent = ViewBindings.findChildViewById(rootView, i);
                    if (llContent != null) {
                        i = R.id.Ec;
                        ProgressBar loadMoreLoading = ViewBindings.findChildViewById(rootView, i);
                        if (loadMoreLoading != null) {
                            i = R.id.Fc;
                            TextView tvLoadText = ViewBindings.findChildViewById(rootView, i);
                            if (tvLoadText != null) {
                                // The cast runs only after every child is found, so a missing view
                                // is reported before a root of the wrong class, which would throw
                                // ClassCastException here.
                                return new BrvahTrailingLoadMoreBinding((FrameLayout) rootView, extraLoadMoreFail, extraLoadMoreLoading, extraLoadMoreLoadingFull, llContent, loadMoreLoading, tvLoadText);
                            }
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static BrvahTrailingLoadMoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BrvahTrailingLoadMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes the inflater use parent only for layout parameters and return the
        // inflated root rather than parent. Attaching happens below, and it needs a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(R.layout.M, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
