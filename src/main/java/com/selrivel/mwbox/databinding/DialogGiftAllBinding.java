/*
 * Wraps an inflated view tree whose root is a FrameLayout and exposes its required descendants as
 * typed final fields, so callers can read views without repeated lookups. Control enters through
 * either inflate overload, which inflates the layout resource and passes the root to bind. bind
 * can also be called directly on an existing tree. bind looks each child up by resource id in a
 * fixed order and stops at the first lookup that returns null, throwing with that id's resource
 * name; otherwise it passes every view to the constructor in field order. Once built, the object
 * holds no other state, and getRoot returns the same root that was bound.
 */
package com.selrivel.mwbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.widget.RefreshView;

public final class DialogGiftAllBinding implements ViewBinding {
  /**
   * Root of the bound tree. bind fills it by casting its argument to FrameLayout, so a root of any
   * other type fails with ClassCastException before construction.
   */
  @NonNull
  public final FrameLayout rootView;

  /**
   * Bound from R.id.s0, the first id bind checks. If this view is absent, the exception names s0
   * no matter which other views are also absent.
   */
  @NonNull
  public final AppCompatImageView imageView2;

  @NonNull
  public final AppCompatImageView imageView3;

  @NonNull
  public final ConstraintLayout constraintLayout4;

  /**
   * First RefreshView field, bound from R.id.v0. Like every RefreshView field, it holds whatever
   * instance the tree produced, and the binding adds no setup.
   */
  @NonNull
  public final RefreshView refreshView5;

  @NonNull
  public final AppCompatImageView imageView6;

  @NonNull
  public final AppCompatImageView imageView7;

  @NonNull
  public final ConstraintLayout constraintLayout8;

  /**
   * Bound from R.id.y1 and typed RecyclerView. The binding sets no adapter or layout manager on it
   * and only holds the reference.
   */
  @NonNull
  public final RecyclerView recyclerView9;

  @NonNull
  public final RefreshView refreshView10;

  /**
   * refreshView10 through refreshView14 come from R.id.t4 through R.id.x4, looked up one after
   * another in bind.
   */
  @NonNull
  public final RefreshView refreshView11;

  @NonNull
  public final RefreshView refreshView12;

  @NonNull
  public final RefreshView refreshView13;

  @NonNull
  public final RefreshView refreshView14;

  @NonNull
  public final AppCompatImageView imageView15;

  @NonNull
  public final RefreshView refreshView16;

  @NonNull
  public final RefreshView refreshView17;

  @NonNull
  public final RefreshView refreshView18;

  @NonNull
  public final RefreshView refreshView19;

  @NonNull
  public final RefreshView refreshView20;

  @NonNull
  public final RefreshView refreshView21;

  @NonNull
  public final RefreshView refreshView22;

  @NonNull
  public final RefreshView refreshView23;

  @NonNull
  public final RefreshView refreshView24;

  @NonNull
  public final AppCompatImageView imageView25;

  /**
   * frameLayout26 through frameLayout28 come from R.id.J4, K4 and L4, looked up consecutively in
   * bind.
   */
  @NonNull
  public final FrameLayout frameLayout26;

  @NonNull
  public final FrameLayout frameLayout27;

  @NonNull
  public final FrameLayout frameLayout28;

  /**
   * Bound from R.id.M4. The field type must match the view class the layout declares under that
   * id, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout linearLayout29;

  @NonNull
  public final RefreshView refreshView30;

  @NonNull
  public final RefreshView refreshView31;

  @NonNull
  public final AppCompatImageView imageView32;

  @NonNull
  public final AppCompatImageView imageView33;

  @NonNull
  public final AppCompatImageView imageView34;

  @NonNull
  public final AppCompatImageView imageView35;

  @NonNull
  public final AppCompatImageView imageView36;

  /**
   * Bound from R.id.I6. Its lookup sits between imageView36 and refreshView38, matching the field
   * order.
   */
  @NonNull
  public final LinearLayout linearLayout37;

  @NonNull
  public final RefreshView refreshView38;

  @NonNull
  public final LinearLayout linearLayout39;

