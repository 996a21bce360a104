/*
 * Binds the views of the activity_competition_history layout to typed fields: a FixRefreshLayout
 * root with a header ConstraintLayout, a sliding tab layout, an image view, a RefreshView and a
 * MyViewPager found under it. inflate builds the layout and hands its root to bind, which looks up
 * the five child views by ID in a fixed order and throws a NullPointerException naming the first
 * one that is missing. The root itself is not looked up but cast, and the same object fills both
 * rootView and refreshLayout. The constructor is only reached once every lookup succeeds.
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
import com.selrivel.mwbox.widget.FixRefreshLayout;
import com.selrivel.mwbox.widget.MyViewPager;
import com.selrivel.mwbox.widget.RefreshView;
import com.selrivel.mwbox.widget.tab.SlidingCompetitionHistoryLayout;

public final class ActivityCompetitionHistoryBinding implements ViewBinding {
    @NonNull
    public final FixRefreshLayout rootView;

    @NonNull
    public final ConstraintLayout headerLayout;

    @NonNull
    public final SlidingCompetitionHistoryLayout slidingLayout;

    @NonNull
    public final AppCompatImageView imageView;

    /**
     * Same object as rootView: bind casts the root once and passes it for both fields, so
     * refreshing this layout acts on the whole screen's root.
     */
    @NonNull
    public final FixRefreshLayout refreshLayout;

    @NonNull
    public final RefreshView refreshView;

    @NonNull
    public final MyViewPager viewPager;

    /**
     * Stores the views as given without checking them; bind is the path that ensures they exist.
     */
    public ActivityCompetitionHistoryBinding(@NonNull FixRefreshLayout rootView,
                                             @NonNull ConstraintLayout headerLayout,
                                             @NonNull SlidingCompetitionHistoryLayout slidingLayout,
                                             @NonNull AppCompatImageView imageView,
                                             @NonNull FixRefreshLayout refreshLayout,
                                             @NonNull RefreshView refreshView,
                                             @NonNull MyViewPager viewPager) {
        this.rootView = rootView;
        this.headerLayout = headerLayout;
        this.slidingLayout = slidingLayout;
        this.imageView = imageView;
        this.refreshLayout = refreshLayout;
        this.refreshView = refreshView;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public FixRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCompetitionHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so the root gets no layout params from a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCompetitionHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attach set to false and adds the root afterwards, so bind always receives
        // the layout's own root rather than the parent; attachToParent set to true needs a
        // non-null parent.
        final View root = inflater.inflate(R.layout.activity_competition_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCompetitionHistoryBinding bind(@NonNull View rootView) {
        // viewId always holds the ID currently being looked up, so when a lookup fails the throw
        // below reports exactly that view.
        int viewId = R.id.w2;
        final ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, viewId);
        if (headerLayout != null) {
            viewId = R.id.i3;
            final SlidingCompetitionHistoryLayout slidingLayout = ViewBindings.findChildViewById(rootView, viewId);
            if (slidingLayout != null) {
                viewId = R.id.d8;
                final AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, viewId);
                if (imageView != null) {
                    // The root is cast rather than looked up, so no null check or viewId change
                    // happens here; a root that is not a FixRefreshLayout throws
                    // ClassCastException instead.
                    final FixRefreshLayout refreshLayout = (FixRefreshLayout) rootView;
                    viewId = R.id.Zl;
                    final RefreshView refreshView = ViewBindings.findChildViewById(rootView, viewId);
                    if (refreshView != null) {
                        viewId = R.id.mo;
                        final MyViewPager viewPager = ViewBindings.findChildViewById(rootView, viewId);
                        if (viewPager != null) {
                            // refreshLayout is passed twice, once as the root and once as the
                            // refresh layout field.
                            return new ActivityCompetitionHistoryBinding(refreshLayout, headerLayout, slidingLayout, imageView, refreshLayout,
                                    refreshView, viewPager);
                        }
                    }
                }
            }
        }

        // Reached only when one of the five lookups returned null; the message carries the
        // resource name of that ID.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId)));
    }
}
