/*
 * Ties the views of the fragment_competition_new layout to typed fields, so callers reach them
 * without doing their own id lookups. The inflate methods build the view tree and pass its root to
 * bind. bind looks up seventeen descendants by id in a fixed order. It then either returns one
 * binding that holds all of them plus the root, or throws naming the first id it could not find. A
 * binding only holds references into that one tree and never queries it again.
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

import com.google.android.material.appbar.AppBarLayout;
import com.selrivel.mwbox.R;
import com.selrivel.mwbox.widget.FixRefreshLayout;
import com.selrivel.mwbox.widget.MyViewPager;
import com.selrivel.mwbox.widget.RefreshView;
import com.selrivel.mwbox.widget.tab.SlidingPageBeanLineLayout;

/**
 * Every field is final, and each is non-null once bind returns, because bind checks every lookup.
 * The public constructor does no checks, so code that calls it directly must pass real views
 * itself.
 */
public final class FragmentCompetitionNewBinding implements ViewBinding {
  /**
   * This is the root view itself, not found by id. bind casts rootView to FixRefreshLayout, so a
   * layout whose root has another type fails there with ClassCastException.
   */
  @NonNull public final FixRefreshLayout refreshLayout;

  /**
   * Bound from R.id.competition_app_bar. Field order, constructor parameter order and lookup order
   * in bind all match, so adding or removing a view means editing all three together.
   */
  @NonNull public final AppBarLayout appBarLayout;

  @NonNull public final SlidingPageBeanLineLayout slidingTabLayout;

  @NonNull public final View dividerView;

  @NonNull public final LinearLayout leftLayout;

  @NonNull public final RefreshView topRefreshView;

  @NonNull public final RefreshView midRefreshView;

  @NonNull public final RefreshView bottomRefreshView;

  @NonNull public final AppCompatImageView firstIcon;

  @NonNull public final AppCompatImageView secondIcon;

  @NonNull public final AppCompatImageView thirdIcon;

  @NonNull public final RefreshView leftRefreshView;

  @NonNull public final RefreshView centerRefreshView;

  @NonNull public final RefreshView rightRefreshView;

  @NonNull public final LinearLayout rightLayout;

  @NonNull public final View bottomDividerView;

  @NonNull public final RefreshView lowerRefreshView;

  @NonNull public final MyViewPager viewPager;

  /**
   * Only stores references. The argument order must match the call at the end of bind. Many
   * parameters share a type (seven RefreshView, three AppCompatImageView, two LinearLayout, two
   * View), so a swapped argument still compiles and only shows up as the wrong view at run time.
   */
  public FragmentCompetitionNewBinding(@NonNull FixRefreshLayout refreshLayout,
      @NonNull AppBarLayout appBarLayout, @NonNull SlidingPageBeanLineLayout slidingTabLayout,
      @NonNull View dividerView, @NonNull LinearLayout leftLayout,
      @NonNull RefreshView topRefreshView, @NonNull RefreshView midRefreshView,
      @NonNull RefreshView bottomRefreshView, @NonNull AppCompatImageView firstIcon,
      @NonNull AppCompatImageView secondIcon, @NonNull AppCompatImageView thirdIcon,
      @NonNull RefreshView leftRefreshView, @NonNull RefreshView centerRefreshView,
      @NonNull RefreshView rightRefreshView, @NonNull LinearLayout rightLayout,
      @NonNull View bottomDividerView, @NonNull RefreshView lowerRefreshView,
      @NonNull MyViewPager viewPager) {
    this.refreshLayout = refreshLayout;
    this.appBarLayout = appBarLayout;
    this.slidingTabLayout = slidingTabLayout;
    this.dividerView = dividerView;
    this.leftLayout = leftLayout;
    this.topRefreshView = topRefreshView;
    this.midRefreshView = midRefreshView;
    this.bottomRefreshView = bottomRefreshView;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.thirdIcon = thirdIcon;
    this.leftRefreshView = leftRefreshView;
    this.centerRefreshView = centerRefreshView;
    this.rightRefreshView = rightRefreshView;
    this.rightLayout = rightLayout;
    this.bottomDividerView = bottomDividerView;
    this.lowerRefreshView = lowerRefreshView;
    this.viewPager = viewPager;
  }

