/*
 * Gives typed access to one layout whose root is a ConstraintLayout. Inflate produces the root,
 * bind finds six children by id in a fixed order, and the constructor stores them in final fields.
 * A missing child throws an exception naming the first absent id. A root of another class fails
 * the cast only when the binding is built.
 */
package com.selrivel.mwbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.widget.RefreshView;

public final class ItemBannerViewPageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RefreshView refreshView1;

  @NonNull
  public final RefreshView refreshView2;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final RefreshView refreshView3;

  @NonNull
  public final RefreshView refreshView4;

  @NonNull
  public final LinearLayout linearLayout;

  /**
   * Keeps the references as passed, without null checks; bind is what guarantees each was found.
   */
  public ItemBannerViewPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull RefreshView refreshView1, @NonNull RefreshView refreshView2,
      @NonNull AppCompatImageView imageView, @NonNull RefreshView refreshView3,
      @NonNull RefreshView refreshView4, @NonNull LinearLayout linearLayout) {
    this.rootView = rootView;
    this.refreshView1 = refreshView1;
    this.refreshView2 = refreshView2;
    this.imageView = imageView;
    this.refreshView3 = refreshView3;
    this.refreshView4 = refreshView4;
    this.linearLayout = linearLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBannerViewPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBannerViewPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets the parent supply layout params while attaching
    // happens only on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.o2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBannerViewPageBinding bind(@NonNull View rootView) {
    // Any missing child breaks out to the exception below, reporting its id.
    int id;
    // The id is stored before each search, so after a break it names the first missing child; for
    // example, if both c0 and h0 are absent, c0 is reported.
    missingId: {
      id = R.id.c0;
      RefreshView refreshView1 = ViewBindings.findChildViewById(rootView, id);
      if (refreshView1 == null) {
        break missingId;
      }

      id = R.id.d0;
      RefreshView refreshView2 = ViewBindings.findChildViewById(rootView, id);
      if (refreshView2 == null) {
        break missingId;
      }

      id = R.id.e0;
      // The found view is cast to AppCompatImageView on assignment, so a view of another class
      // under this id throws ClassCastException instead of breaking out.
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.h0;
      RefreshView refreshView3 = ViewBindings.findChildViewById(rootView, id);
      if (refreshView3 == null) {
        break missingId;
      }

      id = R.id.k0;
      RefreshView refreshView4 = ViewBindings.findChildViewById(rootView, id);
      if (refreshView4 == null) {
        break missingId;
      }

      id = R.id.l0;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      // The root is cast only here, after all six lookups, so missing children are reported before
      // a wrong root class is detected.
      return new ItemBannerViewPageBinding((ConstraintLayout) rootView, refreshView1, refreshView2,
          imageView, refreshView3, refreshView4, linearLayout);
    }
    // Converts the numeric id into its package:type/name form for the message; no binding is
    // created on this path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
