/*
 * Inflates a layout whose LinearLayout root contains eleven required views (an AppCompatImageView,
 * three LinearLayouts and seven RefreshViews) and exposes each through a final public field.
 * inflate creates the view tree and calls bind. bind resolves the children by ID one after
 * another, each lookup nested in the previous null check, and returns a new instance only when all
 * eleven exist. A missing view ends the walk with a NullPointerException naming its resource ID.
 * The object holds references only, so reading or changing view state is left to the caller.
 */
package com.selrivel.mwbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.widget.RefreshView;

public final class DialogChallengeBinding implements ViewBinding {

    /**
     * Root of the inflated tree as a LinearLayout, set from bind's cast.
     */
    @NonNull
    public final LinearLayout rootView;

    /**
     * First view bind looks for. If it is absent, no other lookup runs.
     */
    @NonNull
    public final AppCompatImageView ivHeader;

    @NonNull
    public final LinearLayout llOne;

    @NonNull
    public final LinearLayout llThree;

    @NonNull
    public final LinearLayout llTwo;

    /**
     * The seven RefreshView fields are looked up fifth through eleventh, in the order declared
     * here.
     */
    @NonNull
    public final RefreshView tvOne;

    @NonNull
    public final RefreshView tvSix;

    @NonNull
    public final RefreshView tvThree;

    @NonNull
    public final RefreshView tvTwo;

    @NonNull
    public final RefreshView vtItemFive;

    @NonNull
    public final RefreshView vtItemFour;

    @NonNull
    public final RefreshView vtItemSeven;

    public DialogChallengeBinding(@NonNull LinearLayout rootView,
                                  @NonNull AppCompatImageView ivHeader,
                                  @NonNull LinearLayout llOne,
                                  @NonNull LinearLayout llThree,
                                  @NonNull LinearLayout llTwo,
                                  @NonNull RefreshView tvOne,
                                  @NonNull RefreshView tvSix,
                                  @NonNull RefreshView tvThree,
                                  @NonNull RefreshView tvTwo,
                                  @NonNull RefreshView vtItemFive,
                                  @NonNull RefreshView vtItemFour,
                                  @NonNull RefreshView vtItemSeven) {
        this.rootView = rootView;
        this.ivHeader = ivHeader;
        this.llOne = llOne;
        this.llThree = llThree;
        this.llTwo = llTwo;
        this.tvOne = tvOne;
        this.tvSix = tvSix;
        this.tvThree = tvThree;
        this.tvTwo = tvTwo;
        this.vtItemFive = vtItemFive;
        this.vtItemFour = vtItemFour;
        this.vtItemSeven = vtItemSeven;
    }

    /**
     * Searches the root's descendants, not the root itself, so an ID placed on the root counts as
     * missing. A successful bind runs eleven searches, each over the whole subtree.
     */
    @NonNull
    public static DialogChallengeBinding bind(@NonNull View rootView) {
        // i tracks the ID under test. For example, if the first four views resolve and the fifth
        // returns null, i is that fifth ID when control reaches the throw.
        int i = R.id.p8;
        AppCompatImageView ivHeader = ViewBindings.findChildViewById(rootView, i);
        if (ivHeader != null) {
            i = R.id.qb;
            LinearLayout llOne = ViewBindings.findChildViewById(rootView, i);
            if (llOne != null) {
                i = R.id.rb;
                LinearLayout llThree = ViewBindings.findChildViewById(rootView, i);
                if (llThree != null) {
                    i = R.id.sb;
                    LinearLayout llTwo = ViewBindings.findChildViewById(rootView, i);
                    if (llTwo != null) {
                        i = R.id.gj;
                        RefreshView tvOne = ViewBindings.findChildViewById(rootView, i);
                        if (tvOne != null) {
                            i = R.id.qj;
                            RefreshView tvSix = ViewBindings.findChildViewById(rootView, i);
                            if (tvSix != null) {
                                i = R.id.uj;
                                RefreshView tvThree = ViewBindings.findChildViewById(rootView, i);
                                if (tvThree != null) {
                                    i = R.id.wj;
                                    RefreshView tvTwo = ViewBindings.findChildViewById(rootView, i);
                                    if (tvTwo != null) {
                                        i = R.id.zm;
                                        RefreshView vtItemFive = ViewBindings.findChildViewById(rootView, i);
                                        if (vtItemFive != null) {
                                            i = R.id.Tm;
                                            RefreshView vtItemFour = ViewBindings.findChildViewById(rootView, i);
                                            if (vtItemFour != null) {
                                                i = R.id.Um;
                                                RefreshView vtItemSeven = ViewBindings.findChildViewById(rootView, i);
                                                if (vtItemSeven != null) {
                                                    // The cast of rootView to LinearLayout sits after
                                                    // the checks, so a missing child is reported before
                                                    // a wrong root class.
                                                    return new DialogChallengeBinding((LinearLayout) rootView, ivHeader, llOne, llThree, llTwo, tvOne, tvSix, tvThree, tvTwo, vtItemFive, vtItemFour, vtItemSeven);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The message joins a fixed prefix with the package:type/name form of the missing ID.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates without a parent, so the root gets no layout parameters from a container.
     */
    @NonNull
    public static DialogChallengeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogChallengeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater from attaching. A parent, when given, still supplies layout
        // parameters for the root, and the addView below needs it to be non-null.
        View root = inflater.inflate(R.layout.W, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Narrows ViewBinding's View return to LinearLayout so callers need no cast.
     */
    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
