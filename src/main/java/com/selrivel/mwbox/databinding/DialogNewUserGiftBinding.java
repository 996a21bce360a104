/*
 * Gives typed, non-null access to the child views of layout R.layout.k1, so callers need no
 * findViewById calls or casts of their own. Calls flow from inflate to bind to the constructor:
 * the one-argument inflate delegates to the three-argument one, which inflates the layout and
 * hands its root to bind. bind looks up 26 child views in a fixed order and builds the binding
 * only when every lookup succeeds; otherwise it throws, naming the first id it could not find. All
 * fields are final and set once in the constructor, so an instance never changes which views it
 * refers to.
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

public final class DialogNewUserGiftBinding implements ViewBinding {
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
   * Fields are declared in the lexical order of their names, so refreshView10 through
   * refreshView19 come before refreshView2; the numbers themselves follow the lookup order in
   * bind, with refreshView1 bound to R.id.bi.
   */
  @NonNull
  public final RefreshView refreshView1;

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
  public final RefreshView refreshView16;

  @NonNull
  public final RefreshView refreshView17;

  @NonNull
  public final RefreshView refreshView18;

  @NonNull
  public final RefreshView refreshView19;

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
   * Parameters follow the lookup order in bind, not the field order: layout sits between
   * refreshView3 and refreshView4 because R.id.gi is looked up between R.id.fi and R.id.hi.
   * Nineteen parameters share the type RefreshView, so swapping two arguments still compiles and
   * silently points fields at the wrong views; keep this signature and the call in bind in step.
   */
  public DialogNewUserGiftBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageView1, @NonNull AppCompatImageView imageView2,
      @NonNull AppCompatImageView imageView3, @NonNull AppCompatImageView imageView4,
      @NonNull AppCompatImageView imageView5, @NonNull AppCompatImageView imageView6,
      @NonNull RefreshView refreshView1, @NonNull RefreshView refreshView2,
      @NonNull RefreshView refreshView3, @NonNull LinearLayout layout,
      @NonNull RefreshView refreshView4, @NonNull RefreshView refreshView5,
      @NonNull RefreshView refreshView6, @NonNull RefreshView refreshView7,
      @NonNull RefreshView refreshView8, @NonNull RefreshView refreshView9,
      @NonNull RefreshView refreshView10, @NonNull RefreshView refreshView11,
      @NonNull RefreshView refreshView12, @NonNull RefreshView refreshView13,
      @NonNull RefreshView refreshView14, @NonNull RefreshView refreshView15,
      @NonNull RefreshView refreshView16, @NonNull RefreshView refreshView17,
      @NonNull RefreshView refreshView18, @NonNull RefreshView refreshView19) {
    // Assignments run in field order, but each parameter goes to the field of the same name, so
    // the different orders do not matter here.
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
    this.refreshView16 = refreshView16;
    this.refreshView17 = refreshView17;
    this.refreshView18 = refreshView18;
    this.refreshView19 = refreshView19;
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
   * With no parent, the root gets no layout params from a container and is not attached to
   * anything.
   */
  @NonNull
  public static DialogNewUserGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewUserGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the inflater can build layout params for the root, but attaching is
    // always requested as false and done by hand below, so bind receives the layout's own root
    // rather than the parent.
    View root = inflater.inflate(R.layout.k1, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewUserGiftBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The labelled block lets every failed lookup jump to the single error path below with id
    // still set. Control cannot fall off the end of the block, because its last statement returns,
    // so the code after it runs only on failure.
    missingId: {
      id = R.id.p8;
      // findChildViewById searches below rootView, and its result is cast to the variable's type,
      // so a view with this id but of another class fails with a ClassCastException rather than a
      // null.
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

      id = R.id.bi;
      // R.id.bi is looked up here but not in DialogRefuelGiftBinding, where refreshView1 is
      // R.id.ei, so equal field names in the two bindings do not mean equal ids.
      RefreshView refreshView1 = ViewBindings.findChildViewById(rootView, id);
      if (refreshView1 == null) {
        break missingId;
      }

      id = R.id.ei;
      RefreshView refreshView2 = ViewBindings.findChildViewById(rootView, id);
      if (refreshView2 == null) {
        break missingId;
      }

      id = R.id.fi;
      RefreshView refreshView3 = ViewBindings.findChildViewById(rootView, id);
      if (refreshView3 == null) {
        break missingId;
      }

      id = R.id.gi;
      // The one LinearLayout sits inside the run of RefreshView lookups; its place here fixes
      // where layout appears in the constructor's parameter list.
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.hi;
      RefreshView refreshView4 = ViewBindings.findChildViewById(rootView, id);
      if (refreshView4 == null) {
        break missingId;
      }

      id = R.id.Wi;
      RefreshView refreshView5 = ViewBindings.findChildViewById(rootView, id);
      if (refreshView5 == null) {
        break missingId;
      }

      id = R.id.Xi;
      RefreshView refreshView6 = ViewBindings.findChildViewById(rootView, id);
      if (refreshView6 == null) {
        break missingId;
      }

      id = R.id.Yi;
      RefreshView refreshView7 = ViewBindings.findChildViewById(rootView, id);
      if (refreshView7 == null) {
        break missingId;
      }

      id = R.id.hj;
      RefreshView refreshView8 = ViewBindings.findChildViewById(rootView, id);
      if (refreshView8 == null) {
        break missingId;
      }

      id = R.id.jj;
      RefreshView refreshView9 = ViewBindings.findChildViewById(rootView, id);
      if (refreshView9 == null) {
        break missingId;
      }

      id = R.id.qj;
      RefreshView refreshView10 = ViewBindings.findChildViewById(rootView, id);
      if (refreshView10 == null) {
        break missingId;
      }

      id = R.id.rj;
      RefreshView refreshView11 = ViewBindings.findChildViewById(rootView, id);
      if (refreshView11 == null) {
        break missingId;
      }

      id = R.id.sj;
      RefreshView refreshView12 = ViewBindings.findChildViewById(rootView, id);
      if (refreshView12 == null) {
        break missingId;
      }

      id = R.id.tj;
      RefreshView refreshView13 = ViewBindings.findChildViewById(rootView, id);
      if (refreshView13 == null) {
        break missingId;
      }

      id = R.id.uj;
      RefreshView refreshView14 = ViewBindings.findChildViewById(rootView, id);
      if (refreshView14 == null) {
        break missingId;
      }

      id = R.id.vj;
      RefreshView refreshView15 = ViewBindings.findChildViewById(rootView, id);
      if (refreshView15 == null) {
        break missingId;
      }

      id = R.id.wj;
      RefreshView refreshView16 = ViewBindings.findChildViewById(rootView, id);
      if (refreshView16 == null) {
        break missingId;
      }

      id = R.id.xj;
      RefreshView refreshView17 = ViewBindings.findChildViewById(rootView, id);
      if (refreshView17 == null) {
        break missingId;
      }

      id = R.id.Xj;
      RefreshView refreshView18 = ViewBindings.findChildViewById(rootView, id);
      if (refreshView18 == null) {
        break missingId;
      }

      id = R.id.Yj;
      RefreshView refreshView19 = ViewBindings.findChildViewById(rootView, id);
      if (refreshView19 == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root class throws
      // ClassCastException here, after all 26 lookups have succeeded.
      return new DialogNewUserGiftBinding((ConstraintLayout) rootView, imageView1, imageView2,
          imageView3, imageView4, imageView5, imageView6, refreshView1, refreshView2,
          refreshView3, layout, refreshView4, refreshView5, refreshView6, refreshView7,
          refreshView8, refreshView9, refreshView10, refreshView11, refreshView12, refreshView13,
          refreshView14, refreshView15, refreshView16, refreshView17, refreshView18,
          refreshView19);
    }
    // Worked case: if the six image lookups and R.id.bi, R.id.ei and R.id.fi succeed but R.id.gi
    // is missing, id still holds R.id.gi, so the message names that entry even when later ids are
    // missing too. getResourceName turns the integer into its package:type/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so neither bind nor inflate declares anything; a layout lacking
    // a view fails at binding time, not later at first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
