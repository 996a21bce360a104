/*
 * Gives typed access to the views of the R.layout.z4 item: a LinearLayout root with one
 * AppCompatImageView and two RefreshView children. Both inflate overloads inflate the layout and
 * pass the root to bind. You can also call bind directly on a root that is already inflated. bind
 * looks up each child by id, so it either returns a binding whose fields are all non-null or
 * throws with the name of the first missing id.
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

public final class ItemBrideVelBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Refers to the same view object as rootView, because bind fills both from the one root.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final RefreshView refreshViewOne;

  @NonNull
  public final RefreshView refreshViewTwo;

  public ItemBrideVelBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView imageView,
      @NonNull LinearLayout container, @NonNull RefreshView refreshViewOne,
      @NonNull RefreshView refreshViewTwo) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.container = container;
    this.refreshViewOne = refreshViewOne;
    this.refreshViewTwo = refreshViewTwo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBrideVelBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      // The lookups run in a fixed order, and id is reassigned before each one, so only the first
      // absent view is reported even if several are missing.
      id = R.id.Q8;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The root itself acts as the container, so nothing is looked up here. The cast throws
      // ClassCastException if the inflated root is not a LinearLayout.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.pj;
      RefreshView refreshViewOne = ViewBindings.findChildViewById(rootView, id);
      if (refreshViewOne == null) {
        break missingId;
      }

      id = R.id.fl;
      RefreshView refreshViewTwo = ViewBindings.findChildViewById(rootView, id);
      if (refreshViewTwo == null) {
        break missingId;
      }

      return new ItemBrideVelBinding((LinearLayout) rootView, imageView, container, refreshViewOne,
          refreshViewTwo);
    }
    // This line is reached only through a break, so id holds the lookup that returned null. For
    // example, if R.id.pj is absent, the message carries that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemBrideVelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBrideVelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so the inflater builds layout params from it
    // without adding the view. The view is added below, before bind runs, which means
    // attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.z4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
