/*
 * Gives typed access to the nine child views of layout R.layout.n1: two LinearLayouts, two
 * MyEditText fields, one image, a CountDownTextView and three RefreshViews. inflate builds the
 * view tree and passes its root to bind, which checks each id in turn and either constructs the
 * binding or throws, naming the first id not found.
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
import com.selrivel.mwbox.widget.CountDownTextView;
import com.selrivel.mwbox.widget.MyEditText;
import com.selrivel.mwbox.widget.RefreshView;

public final class DialogPhoneVerificationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Bound to R.id.Q8, the same id the two gift bindings use for their imageView3; field numbering
   * is local to each binding.
   */
  @NonNull
  public final AppCompatImageView imageView1;

  @NonNull
  public final CountDownTextView countDownTextView;

  @NonNull
  public final MyEditText editText1;

  @NonNull
  public final MyEditText editText2;

  @NonNull
  public final LinearLayout layout1;

  @NonNull
  public final LinearLayout layout2;

  @NonNull
  public final RefreshView refreshView1;

  @NonNull
  public final RefreshView refreshView2;

  @NonNull
  public final RefreshView refreshView3;

  /**
   * Parameter order follows bind's lookup order, with both LinearLayouts first, not the field
   * order. editText1 and editText2, and the three RefreshViews, share types, so swapped arguments
   * would compile and bind the wrong views.
   */
  public DialogPhoneVerificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout layout1, @NonNull LinearLayout layout2,
      @NonNull MyEditText editText1, @NonNull MyEditText editText2,
      @NonNull AppCompatImageView imageView1, @NonNull CountDownTextView countDownTextView,
      @NonNull RefreshView refreshView1, @NonNull RefreshView refreshView2,
      @NonNull RefreshView refreshView3) {
    this.rootView = rootView;
    this.imageView1 = imageView1;
    this.countDownTextView = countDownTextView;
    this.editText1 = editText1;
    this.editText2 = editText2;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.refreshView1 = refreshView1;
    this.refreshView2 = refreshView2;
    this.refreshView3 = refreshView3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPhoneVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPhoneVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is requested as false even when a parent is given; the parent only supplies
    // layout params, and attaching, if asked for, happens on the next lines.
    View root = inflater.inflate(R.layout.n1, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPhoneVerificationBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // All nine lookups must succeed before the constructor runs, so no partly bound object is ever
    // returned.
    missingId: {
      id = R.id.T0;
      LinearLayout layout1 = ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.S2;
      LinearLayout layout2 = ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.j5;
      MyEditText editText1 = ViewBindings.findChildViewById(rootView, id);
      if (editText1 == null) {
        break missingId;
      }

      id = R.id.r5;
      MyEditText editText2 = ViewBindings.findChildViewById(rootView, id);
      if (editText2 == null) {
        break missingId;
      }

      id = R.id.Q8;
      AppCompatImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.lj;
      // A view of another class carrying R.id.lj throws ClassCastException here, not the
      // missing-view error.
      CountDownTextView countDownTextView = ViewBindings.findChildViewById(rootView, id);
      if (countDownTextView == null) {
        break missingId;
      }

      id = R.id.pj;
      RefreshView refreshView1 = ViewBindings.findChildViewById(rootView, id);
      if (refreshView1 == null) {
        break missingId;
      }

      id = R.id.Gk;
      RefreshView refreshView2 = ViewBindings.findChildViewById(rootView, id);
      if (refreshView2 == null) {
        break missingId;
      }

      id = R.id.Wk;
      RefreshView refreshView3 = ViewBindings.findChildViewById(rootView, id);
      if (refreshView3 == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout.
      return new DialogPhoneVerificationBinding((ConstraintLayout) rootView, layout1, layout2,
          editText1, editText2, imageView1, countDownTextView, refreshView1, refreshView2,
          refreshView3);
    }
    // Example: if R.id.T0 and R.id.S2 are found but R.id.j5 is not, id is still R.id.j5 here and
    // the message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
