/*
 * Binds the views of the R.layout.u2 layout to typed final fields. The inflate methods build the
 * tree and hand its root to bind. bind looks up twelve children, one CircleImageView, five
 * AppCompatImageViews and six RefreshViews, in a fixed order beneath that root. Only when all
 * twelve are found does it call the constructor with them and the root cast to ConstraintLayout.
 * Otherwise it stops at the first missing id and throws a NullPointerException that names it.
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
import com.selrivel.mwbox.widget.CircleImageView;
import com.selrivel.mwbox.widget.RefreshView;

/**
 * The public constructor does no lookups or checks, so an instance built directly can hold
 * whatever views the caller passes.
 */
public final class ItemChallengeRankBinding implements ViewBinding {
  /**
   * This is the root view given to bind, returned unchanged by getRoot.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView circleImageView;

  @NonNull
  public final AppCompatImageView imageView1;

  @NonNull
  public final AppCompatImageView imageView2;

  @NonNull
  public final AppCompatImageView imageView3;

  @NonNull
  public final AppCompatImageView imageView4;

  @NonNull
  public final AppCompatImageView imageView5;

  /**
   * Filled from ids pj, yj, Jj, fl, Zl and mn, in that order. Ids pj and fl also appear in other
   * bindings, which is harmless because each lookup searches only under this binding's own root.
   */
  @NonNull
  public final RefreshView refreshView1;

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

  public ItemChallengeRankBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView circleImageView, @NonNull AppCompatImageView imageView1,
      @NonNull AppCompatImageView imageView2, @NonNull AppCompatImageView imageView3,
      @NonNull AppCompatImageView imageView4, @NonNull AppCompatImageView imageView5,
      @NonNull RefreshView refreshView1, @NonNull RefreshView refreshView2, @NonNull RefreshView refreshView3,
      @NonNull RefreshView refreshView4, @NonNull RefreshView refreshView5, @NonNull RefreshView refreshView6) {
    this.rootView = rootView;
    this.circleImageView = circleImageView;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.refreshView1 = refreshView1;
    this.refreshView2 = refreshView2;
    this.refreshView3 = refreshView3;
    this.refreshView4 = refreshView4;
    this.refreshView5 = refreshView5;
    this.refreshView6 = refreshView6;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChallengeRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly. The inflater itself never attaches, since it is always passed false, so the root is
   * added at most once.
   */
  @NonNull
  public static ItemChallengeRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.u2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The ConstraintLayout cast happens only in the constructor call at the end. A root of another
   * type therefore passes all twelve lookups and then fails with a ClassCastException.
   */
  @NonNull
  public static ItemChallengeRankBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      // Lookups run top to bottom, so when several ids are missing, the earliest one is reported.
      // For example, if x8 and mn are both absent, id is R.id.x8 at the break.
      id = R.id.V1;
      CircleImageView circleImageView = ViewBindings.findChildViewById(rootView, id);
      if (circleImageView == null) {
        break missingId;
      }

      id = R.id.t8;
      AppCompatImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.x8;
      AppCompatImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.y8;
      AppCompatImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.p9;
      AppCompatImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.M9;
      AppCompatImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.pj;
      RefreshView refreshView1 = ViewBindings.findChildViewById(rootView, id);
      if (refreshView1 == null) {
        break missingId;
      }

      id = R.id.yj;
      RefreshView refreshView2 = ViewBindings.findChildViewById(rootView, id);
      if (refreshView2 == null) {
        break missingId;
      }

      id = R.id.Jj;
      RefreshView refreshView3 = ViewBindings.findChildViewById(rootView, id);
      if (refreshView3 == null) {
        break missingId;
      }

      id = R.id.fl;
      RefreshView refreshView4 = ViewBindings.findChildViewById(rootView, id);
      if (refreshView4 == null) {
        break missingId;
      }

      id = R.id.Zl;
      RefreshView refreshView5 = ViewBindings.findChildViewById(rootView, id);
      if (refreshView5 == null) {
        break missingId;
      }

      id = R.id.mn;
      RefreshView refreshView6 = ViewBindings.findChildViewById(rootView, id);
      if (refreshView6 == null) {
        break missingId;
      }

      // Reached only after all twelve lookups returned non-null values.
      return new ItemChallengeRankBinding((ConstraintLayout) rootView, circleImageView, imageView1,
          imageView2, imageView3, imageView4, imageView5, refreshView1, refreshView2, refreshView3,
          refreshView4, refreshView5, refreshView6);
    }
    // Converts the id left by the failing lookup into its package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
