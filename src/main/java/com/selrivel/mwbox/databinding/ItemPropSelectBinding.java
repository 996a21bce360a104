/*
 * Exposes the views of layout R.layout.r4, a ConstraintLayout with three images and two
 * RefreshView instances, through final fields. inflate produces the tree and delegates to bind.
 * bind finds each child by id in declaration order and returns a fully populated binding, or
 * throws a NullPointerException naming the first absent id.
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

public final class ItemPropSelectBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView firstImage;

  @NonNull
  public final AppCompatImageView secondImage;

  @NonNull
  public final AppCompatImageView thirdImage;

  @NonNull
  public final RefreshView firstRefresh;

  @NonNull
  public final RefreshView secondRefresh;

  public ItemPropSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView firstImage, @NonNull AppCompatImageView secondImage,
      @NonNull AppCompatImageView thirdImage, @NonNull RefreshView firstRefresh,
      @NonNull RefreshView secondRefresh) {
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.firstRefresh = firstRefresh;
    this.secondRefresh = secondRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root has no layout params until a
   * container adds it.
   */
  @NonNull
  public static ItemPropSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPropSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.r4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPropSelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.n8;
      AppCompatImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      // R.id.g9 and R.id.Cl below are also bound by ItemPropCardsBinding, to its image and
      // cardOne, so changing either id in one layout affects the lookups of both bindings.
      id = R.id.g9;
      AppCompatImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.Y9;
      AppCompatImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
      if (thirdImage == null) {
        break missingId;
      }

      id = R.id.Aj;
      RefreshView firstRefresh = ViewBindings.findChildViewById(rootView, id);
      if (firstRefresh == null) {
        break missingId;
      }

      id = R.id.Cl;
      RefreshView secondRefresh = ViewBindings.findChildViewById(rootView, id);
      if (secondRefresh == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a ConstraintLayout; a root of another type
      // throws ClassCastException here after all five children were found.
      return new ItemPropSelectBinding((ConstraintLayout) rootView, firstImage, secondImage,
          thirdImage, firstRefresh, secondRefresh);
    }
    // Reached only through a break. getResourceName converts the int id back into its resource
    // name so the message points at the missing view, for example R.id.Aj when firstRefresh is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
