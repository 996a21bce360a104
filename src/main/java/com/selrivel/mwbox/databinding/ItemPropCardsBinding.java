/*
 * Binds layout R.layout.q4, a ConstraintLayout holding one image and six RefreshView cards, to
 * final fields. The inflate overloads build the tree and pass it to bind. bind resolves the seven
 * children in a fixed order and either returns a binding with all of them set or throws a
 * NullPointerException naming the first id it could not find.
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

public final class ItemPropCardsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Looked up under R.id.g9, the same id that other bindings in this package use for their own
   * image views.
   */
  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final RefreshView cardOne;

  @NonNull
  public final RefreshView cardTwo;

  @NonNull
  public final RefreshView cardThree;

  @NonNull
  public final RefreshView cardFour;

  @NonNull
  public final RefreshView cardFive;

  @NonNull
  public final RefreshView cardSix;

  /**
   * Takes the views in the same order bind resolves them. Callers building one directly must pass
   * matching views, since nothing here checks them.
   */
  public ItemPropCardsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView image, @NonNull RefreshView cardOne,
      @NonNull RefreshView cardTwo, @NonNull RefreshView cardThree, @NonNull RefreshView cardFour,
      @NonNull RefreshView cardFive, @NonNull RefreshView cardSix) {
    this.rootView = rootView;
    this.image = image;
    this.cardOne = cardOne;
    this.cardTwo = cardTwo;
    this.cardThree = cardThree;
    this.cardFour = cardFour;
    this.cardFive = cardFive;
    this.cardSix = cardSix;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPropCardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPropCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root's layout attributes become layout
    // params for that parent without adding it; the add is done explicitly below.
    View root = inflater.inflate(R.layout.q4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPropCardsBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block to the error path below, skipping the
    // constructor; id keeps the value of the lookup that failed.
    missingId: {
      id = R.id.g9;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.Cl;
      RefreshView cardOne = ViewBindings.findChildViewById(rootView, id);
      if (cardOne == null) {
        break missingId;
      }

      id = R.id.Rl;
      RefreshView cardTwo = ViewBindings.findChildViewById(rootView, id);
      if (cardTwo == null) {
        break missingId;
      }

      id = R.id.kn;
      RefreshView cardThree = ViewBindings.findChildViewById(rootView, id);
      if (cardThree == null) {
        break missingId;
      }

      id = R.id.rn;
      RefreshView cardFour = ViewBindings.findChildViewById(rootView, id);
      if (cardFour == null) {
        break missingId;
      }

      id = R.id.sn;
      RefreshView cardFive = ViewBindings.findChildViewById(rootView, id);
      if (cardFive == null) {
        break missingId;
      }

      id = R.id.Dn;
      RefreshView cardSix = ViewBindings.findChildViewById(rootView, id);
      if (cardSix == null) {
        break missingId;
      }

      return new ItemPropCardsBinding((ConstraintLayout) rootView, image, cardOne, cardTwo,
          cardThree, cardFour, cardFive, cardSix);
    }
    // For example, if cardThree's view is absent, the block exits with id equal to R.id.kn, and
    // the exception message carries that id's resource name; later cards are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
