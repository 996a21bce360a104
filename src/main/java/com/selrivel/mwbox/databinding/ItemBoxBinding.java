/*
 * Gives typed access to the eleven views of the item_box layout. inflate builds the tree from
 * R.layout.item_box and passes the root to bind. bind looks up ten child ids in order and passes
 * them, with the root cast to FrameLayout, to a constructor that only stores them. A missing id
 * makes bind throw a NullPointerException with that id's resource name, so bind never returns a
 * partly filled binding.
 */
package com.selrivel.mwbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.widget.CircleImageView;
import com.selrivel.mwbox.widget.RefreshView;

public final class ItemBoxBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView iconImageOne;

  @NonNull
  public final AppCompatImageView iconImageTwo;

  @NonNull
  public final ConstraintLayout constraintLayoutFirst;

  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final AppCompatImageView imageViewFirst;

  @NonNull
  public final AppCompatImageView imageViewSecond;

  @NonNull
  public final RefreshView refreshViewFirst;

  @NonNull
  public final RefreshView refreshViewSecond;

  @NonNull
  public final ConstraintLayout constraintLayoutSecond;

  @NonNull
  public final CircleImageView avatarImageTwo;

  /**
   * Stores its arguments as given, without null checks. Several parameters share a type, such as
   * four AppCompatImageView and two RefreshView arguments, so a swap still compiles; bind's
   * argument order must match this list.
   */
  public ItemBoxBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView iconImageOne,
      @NonNull AppCompatImageView iconImageTwo, @NonNull ConstraintLayout constraintLayoutFirst,
      @NonNull CircleImageView avatarImage, @NonNull AppCompatImageView imageViewFirst,
      @NonNull AppCompatImageView imageViewSecond, @NonNull RefreshView refreshViewFirst,
      @NonNull RefreshView refreshViewSecond, @NonNull ConstraintLayout constraintLayoutSecond,
      @NonNull CircleImageView avatarImageTwo) {
    this.rootView = rootView;
    this.iconImageOne = iconImageOne;
    this.iconImageTwo = iconImageTwo;
    this.constraintLayoutFirst = constraintLayoutFirst;
    this.avatarImage = avatarImage;
    this.imageViewFirst = imageViewFirst;
    this.imageViewSecond = imageViewSecond;
    this.refreshViewFirst = refreshViewFirst;
    this.refreshViewSecond = refreshViewSecond;
    this.constraintLayoutSecond = constraintLayoutSecond;
    this.avatarImageTwo = avatarImageTwo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build layout parameters suited to it, while
    // attachToRoot false keeps the returned view the item's own root. With attachToParent true,
    // parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.item_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBoxBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run from item_icon_image_one to item_avatar_image_two. The first null breaks out
    // with id set to that lookup's id, and later ids are not searched.
    missingId: {
      id = R.id.item_icon_image_one;
      AppCompatImageView iconImageOne = ViewBindings.findChildViewById(rootView, id);
      if (iconImageOne == null) {
        break missingId;
      }

      id = R.id.item_icon_image_two;
      AppCompatImageView iconImageTwo = ViewBindings.findChildViewById(rootView, id);
      if (iconImageTwo == null) {
        break missingId;
      }

      id = R.id.item_constraint_layout_first;
      ConstraintLayout constraintLayoutFirst = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutFirst == null) {
        break missingId;
      }

      id = R.id.item_avatar_image;
      CircleImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.item_image_view_first;
      AppCompatImageView imageViewFirst = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFirst == null) {
        break missingId;
      }

      id = R.id.item_image_view_second;
      AppCompatImageView imageViewSecond = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSecond == null) {
        break missingId;
      }

      id = R.id.item_refreshView_first;
      RefreshView refreshViewFirst = ViewBindings.findChildViewById(rootView, id);
      if (refreshViewFirst == null) {
        break missingId;
      }

      id = R.id.item_refreshView_second;
      RefreshView refreshViewSecond = ViewBindings.findChildViewById(rootView, id);
      if (refreshViewSecond == null) {
        break missingId;
      }

      id = R.id.item_constraint_layout_second;
      ConstraintLayout constraintLayoutSecond = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutSecond == null) {
        break missingId;
      }

      id = R.id.item_avatar_image_two;
      CircleImageView avatarImageTwo = ViewBindings.findChildViewById(rootView, id);
      if (avatarImageTwo == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all ten lookups succeed. A missing id is therefore
      // reported before a wrong root type, which would throw ClassCastException here.
      return new ItemBoxBinding((FrameLayout) rootView, iconImageOne, iconImageTwo,
          constraintLayoutFirst, avatarImage, imageViewFirst, imageViewSecond, refreshViewFirst,
          refreshViewSecond, constraintLayoutSecond, avatarImageTwo);
    }
    // Builds the message from the full resource name of the first missing id, in the form
    // package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
