/*
 * Gives typed access to the three image views of layout R.layout.c4, whose root is a FrameLayout.
 * inflate creates the tree and delegates to bind, which finds the first, second and third image by
 * id and fails with a NullPointerException naming the first id it cannot find.
 */
package com.selrivel.mwbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.widget.imgageview.RoundedImageView;

public final class ItemHomeGameTabBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RoundedImageView firstImage;

  @NonNull
  public final AppCompatImageView secondImage;

  @NonNull
  public final RoundedImageView thirdImage;

  public ItemHomeGameTabBinding(@NonNull FrameLayout rootView, @NonNull RoundedImageView firstImage,
      @NonNull AppCompatImageView secondImage, @NonNull RoundedImageView thirdImage) {
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeGameTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeGameTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only provides layout params during inflation. Attaching is done by
    // addView, so the root can be returned and bound either way.
    View root = inflater.inflate(R.layout.c4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeGameTabBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // R.id.p8 must resolve to a RoundedImageView in this layout; a view of another class fails
      // with ClassCastException at this assignment rather than with the missing-view error.
      id = R.id.p8;
      RoundedImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.q8;
      AppCompatImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      // R.id.g9 is also bound in ItemPropCardsBinding and ItemPropSelectBinding, where it is read
      // as an AppCompatImageView. Here it is looked up within this tree only, so each layout
      // decides the type under that id.
      id = R.id.g9;
      RoundedImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
      if (thirdImage == null) {
        break missingId;
      }

      return new ItemHomeGameTabBinding((FrameLayout) rootView, firstImage, secondImage,
          thirdImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
