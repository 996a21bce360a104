/*
 * Binds a large layout whose root is a FixRefreshLayout holding an avatar, constraint and linear
 * layouts, image views, a RecyclerView and eleven RefreshView children. inflate builds the tree,
 * and bind resolves twenty-seven children by id in a fixed order, then passes them with the root
 * to the constructor. The root fills both rootView and refreshLayout, so those two fields are one
 * object. A single absent view makes the whole bind fail with a NullPointerException naming that
 * view's id, so every id bind asks for must exist under the root.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.widget.CircleImageView;
import com.selrivel.mwbox.widget.FixRefreshLayout;
import com.selrivel.mwbox.widget.RefreshView;

public final class ActivityTeamUserBinding implements ViewBinding {
  /**
   * The inflated root; getRoot returns it, and bind also passes it as refreshLayout.
   */
  @NonNull
  public final FixRefreshLayout rootView;

  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final RefreshView refreshViewOne;

  @NonNull
  public final RefreshView refreshViewTwo;

  @NonNull
  public final AppCompatImageView imageViewOne;

  @NonNull
  public final AppCompatImageView imageViewTwo;

  @NonNull
  public final RefreshView refreshViewThree;

  @NonNull
  public final ConstraintLayout layoutOne;

  @NonNull
  public final AppCompatImageView imageViewThree;

  @NonNull
  public final AppCompatImageView imageViewFour;

  @NonNull
  public final AppCompatImageView imageViewFive;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The same object as rootView, taken from a cast of the root in bind instead of from a lookup.
   */
  @NonNull
  public final FixRefreshLayout refreshLayout;

  @NonNull
  public final ConstraintLayout layoutTwo;

  @NonNull
  public final AppCompatImageView imageViewSix;

  @NonNull
  public final ConstraintLayout layoutThree;

  @NonNull
  public final AppCompatImageView imageViewSeven;

  @NonNull
  public final LinearLayout linearLayoutOne;

  @NonNull
  public final LinearLayout linearLayoutTwo;

  @NonNull
  public final RefreshView refreshViewFour;

  @NonNull
  public final RefreshView refreshViewFive;

  @NonNull
  public final ConstraintLayout layoutFour;

  @NonNull
  public final RefreshView refreshViewSix;

  @NonNull
  public final RefreshView refreshViewSeven;

  @NonNull
  public final RefreshView refreshViewEight;

  @NonNull
  public final RefreshView refreshViewNine;

  @NonNull
  public final RefreshView refreshViewTen;

  @NonNull
  public final RefreshView refreshViewEleven;

  /**
   * The twenty-nine parameters are matched by position, and many neighbours share a type (eleven
   * RefreshView, seven AppCompatImageView), so swapping two arguments of the same type still
   * compiles but stores the wrong views; keep this order identical to the call at the end of bind.
   */
  public ActivityTeamUserBinding(@NonNull FixRefreshLayout rootView,
      @NonNull CircleImageView avatarImage, @NonNull ConstraintLayout headerLayout,
      @NonNull RefreshView refreshViewOne, @NonNull RefreshView refreshViewTwo,
      @NonNull AppCompatImageView imageViewOne, @NonNull AppCompatImageView imageViewTwo,
      @NonNull RefreshView refreshViewThree, @NonNull ConstraintLayout layoutOne,
      @NonNull AppCompatImageView imageViewThree, @NonNull AppCompatImageView imageViewFour,
      @NonNull AppCompatImageView imageViewFive, @NonNull RecyclerView recyclerView,
      @NonNull FixRefreshLayout refreshLayout, @NonNull ConstraintLayout layoutTwo,
      @NonNull AppCompatImageView imageViewSix, @NonNull ConstraintLayout layoutThree,
      @NonNull AppCompatImageView imageViewSeven, @NonNull LinearLayout linearLayoutOne,
      @NonNull LinearLayout linearLayoutTwo, @NonNull RefreshView refreshViewFour,
      @NonNull RefreshView refreshViewFive, @NonNull ConstraintLayout layoutFour,
      @NonNull RefreshView refreshViewSix, @NonNull RefreshView refreshViewSeven,
      @NonNull RefreshView refreshViewEight, @NonNull RefreshView refreshViewNine,
      @NonNull RefreshView refreshViewTen, @NonNull RefreshView refreshViewEleven) {
    // Every field is final and assigned once here; the class holds no other state.
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.headerLayout = headerLayout;
    this.refreshViewOne = refreshViewOne;
    this.refreshViewTwo = refreshViewTwo;
    this.imageViewOne = imageViewOne;
    this.imageViewTwo = imageViewTwo;
    this.refreshViewThree = refreshViewThree;
    this.layoutOne = layoutOne;
    this.imageViewThree = imageViewThree;
    this.imageViewFour = imageViewFour;
    this.imageViewFive = imageViewFive;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.layoutTwo = layoutTwo;
    this.imageViewSix = imageViewSix;
    this.layoutThree = layoutThree;
    this.imageViewSeven = imageViewSeven;
    this.linearLayoutOne = linearLayoutOne;
    this.linearLayoutTwo = linearLayoutTwo;
    this.refreshViewFour = refreshViewFour;
    this.refreshViewFive = refreshViewFive;
    this.layoutFour = layoutFour;
    this.refreshViewSix = refreshViewSix;
    this.refreshViewSeven = refreshViewSeven;
    this.refreshViewEight = refreshViewEight;
    this.refreshViewNine = refreshViewNine;
    this.refreshViewTen = refreshViewTen;
    this.refreshViewEleven = refreshViewEleven;
  }

  /**
   * getRoot narrows ViewBinding's View return type to FixRefreshLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public FixRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeamUserBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeamUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params because attachToRoot is forced to false; the explicit
    // addView below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.F, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeamUserBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Lookups run top to bottom in constructor-parameter order and the first null stops the rest:
    // if R.id.V1 through R.id.u8 are found but R.id.og is absent, id is R.id.og at the break, the
    // fifteen later lookups are skipped, and the message names that resource.
    missingId: {
      id = R.id.V1;
      // findChildViewById searches the root's descendants and casts the result to the variable's
      // type, so a view with this id but another class throws ClassCastException here instead of
      // being reported as missing.
      CircleImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.x2;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.l3;
      RefreshView refreshViewOne = ViewBindings.findChildViewById(rootView, id);
      if (refreshViewOne == null) {
        break missingId;
      }

      id = R.id.m3;
      RefreshView refreshViewTwo = ViewBindings.findChildViewById(rootView, id);
      if (refreshViewTwo == null) {
        break missingId;
      }

      id = R.id.H7;
      AppCompatImageView imageViewOne = ViewBindings.findChildViewById(rootView, id);
      if (imageViewOne == null) {
        break missingId;
      }

      id = R.id.I7;
      AppCompatImageView imageViewTwo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTwo == null) {
        break missingId;
      }

      id = R.id.J7;
      RefreshView refreshViewThree = ViewBindings.findChildViewById(rootView, id);
      if (refreshViewThree == null) {
        break missingId;
      }

      id = R.id.K7;
      ConstraintLayout layoutOne = ViewBindings.findChildViewById(rootView, id);
      if (layoutOne == null) {
        break missingId;
      }

      id = R.id.d8;
      AppCompatImageView imageViewThree = ViewBindings.findChildViewById(rootView, id);
      if (imageViewThree == null) {
        break missingId;
      }

      id = R.id.t8;
      AppCompatImageView imageViewFour = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFour == null) {
        break missingId;
      }

      id = R.id.u8;
      AppCompatImageView imageViewFive = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFive == null) {
        break missingId;
      }

      // R.id.og is the same id constant the team award binding uses for its RecyclerView; the
      // search covers only views under this root, so the two layouts do not interfere.
      id = R.id.og;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The refresh layout is the root itself, so it is cast rather than searched, since
      // findChildViewById never matches the root. A root of another class throws
      // ClassCastException here, after twelve lookups and before the remaining fifteen.
      FixRefreshLayout refreshLayout = (FixRefreshLayout) rootView;

      id = R.id.lh;
      ConstraintLayout layoutTwo = ViewBindings.findChildViewById(rootView, id);
      if (layoutTwo == null) {
        break missingId;
      }

      id = R.id.mh;
      AppCompatImageView imageViewSix = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSix == null) {
        break missingId;
      }

      id = R.id.ph;
      ConstraintLayout layoutThree = ViewBindings.findChildViewById(rootView, id);
      if (layoutThree == null) {
        break missingId;
      }

      id = R.id.qh;
      AppCompatImageView imageViewSeven = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSeven == null) {
        break missingId;
      }

      id = R.id.Ph;
      LinearLayout linearLayoutOne = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutOne == null) {
        break missingId;
      }

      id = R.id.Qh;
      LinearLayout linearLayoutTwo = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutTwo == null) {
        break missingId;
      }

      id = R.id.Th;
      RefreshView refreshViewFour = ViewBindings.findChildViewById(rootView, id);
      if (refreshViewFour == null) {
        break missingId;
      }

      id = R.id.Uh;
      RefreshView refreshViewFive = ViewBindings.findChildViewById(rootView, id);
      if (refreshViewFive == null) {
        break missingId;
      }

      id = R.id.Vh;
      ConstraintLayout layoutFour = ViewBindings.findChildViewById(rootView, id);
      if (layoutFour == null) {
        break missingId;
      }

      id = R.id.Wh;
      RefreshView refreshViewSix = ViewBindings.findChildViewById(rootView, id);
      if (refreshViewSix == null) {
        break missingId;
      }

      id = R.id.pj;
      RefreshView refreshViewSeven = ViewBindings.findChildViewById(rootView, id);
      if (refreshViewSeven == null) {
        break missingId;
      }

      id = R.id.fl;
      RefreshView refreshViewEight = ViewBindings.findChildViewById(rootView, id);
      if (refreshViewEight == null) {
        break missingId;
      }

      id = R.id.sm;
      RefreshView refreshViewNine = ViewBindings.findChildViewById(rootView, id);
      if (refreshViewNine == null) {
        break missingId;
      }

      id = R.id.Nm;
      RefreshView refreshViewTen = ViewBindings.findChildViewById(rootView, id);
      if (refreshViewTen == null) {
        break missingId;
      }

      id = R.id.Om;
      RefreshView refreshViewEleven = ViewBindings.findChildViewById(rootView, id);
      if (refreshViewEleven == null) {
        break missingId;
      }

      // The root is cast a second time for rootView, and the argument order must match the
      // constructor's parameter list exactly.
      return new ActivityTeamUserBinding((FixRefreshLayout) rootView, avatarImage, headerLayout,
          refreshViewOne, refreshViewTwo, imageViewOne, imageViewTwo, refreshViewThree, layoutOne,
          imageViewThree, imageViewFour, imageViewFive, recyclerView, refreshLayout, layoutTwo,
          imageViewSix, layoutThree, imageViewSeven, linearLayoutOne, linearLayoutTwo,
          refreshViewFour, refreshViewFive, layoutFour, refreshViewSix, refreshViewSeven,
          refreshViewEight, refreshViewNine, refreshViewTen, refreshViewEleven);
    }
    // getResourceName converts the stored id to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
