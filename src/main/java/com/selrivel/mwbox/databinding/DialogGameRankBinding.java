/*
 * Binds a dialog layout with a ConstraintLayout root to a holder of six required children: three
 * images, a RecyclerView, a LinearLayout and a plain View. inflate inflates the layout and passes
 * its root to bind. bind looks each child up by id in a fixed order and returns the holder only
 * when all six are found. Otherwise it throws a NullPointerException carrying the resource name of
 * the first missing id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrivel.mwbox.R;

public final class DialogGameRankBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView firstImage;

    @NonNull
    public final AppCompatImageView secondImage;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final AppCompatImageView thirdImage;

    /**
     * Typed as plain View, so the lookup for this id matches whatever view class the layout places
     * there.
     */
    @NonNull
    public final View view;

    /**
     * Assigns the views exactly as passed; the three image parameters share a type, so argument
     * order in bind decides which field each view lands in.
     */
    public DialogGameRankBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView firstImage,
            @NonNull AppCompatImageView secondImage, @NonNull RecyclerView recyclerView, @NonNull LinearLayout linearLayout,
            @NonNull AppCompatImageView thirdImage, @NonNull View view) {
        this.rootView = rootView;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.recyclerView = recyclerView;
        this.linearLayout = linearLayout;
        this.thirdImage = thirdImage;
        this.view = view;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogGameRankBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent, so the root is neither attached nor given layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogGameRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so the call returns the layout root; a non-null parent still shapes its
        // layout params.
        View root = inflater.inflate(R.layout.x0, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent throws a NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogGameRankBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks to the throw below with id left on the failing value.
        missingId: {
            id = R.id.z0;
            // Matches only descendants of rootView; null means the id is absent.
            AppCompatImageView firstImage = ViewBindings.findChildViewById(rootView, id);
            if (firstImage == null) {
                break missingId;
            }
            id = R.id.kg;
            AppCompatImageView secondImage = ViewBindings.findChildViewById(rootView, id);
            if (secondImage == null) {
                break missingId;
            }
            id = R.id.og;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.oi;
            LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout == null) {
                break missingId;
            }
            id = R.id.si;
            AppCompatImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
            if (thirdImage == null) {
                break missingId;
            }
            id = R.id.ao;
            // Any view class is accepted for this id, so the lookup fails only when no child has
            // the id at all.
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }
            // The cast requires a ConstraintLayout root, otherwise ClassCastException.
            return new DialogGameRankBinding((ConstraintLayout) rootView, firstImage, secondImage, recyclerView,
                    linearLayout, thirdImage, view);
        }
        // Reports the resource name, e.g. an absent si view reports that name and no later lookup
        // runs.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
