/*
 * Gives typed access to one layout's views through the same three steps. The inflate methods
 * produce the root and pass it to bind. Bind finds eight children by id in a fixed order, casts
 * the root to FixRefreshLayout, and only then calls the constructor. A missing child ends in an
 * exception naming its id, so no partly filled binding exists. The root is stored twice, as
 * rootView and as refreshLayout, and every field is final.
 */
package com.selrivel.mwbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.selrivel.mwbox.R;
import com.selrivel.mwbox.widget.FixRefreshLayout;
import com.selrivel.mwbox.widget.MyViewPager;
import com.selrivel.mwbox.widget.tab.SlidingPageBeanLineLayout;

public final class FragmentRankMainBinding implements ViewBinding {
  @NonNull
  public final FixRefreshLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final SlidingPageBeanLineLayout slidingTabLayout;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final AppCompatRadioButton radioButton1;

  @NonNull
  public final AppCompatRadioButton radioButton2;

  @NonNull
  public final RadioGroup radioGroup;

  /**
   * Same object as rootView; bind takes it from the root by cast, not by id lookup.
   */
  @NonNull
  public final FixRefreshLayout refreshLayout;

  @NonNull
  public final MyViewPager viewPager;

  /**
   * Stores the references without checking them; bind is the path that guarantees none is null.
   */
  public FragmentRankMainBinding(@NonNull FixRefreshLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull SlidingPageBeanLineLayout slidingTabLayout, @NonNull LinearLayout linearLayout,
      @NonNull AppCompatRadioButton radioButton1, @NonNull AppCompatRadioButton radioButton2,
      @NonNull RadioGroup radioGroup, @NonNull FixRefreshLayout refreshLayout,
      @NonNull MyViewPager viewPager) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.slidingTabLayout = slidingTabLayout;
    this.linearLayout = linearLayout;
    this.radioButton1 = radioButton1;
    this.radioButton2 = radioButton2;
    this.radioGroup = radioGroup;
    this.refreshLayout = refreshLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FixRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRankMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRankMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets the parent supply layout params while the method
    // decides about attaching; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.a2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRankMainBinding bind(@NonNull View rootView) {
    // Any missing child breaks out to the exception below, reporting its id.
    int id;
    // Each step records its id before searching, so a break leaves id naming the first child not
    // found; the order of these lookups decides which id is reported when several are missing.
    missingId: {
      id = R.id.C;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.s2;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.i3;
      SlidingPageBeanLineLayout slidingTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (slidingTabLayout == null) {
        break missingId;
      }

      id = R.id.ub;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.If;
      // Both buttons are searched from the root, not from radioGroup, so they are found wherever
      // they sit below the root.
      AppCompatRadioButton radioButton1 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton1 == null) {
        break missingId;
      }

      id = R.id.Mf;
      AppCompatRadioButton radioButton2 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton2 == null) {
        break missingId;
      }

      id = R.id.eg;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      // The root cannot be found by a search below itself, so it is cast; a root of another class
      // throws ClassCastException here, before the pager lookup.
      FixRefreshLayout refreshLayout = (FixRefreshLayout) rootView;

      id = R.id.mo;
      MyViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentRankMainBinding((FixRefreshLayout) rootView, appBarLayout,
          coordinatorLayout, slidingTabLayout, linearLayout, radioButton1, radioButton2, radioGroup,
          refreshLayout, viewPager);
    }
    // The resource name, in package:type/name form, makes the message identify the missing entry;
    // the constructor never runs on this path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
