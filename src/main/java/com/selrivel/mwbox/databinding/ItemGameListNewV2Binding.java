/*
 * Binds a layout whose root is a ConstraintLayout and exposes thirty-three child views: twelve
 * AppCompatImageView, thirteen RefreshView, three CircleImageView, one RoundedImageView, one
 * FrameLayout and three plain views. inflate builds the tree and calls bind. bind resolves the
 * children one ID at a time in a fixed order and throws a NullPointerException naming the first
 * absent ID. The fields are declared grouped by type with numbered names, while the constructor
 * and bind follow their own shared order, and those two must be kept in step.
 */
package com.selrivel.mwbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.widget.CircleImageView;
import com.selrivel.mwbox.widget.RefreshView;
import com.selrivel.mwbox.widget.imgageview.RoundedImageView;

/**
 * All references are final, so a different view tree needs a new binding made through bind.
 */
public final class ItemGameListNewV2Binding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Numbered names sort as text among the fields, so imageView10 to imageView12 are declared
     * before imageView2; the numbers follow lookup order in bind, not declaration order.
     */
    @NonNull
    public final AppCompatImageView imageView1;

    @NonNull
    public final AppCompatImageView imageView10;

    @NonNull
    public final AppCompatImageView imageView11;

    @NonNull
    public final AppCompatImageView imageView12;

    @NonNull
    public final AppCompatImageView imageView2;

    @NonNull
    public final AppCompatImageView imageView3;

    @NonNull
    public final AppCompatImageView imageView4;

    @NonNull
    public final AppCompatImageView imageView5;

    @NonNull
    public final AppCompatImageView imageView6;

    @NonNull
    public final AppCompatImageView imageView7;

    @NonNull
    public final AppCompatImageView imageView8;

    @NonNull
    public final AppCompatImageView imageView9;

    /**
     * Found at R.id.g9 and held as a RoundedImageView; the generic lookup casts to the local's
     * declared type, so a view of another class at that ID throws ClassCastException in bind.
     */
    @NonNull
    public final RoundedImageView roundedImage;

    @NonNull
    public final CircleImageView circleImage1;

    @NonNull
    public final CircleImageView circleImage2;

    @NonNull
    public final CircleImageView circleImage3;

    @NonNull
    public final FrameLayout frameLayout;

    /**
     * Thirteen RefreshView fields, numbered in lookup order; refreshView10 to refreshView13 sit
     * before refreshView2 only because the names sort as text.
     */
    @NonNull
    public final RefreshView refreshView1;

    @NonNull
    public final RefreshView refreshView10;

    @NonNull
    public final RefreshView refreshView11;

    @NonNull
    public final RefreshView refreshView12;

    @NonNull
    public final RefreshView refreshView13;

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
    public final RefreshView refreshView7;

    @NonNull
    public final RefreshView refreshView8;

    @NonNull
    public final RefreshView refreshView9;

    /**
     * Three plain View references; any view at these IDs satisfies the lookup, so no cast can fail
     * for them.
     */
    @NonNull
    public final View view1;

    @NonNull
    public final View view2;

    @NonNull
    public final View view3;

    /**
     * Parameters follow the lookup order in bind, not field order. With thirteen RefreshView and
     * twelve AppCompatImageView parameters, a misplaced argument of the same type still compiles,
     * so any new parameter must go in at the matching position in both places.
     */
    public ItemGameListNewV2Binding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView imageView1, @NonNull RoundedImageView roundedImage,
            @NonNull AppCompatImageView imageView2, @NonNull AppCompatImageView imageView3,
            @NonNull RefreshView refreshView1, @NonNull View view1, @NonNull FrameLayout frameLayout,
            @NonNull View view2, @NonNull CircleImageView circleImage1,
            @NonNull CircleImageView circleImage2, @NonNull CircleImageView circleImage3,
            @NonNull RefreshView refreshView2, @NonNull AppCompatImageView imageView4,
            @NonNull RefreshView refreshView3, @NonNull RefreshView refreshView4,
            @NonNull AppCompatImageView imageView5, @NonNull AppCompatImageView imageView6,
            @NonNull RefreshView refreshView5, @NonNull RefreshView refreshView6,
            @NonNull AppCompatImageView imageView7, @NonNull AppCompatImageView imageView8,
            @NonNull RefreshView refreshView7, @NonNull RefreshView refreshView8,
            @NonNull AppCompatImageView imageView9, @NonNull AppCompatImageView imageView10,
            @NonNull RefreshView refreshView9, @NonNull RefreshView refreshView10,
            @NonNull AppCompatImageView imageView11, @NonNull View view3,
            @NonNull RefreshView refreshView11, @NonNull RefreshView refreshView12,
            @NonNull AppCompatImageView imageView12, @NonNull RefreshView refreshView13) {
        // Each reference is stored as passed; nothing here checks for null.
        this.rootView = rootView;
        this.imageView1 = imageView1;
        this.roundedImage = roundedImage;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.refreshView1 = refreshView1;
        this.view1 = view1;
        this.frameLayout = frameLayout;
        this.view2 = view2;
        this.circleImage1 = circleImage1;
        this.circleImage2 = circleImage2;
        this.circleImage3 = circleImage3;
        this.refreshView2 = refreshView2;
        this.imageView4 = imageView4;
        this.refreshView3 = refreshView3;
        this.refreshView4 = refreshView4;
        this.imageView5 = imageView5;
        this.imageView6 = imageView6;
        this.refreshView5 = refreshView5;
        this.refreshView6 = refreshView6;
        this.imageView7 = imageView7;
        this.imageView8 = imageView8;
        this.refreshView7 = refreshView7;
        this.refreshView8 = refreshView8;
        this.imageView9 = imageView9;
        this.imageView10 = imageView10;
        this.refreshView9 = refreshView9;
        this.refreshView10 = refreshView10;
        this.imageView11 = imageView11;
        this.view3 = view3;
        this.refreshView11 = refreshView11;
        this.refreshView12 = refreshView12;
        this.imageView12 = imageView12;
        this.refreshView13 = refreshView13;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemGameListNewV2Binding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater creates no layout params for the root and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGameListNewV2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the item root and not the parent;
        // attaching is done by hand only when attachToParent is true, which needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.C3, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemGameListNewV2Binding bind(@NonNull View rootView) {
        // Declared outside the block so its last value survives a break and identifies the failed
        // lookup.
        int id;
        // The labeled block is an early exit: the first null lookup breaks out, skipping every
        // later lookup and the return.
        missingId: {
            id = R.id.F8;
            AppCompatImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
            if (imageView1 == null) {
                break missingId;
            }

            id = R.id.g9;
            RoundedImageView roundedImage = ViewBindings.findChildViewById(rootView, id);
            if (roundedImage == null) {
                break missingId;
            }

            id = R.id.n9;
            AppCompatImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
            if (imageView2 == null) {
                break missingId;
            }

            id = R.id.Oa;
            AppCompatImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
            if (imageView3 == null) {
                break missingId;
            }

            id = R.id.Qa;
            RefreshView refreshView1 = ViewBindings.findChildViewById(rootView, id);
            if (refreshView1 == null) {
                break missingId;
            }

            id = R.id.Xa;
            View view1 = ViewBindings.findChildViewById(rootView, id);
            if (view1 == null) {
                break missingId;
            }

            id = R.id.Ya;
            FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
            if (frameLayout == null) {
                break missingId;
            }

            id = R.id.Za;
            View view2 = ViewBindings.findChildViewById(rootView, id);
            if (view2 == null) {
                break missingId;
            }

            // The three CircleImageView lookups run one after another; the expected class comes
            // from the declared local type, so a layout that puts another class at these IDs fails
            // here.
            id = R.id.kd;
            CircleImageView circleImage1 = ViewBindings.findChildViewById(rootView, id);
            if (circleImage1 == null) {
                break missingId;
            }

            id = R.id.ld;
            CircleImageView circleImage2 = ViewBindings.findChildViewById(rootView, id);
            if (circleImage2 == null) {
                break missingId;
            }

            id = R.id.md;
            CircleImageView circleImage3 = ViewBindings.findChildViewById(rootView, id);
            if (circleImage3 == null) {
                break missingId;
            }

            id = R.id.nd;
            RefreshView refreshView2 = ViewBindings.findChildViewById(rootView, id);
            if (refreshView2 == null) {
                break missingId;
            }

            // From here the lookups mix image views with RefreshViews. Each null check is
            // independent, so the order only decides which ID is reported when several are
            // missing.
            id = R.id.tg;
            AppCompatImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
            if (imageView4 == null) {
                break missingId;
            }

            id = R.id.ug;
            RefreshView refreshView3 = ViewBindings.findChildViewById(rootView, id);
            if (refreshView3 == null) {
                break missingId;
            }

            id = R.id.vg;
            RefreshView refreshView4 = ViewBindings.findChildViewById(rootView, id);
            if (refreshView4 == null) {
                break missingId;
            }

            id = R.id.wg;
            AppCompatImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
            if (imageView5 == null) {
                break missingId;
            }

            id = R.id.xg;
            AppCompatImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
            if (imageView6 == null) {
                break missingId;
            }

            id = R.id.yg;
            RefreshView refreshView5 = ViewBindings.findChildViewById(rootView, id);
            if (refreshView5 == null) {
                break missingId;
            }

            id = R.id.zg;
            RefreshView refreshView6 = ViewBindings.findChildViewById(rootView, id);
            if (refreshView6 == null) {
                break missingId;
            }

            id = R.id.Ag;
            AppCompatImageView imageView7 = ViewBindings.findChildViewById(rootView, id);
            if (imageView7 == null) {
                break missingId;
            }

            id = R.id.Bg;
            AppCompatImageView imageView8 = ViewBindings.findChildViewById(rootView, id);
            if (imageView8 == null) {
                break missingId;
            }

            id = R.id.Cg;
            RefreshView refreshView7 = ViewBindings.findChildViewById(rootView, id);
            if (refreshView7 == null) {
                break missingId;
            }

            id = R.id.Dg;
            RefreshView refreshView8 = ViewBindings.findChildViewById(rootView, id);
            if (refreshView8 == null) {
                break missingId;
            }

            id = R.id.Eg;
            AppCompatImageView imageView9 = ViewBindings.findChildViewById(rootView, id);
            if (imageView9 == null) {
                break missingId;
            }

            id = R.id.Fg;
            AppCompatImageView imageView10 = ViewBindings.findChildViewById(rootView, id);
            if (imageView10 == null) {
                break missingId;
            }

            id = R.id.Gg;
            RefreshView refreshView9 = ViewBindings.findChildViewById(rootView, id);
            if (refreshView9 == null) {
                break missingId;
            }

            id = R.id.Hg;
            RefreshView refreshView10 = ViewBindings.findChildViewById(rootView, id);
            if (refreshView10 == null) {
                break missingId;
            }

            id = R.id.Ig;
            AppCompatImageView imageView11 = ViewBindings.findChildViewById(rootView, id);
            if (imageView11 == null) {
                break missingId;
            }

            id = R.id.Jg;
            View view3 = ViewBindings.findChildViewById(rootView, id);
            if (view3 == null) {
                break missingId;
            }

            // R.id.Ij is also looked up by ItemDayGiftVBinding; ID constants are shared across
            // layouts, but each binding searches only under its own root.
            id = R.id.Ij;
            RefreshView refreshView11 = ViewBindings.findChildViewById(rootView, id);
            if (refreshView11 == null) {
                break missingId;
            }

            id = R.id.Cl;
            RefreshView refreshView12 = ViewBindings.findChildViewById(rootView, id);
            if (refreshView12 == null) {
                break missingId;
            }

            id = R.id.Vn;
            AppCompatImageView imageView12 = ViewBindings.findChildViewById(rootView, id);
            if (imageView12 == null) {
                break missingId;
            }

            id = R.id.Wn;
            RefreshView refreshView13 = ViewBindings.findChildViewById(rootView, id);
            if (refreshView13 == null) {
                break missingId;
            }

            // Arguments go in the constructor's parameter order. The cast of rootView to
            // ConstraintLayout happens only after all thirty-three lookups succeed, and throws
            // ClassCastException if the root is some other class.
            return new ItemGameListNewV2Binding((ConstraintLayout) rootView, imageView1,
                    roundedImage, imageView2, imageView3, refreshView1, view1, frameLayout, view2,
                    circleImage1, circleImage2, circleImage3, refreshView2, imageView4, refreshView3,
                    refreshView4, imageView5, imageView6, refreshView5, refreshView6, imageView7,
                    imageView8, refreshView7, refreshView8, imageView9, imageView10, refreshView9,
                    refreshView10, imageView11, view3, refreshView11, refreshView12, imageView12,
                    refreshView13);
        }
        // Example: if the first twenty-nine lookups succeed and R.id.Ij is missing, id equals
        // R.id.Ij, and the message is the fixed prefix joined with that ID's resource name.
        // getResourceName itself throws Resources.NotFoundException if these resources do not know
        // the ID.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here, not returning null, means callers never receive a partly bound object.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
