/*
 * Binds the views of one inflated layout to typed final fields, so callers reach them without
 * repeated lookups. Both inflate overloads end in bind, and bind can also be called on a root that
 * was inflated elsewhere. bind looks up each required child by resource ID in a fixed order and
 * stops at the first one that is absent, throwing with that ID's resource name; if all are found
 * it builds the binding through the constructor. The layout's root is itself the refresh layout,
 * so one object fills both rootView and refreshLayout. Nothing changes after construction.
 */
package com.selrivel.mwbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.widget.CircleImageView;
import com.selrivel.mwbox.widget.FixRefreshLayout;
import com.selrivel.mwbox.widget.RefreshView;

/**
 * Every field is final and set once by the constructor, so a binding instance always points at the
 * same view objects for its whole life.
 */
public final class ActivityVipBinding implements ViewBinding {
    /**
     * This is the same object as refreshLayout, because bind casts the root once and passes that
     * reference into both constructor parameters.
     */
    @NonNull
    public final FixRefreshLayout rootView;

    @NonNull
    public final CircleImageView avatarImage;

    @NonNull
    public final RefreshView refreshBadge;

    @NonNull
    public final FrameLayout frameContainer;

    @NonNull
    public final AppCompatImageView imageBack;

    @NonNull
    public final AppCompatImageView imageBadge;

    @NonNull
    public final AppCompatImageView imageClose;

    @NonNull
    public final AppCompatImageView imageCrown;

    @NonNull
    public final AppCompatImageView imageIcon;

    @NonNull
    public final ConstraintLayout layoutContent;

    @NonNull
    public final RecyclerView listPrimary;

    @NonNull
    public final RecyclerView listSecondary;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RefreshView refreshCard1;

    @NonNull
    public final RefreshView refreshCard2;

    @NonNull
    public final RefreshView refreshCard3;

    /**
     * This never comes from an ID lookup. It is the root view cast to FixRefreshLayout, so it
     * stays identical to rootView.
     */
    @NonNull
    public final FixRefreshLayout refreshLayout;

    @NonNull
    public final RefreshView refreshItem1;

    @NonNull
    public final RefreshView refreshItem2;

    @NonNull
    public final RefreshView refreshItem3;

    @NonNull
    public final RefreshView refreshItem4;

    @NonNull
    public final RefreshView refreshItem5;

    @NonNull
    public final RefreshView refreshMain;

    @NonNull
    public final RefreshView refreshTop;

    @NonNull
    public final View dividerBottom;

    @NonNull
    public final View dividerMiddle;

    @NonNull
    public final View dividerTop;

    /**
     * The parameter order follows the lookup order in bind, not the field order above. A caller
     * must pass views positionally in this order, because many parameters share a type and a swap
     * would still compile.
     */
    public ActivityVipBinding(@NonNull FixRefreshLayout rootView,
            @NonNull AppCompatImageView imageBack, @NonNull AppCompatImageView imageClose,
            @NonNull RefreshView refreshTop, @NonNull View dividerTop,
            @NonNull View dividerBottom, @NonNull ConstraintLayout layoutContent,
            @NonNull FrameLayout frameContainer, @NonNull RecyclerView listPrimary,
            @NonNull RecyclerView listSecondary, @NonNull FixRefreshLayout refreshLayout,
            @NonNull RefreshView refreshMain, @NonNull View dividerMiddle,
            @NonNull RefreshView refreshCard1, @NonNull RefreshView refreshCard2,
            @NonNull RefreshView refreshCard3, @NonNull CircleImageView avatarImage,
            @NonNull RefreshView refreshBadge, @NonNull AppCompatImageView imageBadge,
            @NonNull RefreshView refreshItem1, @NonNull ProgressBar progressBar,
            @NonNull RefreshView refreshItem2, @NonNull RefreshView refreshItem3,
            @NonNull AppCompatImageView imageCrown, @NonNull RefreshView refreshItem4,
            @NonNull RefreshView refreshItem5, @NonNull AppCompatImageView imageIcon) {
        this.rootView = rootView;
        this.avatarImage = avatarImage;
        this.refreshBadge = refreshBadge;
        this.frameContainer = frameContainer;
        this.imageBack = imageBack;
        this.imageBadge = imageBadge;
        this.imageClose = imageClose;
        this.imageCrown = imageCrown;
        this.imageIcon = imageIcon;
        this.layoutContent = layoutContent;
        this.listPrimary = listPrimary;
        this.listSecondary = listSecondary;
        this.progressBar = progressBar;
        this.refreshCard1 = refreshCard1;
        this.refreshCard2 = refreshCard2;
        this.refreshCard3 = refreshCard3;
        this.refreshLayout = refreshLayout;
        this.refreshItem1 = refreshItem1;
        this.refreshItem2 = refreshItem2;
        this.refreshItem3 = refreshItem3;
        this.refreshItem4 = refreshItem4;
        this.refreshItem5 = refreshItem5;
        this.refreshMain = refreshMain;
        this.refreshTop = refreshTop;
        this.dividerBottom = dividerBottom;
        this.dividerMiddle = dividerMiddle;
        this.dividerTop = dividerTop;
    }

