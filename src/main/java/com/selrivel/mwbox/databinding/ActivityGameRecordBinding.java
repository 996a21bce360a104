/*
 * Gives typed access to the views of one inflated layout whose root is a FixRefreshLayout. inflate
 * builds the tree and passes the root to bind. bind looks up ten child ids in order, casts the
 * root, looks up one more child, and only then constructs the binding. If any child is missing, no
 * binding is created and the first absent id is reported in a NullPointerException.
 */
package com.selrivel.mwbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.widget.FixRefreshLayout;
import com.selrivel.mwbox.widget.MyViewPager;
import com.selrivel.mwbox.widget.tab.SlidingPageLayout;

public final class ActivityGameRecordBinding implements ViewBinding {
  /**
   * Holds the same object as refreshLayout, because bind passes the cast root for both constructor
   * parameters.
   */
  @NonNull
  public final FixRefreshLayout rootView;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final SlidingPageLayout pageLayout;

  @NonNull
  public final LinearLayout tabContainer;

  @NonNull
  public final AppCompatImageView filterButton;

  @NonNull
  public final AppCompatRadioButton tabRadioButton1;

  @NonNull
  public final AppCompatRadioButton tabRadioButton2;

  @NonNull
  public final AppCompatRadioButton tabRadioButton3;

  @NonNull
  public final AppCompatRadioButton tabRadioButton4;

  @NonNull
  public final RadioGroup tabRadioGroup;

  @NonNull
  public final RadioGroup filterRadioGroup;

  @NonNull
  public final FixRefreshLayout refreshLayout;

  @NonNull
  public final MyViewPager viewPager;

  /**
   * Assigns the references without null checks. bind is the path that ensures each one was
   * actually found.
   */
  public ActivityGameRecordBinding(@NonNull FixRefreshLayout rootView,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull SlidingPageLayout pageLayout,
      @NonNull LinearLayout tabContainer, @NonNull AppCompatImageView filterButton,
      @NonNull AppCompatRadioButton tabRadioButton1, @NonNull AppCompatRadioButton tabRadioButton2,
      @NonNull AppCompatRadioButton tabRadioButton3, @NonNull AppCompatRadioButton tabRadioButton4,
      @NonNull RadioGroup tabRadioGroup, @NonNull RadioGroup filterRadioGroup,
      @NonNull FixRefreshLayout refreshLayout, @NonNull MyViewPager viewPager) {
    this.rootView = rootView;
    this.coordinatorLayout = coordinatorLayout;
    this.pageLayout = pageLayout;
    this.tabContainer = tabContainer;
    this.filterButton = filterButton;
    this.tabRadioButton1 = tabRadioButton1;
    this.tabRadioButton2 = tabRadioButton2;
    this.tabRadioButton3 = tabRadioButton3;
    this.tabRadioButton4 = tabRadioButton4;
    this.tabRadioGroup = tabRadioGroup;
    this.filterRadioGroup = filterRadioGroup;
    this.refreshLayout = refreshLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FixRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGameRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGameRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only so LayoutInflater can derive layout params, with attach set to false. The
    // inflated root is then returned to bind rather than the parent. When attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.m, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGameRecordBinding bind(@NonNull View rootView) {
    // On the first missing child, id still holds its resource id for the error message.
    int id;
    // Any null lookup breaks out of this block with id still set to the failed resource. Reaching
    // the end of the block always returns a binding.
    missingId: {
      id = R.id.w2;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.i3;
      SlidingPageLayout pageLayout = ViewBindings.findChildViewById(rootView, id);
      if (pageLayout == null) {
        break missingId;
      }

      id = R.id.Y4;
      LinearLayout tabContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabContainer == null) {
        break missingId;
      }

      // Each lookup is scoped to this rootView, so an id field shared with another layout's
      // binding only matches views inside this tree.
      id = R.id.d8;
      AppCompatImageView filterButton = ViewBindings.findChildViewById(rootView, id);
      if (filterButton == null) {
        break missingId;
      }

      id = R.id.Cf;
      AppCompatRadioButton tabRadioButton1 = ViewBindings.findChildViewById(rootView, id);
      if (tabRadioButton1 == null) {
        break missingId;
      }

      id = R.id.Ef;
      AppCompatRadioButton tabRadioButton2 = ViewBindings.findChildViewById(rootView, id);
      if (tabRadioButton2 == null) {
        break missingId;
      }

      id = R.id.Ff;
      AppCompatRadioButton tabRadioButton3 = ViewBindings.findChildViewById(rootView, id);
      if (tabRadioButton3 == null) {
        break missingId;
      }

      id = R.id.Kf;
      AppCompatRadioButton tabRadioButton4 = ViewBindings.findChildViewById(rootView, id);
      if (tabRadioButton4 == null) {
        break missingId;
      }

      id = R.id.bg;
      RadioGroup tabRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (tabRadioGroup == null) {
        break missingId;
      }

      id = R.id.cg;
      RadioGroup filterRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (filterRadioGroup == null) {
        break missingId;
      }

      // The root must be a FixRefreshLayout, or this throws ClassCastException after the ten
      // lookups above succeed. The viewPager lookup below it is then never reached.
      FixRefreshLayout refreshLayout = (FixRefreshLayout) rootView;

      id = R.id.lo;
      MyViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityGameRecordBinding(refreshLayout, coordinatorLayout, pageLayout,
          tabContainer, filterButton, tabRadioButton1, tabRadioButton2, tabRadioButton3,
          tabRadioButton4, tabRadioGroup, filterRadioGroup, refreshLayout, viewPager);
    }
    // The id is resolved to its full resource name so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
