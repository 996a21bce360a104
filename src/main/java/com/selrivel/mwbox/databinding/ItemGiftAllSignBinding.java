/*
 * Gives typed access to a layout with a ConstraintLayout root holding three image views and three
 * RefreshView children. The inflate overloads create the view and hand it to bind; bind can also
 * be called directly on an existing view. bind checks the six children in field order and builds
 * the binding only when all are present, throwing with the first missing id otherwise.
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

public final class ItemGiftAllSignBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The ordinal names follow bind's lookup order: iconFirst, iconSecond and iconThird come from
   * t8, Q8 and C9, and the refresh fields from pj, Mj and Am.
   */
  @NonNull
  public final AppCompatImageView iconFirst;

  @NonNull
  public final AppCompatImageView iconSecond;

  @NonNull
  public final AppCompatImageView iconThird;

  @NonNull
  public final RefreshView refreshFirst;

  @NonNull
  public final RefreshView refreshSecond;

  @NonNull
  public final RefreshView refreshThird;

  public ItemGiftAllSignBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView iconFirst, @NonNull AppCompatImageView iconSecond,
      @NonNull AppCompatImageView iconThird, @NonNull RefreshView refreshFirst,
      @NonNull RefreshView refreshSecond, @NonNull RefreshView refreshThird) {
    this.rootView = rootView;
    this.iconFirst = iconFirst;
    this.iconSecond = iconSecond;
    this.iconThird = iconThird;
    this.refreshFirst = refreshFirst;
    this.refreshSecond = refreshSecond;
    this.refreshThird = refreshThird;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGiftAllSignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGiftAllSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params because the inflater is told not to attach;
    // attachToParent then decides whether addView is called.
    View root = inflater.inflate(R.layout.N3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGiftAllSignBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // If t8 is missing, the break happens with id still R.id.t8 and none of the later lookups
      // run, so a problem with a later child stays hidden until t8 is present.
      id = R.id.t8;
      AppCompatImageView iconFirst = ViewBindings.findChildViewById(rootView, id);
      if (iconFirst == null) {
        break missingId;
      }

      id = R.id.Q8;
      AppCompatImageView iconSecond = ViewBindings.findChildViewById(rootView, id);
      if (iconSecond == null) {
        break missingId;
      }

      id = R.id.C9;
      AppCompatImageView iconThird = ViewBindings.findChildViewById(rootView, id);
      if (iconThird == null) {
        break missingId;
      }

      id = R.id.pj;
      RefreshView refreshFirst = ViewBindings.findChildViewById(rootView, id);
      if (refreshFirst == null) {
        break missingId;
      }

      id = R.id.Mj;
      RefreshView refreshSecond = ViewBindings.findChildViewById(rootView, id);
      if (refreshSecond == null) {
        break missingId;
      }

      id = R.id.Am;
      RefreshView refreshThird = ViewBindings.findChildViewById(rootView, id);
      if (refreshThird == null) {
        break missingId;
      }

      // The root is cast only after every child was found; a root that is not a ConstraintLayout
      // then fails with ClassCastException rather than the missing-view exception.
      return new ItemGiftAllSignBinding((ConstraintLayout) rootView, iconFirst, iconSecond,
          iconThird, refreshFirst, refreshSecond, refreshThird);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