  @NonNull
  public final AppCompatImageView imageView40;

  @NonNull
  public final AppCompatImageView imageView41;

  @NonNull
  public final LinearLayout linearLayout42;

  @NonNull
  public final RefreshView refreshView43;

  @NonNull
  public final RefreshView refreshView44;

  @NonNull
  public final RefreshView refreshView45;

  @NonNull
  public final RefreshView refreshView46;

  @NonNull
  public final RefreshView refreshView47;

  @NonNull
  public final AppCompatImageView imageView48;

  /**
   * refreshView49 through refreshView58 are ten consecutive RefreshView fields, bound from R.id.dd
   * through R.id.md in that order.
   */
  @NonNull
  public final RefreshView refreshView49;

  @NonNull
  public final RefreshView refreshView50;

  @NonNull
  public final RefreshView refreshView51;

  @NonNull
  public final RefreshView refreshView52;

  @NonNull
  public final RefreshView refreshView53;

  @NonNull
  public final RefreshView refreshView54;

  @NonNull
  public final RefreshView refreshView55;

  @NonNull
  public final RefreshView refreshView56;

  @NonNull
  public final RefreshView refreshView57;

  @NonNull
  public final RefreshView refreshView58;

  @NonNull
  public final AppCompatImageView imageView59;

  @NonNull
  public final AppCompatImageView imageView60;

  @NonNull
  public final AppCompatImageView imageView61;

  @NonNull
  public final AppCompatImageView imageView62;

  /**
   * Bound from R.id.rd. This is the fourth ConstraintLayout field, after constraintLayout4 and
   * constraintLayout8, and it is followed by constraintLayout74.
   */
  @NonNull
  public final ConstraintLayout constraintLayout63;

  @NonNull
  public final RefreshView refreshView64;

  @NonNull
  public final RefreshView refreshView65;

  @NonNull
  public final RefreshView refreshView66;

  @NonNull
  public final LinearLayout linearLayout67;

  @NonNull
  public final RefreshView refreshView68;

  /**
   * Bound from R.id.Ig. This is the second of three RecyclerView fields, none of which the binding
   * configures.
   */
  @NonNull
  public final RecyclerView recyclerView69;

  @NonNull
  public final RefreshView refreshView70;

  @NonNull
  public final AppCompatImageView imageView71;

  @NonNull
  public final AppCompatImageView imageView72;

  /**
   * Bound from R.id.Ng, the third RecyclerView field.
   */
  @NonNull
  public final RecyclerView recyclerView73;

  @NonNull
  public final ConstraintLayout constraintLayout74;

  @NonNull
  public final RefreshView refreshView75;

  @NonNull
  public final RefreshView refreshView76;

  @NonNull
  public final AppCompatImageView imageView77;

  @NonNull
  public final AppCompatImageView imageView78;

  @NonNull
  public final AppCompatImageView imageView79;

  @NonNull
  public final AppCompatImageView imageView80;

  @NonNull
  public final AppCompatImageView imageView81;

  @NonNull
  public final AppCompatImageView imageView82;

  /**
   * Last field, bound from R.id.sh, which is also the last lookup in bind. Field order,
   * constructor parameter order and lookup order all line up, so adding a view means extending all
   * three in step.
   */
  @NonNull
  public final AppCompatImageView imageView83;

