/*
 * Holds typed references to the views of one inflated layout, so callers reach them without
 * repeated id lookups. Both inflate methods produce a root view and hand it to bind. Bind looks up
 * each required child by id in a fixed order and calls the constructor only after every lookup has
 * succeeded. A single missing child aborts with an exception naming its id, so no partly filled
 * binding is ever returned. The root must be a FixRefreshLayout and is exposed twice, as rootView
 * and as refreshLayout. Every field is final and set once, so a binding describes one view tree
 * for its whole life.
 */
package com.selrivel.mwbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.widget.FixRefreshLayout;
import com.selrivel.mwbox.widget.MyViewPager;
import com.selrivel.mwbox.widget.RefreshView;
import com.selrivel.mwbox.widget.tab.SlidingPageBeanLineLayout;

public final class FragmentMainTaskBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; bind casts the view it receives to this type, so a
   * root of any other class fails with ClassCastException.
   */
  @NonNull
  public final FixRefreshLayout rootView;

  @NonNull
  public final AppCompatImageView imageView1;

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
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final SlidingPageBeanLineLayout slidingTabLayout;

  @NonNull
  public final AppCompatImageView imageView2;

  @NonNull
  public final AppCompatImageView imageView3;

  @NonNull
  public final RefreshView refreshView6;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RefreshView refreshView7;

  @NonNull
  public final RefreshView refreshView8;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Same object as rootView: bind fills both from the one root view instead of looking this one up
   * by id.
   */
  @NonNull
  public final FixRefreshLayout refreshLayout;

  @NonNull
  public final RefreshView refreshView9;

  @NonNull
  public final RefreshView refreshView10;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final RefreshView refreshView11;

  @NonNull
  public final RefreshView refreshView12;

  @NonNull
  public final MyViewPager viewPager;

  public FragmentMainTaskBinding(@NonNull FixRefreshLayout rootView,
      @NonNull AppCompatImageView imageView1, @NonNull RefreshView refreshView1,
      @NonNull RefreshView refreshView2, @NonNull RefreshView refreshView3,
      @NonNull RefreshView refreshView4, @NonNull RefreshView refreshView5,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull SlidingPageBeanLineLayout slidingTabLayout,
      @NonNull AppCompatImageView imageView2, @NonNull AppCompatImageView imageView3,
      @NonNull RefreshView refreshView6, @NonNull ProgressBar progressBar,
      @NonNull RefreshView refreshView7, @NonNull RefreshView refreshView8,
      @NonNull LinearLayout linearLayout1, @NonNull RecyclerView recyclerView,
      @NonNull FixRefreshLayout refreshLayout, @NonNull RefreshView refreshView9,
      @NonNull RefreshView refreshView10, @NonNull LinearLayout linearLayout2,
      @NonNull RefreshView refreshView11, @NonNull RefreshView refreshView12,
      @NonNull MyViewPager viewPager) {
    this.rootView = rootView;
    this.imageView1 = imageView1;
    this.refreshView1 = refreshView1;
    this.refreshView2 = refreshView2;
    this.refreshView3 = refreshView3;
    this.refreshView4 = refreshView4;
    this.refreshView5 = refreshView5;
    this.coordinatorLayout = coordinatorLayout;
    this.slidingTabLayout = slidingTabLayout;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.refreshView6 = refreshView6;
    this.progressBar = progressBar;
    this.refreshView7 = refreshView7;
    this.refreshView8 = refreshView8;
    this.linearLayout1 = linearLayout1;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.refreshView9 = refreshView9;
    this.refreshView10 = refreshView10;
    this.linearLayout2 = linearLayout2;
    this.refreshView11 = refreshView11;
    this.refreshView12 = refreshView12;
    this.viewPager = viewPager;
  }

  /**
   * Satisfies ViewBinding with the layout's root, narrowed to FixRefreshLayout so callers need no
   * cast.
   */
  @Override
  @NonNull
  public FixRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout params from a container and stays detached until
   * the caller adds it.
   */
  @NonNull
  public static FragmentMainTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets the parent supply layout params, while
    // attaching stays under this method's control; a true attachToParent therefore needs a
    // non-null parent for the addView call.
    View root = inflater.inflate(R.layout.Z1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end in bind, so a layout missing a required child fails here, at
    // creation, rather than later when a field is used.
    return bind(root);
  }

  /**
   * Builds a binding over a view tree that already exists, for example one inflated elsewhere; the
   * same lookups and checks apply as after inflate.
   */
  @NonNull
  public static FragmentMainTaskBinding bind(@NonNull View rootView) {
    // Any missing child breaks out to the exception below, reporting its id.
    int id;
    // The labeled block gives every failure a single exit: each step stores its id before the
    // lookup, so after a break, id still holds the one that was not found. Lookups run in the
    // listed order, so when several children are missing, only the first is reported, for example
    // t1 ahead of u1.
    missingId: {
      id = R.id.t1;
      // findChildViewById searches below the root and returns null when nothing matches; its
      // generic result is cast to the declared type on assignment, so a view with this id but of
      // another class throws ClassCastException instead of breaking out.
      AppCompatImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.u1;
      RefreshView refreshView1 = ViewBindings.findChildViewById(rootView, id);
      if (refreshView1 == null) {
        break missingId;
      }

      id = R.id.v1;
      RefreshView refreshView2 = ViewBindings.findChildViewById(rootView, id);
      if (refreshView2 == null) {
        break missingId;
      }

      id = R.id.w1;
      RefreshView refreshView3 = ViewBindings.findChildViewById(rootView, id);
      if (refreshView3 == null) {
        break missingId;
      }

      id = R.id.z1;
      RefreshView refreshView4 = ViewBindings.findChildViewById(rootView, id);
      if (refreshView4 == null) {
        break missingId;
      }

      id = R.id.A1;
      RefreshView refreshView5 = ViewBindings.findChildViewById(rootView, id);
      if (refreshView5 == null) {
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

      id = R.id.d8;
      AppCompatImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.Q8;
      AppCompatImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.G9;
      RefreshView refreshView6 = ViewBindings.findChildViewById(rootView, id);
      if (refreshView6 == null) {
        break missingId;
      }

      id = R.id.of;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.Jg;
      RefreshView refreshView7 = ViewBindings.findChildViewById(rootView, id);
      if (refreshView7 == null) {
        break missingId;
      }

      id = R.id.Mg;
      RefreshView refreshView8 = ViewBindings.findChildViewById(rootView, id);
      if (refreshView8 == null) {
        break missingId;
      }

      id = R.id.Og;
      LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = R.id.Pg;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The refresh layout is the root itself, which a search below the root cannot return, so it
      // is taken by cast; the cast runs only after the earlier lookups succeed.
      FixRefreshLayout refreshLayout = (FixRefreshLayout) rootView;

      id = R.id.ei;
      RefreshView refreshView9 = ViewBindings.findChildViewById(rootView, id);
      if (refreshView9 == null) {
        break missingId;
      }

      id = R.id.fi;
      RefreshView refreshView10 = ViewBindings.findChildViewById(rootView, id);
      if (refreshView10 == null) {
        break missingId;
      }

      id = R.id.gi;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.hi;
      RefreshView refreshView11 = ViewBindings.findChildViewById(rootView, id);
      if (refreshView11 == null) {
        break missingId;
      }

      id = R.id.Sl;
      RefreshView refreshView12 = ViewBindings.findChildViewById(rootView, id);
      if (refreshView12 == null) {
        break missingId;
      }

      id = R.id.mo;
      MyViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, so each argument is non-null, and the root is
      // passed twice, as rootView and as refreshLayout.
      return new FragmentMainTaskBinding((FixRefreshLayout) rootView, imageView1, refreshView1,
          refreshView2, refreshView3, refreshView4, refreshView5, coordinatorLayout,
          slidingTabLayout, imageView2, imageView3, refreshView6, progressBar, refreshView7,
          refreshView8, linearLayout1, recyclerView, refreshLayout, refreshView9, refreshView10,
          linearLayout2, refreshView11, refreshView12, viewPager);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message points
    // at the layout entry instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown for the first missing id only; the constructor never runs on this path.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
