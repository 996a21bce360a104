/*
 * Binds a view tree rooted at a NestedScrollView to public final references for its RecyclerView,
 * RefreshView, LinearLayout, AppCompatImageView, SlidingPageBeanLineLayout and MyViewPager
 * children. inflate builds the tree and passes it to bind. bind looks up each child by id in a
 * fixed order and throws at the first missing one. Only when every lookup succeeds does it call
 * the constructor, which stores the references without checking them. getRoot returns the same
 * root object that bind received, so the binding and the tree share the same views.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.widget.MyViewPager;
import com.selrivel.mwbox.widget.RefreshView;
import com.selrivel.mwbox.widget.tab.SlidingPageBeanLineLayout;

/**
 * Every field is public and final, set once in the constructor, so callers read the views directly
 * and cannot swap them.
 */
public final class ItemTeamCreateOpenLayoutBinding implements ViewBinding {
  /**
   * This is the object passed to bind, narrowed by the cast there, and the one getRoot returns.
   */
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final RecyclerView recyclerFirst;

  @NonNull
  public final RefreshView refreshFirst;

  @NonNull
  public final RefreshView refreshSecond;

  @NonNull
  public final AppCompatImageView imageFirst;

  @NonNull
  public final RecyclerView recyclerSecond;

  @NonNull
  public final RefreshView refreshThird;

  @NonNull
  public final RecyclerView recyclerThird;

  @NonNull
  public final LinearLayout linearSecond;

  @NonNull
  public final LinearLayout linearThird;

  @NonNull
  public final AppCompatImageView imageSecond;

  @NonNull
  public final RefreshView refreshFourth;

  @NonNull
  public final RefreshView refreshFifth;

  @NonNull
  public final LinearLayout linearFourth;

  @NonNull
  public final AppCompatImageView imageThird;

  @NonNull
  public final AppCompatImageView imageFourth;

  @NonNull
  public final RefreshView refreshSixth;