  /**
   * Stores each argument in the field of the same name and checks nothing, so calling it directly
   * skips the null checks that bind performs. Many adjacent parameters share a type, so swapping
   * two of them compiles without complaint and only shows up as the wrong view at run time.
   */
  public DialogGiftAllBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView imageView2, @NonNull AppCompatImageView imageView3,
      @NonNull ConstraintLayout constraintLayout4, @NonNull RefreshView refreshView5,
      @NonNull AppCompatImageView imageView6, @NonNull AppCompatImageView imageView7,
      @NonNull ConstraintLayout constraintLayout8, @NonNull RecyclerView recyclerView9,
      @NonNull RefreshView refreshView10, @NonNull RefreshView refreshView11,
      @NonNull RefreshView refreshView12, @NonNull RefreshView refreshView13,
      @NonNull RefreshView refreshView14, @NonNull AppCompatImageView imageView15,
      @NonNull RefreshView refreshView16, @NonNull RefreshView refreshView17,
      @NonNull RefreshView refreshView18, @NonNull RefreshView refreshView19,
      @NonNull RefreshView refreshView20, @NonNull RefreshView refreshView21,
      @NonNull RefreshView refreshView22, @NonNull RefreshView refreshView23,
      @NonNull RefreshView refreshView24, @NonNull AppCompatImageView imageView25,
      @NonNull FrameLayout frameLayout26, @NonNull FrameLayout frameLayout27,
      @NonNull FrameLayout frameLayout28, @NonNull LinearLayout linearLayout29,
      @NonNull RefreshView refreshView30, @NonNull RefreshView refreshView31,
      @NonNull AppCompatImageView imageView32, @NonNull AppCompatImageView imageView33,
      @NonNull AppCompatImageView imageView34, @NonNull AppCompatImageView imageView35,
      @NonNull AppCompatImageView imageView36, @NonNull LinearLayout linearLayout37,
      @NonNull RefreshView refreshView38, @NonNull LinearLayout linearLayout39,
      @NonNull AppCompatImageView imageView40, @NonNull AppCompatImageView imageView41,
      @NonNull LinearLayout linearLayout42, @NonNull RefreshView refreshView43,
      @NonNull RefreshView refreshView44, @NonNull RefreshView refreshView45,
      @NonNull RefreshView refreshView46, @NonNull RefreshView refreshView47,
      @NonNull AppCompatImageView imageView48, @NonNull RefreshView refreshView49,
      @NonNull RefreshView refreshView50, @NonNull RefreshView refreshView51,
      @NonNull RefreshView refreshView52, @NonNull RefreshView refreshView53,
      @NonNull RefreshView refreshView54, @NonNull RefreshView refreshView55,
      @NonNull RefreshView refreshView56, @NonNull RefreshView refreshView57,
      @NonNull RefreshView refreshView58, @NonNull AppCompatImageView imageView59,
      @NonNull AppCompatImageView imageView60, @NonNull AppCompatImageView imageView61,
      @NonNull AppCompatImageView imageView62, @NonNull ConstraintLayout constraintLayout63,
      @NonNull RefreshView refreshView64, @NonNull RefreshView refreshView65,
      @NonNull RefreshView refreshView66, @NonNull LinearLayout linearLayout67,
      @NonNull RefreshView refreshView68, @NonNull RecyclerView recyclerView69,
      @NonNull RefreshView refreshView70, @NonNull AppCompatImageView imageView71,
      @NonNull AppCompatImageView imageView72, @NonNull RecyclerView recyclerView73,
      @NonNull ConstraintLayout constraintLayout74, @NonNull RefreshView refreshView75,
      @NonNull RefreshView refreshView76, @NonNull AppCompatImageView imageView77,
      @NonNull AppCompatImageView imageView78, @NonNull AppCompatImageView imageView79,
      @NonNull AppCompatImageView imageView80, @NonNull AppCompatImageView imageView81,
      @NonNull AppCompatImageView imageView82, @NonNull AppCompatImageView imageView83) {
    // Assignments follow the parameter order one to one. Because each field is final, this is the
    // only place any of them is set.
    this.rootView = rootView;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.constraintLayout4 = constraintLayout4;
    this.refreshView5 = refreshView5;
    this.imageView6 = imageView6;
    this.imageView7 = imageView7;
    this.constraintLayout8 = constraintLayout8;
    this.recyclerView9 = recyclerView9;
    this.refreshView10 = refreshView10;
    this.refreshView11 = refreshView11;
    this.refreshView12 = refreshView12;
    this.refreshView13 = refreshView13;
    this.refreshView14 = refreshView14;
    this.imageView15 = imageView15;
    this.refreshView16 = refreshView16;
    this.refreshView17 = refreshView17;
    this.refreshView18 = refreshView18;
    this.refreshView19 = refreshView19;
    this.refreshView20 = refreshView20;
    this.refreshView21 = refreshView21;
    this.refreshView22 = refreshView22;
    this.refreshView23 = refreshView23;
    this.refreshView24 = refreshView24;
    this.imageView25 = imageView25;
    this.frameLayout26 = frameLayout26;
    this.frameLayout27 = frameLayout27;
    this.frameLayout28 = frameLayout28;
    this.linearLayout29 = linearLayout29;
    this.refreshView30 = refreshView30;
    this.refreshView31 = refreshView31;
    this.imageView32 = imageView32;
    this.imageView33 = imageView33;
    this.imageView34 = imageView34;
    this.imageView35 = imageView35;
    this.imageView36 = imageView36;
    this.linearLayout37 = linearLayout37;
    this.refreshView38 = refreshView38;
    this.linearLayout39 = linearLayout39;
    this.imageView40 = imageView40;
    this.imageView41 = imageView41;
    this.linearLayout42 = linearLayout42;
    this.refreshView43 = refreshView43;
    this.refreshView44 = refreshView44;
    this.refreshView45 = refreshView45;
    this.refreshView46 = refreshView46;
    this.refreshView47 = refreshView47;
    this.imageView48 = imageView48;
    this.refreshView49 = refreshView49;
    this.refreshView50 = refreshView50;
    this.refreshView51 = refreshView51;
    this.refreshView52 = refreshView52;
    this.refreshView53 = refreshView53;
    this.refreshView54 = refreshView54;
    this.refreshView55 = refreshView55;
    this.refreshView56 = refreshView56;
    this.refreshView57 = refreshView57;
    this.refreshView58 = refreshView58;
    this.imageView59 = imageView59;
    this.imageView60 = imageView60;
    this.imageView61 = imageView61;
    this.imageView62 = imageView62;
    this.constraintLayout63 = constraintLayout63;
    this.refreshView64 = refreshView64;
    this.refreshView65 = refreshView65;
    this.refreshView66 = refreshView66;
    this.linearLayout67 = linearLayout67;
    this.refreshView68 = refreshView68;
    this.recyclerView69 = recyclerView69;
    this.refreshView70 = refreshView70;
    this.imageView71 = imageView71;
    this.imageView72 = imageView72;
    this.recyclerView73 = recyclerView73;
    this.constraintLayout74 = constraintLayout74;
    this.refreshView75 = refreshView75;
    this.refreshView76 = refreshView76;
    this.imageView77 = imageView77;
    this.imageView78 = imageView78;
    this.imageView79 = imageView79;
    this.imageView80 = imageView80;
    this.imageView81 = imageView81;
    this.imageView82 = imageView82;
    this.imageView83 = imageView83;
  }

  /**
   * Satisfies ViewBinding with a covariant FrameLayout return, so callers get the concrete type
   * without a cast. The value is the same instance that was passed to bind.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. Without a parent, LayoutInflater has no container
   * to build layout params from, so the root's layout_ attributes from the layout are dropped and
   * the params come from wherever the caller later adds the view.
   */
  @NonNull
  public static DialogGiftAllBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the three-argument overload, so both entry points share one inflate-then-bind
    // path.
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to LayoutInflater only so the root gets layout params built for that container,
   * always with attachToRoot false. Any attaching happens afterwards through an explicit addView.
   * Precondition: parent must be non-null whenever attachToParent is true, because addView is
   * called on it directly.
   */
  @NonNull
  public static DialogGiftAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the returned View is the layout's own root, which bind needs. With
    // true, inflate would return parent instead, and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.J0, parent, false);
    // Attaching happens before binding. If bind then throws, the new root has already been added
    // to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so they share the same lookup checks and the same exception.
    return bind(root);
  }

  /**
   * Builds a binding from an existing tree: each required view must be found by id beneath
   * rootView, and the root itself must be a FrameLayout. It works on any tree that carries every
   * id checked below, not only ones from inflate.
   */
  @NonNull
  public static DialogGiftAllBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup returned null; the code after the block turns that id into the message.
    int id;
    // Labeled block used as a single failure exit: each null check breaks out, skipping every
    // later lookup and the return, and control lands on the exception code. Only the first missing
    // id in lookup order is reported, so fixing it and rerunning may surface the next one.
    missingId: {
      // The id is written to the shared variable before each lookup, so at the moment of any break
      // it names the view that was being searched for.
      id = R.id.s0;
      // findChildViewById searches beneath rootView and is generic, so the declared local type
      // drives an implicit cast. A view of a different class under this id throws
      // ClassCastException here instead of reaching the null check.
      AppCompatImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.t0;
      AppCompatImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.u0;
      ConstraintLayout constraintLayout4 = ViewBindings.findChildViewById(rootView, id);
      // Worked case: if R.id.s0 and R.id.t0 are found but R.id.u0 is not, this check breaks and id
      // still equals R.id.u0. The message then ends with u0's resource name, and R.id.v0 and all
      // later ids are never searched.
      if (constraintLayout4 == null) {
        break missingId;
      }

      id = R.id.v0;
      RefreshView refreshView5 = ViewBindings.findChildViewById(rootView, id);
      if (refreshView5 == null) {
        break missingId;
      }

      id = R.id.r1;
      AppCompatImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.s1;
      AppCompatImageView imageView7 = ViewBindings.findChildViewById(rootView, id);
      if (imageView7 == null) {
        break missingId;
      }

      id = R.id.x1;
      ConstraintLayout constraintLayout8 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout8 == null) {
        break missingId;
      }

      id = R.id.y1;
      // Follows the same assign, look up, check pattern as its neighbours. A RecyclerView found
      // here is bound as is, with whatever state the tree already gave it.
      RecyclerView recyclerView9 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView9 == null) {
        break missingId;
      }

      id = R.id.t4;
      RefreshView refreshView10 = ViewBindings.findChildViewById(rootView, id);
      if (refreshView10 == null) {
        break missingId;
      }

      id = R.id.u4;
      RefreshView refreshView11 = ViewBindings.findChildViewById(rootView, id);
      if (refreshView11 == null) {
        break missingId;
      }

      id = R.id.v4;
      RefreshView refreshView12 = ViewBindings.findChildViewById(rootView, id);
      if (refreshView12 == null) {
        break missingId;
      }

      id = R.id.w4;
      RefreshView refreshView13 = ViewBindings.findChildViewById(rootView, id);
      if (refreshView13 == null) {
        break missingId;
      }

      id = R.id.x4;
      RefreshView refreshView14 = ViewBindings.findChildViewById(rootView, id);
      if (refreshView14 == null) {
        break missingId;
      }

      id = R.id.y4;
      AppCompatImageView imageView15 = ViewBindings.findChildViewById(rootView, id);
      if (imageView15 == null) {
        break missingId;
      }

      id = R.id.z4;
      RefreshView refreshView16 = ViewBindings.findChildViewById(rootView, id);
      if (refreshView16 == null) {
        break missingId;
      }

      id = R.id.A4;
      RefreshView refreshView17 = ViewBindings.findChildViewById(rootView, id);
      if (refreshView17 == null) {
        break missingId;
      }

      id = R.id.B4;
      RefreshView refreshView18 = ViewBindings.findChildViewById(rootView, id);
      if (refreshView18 == null) {
        break missingId;
      }

      id = R.id.C4;
      RefreshView refreshView19 = ViewBindings.findChildViewById(rootView, id);
      if (refreshView19 == null) {
        break missingId;
      }

      id = R.id.D4;
      RefreshView refreshView20 = ViewBindings.findChildViewById(rootView, id);
      if (refreshView20 == null) {
        break missingId;
      }

      id = R.id.E4;
      RefreshView refreshView21 = ViewBindings.findChildViewById(rootView, id);
      if (refreshView21 == null) {
        break missingId;
      }

      id = R.id.F4;
      RefreshView refreshView22 = ViewBindings.findChildViewById(rootView, id);
      if (refreshView22 == null) {
        break missingId;
      }

      id = R.id.G4;
      RefreshView refreshView23 = ViewBindings.findChildViewById(rootView, id);
      if (refreshView23 == null) {
        break missingId;
      }

      id = R.id.H4;
      RefreshView refreshView24 = ViewBindings.findChildViewById(rootView, id);
      if (refreshView24 == null) {
        break missingId;
      }

      id = R.id.I4;
      AppCompatImageView imageView25 = ViewBindings.findChildViewById(rootView, id);
      if (imageView25 == null) {
        break missingId;
      }

      id = R.id.J4;
      FrameLayout frameLayout26 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout26 == null) {
        break missingId;
      }

      id = R.id.K4;
      FrameLayout frameLayout27 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout27 == null) {
        break missingId;
      }

      id = R.id.L4;
      FrameLayout frameLayout28 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout28 == null) {
        break missingId;
      }

      id = R.id.M4;
      LinearLayout linearLayout29 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout29 == null) {
        break missingId;
      }

      id = R.id.N4;
      RefreshView refreshView30 = ViewBindings.findChildViewById(rootView, id);
      if (refreshView30 == null) {
        break missingId;
      }

      id = R.id.O4;
      RefreshView refreshView31 = ViewBindings.findChildViewById(rootView, id);
      if (refreshView31 == null) {
        break missingId;
      }

      id = R.id.P4;
      AppCompatImageView imageView32 = ViewBindings.findChildViewById(rootView, id);
      if (imageView32 == null) {
        break missingId;
      }

      // Ids jump from P4 to E6 here. The order of checks follows field order, not any ordering of
      // the resource values.
      id = R.id.E6;
      AppCompatImageView imageView33 = ViewBindings.findChildViewById(rootView, id);
      if (imageView33 == null) {
        break missingId;
      }

      id = R.id.F6;
      AppCompatImageView imageView34 = ViewBindings.findChildViewById(rootView, id);
      if (imageView34 == null) {
        break missingId;
      }

      id = R.id.G6;
      AppCompatImageView imageView35 = ViewBindings.findChildViewById(rootView, id);
      if (imageView35 == null) {
        break missingId;
      }

      id = R.id.H6;
      AppCompatImageView imageView36 = ViewBindings.findChildViewById(rootView, id);
      if (imageView36 == null) {
        break missingId;
      }

      id = R.id.I6;
      LinearLayout linearLayout37 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout37 == null) {
        break missingId;
      }

      id = R.id.J6;
      RefreshView refreshView38 = ViewBindings.findChildViewById(rootView, id);
      if (refreshView38 == null) {
        break missingId;
      }

      id = R.id.K6;
      LinearLayout linearLayout39 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout39 == null) {
        break missingId;
      }

      id = R.id.Ba;
      AppCompatImageView imageView40 = ViewBindings.findChildViewById(rootView, id);
      if (imageView40 == null) {
        break missingId;
      }

      id = R.id.Na;
      AppCompatImageView imageView41 = ViewBindings.findChildViewById(rootView, id);
      if (imageView41 == null) {
        break missingId;
      }

      id = R.id.Wa;
      LinearLayout linearLayout42 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout42 == null) {
        break missingId;
      }

      id = R.id.Xc;
      RefreshView refreshView43 = ViewBindings.findChildViewById(rootView, id);
      if (refreshView43 == null) {
        break missingId;
      }

      id = R.id.Yc;
      RefreshView refreshView44 = ViewBindings.findChildViewById(rootView, id);
      if (refreshView44 == null) {
        break missingId;
      }

      id = R.id.Zc;
      RefreshView refreshView45 = ViewBindings.findChildViewById(rootView, id);
      if (refreshView45 == null) {
        break missingId;
      }

      id = R.id.ad;
      RefreshView refreshView46 = ViewBindings.findChildViewById(rootView, id);
      if (refreshView46 == null) {
        break missingId;
      }

      id = R.id.bd;
      RefreshView refreshView47 = ViewBindings.findChildViewById(rootView, id);
      if (refreshView47 == null) {
        break missingId;
      }

      id = R.id.cd;
      AppCompatImageView imageView48 = ViewBindings.findChildViewById(rootView, id);
      if (imageView48 == null) {
        break missingId;
      }

      id = R.id.dd;
      RefreshView refreshView49 = ViewBindings.findChildViewById(rootView, id);
      if (refreshView49 == null) {
        break missingId;
      }

      id = R.id.ed;
      RefreshView refreshView50 = ViewBindings.findChildViewById(rootView, id);
      if (refreshView50 == null) {
        break missingId;
      }

      id = R.id.fd;
      RefreshView refreshView51 = ViewBindings.findChildViewById(rootView, id);
      if (refreshView51 == null) {
        break missingId;
      }

      id = R.id.gd;
      RefreshView refreshView52 = ViewBindings.findChildViewById(rootView, id);
      if (refreshView52 == null) {
        break missingId;
      }

      id = R.id.hd;
      RefreshView refreshView53 = ViewBindings.findChildViewById(rootView, id);
      if (refreshView53 == null) {
        break missingId;
      }

      // R.id.id is read like any other id field; its name needs no special handling here.
      id = R.id.id;
      RefreshView refreshView54 = ViewBindings.findChildViewById(rootView, id);
      if (refreshView54 == null) {
        break missingId;
      }

      id = R.id.jd;
      RefreshView refreshView55 = ViewBindings.findChildViewById(rootView, id);
      if (refreshView55 == null) {
        break missingId;
      }

      id = R.id.kd;
      RefreshView refreshView56 = ViewBindings.findChildViewById(rootView, id);
      if (refreshView56 == null) {
        break missingId;
      }

      id = R.id.ld;
      RefreshView refreshView57 = ViewBindings.findChildViewById(rootView, id);
      if (refreshView57 == null) {
        break missingId;
      }

      id = R.id.md;
      RefreshView refreshView58 = ViewBindings.findChildViewById(rootView, id);
      if (refreshView58 == null) {
        break missingId;
      }

      id = R.id.nd;
      AppCompatImageView imageView59 = ViewBindings.findChildViewById(rootView, id);
      if (imageView59 == null) {
        break missingId;
      }

      id = R.id.od;
      AppCompatImageView imageView60 = ViewBindings.findChildViewById(rootView, id);
      if (imageView60 == null) {
        break missingId;
      }

      id = R.id.pd;
      AppCompatImageView imageView61 = ViewBindings.findChildViewById(rootView, id);
      if (imageView61 == null) {
        break missingId;
      }

      id = R.id.qd;
      AppCompatImageView imageView62 = ViewBindings.findChildViewById(rootView, id);
      if (imageView62 == null) {
        break missingId;
      }

      id = R.id.rd;
      ConstraintLayout constraintLayout63 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout63 == null) {
        break missingId;
      }

      id = R.id.sd;
      RefreshView refreshView64 = ViewBindings.findChildViewById(rootView, id);
      if (refreshView64 == null) {
        break missingId;
      }

      id = R.id.td;
      RefreshView refreshView65 = ViewBindings.findChildViewById(rootView, id);
      if (refreshView65 == null) {
        break missingId;
      }

      id = R.id.ud;
      RefreshView refreshView66 = ViewBindings.findChildViewById(rootView, id);
      if (refreshView66 == null) {
        break missingId;
      }

      id = R.id.vd;
      LinearLayout linearLayout67 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout67 == null) {
        break missingId;
      }

      id = R.id.wd;
      RefreshView refreshView68 = ViewBindings.findChildViewById(rootView, id);
      if (refreshView68 == null) {
        break missingId;
      }

      // Same pattern for the second RecyclerView. If it is missing, every earlier lookup has
      // already succeeded and the message names Ig.
      id = R.id.Ig;
      RecyclerView recyclerView69 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView69 == null) {
        break missingId;
      }

      id = R.id.Jg;
      RefreshView refreshView70 = ViewBindings.findChildViewById(rootView, id);
      if (refreshView70 == null) {
        break missingId;
      }

      id = R.id.Kg;
      AppCompatImageView imageView71 = ViewBindings.findChildViewById(rootView, id);
      if (imageView71 == null) {
        break missingId;
      }

      id = R.id.Lg;
      AppCompatImageView imageView72 = ViewBindings.findChildViewById(rootView, id);
      if (imageView72 == null) {
        break missingId;
      }

      id = R.id.Ng;
      RecyclerView recyclerView73 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView73 == null) {
        break missingId;
      }

      id = R.id.Og;
      ConstraintLayout constraintLayout74 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout74 == null) {
        break missingId;
      }

      id = R.id.Qg;
      RefreshView refreshView75 = ViewBindings.findChildViewById(rootView, id);
      if (refreshView75 == null) {
        break missingId;
      }

      id = R.id.Rg;
      RefreshView refreshView76 = ViewBindings.findChildViewById(rootView, id);
      if (refreshView76 == null) {
        break missingId;
      }

      id = R.id.gh;
      AppCompatImageView imageView77 = ViewBindings.findChildViewById(rootView, id);
      if (imageView77 == null) {
        break missingId;
      }

      id = R.id.hh;
      AppCompatImageView imageView78 = ViewBindings.findChildViewById(rootView, id);
      if (imageView78 == null) {
        break missingId;
      }

      id = R.id.ih;
      AppCompatImageView imageView79 = ViewBindings.findChildViewById(rootView, id);
      if (imageView79 == null) {
        break missingId;
      }

      id = R.id.jh;
      AppCompatImageView imageView80 = ViewBindings.findChildViewById(rootView, id);
      if (imageView80 == null) {
        break missingId;
      }

      id = R.id.nh;
      AppCompatImageView imageView81 = ViewBindings.findChildViewById(rootView, id);
      if (imageView81 == null) {
        break missingId;
      }

      id = R.id.oh;
      AppCompatImageView imageView82 = ViewBindings.findChildViewById(rootView, id);
      if (imageView82 == null) {
        break missingId;
      }

      // Last lookup. If it succeeds, every local below is non-null, which is what lets the
      // constructor call fill the @NonNull fields.
      id = R.id.sh;
      AppCompatImageView imageView83 = ViewBindings.findChildViewById(rootView, id);
      if (imageView83 == null) {
        break missingId;
      }

      // Reached only when no check broke out. The cast of rootView throws ClassCastException if
      // the root is not a FrameLayout, after all child lookups have already run. Arguments must
      // match constructor order position by position, since many neighbours share a type.
      return new DialogGiftAllBinding((FrameLayout) rootView, imageView2, imageView3,
          constraintLayout4, refreshView5, imageView6, imageView7, constraintLayout8, recyclerView9,
          refreshView10, refreshView11, refreshView12, refreshView13, refreshView14, imageView15,
          refreshView16, refreshView17, refreshView18, refreshView19, refreshView20, refreshView21,
          refreshView22, refreshView23, refreshView24, imageView25, frameLayout26, frameLayout27,
          frameLayout28, linearLayout29, refreshView30, refreshView31, imageView32, imageView33,
          imageView34, imageView35, imageView36, linearLayout37, refreshView38, linearLayout39,
          imageView40, imageView41, linearLayout42, refreshView43, refreshView44, refreshView45,
          refreshView46, refreshView47, imageView48, refreshView49, refreshView50, refreshView51,
          refreshView52, refreshView53, refreshView54, refreshView55, refreshView56, refreshView57,
          refreshView58, imageView59, imageView60, imageView61, imageView62, constraintLayout63,
          refreshView64, refreshView65, refreshView66, linearLayout67, refreshView68,
          recyclerView69, refreshView70, imageView71, imageView72, recyclerView73,
          constraintLayout74, refreshView75, refreshView76, imageView77, imageView78, imageView79,
          imageView80, imageView81, imageView82, imageView83);
    }
    // Reached only through a break, with id holding the failed lookup. getResourceName turns it
    // into a package:type/entry string, or throws Resources.NotFoundException if the id does not
    // resolve in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails fast instead of returning a partial binding, so callers never receive one with a null
    // field. The message is the fixed prefix followed by the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
