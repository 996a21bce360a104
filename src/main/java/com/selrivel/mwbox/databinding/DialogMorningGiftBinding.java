/*
 * Maps the views of one dialog layout with a ConstraintLayout root onto final fields: four image
 * icons, a reward RefreshView with its LinearLayout, and five slot RefreshViews. Both inflate
 * overloads build the tree and pass its root to bind. bind searches the root's descendants for
 * each id in a set order and returns a finished binding, or throws, naming the first id it could
 * not find. No other state is kept, and nothing is looked up again after construction.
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
import com.selrivel.mwbox.widget.RefreshView;

public final class DialogMorningGiftBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView iconFour;

    @NonNull
    public final AppCompatImageView iconOne;

    @NonNull
    public final AppCompatImageView iconThree;

    @NonNull
    public final AppCompatImageView iconTwo;

    @NonNull
    public final LinearLayout rewardLayout;

    @NonNull
    public final RefreshView rewardView;

    @NonNull
    public final RefreshView slotFive;

    @NonNull
    public final RefreshView slotFour;

    @NonNull
    public final RefreshView slotOne;

    @NonNull
    public final RefreshView slotThree;

    @NonNull
    public final RefreshView slotTwo;

    /**
     * Parameters mirror bind's lookup sequence: four icons, the reward pair, then the five slots.
     * Each one is copied into its same-named field.
     */
    public DialogMorningGiftBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView iconOne,
                                    @NonNull AppCompatImageView iconTwo, @NonNull AppCompatImageView iconThree,
                                    @NonNull AppCompatImageView iconFour, @NonNull RefreshView rewardView,
                                    @NonNull LinearLayout rewardLayout, @NonNull RefreshView slotOne,
                                    @NonNull RefreshView slotTwo, @NonNull RefreshView slotThree,
                                    @NonNull RefreshView slotFour, @NonNull RefreshView slotFive) {
        this.rootView = rootView;
        this.iconFour = iconFour;
        this.iconOne = iconOne;
        this.iconThree = iconThree;
        this.iconTwo = iconTwo;
        this.rewardLayout = rewardLayout;
        this.rewardView = rewardView;
        this.slotFive = slotFive;
        this.slotFour = slotFour;
        this.slotOne = slotOne;
        this.slotThree = slotThree;
        this.slotTwo = slotTwo;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogMorningGiftBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating without a container. The returned root has no parent and no
        // container-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogMorningGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach disabled guarantees that root is the layout's root view and not
        // the parent, which is what bind and the cast there require.
        View root = inflater.inflate(R.layout.i1, parent, false);
        // Attaching is done here by hand, so this branch needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogMorningGiftBinding bind(@NonNull View rootView) {
        int id;
        // Control leaves this labeled block through a break whenever a lookup returns null, and
        // the constructor is reached only if all twelve views exist.
        missingId: {
            // Setting id before each search keeps the failing id available to the code after the
            // block.
            id = R.id.p8;
            AppCompatImageView iconOne = ViewBindings.findChildViewById(rootView, id);
            if (iconOne == null) {
                break missingId;
            }

            id = R.id.q8;
            AppCompatImageView iconTwo = ViewBindings.findChildViewById(rootView, id);
            if (iconTwo == null) {
                break missingId;
            }

            id = R.id.Q8;
            AppCompatImageView iconThree = ViewBindings.findChildViewById(rootView, id);
            if (iconThree == null) {
                break missingId;
            }

            id = R.id.R8;
            AppCompatImageView iconFour = ViewBindings.findChildViewById(rootView, id);
            if (iconFour == null) {
                break missingId;
            }

            id = R.id.fi;
            RefreshView rewardView = ViewBindings.findChildViewById(rootView, id);
            if (rewardView == null) {
                break missingId;
            }

            id = R.id.gi;
            LinearLayout rewardLayout = ViewBindings.findChildViewById(rootView, id);
            if (rewardLayout == null) {
                break missingId;
            }

            id = R.id.hi;
            RefreshView slotOne = ViewBindings.findChildViewById(rootView, id);
            if (slotOne == null) {
                break missingId;
            }

            id = R.id.Wi;
            RefreshView slotTwo = ViewBindings.findChildViewById(rootView, id);
            if (slotTwo == null) {
                break missingId;
            }

            id = R.id.qj;
            RefreshView slotThree = ViewBindings.findChildViewById(rootView, id);
            if (slotThree == null) {
                break missingId;
            }

            id = R.id.rj;
            RefreshView slotFour = ViewBindings.findChildViewById(rootView, id);
            if (slotFour == null) {
                break missingId;
            }

            id = R.id.Wj;
            RefreshView slotFive = ViewBindings.findChildViewById(rootView, id);
            if (slotFive == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout for this cast to succeed; otherwise
            // ClassCastException is raised.
            return new DialogMorningGiftBinding((ConstraintLayout) rootView, iconOne, iconTwo, iconThree,
                    iconFour, rewardView, rewardLayout, slotOne, slotTwo, slotThree, slotFour, slotFive);
        }
        // The resource name turns the int id into a readable identifier for the message. Since
        // lookups stop at the first null, a layout lacking both the reward view and a slot reports
        // only the reward view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