    /**
     * This narrows ViewBinding's View return type to FixRefreshLayout, so callers get the refresh
     * layout without a cast.
     */
    @Override
    @NonNull
    public FixRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root's layout_ attributes have no parent to build LayoutParams
        // from, and nothing is attached. The caller must add getRoot() to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here. The parent is used only to build the root's
        // LayoutParams, and inflate returns the layout's own root rather than the parent, which
        // bind needs.
        View root = inflater.inflate(R.layout.I, parent, false);
        // When attachToParent is true, parent must be non-null. The view is added before bind
        // runs, so if a child is missing, the exception is thrown while the root is already
        // attached.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityVipBinding bind(@NonNull View rootView) {
        // This holds the ID of the lookup in progress. After a break it still names the first view
        // that was not found, which the error message reports.
        int id;
        // Each failed lookup breaks out of this labelled block to the throw below. Only a run
        // where every lookup succeeds reaches the return inside it.
        missingId: {
            id = R.id.o8;
            // findChildViewById searches the root's descendants, so a match on the root's own ID
            // does not count. A null result means the layout has no such child.
            AppCompatImageView imageBack = ViewBindings.findChildViewById(rootView, id);
            if (imageBack == null) {
                break missingId;
            }

            id = R.id.p8;
            AppCompatImageView imageClose = ViewBindings.findChildViewById(rootView, id);
            if (imageClose == null) {
                break missingId;
            }

            id = R.id.mf;
            RefreshView refreshTop = ViewBindings.findChildViewById(rootView, id);
            if (refreshTop == null) {
                break missingId;
            }

            id = R.id.nf;
            View dividerTop = ViewBindings.findChildViewById(rootView, id);
            if (dividerTop == null) {
                break missingId;
            }

            id = R.id.of;
            View dividerBottom = ViewBindings.findChildViewById(rootView, id);
            if (dividerBottom == null) {
                break missingId;
            }

            id = R.id.pf;
            ConstraintLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
            if (layoutContent == null) {
                break missingId;
            }

            id = R.id.qf;
            FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
            if (frameContainer == null) {
                break missingId;
            }

            id = R.id.rf;
            RecyclerView listPrimary = ViewBindings.findChildViewById(rootView, id);
            if (listPrimary == null) {
                break missingId;
            }

            id = R.id.jg;
            RecyclerView listSecondary = ViewBindings.findChildViewById(rootView, id);
            if (listSecondary == null) {
                break missingId;
            }

            // The root needs no lookup because it is the refresh layout itself. If the layout's
            // root were another type, this cast would throw ClassCastException instead of the
            // missing-view error.
            FixRefreshLayout refreshLayout = (FixRefreshLayout) rootView;

            id = R.id.vn;
            RefreshView refreshMain = ViewBindings.findChildViewById(rootView, id);
            if (refreshMain == null) {
                break missingId;
            }

            id = R.id.So;
            View dividerMiddle = ViewBindings.findChildViewById(rootView, id);
            if (dividerMiddle == null) {
                break missingId;
            }

            id = R.id.qp;
            RefreshView refreshCard1 = ViewBindings.findChildViewById(rootView, id);
            if (refreshCard1 == null) {
                break missingId;
            }

            id = R.id.rp;
            RefreshView refreshCard2 = ViewBindings.findChildViewById(rootView, id);
            if (refreshCard2 == null) {
                break missingId;
            }

            id = R.id.sp;
            RefreshView refreshCard3 = ViewBindings.findChildViewById(rootView, id);
            if (refreshCard3 == null) {
                break missingId;
            }

            id = R.id.tp;
            CircleImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = R.id.up;
            RefreshView refreshBadge = ViewBindings.findChildViewById(rootView, id);
            if (refreshBadge == null) {
                break missingId;
            }

            id = R.id.vp;
            AppCompatImageView imageBadge = ViewBindings.findChildViewById(rootView, id);
            if (imageBadge == null) {
                break missingId;
            }

            id = R.id.wp;
            RefreshView refreshItem1 = ViewBindings.findChildViewById(rootView, id);
            if (refreshItem1 == null) {
                break missingId;
            }

            id = R.id.xp;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.yp;
            RefreshView refreshItem2 = ViewBindings.findChildViewById(rootView, id);
            if (refreshItem2 == null) {
                break missingId;
            }

            id = R.id.zp;
            RefreshView refreshItem3 = ViewBindings.findChildViewById(rootView, id);
            if (refreshItem3 == null) {
                break missingId;
            }

            id = R.id.Ap;
            AppCompatImageView imageCrown = ViewBindings.findChildViewById(rootView, id);
            if (imageCrown == null) {
                break missingId;
            }

            id = R.id.Bp;
            RefreshView refreshItem4 = ViewBindings.findChildViewById(rootView, id);
            if (refreshItem4 == null) {
                break missingId;
            }

            id = R.id.Cp;
            RefreshView refreshItem5 = ViewBindings.findChildViewById(rootView, id);
            if (refreshItem5 == null) {
                break missingId;
            }

            id = R.id.Dp;
            AppCompatImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
            if (imageIcon == null) {
                break missingId;
            }

            // refreshLayout appears twice, as the rootView argument and as the refreshLayout
            // argument, which makes the two fields the same object.
            return new ActivityVipBinding(refreshLayout, imageBack, imageClose, refreshTop,
                    dividerTop, dividerBottom, layoutContent, frameContainer, listPrimary,
                    listSecondary, refreshLayout, refreshMain, dividerMiddle, refreshCard1,
                    refreshCard2, refreshCard3, avatarImage, refreshBadge, imageBadge,
                    refreshItem1, progressBar, refreshItem2, refreshItem3, imageCrown,
                    refreshItem4, refreshItem5, imageIcon);
        }
        // getResourceName turns the numeric ID into its package:type/name form, so the message
        // names the view instead of showing a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
