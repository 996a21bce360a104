/*
 * Binds a dialog layout to a holder of its ConstraintLayout root and ten required children: six
 * images, two RefreshView instances, one more image and a TimeRefreshView. inflate inflates the
 * layout and hands the root to bind. bind resolves every child in a fixed order and builds the
 * holder only when all are present. It reports the first missing id through a
 * NullPointerException. DialogDuelStarLanBinding looks up the same ids in the same order but
 * inflates a different layout resource.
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
import com.selrivel.mwbox.widget.TimeRefreshView;

public final class DialogDuelStarBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView firstImage;

    @NonNull
    public final AppCompatImageView secondImage;

    @NonNull
    public final AppCompatImageView thirdImage;

    @NonNull
    public final AppCompatImageView fourthImage;

    @NonNull
    public final AppCompatImageView fifthImage;

    @NonNull
    public final AppCompatImageView sixthImage;

    @NonNull
    public final RefreshView firstRefreshView;

    @NonNull
    public final RefreshView secondRefreshView;

    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final TimeRefreshView timeRefreshView;

    /**
     * Takes views already resolved by bind and keeps them unchanged; parameter order must match
     * the call in bind, since several parameters share the same type and a swap would still
     * compile.
     */
    public DialogDuelStarBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView firstImage,
            @NonNull AppCompatImageView secondImage, @NonNull AppCompatImageView thirdImage,
            @NonNull AppCompatImageView fourthImage, @NonNull AppCompatImageView fifthImage,
            @NonNull AppCompatImageView sixthImage, @NonNull RefreshView firstRefreshView, @NonNull RefreshView secondRefreshView,
            @NonNull AppCompatImageView imageView, @NonNull TimeRefreshView timeRefreshView) {
        this.rootView = rootView;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.fourthImage = fourthImage;
        this.fifthImage = fifthImage;
        this.sixthImage = sixthImage;
        this.firstRefreshView = firstRefreshView;
        this.secondRefreshView = secondRefreshView;
        this.imageView = imageView;
        this.timeRefreshView = timeRefreshView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogDuelStarBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent, so the root is neither attached nor given container layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogDuelStarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false keeps the return value as the layout root itself,
        // while a non-null parent still supplies matching layout params.
        View root = inflater.inflate(R.layout.g0, parent, false);
        if (attachToParent) {
            // Explicit attach step; a true flag with a null parent throws a NullPointerException
            // here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogDuelStarBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block gives one exit for every failed lookup; id is updated before each
        // lookup, so after a break it names the view that was absent.
        missingId: {
            id = R.id.Z3;
            // Each lookup searches only the descendants of rootView and yields null on no match.
            AppCompatImageView firstImage = ViewBindings.findChildViewById(rootView, id);
            if (firstImage == null) {
                break missingId;
            }
            id = R.id.a4;
            AppCompatImageView secondImage = ViewBindings.findChildViewById(rootView, id);
            if (secondImage == null) {
                break missingId;
            }
            id = R.id.b4;
            AppCompatImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
            if (thirdImage == null) {
                break missingId;
            }
            id = R.id.c4;
            AppCompatImageView fourthImage = ViewBindings.findChildViewById(rootView, id);
            if (fourthImage == null) {
                break missingId;
            }
            id = R.id.d4;
            AppCompatImageView fifthImage = ViewBindings.findChildViewById(rootView, id);
            if (fifthImage == null) {
                break missingId;
            }
            id = R.id.e4;
            AppCompatImageView sixthImage = ViewBindings.findChildViewById(rootView, id);
            if (sixthImage == null) {
                break missingId;
            }
            id = R.id.f4;
            RefreshView firstRefreshView = ViewBindings.findChildViewById(rootView, id);
            if (firstRefreshView == null) {
                break missingId;
            }
            id = R.id.g4;
            RefreshView secondRefreshView = ViewBindings.findChildViewById(rootView, id);
            if (secondRefreshView == null) {
                break missingId;
            }
            id = R.id.d9;
            AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }
            // Last lookup; only if this succeeds is the holder built, so a layout lacking any one
            // of the ten ids never yields a partial binding.
            id = R.id.Vi;
            TimeRefreshView timeRefreshView = ViewBindings.findChildViewById(rootView, id);
            if (timeRefreshView == null) {
                break missingId;
            }
            // Requires the root to be a ConstraintLayout; another root type fails with
            // ClassCastException.
            return new DialogDuelStarBinding((ConstraintLayout) rootView, firstImage, secondImage, thirdImage, fourthImage,
                    fifthImage, sixthImage, firstRefreshView, secondRefreshView, imageView, timeRefreshView);
        }
        // Builds the exception text from the resource name, e.g. an absent g4 view reports the
        // name of R.id.g4 even when other views were found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