  /**
   * Declared as plain View, so bind accepts a view of any type under this id.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final RefreshView refreshSeventh;

  @NonNull
  public final RefreshView refreshEighth;

  @NonNull
  public final RefreshView refreshNinth;

  @NonNull
  public final RefreshView refreshTenth;

  @NonNull
  public final RefreshView refreshEleventh;

  @NonNull
  public final LinearLayout linearFifth;

  @NonNull
  public final RefreshView refreshTwelfth;

  @NonNull
  public final RefreshView refreshThirteenth;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RecyclerView recyclerFourth;

  @NonNull
  public final AppCompatImageView imageFifth;

  @NonNull
  public final SlidingPageBeanLineLayout tabLayout;

  @NonNull
  public final LinearLayout linearSixth;

  @NonNull
  public final AppCompatImageView imageSixth;

  @NonNull
  public final MyViewPager viewPager;

  public ItemTeamCreateOpenLayoutBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout headerLayout, @NonNull RecyclerView recyclerFirst,
      @NonNull RefreshView refreshFirst, @NonNull RefreshView refreshSecond,
      @NonNull AppCompatImageView imageFirst, @NonNull RecyclerView recyclerSecond,
      @NonNull RefreshView refreshThird, @NonNull RecyclerView recyclerThird,
      @NonNull LinearLayout linearSecond, @NonNull LinearLayout linearThird,
      @NonNull AppCompatImageView imageSecond, @NonNull RefreshView refreshFourth,
      @NonNull RefreshView refreshFifth, @NonNull LinearLayout linearFourth,
      @NonNull AppCompatImageView imageThird, @NonNull AppCompatImageView imageFourth,
      @NonNull RefreshView refreshSixth, @NonNull View dividerView,
      @NonNull RefreshView refreshSeventh, @NonNull RefreshView refreshEighth,
      @NonNull RefreshView refreshNinth, @NonNull RefreshView refreshTenth,
      @NonNull RefreshView refreshEleventh, @NonNull LinearLayout linearFifth,
      @NonNull RefreshView refreshTwelfth, @NonNull RefreshView refreshThirteenth,
      @NonNull ConstraintLayout contentLayout, @NonNull RecyclerView recyclerFourth,
      @NonNull AppCompatImageView imageFifth, @NonNull SlidingPageBeanLineLayout tabLayout,
      @NonNull LinearLayout linearSixth, @NonNull AppCompatImageView imageSixth,
      @NonNull MyViewPager viewPager) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.recyclerFirst = recyclerFirst;
    this.refreshFirst = refreshFirst;
    this.refreshSecond = refreshSecond;
    this.imageFirst = imageFirst;
    this.recyclerSecond = recyclerSecond;
    this.refreshThird = refreshThird;
    this.recyclerThird = recyclerThird;
    this.linearSecond = linearSecond;
    this.linearThird = linearThird;
    this.imageSecond = imageSecond;
    this.refreshFourth = refreshFourth;
    this.refreshFifth = refreshFifth;
    this.linearFourth = linearFourth;
    this.imageThird = imageThird;
    this.imageFourth = imageFourth;
    this.refreshSixth = refreshSixth;
    this.dividerView = dividerView;
    this.refreshSeventh = refreshSeventh;
    this.refreshEighth = refreshEighth;
    this.refreshNinth = refreshNinth;
    this.refreshTenth = refreshTenth;
    this.refreshEleventh = refreshEleventh;
    this.linearFifth = linearFifth;
    this.refreshTwelfth = refreshTwelfth;
    this.refreshThirteenth = refreshThirteenth;
    this.contentLayout = contentLayout;
    this.recyclerFourth = recyclerFourth;
    this.imageFifth = imageFifth;
    this.tabLayout = tabLayout;
    this.linearSixth = linearSixth;
    this.imageSixth = imageSixth;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTeamCreateOpenLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no LayoutParams come from a parent and nothing is attached; the caller
    // places the root later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTeamCreateOpenLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the explicit addView below rather than the inflater. A non-null parent
    // here only supplies layout params, and attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.v4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTeamCreateOpenLayoutBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // Any failed lookup breaks out of this labeled block to the exception code after it. The block
    // always ends in the return, so falling through to the throw happens only through a break.
    missingId: {
      // Worked example: if this lookup succeeds but R.id.D2 below returns null, id still holds
      // R.id.D2 at the break. getResourceName then yields a name of the form package:id/D2, and
      // that is what the exception message names.
      id = R.id.C2;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.D2;
      RecyclerView recyclerFirst = ViewBindings.findChildViewById(rootView, id);
      if (recyclerFirst == null) {
        break missingId;
      }

      id = R.id.E2;
      RefreshView refreshFirst = ViewBindings.findChildViewById(rootView, id);
      if (refreshFirst == null) {
        break missingId;
      }

      id = R.id.F2;
      RefreshView refreshSecond = ViewBindings.findChildViewById(rootView, id);
      if (refreshSecond == null) {
        break missingId;
      }

      id = R.id.G2;
      // findChildViewById is generic, so this assignment casts. A view of another type under this
      // id throws ClassCastException instead of taking the null branch.
      AppCompatImageView imageFirst = ViewBindings.findChildViewById(rootView, id);
      if (imageFirst == null) {
        break missingId;
      }

      id = R.id.H2;
      RecyclerView recyclerSecond = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSecond == null) {
        break missingId;
      }

      id = R.id.I2;
      RefreshView refreshThird = ViewBindings.findChildViewById(rootView, id);
      if (refreshThird == null) {
        break missingId;
      }

      id = R.id.J2;
      RecyclerView recyclerThird = ViewBindings.findChildViewById(rootView, id);
      if (recyclerThird == null) {
        break missingId;
      }

      id = R.id.K2;
      LinearLayout linearSecond = ViewBindings.findChildViewById(rootView, id);
      if (linearSecond == null) {
        break missingId;
      }

      id = R.id.L2;
      LinearLayout linearThird = ViewBindings.findChildViewById(rootView, id);
      if (linearThird == null) {
        break missingId;
      }

      id = R.id.M2;
      AppCompatImageView imageSecond = ViewBindings.findChildViewById(rootView, id);
      if (imageSecond == null) {
        break missingId;
      }

      id = R.id.N2;
      RefreshView refreshFourth = ViewBindings.findChildViewById(rootView, id);
      if (refreshFourth == null) {
        break missingId;
      }

      id = R.id.O2;
      RefreshView refreshFifth = ViewBindings.findChildViewById(rootView, id);
      if (refreshFifth == null) {
        break missingId;
      }

      id = R.id.P2;
      LinearLayout linearFourth = ViewBindings.findChildViewById(rootView, id);
      if (linearFourth == null) {
        break missingId;
      }

      id = R.id.Q2;
      AppCompatImageView imageThird = ViewBindings.findChildViewById(rootView, id);
      if (imageThird == null) {
        break missingId;
      }

      id = R.id.R2;
      AppCompatImageView imageFourth = ViewBindings.findChildViewById(rootView, id);
      if (imageFourth == null) {
        break missingId;
      }

      id = R.id.t3;
      RefreshView refreshSixth = ViewBindings.findChildViewById(rootView, id);
      if (refreshSixth == null) {
        break missingId;
      }

      id = R.id.u3;
      // No cast narrower than View is applied, unlike the other lookups.
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.v3;
      RefreshView refreshSeventh = ViewBindings.findChildViewById(rootView, id);
      if (refreshSeventh == null) {
        break missingId;
      }

      id = R.id.w3;
      RefreshView refreshEighth = ViewBindings.findChildViewById(rootView, id);
      if (refreshEighth == null) {
        break missingId;
      }

      id = R.id.x3;
      RefreshView refreshNinth = ViewBindings.findChildViewById(rootView, id);
      if (refreshNinth == null) {
        break missingId;
      }

      id = R.id.y3;
      RefreshView refreshTenth = ViewBindings.findChildViewById(rootView, id);
      if (refreshTenth == null) {
        break missingId;
      }

      id = R.id.z3;
      RefreshView refreshEleventh = ViewBindings.findChildViewById(rootView, id);
      if (refreshEleventh == null) {
        break missingId;
      }

      id = R.id.A3;
      LinearLayout linearFifth = ViewBindings.findChildViewById(rootView, id);
      if (linearFifth == null) {
        break missingId;
      }

      id = R.id.B3;
      RefreshView refreshTwelfth = ViewBindings.findChildViewById(rootView, id);
      if (refreshTwelfth == null) {
        break missingId;
      }

      id = R.id.C3;
      RefreshView refreshThirteenth = ViewBindings.findChildViewById(rootView, id);
      if (refreshThirteenth == null) {
        break missingId;
      }

      id = R.id.D3;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.E3;
      RecyclerView recyclerFourth = ViewBindings.findChildViewById(rootView, id);
      if (recyclerFourth == null) {
        break missingId;
      }

      id = R.id.F3;
      AppCompatImageView imageFifth = ViewBindings.findChildViewById(rootView, id);
      if (imageFifth == null) {
        break missingId;
      }

      id = R.id.G3;
      // The lookup order decides which id is reported when several are missing. Only the earliest
      // missing one reaches the message, so moving a lookup changes the error without changing
      // success.
      SlidingPageBeanLineLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.H3;
      LinearLayout linearSixth = ViewBindings.findChildViewById(rootView, id);
      if (linearSixth == null) {
        break missingId;
      }

      id = R.id.I3;
      AppCompatImageView imageSixth = ViewBindings.findChildViewById(rootView, id);
      if (imageSixth == null) {
        break missingId;
      }

      id = R.id.J3;
      // This is the last lookup, so reaching the constructor means all the earlier ones also
      // returned non-null views.
      MyViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root cast happens only after every child is found. A root that is not a
      // NestedScrollView therefore throws ClassCastException here, not the missing-view exception.
      return new ItemTeamCreateOpenLayoutBinding((NestedScrollView) rootView, headerLayout,
          recyclerFirst, refreshFirst, refreshSecond, imageFirst, recyclerSecond, refreshThird,
          recyclerThird, linearSecond, linearThird, imageSecond, refreshFourth, refreshFifth,
          linearFourth, imageThird, imageFourth, refreshSixth, dividerView, refreshSeventh,
          refreshEighth, refreshNinth, refreshTenth, refreshEleventh, linearFifth, refreshTwelfth,
          refreshThirteenth, contentLayout, recyclerFourth, imageFifth, tabLayout, linearSixth,
          imageSixth, viewPager);
    }
    // getResourceName resolves the id left by the break into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as NullPointerException with the resource name appended, so the log
    // shows which id had no view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
