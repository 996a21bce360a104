/*
 * Binds the views of the R.layout.s2 layout to typed final fields, so callers can reach them
 * without repeated lookups. Both inflate methods build the view tree from that layout and pass its
 * root to bind. bind looks up 24 children by id in a fixed order and calls the constructor only
 * when every one of them is found. A missing child stops the lookups at that point and raises a
 * NullPointerException naming its resource id, so a binding returned by bind holds no null field.
 * The object keeps nothing but these references, which are set once and not reassigned.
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
import com.selrivel.mwbox.widget.switcher.AutoViewSwitcher;

public final class ItemChallengeMainBinding implements ViewBinding {
  /**
   * This is the same view object that was passed to bind, cast to ConstraintLayout. getRoot
   * returns it, and every other field was found beneath it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AutoViewSwitcher viewSwitcher;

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
  public final LinearLayout layout1;

  @NonNull
  public final LinearLayout layout2;

  @NonNull
  public final LinearLayout layout3;

  @NonNull
  public final LinearLayout layout4;

  @NonNull
  public final LinearLayout layout5;

  @NonNull
  public final LinearLayout layout6;

  @NonNull
  public final LinearLayout layout7;

  /**
   * The eleven RefreshView fields are filled from ids fj, pj, qj, uj, wj, sl, sm, ym, Rm, Vm and
   * Xm, in that order. The number in each field name follows that lookup order.
   */
  @NonNull
  public final RefreshView refreshView1;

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

  @NonNull
  public final RefreshView refreshView10;

  @NonNull
  public final RefreshView refreshView11;

  /**
   * Copies each argument into the field of the same name, with no null or type checks.
   */
  public ItemChallengeMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull AutoViewSwitcher viewSwitcher, @NonNull AppCompatImageView imageView1,
      @NonNull AppCompatImageView imageView2, @NonNull AppCompatImageView imageView3,
      @NonNull AppCompatImageView imageView4, @NonNull AppCompatImageView imageView5,
      @NonNull LinearLayout layout1, @NonNull LinearLayout layout2, @NonNull LinearLayout layout3,
      @NonNull LinearLayout layout4, @NonNull LinearLayout layout5, @NonNull LinearLayout layout6,
      @NonNull LinearLayout layout7, @NonNull RefreshView refreshView1, @NonNull RefreshView refreshView2,
      @NonNull RefreshView refreshView3, @NonNull RefreshView refreshView4, @NonNull RefreshView refreshView5,
      @NonNull RefreshView refreshView6, @NonNull RefreshView refreshView7, @NonNull RefreshView refreshView8,
      @NonNull RefreshView refreshView9, @NonNull RefreshView refreshView10, @NonNull RefreshView refreshView11) {
    this.rootView = rootView;
    this.viewSwitcher = viewSwitcher;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.layout3 = layout3;
    this.layout4 = layout4;
    this.layout5 = layout5;
    this.layout6 = layout6;
    this.layout7 = layout7;
    this.refreshView1 = refreshView1;
    this.refreshView2 = refreshView2;
    this.refreshView3 = refreshView3;
    this.refreshView4 = refreshView4;
    this.refreshView5 = refreshView5;
    this.refreshView6 = refreshView6;
    this.refreshView7 = refreshView7;
    this.refreshView8 = refreshView8;
    this.refreshView9 = refreshView9;
    this.refreshView10 = refreshView10;
    this.refreshView11 = refreshView11;
  }

  /**
   * Returns the top of the inflated tree, which is the view a caller must add to a container
   * itself when attachToParent was false.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays detached
   * until the caller adds getRoot somewhere.
   */
  @NonNull
  public static ItemChallengeMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater build layout params for the root from it, while the false
   * flag stops the inflater from attaching. Any attaching is done once, below. When attachToParent
   * is true, parent must not be null, because addView is called on it.
   */
  @NonNull
  public static ItemChallengeMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.s2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the inflated layout root rather than parent, since inflating with attach set
    // to false returns the inflated root itself.
    return bind(root);
  }

  /**
   * Each id is looked up beneath rootView, so the same id used in another layout does not clash.
   * The cast to ConstraintLayout happens only in the final constructor call. A root of another
   * type therefore fails with a ClassCastException, and only after all 24 lookups have succeeded.
   */
  @NonNull
  public static ItemChallengeMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      // The order of these checks decides which id is reported when several are missing. For
      // example, with both e8 and Xm absent, the search passes Q and stops at e8. At the break, id
      // holds R.id.e8, so only e8 is named.
      id = R.id.Q;
      AutoViewSwitcher viewSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (viewSwitcher == null) {
        break missingId;
      }

      id = R.id.e8;
      AppCompatImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.n8;
      AppCompatImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.t8;
      AppCompatImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.v9;
      AppCompatImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.A9;
      AppCompatImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.nb;
      LinearLayout layout1 = ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.ob;
      LinearLayout layout2 = ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.qb;
      LinearLayout layout3 = ViewBindings.findChildViewById(rootView, id);
      if (layout3 == null) {
        break missingId;
      }

      id = R.id.rb;
      LinearLayout layout4 = ViewBindings.findChildViewById(rootView, id);
      if (layout4 == null) {
        break missingId;
      }

      id = R.id.sb;
      LinearLayout layout5 = ViewBindings.findChildViewById(rootView, id);
      if (layout5 == null) {
        break missingId;
      }

      id = R.id.bc;
      LinearLayout layout6 = ViewBindings.findChildViewById(rootView, id);
      if (layout6 == null) {
        break missingId;
      }

      id = R.id.cc;
      LinearLayout layout7 = ViewBindings.findChildViewById(rootView, id);
      if (layout7 == null) {
        break missingId;
      }

      id = R.id.fj;
      RefreshView refreshView1 = ViewBindings.findChildViewById(rootView, id);
      if (refreshView1 == null) {
        break missingId;
      }

      id = R.id.pj;
      RefreshView refreshView2 = ViewBindings.findChildViewById(rootView, id);
      if (refreshView2 == null) {
        break missingId;
      }

      id = R.id.qj;
      RefreshView refreshView3 = ViewBindings.findChildViewById(rootView, id);
      if (refreshView3 == null) {
        break missingId;
      }

      id = R.id.uj;
      RefreshView refreshView4 = ViewBindings.findChildViewById(rootView, id);
      if (refreshView4 == null) {
        break missingId;
      }

      id = R.id.wj;
      RefreshView refreshView5 = ViewBindings.findChildViewById(rootView, id);
      if (refreshView5 == null) {
        break missingId;
      }

      id = R.id.sl;
      RefreshView refreshView6 = ViewBindings.findChildViewById(rootView, id);
      if (refreshView6 == null) {
        break missingId;
      }

      id = R.id.sm;
      RefreshView refreshView7 = ViewBindings.findChildViewById(rootView, id);
      if (refreshView7 == null) {
        break missingId;
      }

      id = R.id.ym;
      RefreshView refreshView8 = ViewBindings.findChildViewById(rootView, id);
      if (refreshView8 == null) {
        break missingId;
      }

      id = R.id.Rm;
      RefreshView refreshView9 = ViewBindings.findChildViewById(rootView, id);
      if (refreshView9 == null) {
        break missingId;
      }

      id = R.id.Vm;
      RefreshView refreshView10 = ViewBindings.findChildViewById(rootView, id);
      if (refreshView10 == null) {
        break missingId;
      }

      id = R.id.Xm;
      RefreshView refreshView11 = ViewBindings.findChildViewById(rootView, id);
      if (refreshView11 == null) {
        break missingId;
      }

      // Reached only when all 24 lookups returned non-null values, so every field of the new
      // binding is set.
      return new ItemChallengeMainBinding((ConstraintLayout) rootView, viewSwitcher, imageView1,
          imageView2, imageView3, imageView4, imageView5, layout1, layout2, layout3, layout4,
          layout5, layout6, layout7, refreshView1, refreshView2, refreshView3, refreshView4,
          refreshView5, refreshView6, refreshView7, refreshView8, refreshView9, refreshView10,
          refreshView11);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the missing view instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws rather than returning null, so a caller never receives a partly bound
    // object. This happens, for example, when bind is handed a view tree built from a different
    // layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