  /**
   * Returns the inflated root rather than one of its children, the same object that bind cast from
   * rootView.
   */
  @Override
  @NonNull
  public FixRefreshLayout getRoot() {
    return refreshLayout;
  }

  @NonNull
  public static FragmentCompetitionNewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attach means no parent layout params are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCompetitionNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attaching is wanted. With attach true the inflater
    // would return parent instead of the new root, and bind would then search the wrong view.
    // Attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_competition_new, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws NullPointerException
    // after inflation has already happened.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCompetitionNewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.competition_app_bar;
      // findChildViewById searches only below rootView, so every id must sit under the root. On a
      // null result, id still holds this value and control jumps past the return to the throw.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      SlidingPageBeanLineLayout slidingTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (slidingTabLayout == null) {
        break missingId;
      }

      id = R.id.competition_divider;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.competition_left_layout;
      LinearLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }

      id = R.id.competition_top_refresh;
      RefreshView topRefreshView = ViewBindings.findChildViewById(rootView, id);
      if (topRefreshView == null) {
        break missingId;
      }

      id = R.id.competition_mid_refresh;
      RefreshView midRefreshView = ViewBindings.findChildViewById(rootView, id);
      if (midRefreshView == null) {
        break missingId;
      }

      id = R.id.competition_bottom_refresh;
      RefreshView bottomRefreshView = ViewBindings.findChildViewById(rootView, id);
      if (bottomRefreshView == null) {
        break missingId;
      }

      id = R.id.competition_first_icon;
      AppCompatImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
      if (firstIcon == null) {
        break missingId;
      }

      id = R.id.competition_second_icon;
      AppCompatImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondIcon == null) {
        break missingId;
      }

      id = R.id.competition_third_icon;
      AppCompatImageView thirdIcon = ViewBindings.findChildViewById(rootView, id);
      if (thirdIcon == null) {
        break missingId;
      }

      id = R.id.competition_left_refresh;
      RefreshView leftRefreshView = ViewBindings.findChildViewById(rootView, id);
      if (leftRefreshView == null) {
        break missingId;
      }

      id = R.id.competition_center_refresh;
      RefreshView centerRefreshView = ViewBindings.findChildViewById(rootView, id);
      if (centerRefreshView == null) {
        break missingId;
      }

      id = R.id.competition_right_refresh;
      RefreshView rightRefreshView = ViewBindings.findChildViewById(rootView, id);
      if (rightRefreshView == null) {
        break missingId;
      }

      id = R.id.competition_right_layout;
      LinearLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.id.competition_bottom_divider;
      View bottomDividerView = ViewBindings.findChildViewById(rootView, id);
      if (bottomDividerView == null) {
        break missingId;
      }

      id = R.id.competition_lower_refresh;
      RefreshView lowerRefreshView = ViewBindings.findChildViewById(rootView, id);
      if (lowerRefreshView == null) {
        break missingId;
      }

      id = R.id.competition_view_pager;
      MyViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only if all seventeen lookups found a view. The root cast happens here, after the
      // lookups, so a wrongly typed root is reported only when every child is present.
      return new FragmentCompetitionNewBinding((FixRefreshLayout) rootView, appBarLayout,
          slidingTabLayout, dividerView, leftLayout, topRefreshView, midRefreshView,
          bottomRefreshView, firstIcon, secondIcon, thirdIcon, leftRefreshView, centerRefreshView,
          rightRefreshView, rightLayout, bottomDividerView, lowerRefreshView, viewPager);
    }
    // Example: if competition_top_refresh is the first absent id, the four lookups before it pass
    // and id holds R.id.competition_top_refresh. The message then carries its resource name,
    // ending in id/competition_top_refresh, rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is returned. If inflate already attached the root to parent, it stays
    // attached when this throws.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
