/*
 * Binds a small layout whose top view is a LinearLayout. bind finds five children by id and stops
 * at the first missing one with a NullPointerException that names its id. Only then does it cast
 * the root and build the binding, and inflate routes a freshly built tree through the same bind.
 */
package com.selrivel.mwbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.widget.FixRefreshLayout;
import com.selrivel.mwbox.widget.MyViewPager;
import com.selrivel.mwbox.widget.RefreshView;
import com.selrivel.mwbox.widget.tab.SlidingPageBeanLineLayout;

public final class ActivityPropCardBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SlidingPageBeanLineLayout tabLayout;

  @NonNull
  public final AppCompatImageView iconImage;

  /**
   * This FixRefreshLayout is a child found by id, not the root as in ActivityMainTaskBinding.
   */
  @NonNull
  public final FixRefreshLayout refreshLayout;

  @NonNull
  public final RefreshView cardView;

  @NonNull
  public final MyViewPager viewPager;

  public ActivityPropCardBinding(@NonNull LinearLayout rootView,
      @NonNull SlidingPageBeanLineLayout tabLayout, @NonNull AppCompatImageView iconImage,
      @NonNull FixRefreshLayout refreshLayout, @NonNull RefreshView cardView,
      @NonNull MyViewPager viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.iconImage = iconImage;
    this.refreshLayout = refreshLayout;
    this.cardView = cardView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPropCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPropCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False defers attaching to the addView below. When attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.z, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPropCardBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being looked up, so a break carries the missing one to the exception
    // after the block.
    missingId: {
      id = R.id.p3;
      SlidingPageBeanLineLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // R.id.o8 fills backImg in the other two bindings and iconImage here. The field refers to
      // whatever view carries that id in this layout, and R.id.vn likewise becomes cardView rather
      // than a title view.
      id = R.id.o8;
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.fh;
      FixRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.vn;
      RefreshView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.No;
      MyViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all five lookups succeed, so a root of another type
      // throws ClassCastException here.
      return new ActivityPropCardBinding((LinearLayout) rootView, tabLayout, iconImage,
          refreshLayout, cardView, viewPager);
    }
    // The failing id's full resource name goes into the message. An id with no resource makes
    // getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
