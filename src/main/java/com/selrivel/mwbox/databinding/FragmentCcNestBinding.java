/*
 * Holds typed references to the five required child views of the fragment_cc_nest layout, whose
 * root is a LinearLayout. inflate builds the tree and passes its root to bind. bind looks up
 * slidingLayout, frameLayout, linearLayout, refreshView and viewPager in that order. It returns a
 * binding only when all five are found; otherwise it throws with the resource name of the first
 * one missing.
 */
package com.selrivel.mwbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.widget.MyViewPager;
import com.selrivel.mwbox.widget.RefreshView;
import com.selrivel.mwbox.widget.tab.SlidingPageBeanLine2Layout;

/**
 * A view Binding object that is generated based on a layout xml file using ViewBinding.
 */
public final class FragmentCcNestBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; unlike the other fields it is not looked up by
   * id but cast from the view given to bind.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * The One view with ID slidingLayout in file: fragment_cc_nest.xml
   */
  @NonNull
  public final SlidingPageBeanLine2Layout slidingLayout;

  /**
   * The One view with ID frameLayout in file: fragment_cc_nest.xml
   */
  @NonNull
  public final FrameLayout frameLayout;

  /**
   * The One view with ID linearLayout in file: fragment_cc_nest.xml
   */
  @NonNull
  public final LinearLayout linearLayout;

  /**
   * The One view with ID refreshView in file: fragment_cc_nest.xml
   */
  @NonNull
  public final RefreshView refreshView;

  /**
   * The One view with ID viewPager in file: fragment_cc_nest.xml
   */
  @NonNull
  public final MyViewPager viewPager;

  public FragmentCcNestBinding(@NonNull LinearLayout rootView,
      @NonNull SlidingPageBeanLine2Layout slidingLayout, @NonNull FrameLayout frameLayout,
      @NonNull LinearLayout linearLayout, @NonNull RefreshView refreshView,
      @NonNull MyViewPager viewPager) {
    this.rootView = rootView;
    this.slidingLayout = slidingLayout;
    this.frameLayout = frameLayout;
    this.linearLayout = linearLayout;
    this.refreshView = refreshView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCcNestBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the returned tree is unattached, and no parent supplies layout params for
    // the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCcNestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, so the returned view is the layout root that bind expects.
    // addView does the attaching afterward and needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_cc_nest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCcNestBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: any failed lookup breaks out to the throw below, with id still holding the id
    // just tried.
    missingId: {
      id = R.id.slidingLayout;
      SlidingPageBeanLine2Layout slidingLayout = ViewBindings.findChildViewById(rootView, id);
      if (slidingLayout == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.refreshView;
      RefreshView refreshView = ViewBindings.findChildViewById(rootView, id);
      if (refreshView == null) {
        break missingId;
      }

      id = R.id.viewPager;
      MyViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast to LinearLayout is reached only after all lookups succeed, so a root of another
      // type fails with ClassCastException after them.
      return new FragmentCcNestBinding((LinearLayout) rootView, slidingLayout, frameLayout,
          linearLayout, refreshView, viewPager);
    }
    // Reports the id as a resource name, then signals the missing view with NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
