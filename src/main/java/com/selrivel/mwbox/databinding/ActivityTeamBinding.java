/*
 * Binds a layout whose root is itself a FixRefreshLayout. inflate builds the tree, then bind
 * collects six children by id plus the root and passes all of them to the constructor. The root is
 * stored twice, as rootView and as refreshLayout, so both fields refer to the same view object.
 * Any lookup that returns null ends bind with a NullPointerException naming that id.
 */
package com.selrivel.mwbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.widget.FixRefreshLayout;
import com.selrivel.mwbox.widget.MyViewPager;
import com.selrivel.mwbox.widget.RefreshView;
import com.selrivel.mwbox.widget.tab.SlidingPageBeanLineLayout;

public final class ActivityTeamBinding implements ViewBinding {
  @NonNull
  public final FixRefreshLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final AppCompatImageView imageView;

  /**
   * Always the same instance as rootView, because bind fills it from a cast of the root rather
   * than from a lookup.
   */
  @NonNull
  public final FixRefreshLayout refreshLayout;

  @NonNull
  public final SlidingPageBeanLineLayout tabLayout;

  @NonNull
  public final AppCompatImageView secondImageView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final RefreshView refreshView;

  @NonNull
  public final MyViewPager viewPager;

  public ActivityTeamBinding(@NonNull FixRefreshLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull AppCompatImageView imageView,
      @NonNull FixRefreshLayout refreshLayout, @NonNull SlidingPageBeanLineLayout tabLayout,
      @NonNull AppCompatImageView secondImageView, @NonNull FrameLayout frameLayout,
      @NonNull RefreshView refreshView, @NonNull MyViewPager viewPager) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.imageView = imageView;
    this.refreshLayout = refreshLayout;
    this.tabLayout = tabLayout;
    this.secondImageView = secondImageView;
    this.frameLayout = frameLayout;
    this.refreshView = refreshView;
    this.viewPager = viewPager;
  }

  /**
   * getRoot narrows ViewBinding's View return type to FixRefreshLayout, so callers get the refresh
   * layout without a cast.
   */
  @Override
  @NonNull
  public FixRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; with attachToParent true it must be non-null,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.D, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeamBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // Lookups run in field order; if R.id.w2 and R.id.b9 resolve but R.id.fh does not, id holds
      // R.id.fh at the break and the message names that resource.
      id = R.id.w2;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.b9;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The refresh layout is the root itself, not a child, so it is taken by a cast because
      // findChildViewById only searches below the root. This step cannot leave the block, but a
      // root of another class throws ClassCastException here, before the remaining four lookups.
      FixRefreshLayout refreshLayout = (FixRefreshLayout) rootView;

      id = R.id.fh;
      SlidingPageBeanLineLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.kh;
      AppCompatImageView secondImageView = ViewBindings.findChildViewById(rootView, id);
      if (secondImageView == null) {
        break missingId;
      }

      id = R.id.rh;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.om;
      RefreshView refreshView = ViewBindings.findChildViewById(rootView, id);
      if (refreshView == null) {
        break missingId;
      }

      id = R.id.mo;
      MyViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The same root is cast again here and passed both as rootView and as refreshLayout.
      return new ActivityTeamBinding((FixRefreshLayout) rootView, constraintLayout, imageView,
          refreshLayout, tabLayout, secondImageView, frameLayout, refreshView, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
