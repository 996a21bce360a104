/*
 * Binds a LinearLayout-rooted dialog layout, R.layout.Q0, to two image views found by ID. inflate
 * builds the tree and passes its root to bind. bind looks up both children and throws, naming the
 * first missing ID, or returns a binding whose getRoot is the original root.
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

public final class DialogLiveActivityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final AppCompatImageView imageA;

  @NonNull
  public final AppCompatImageView imageB;

  public DialogLiveActivityBinding(@NonNull LinearLayout rootLayout,
      @NonNull AppCompatImageView imageA, @NonNull AppCompatImageView imageB) {
    this.rootLayout = rootLayout;
    this.imageA = imageA;
    this.imageB = imageB;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogLiveActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the layout's own root is returned; a non-null parent is
    // needed whenever attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.Q0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveActivityBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported below.
    int id;
    missingId: {
      // If p8 is found but Q8 is missing, id is R.id.Q8 when the block is left, and that name is
      // what the exception reports.
      id = R.id.p8;
      AppCompatImageView imageA = ViewBindings.findChildViewById(rootView, id);
      if (imageA == null) {
        break missingId;
      }

      id = R.id.Q8;
      AppCompatImageView imageB = ViewBindings.findChildViewById(rootView, id);
      if (imageB == null) {
        break missingId;
      }

      // The root is cast, not looked up, so it must be a LinearLayout or a ClassCastException is
      // thrown.
      return new DialogLiveActivityBinding((LinearLayout) rootView, imageA, imageB);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
