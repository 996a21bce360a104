/*
 * Wraps one dialog layout in a typed holder of its root plus nine required child views, so callers
 * read each view from a final field instead of looking it up again. Both inflate overloads end in
 * bind. bind looks up each child by resource id in a fixed order, and either builds the holder or
 * throws naming the first id it could not find. After construction the instance only holds these
 * references and never reassigns them.
 */
package com.selrivel.mwbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.widget.MyViewPager;
import com.selrivel.mwbox.widget.RefreshView;

public final class DialogChallengeRankBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RefreshView refreshView;

    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final AppCompatRadioButton firstRadioButton;

    @NonNull
    public final AppCompatRadioButton secondRadioButton;

    @NonNull
    public final AppCompatRadioButton thirdRadioButton;

    @NonNull
    public final RadioGroup radioGroup;

    @NonNull
    public final RefreshView secondRefreshView;

    @NonNull
    public final RefreshView thirdRefreshView;

    @NonNull
    public final MyViewPager viewPager;

    /**
     * Stores the references as given, with no checks; bind has already confirmed each one is
     * non-null, so a direct caller must supply real views itself.
     */
    public DialogChallengeRankBinding(@NonNull ConstraintLayout rootView, @NonNull RefreshView refreshView,
            @NonNull AppCompatImageView imageView, @NonNull AppCompatRadioButton firstRadioButton,
            @NonNull AppCompatRadioButton secondRadioButton, @NonNull AppCompatRadioButton thirdRadioButton, @NonNull RadioGroup radioGroup,
            @NonNull RefreshView secondRefreshView, @NonNull RefreshView thirdRefreshView, @NonNull MyViewPager viewPager) {
        this.rootView = rootView;
        this.refreshView = refreshView;
        this.imageView = imageView;
        this.firstRadioButton = firstRadioButton;
        this.secondRadioButton = secondRadioButton;
        this.thirdRadioButton = thirdRadioButton;
        this.radioGroup = radioGroup;
        this.secondRefreshView = secondRefreshView;
        this.thirdRefreshView = thirdRefreshView;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogChallengeRankBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout params from a container and is left
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogChallengeRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false so that a non-null parent only supplies layout params; attaching
        // happens separately below, so the method returns the layout root rather than the parent.
        View root = inflater.inflate(R.layout.Y, parent, false);
        if (attachToParent) {
            // attachToParent true needs a non-null parent, or this call throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogChallengeRankBinding bind(@NonNull View rootView) {
        int id;
        // Any failed lookup breaks out of the labeled block to the error path, with id still
        // holding the value that failed; reaching the return means all nine lookups succeeded.
        missingId: {
            id = R.id.e5;
            // findChildViewById searches the children of rootView, not rootView itself, and
            // returns null when nothing matches; each check in this block tests for that null.
            RefreshView refreshView = ViewBindings.findChildViewById(rootView, id);
            if (refreshView == null) {
                break missingId;
            }
            id = R.id.d8;
            AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }
            id = R.id.Gf;
            AppCompatRadioButton firstRadioButton = ViewBindings.findChildViewById(rootView, id);
            if (firstRadioButton == null) {
                break missingId;
            }
            id = R.id.Lf;
            AppCompatRadioButton secondRadioButton = ViewBindings.findChildViewById(rootView, id);
            if (secondRadioButton == null) {
                break missingId;
            }
            id = R.id.Pf;
            AppCompatRadioButton thirdRadioButton = ViewBindings.findChildViewById(rootView, id);
            if (thirdRadioButton == null) {
                break missingId;
            }
            id = R.id.dg;
            RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
            if (radioGroup == null) {
                break missingId;
            }
            id = R.id.Sm;
            RefreshView secondRefreshView = ViewBindings.findChildViewById(rootView, id);
            if (secondRefreshView == null) {
                break missingId;
            }
            id = R.id.Vm;
            RefreshView thirdRefreshView = ViewBindings.findChildViewById(rootView, id);
            if (thirdRefreshView == null) {
                break missingId;
            }
            id = R.id.mo;
            MyViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }
            // The cast needs the root to be a ConstraintLayout; any other root type throws
            // ClassCastException here even when every child was found.
            return new DialogChallengeRankBinding((ConstraintLayout) rootView, refreshView, imageView, firstRadioButton, secondRadioButton, thirdRadioButton, radioGroup,
                    secondRefreshView, thirdRefreshView, viewPager);
        }
        // Turns the failing int id into its resource name for the message; for example, if the e5
        // lookup fails, that name is reported and no later view is checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
