/*
 * Gives typed, non-null access to the 22 child views of layout R.layout.o1: six images, one
 * LinearLayout and fifteen RefreshViews. Calls flow from inflate to bind to the constructor; bind
 * looks the views up in a fixed order and either builds the binding from all of them or throws,
 * naming the first id that was not found. The ids overlap heavily with DialogNewUserGiftBinding,
 * but that class looks up five RefreshView ids this one skips, and this one adds R.id.Wj, so
 * fields with the same name often refer to different ids in the two classes. Every field is final
 * and set once.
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

public final class DialogRefuelGiftBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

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

  @NonNull
  public final AppCompatImageView imageView6;

  @NonNull
  public final LinearLayout layout;

  /**
   * refreshView1 is R.id.ei here, whereas DialogNewUserGiftBinding binds refreshView1 to R.id.bi,
   * so equal field names in the two bindings do not mean equal ids.
   */
  @NonNull
  public final RefreshView refreshView1;

  /**
   * Fields are declared in lexical name order, so refreshView10 to refreshView15 come before
   * refreshView2.
   */
  @NonNull
  public final RefreshView refreshView10;

  @NonNull
  public final RefreshView refreshView11;

  @NonNull
  public final RefreshView refreshView12;

  @NonNull
  public final RefreshView refreshView13;

  @NonNull
  public final RefreshView refreshView14;

  @NonNull
  public final RefreshView refreshView15;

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

  @NonNull
  public final RefreshView refreshView7;

  @NonNull
  public final RefreshView refreshView8;

  @NonNull
  public final RefreshView refreshView9;

  /**
   * Parameters follow bind's lookup order. layout comes right after refreshView2 because R.id.gi
   * is reached after R.id.fi; that is one position earlier than in DialogNewUserGiftBinding, which
   * also looks up R.id.bi. Fifteen RefreshView parameters share one type, so a swap compiles and
   * binds the wrong views.
   */
  public DialogRefuelGiftBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageView1, @NonNull AppCompatImageView imageView2,
      @NonNull AppCompatImageView imageView3, @NonNull AppCompatImageView imageView4,
      @NonNull AppCompatImageView imageView5, @NonNull AppCompatImageView imageView6,
      @NonNull RefreshView refreshView1, @NonNull RefreshView refreshView2,
      @NonNull LinearLayout layout, @NonNull RefreshView refreshView3,
      @NonNull RefreshView refreshView4, @NonNull RefreshView refreshView5,
      @NonNull RefreshView refreshView6, @NonNull RefreshView refreshView7,
      @NonNull RefreshView refreshView8, @NonNull RefreshView refreshView9,
      @NonNull RefreshView refreshView10, @NonNull RefreshView refreshView11,
      @NonNull RefreshView refreshView12, @NonNull RefreshView refreshView13,
      @NonNull RefreshView refreshView14, @NonNull RefreshView refreshView15) {
    this.rootView = rootView;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.imageView6 = imageView6;
    this.layout = layout;
    this.refreshView1 = refreshView1;
    this.refreshView10 = refreshView10;
    this.refreshView11 = refreshView11;
    this.refreshView12 = refreshView12;
    this.refreshView13 = refreshView13;
    this.refreshView14 = refreshView14;
    this.refreshView15 = refreshView15;
    this.refreshView2 = refreshView2;
    this.refreshView3 = refreshView3;
    this.refreshView4 = refreshView4;
    this.refreshView5 = refreshView5;
    this.refreshView6 = refreshView6;
    this.refreshView7 = refreshView7;
    this.refreshView8 = refreshView8;
    this.refreshView9 = refreshView9;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root is neither attached nor given layout params from a container.
   */
  @NonNull
  public static DialogRefuelGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRefuelGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is requested as false so bind gets the layout's own root; parent, if given, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.o1, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRefuelGiftBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // All 22 lookups sit inside the labelled block, which is left only by return or break, so the
    // code after it runs only on failure.
    missingId: {
      id = R.id.p8;
      AppCompatImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.q8;
      AppCompatImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.Q8;
      AppCompatImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.R8;
      AppCompatImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.S8;
      AppCompatImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.T8;
      AppCompatImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.ei;
      RefreshView refreshView1 = ViewBindings.findChildViewById(rootView, id);
      if (refreshView1 == null) {
        break missingId;
      }

      id = R.id.fi;
      RefreshView refreshView2 = ViewBindings.findChildViewById(rootView, id);
      if (refreshView2 == null) {
        break missingId;
      }

      id = R.id.gi;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.hi;
      RefreshView refreshView3 = ViewBindings.findChildViewById(rootView, id);
      if (refreshView3 == null) {
        break missingId;
      }

      id = R.id.Wi;
      RefreshView refreshView4 = ViewBindings.findChildViewById(rootView, id);
      if (refreshView4 == null) {
        break missingId;
      }

      id = R.id.Xi;
      RefreshView refreshView5 = ViewBindings.findChildViewById(rootView, id);
      if (refreshView5 == null) {
        break missingId;
      }

      id = R.id.Yi;
      RefreshView refreshView6 = ViewBindings.findChildViewById(rootView, id);
      if (refreshView6 == null) {
        break missingId;
      }

      id = R.id.qj;
      RefreshView refreshView7 = ViewBindings.findChildViewById(rootView, id);
      if (refreshView7 == null) {
        break missingId;
      }

      id = R.id.rj;
      RefreshView refreshView8 = ViewBindings.findChildViewById(rootView, id);
      if (refreshView8 == null) {
        break missingId;
      }

      // R.id.sj and R.id.tj, which DialogNewUserGiftBinding looks up between R.id.rj and R.id.uj,
      // are not looked up here, so refreshView9 maps to R.id.uj.
      id = R.id.uj;
      RefreshView refreshView9 = ViewBindings.findChildViewById(rootView, id);
      if (refreshView9 == null) {
        break missingId;
      }

      id = R.id.vj;
      RefreshView refreshView10 = ViewBindings.findChildViewById(rootView, id);
      if (refreshView10 == null) {
        break missingId;
      }

      id = R.id.wj;
      RefreshView refreshView11 = ViewBindings.findChildViewById(rootView, id);
      if (refreshView11 == null) {
        break missingId;
      }

      id = R.id.xj;
      RefreshView refreshView12 = ViewBindings.findChildViewById(rootView, id);
      if (refreshView12 == null) {
        break missingId;
      }

      // Of the two gift bindings, only this one looks up R.id.Wj; a layout without it fails here.
      id = R.id.Wj;
      RefreshView refreshView13 = ViewBindings.findChildViewById(rootView, id);
      if (refreshView13 == null) {
        break missingId;
      }

      id = R.id.Xj;
      RefreshView refreshView14 = ViewBindings.findChildViewById(rootView, id);
      if (refreshView14 == null) {
        break missingId;
      }

      id = R.id.Yj;
      RefreshView refreshView15 = ViewBindings.findChildViewById(rootView, id);
      if (refreshView15 == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root throws
      // ClassCastException after all lookups have succeeded.
      return new DialogRefuelGiftBinding((ConstraintLayout) rootView, imageView1, imageView2,
          imageView3, imageView4, imageView5, imageView6, refreshView1, refreshView2, layout,
          refreshView3, refreshView4, refreshView5, refreshView6, refreshView7, refreshView8,
          refreshView9, refreshView10, refreshView11, refreshView12, refreshView13,
          refreshView14, refreshView15);
    }
    // Worked case: if every lookup through R.id.xj succeeds but R.id.Wj is missing, id holds
    // R.id.Wj and the exception names it; R.id.Xj and R.id.Yj are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so bind and both inflate overloads declare nothing; the failure
    // surfaces at binding time rather than at first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
