/*
 * Binds the fragment_game_main layout. inflate builds the tree, and bind looks up forty
 * descendants by id, checking each one. bind then wraps them with the ConstraintLayout root in one
 * object whose final fields callers use directly. The lookups run in a fixed order and stop at the
 * first missing id, which bind turns into a NullPointerException carrying that id's resource name.
 * Each binding holds references into the one tree it was built from and keeps no other state.
 */
package com.selrivel.mwbox.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.widget.CircleImageView;
import com.selrivel.mwbox.widget.DragConstraintLayout;
import com.selrivel.mwbox.widget.FixRefreshLayout;
import com.selrivel.mwbox.widget.FlyGxView;
import com.selrivel.mwbox.widget.MarqueeTextView;
import com.selrivel.mwbox.widget.MyViewPager;
import com.selrivel.mwbox.widget.RefreshView;
import com.selrivel.mwbox.widget.appbar.MyAppBarLayout;
import com.selrivel.mwbox.widget.banner.Banner;
import com.selrivel.mwbox.widget.bannerview.BannerViewPager;
import com.selrivel.mwbox.widget.bannerview.indicator.DrawableIndicator;
import com.selrivel.mwbox.widget.tab.SlidingPageBeanLine2Layout;

/**
 * All forty-one fields are final. bind guarantees each is non-null, but the public constructor
 * checks nothing, so code that calls it directly must pass real views.
 */
public final class FragmentGameMainBinding implements ViewBinding {
  /**
   * Root of the layout. It is cast from the rootView given to bind rather than found by id, so a
   * root of any other type makes bind throw ClassCastException.
   */
  @NonNull public final ConstraintLayout rootLayout;

  /**
   * Bound from R.id.game_app_bar. Field order, constructor parameter order and lookup order in
   * bind all match, so adding or removing a view means editing the three together.
   */
  @NonNull public final MyAppBarLayout appBarLayout;

  @NonNull public final Banner banner;

  @NonNull public final DrawableIndicator indicator;

  @NonNull public final RefreshView firstRefreshView;

  @NonNull public final ConstraintLayout secondLayout;

  @NonNull public final View dividerView;

  @NonNull public final BannerViewPager bannerPager;

  @NonNull public final CoordinatorLayout coordinatorLayout;

  /**
   * Bound from the plain id R.id.tab_layout, not a game_ prefixed one. The competition binding
   * uses the same id, which is harmless because each lookup is scoped to its own root.
   */
  @NonNull public final SlidingPageBeanLine2Layout slidingTabLayout;

  @NonNull public final FlyGxView flyView;

  @NonNull public final RefreshView secondRefreshView;

  @NonNull public final CircleImageView avatarImage;

  @NonNull public final AppCompatImageView firstIcon;

  @NonNull public final LinearLayout firstLayout;

  @NonNull public final RefreshView thirdRefreshView;

  @NonNull public final RefreshView fourthRefreshView;

  @NonNull public final LinearLayout secondLinearLayout;

  @NonNull public final FrameLayout firstFrameLayout;

  @NonNull public final RecyclerView firstRecyclerView;

  @NonNull public final AppCompatImageView secondIcon;

  @NonNull public final DragConstraintLayout dragLayout;

  @NonNull public final AppCompatImageView thirdIcon;

  @NonNull public final LinearLayout thirdLayout;

  @NonNull public final SurfaceView surfaceView;

  @NonNull public final LinearLayout fourthLayout;

  @NonNull public final RecyclerView secondRecyclerView;

  @NonNull public final RecyclerView thirdRecyclerView;

  @NonNull public final RecyclerView fourthRecyclerView;

  /**
   * A descendant found by R.id.game_refresh_layout, not the root. This differs from the
   * competition binding, where the FixRefreshLayout is the root itself.
   */
  @NonNull public final FixRefreshLayout innerRefreshLayout;

  @NonNull public final MarqueeTextView marqueeText;

  @NonNull public final RefreshView fifthRefreshView;

  @NonNull public final FrameLayout secondFrameLayout;

  @NonNull public final CircleImageView secondAvatarImage;

  @NonNull public final AppCompatImageView fourthIcon;

  @NonNull public final LinearLayout fifthLayout;

  @NonNull public final RefreshView sixthRefreshView;

  @NonNull public final RefreshView seventhRefreshView;

  @NonNull public final RefreshView eighthRefreshView;

  @NonNull public final FrameLayout thirdFrameLayout;

  /**
   * Bound from R.id.game_view_pager. It is last in field, parameter and lookup order, so new views
   * appended at the end must follow it in all three.
   */
  @NonNull public final MyViewPager mainViewPager;

  /**
   * Only assigns. The first parameter is named rootView but is stored in rootLayout. Many
   * parameters share a type (eight RefreshView, five LinearLayout, four RecyclerView, four
   * AppCompatImageView, three FrameLayout, two CircleImageView, two ConstraintLayout), so a
   * swapped argument compiles and only shows up as the wrong view at run time.
   */
  public FragmentGameMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull MyAppBarLayout appBarLayout, @NonNull Banner banner,
      @NonNull DrawableIndicator indicator, @NonNull RefreshView firstRefreshView,
      @NonNull ConstraintLayout secondLayout, @NonNull View dividerView,
      @NonNull BannerViewPager bannerPager, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull SlidingPageBeanLine2Layout slidingTabLayout, @NonNull FlyGxView flyView,
      @NonNull RefreshView secondRefreshView, @NonNull CircleImageView avatarImage,
      @NonNull AppCompatImageView firstIcon, @NonNull LinearLayout firstLayout,
      @NonNull RefreshView thirdRefreshView, @NonNull RefreshView fourthRefreshView,
      @NonNull LinearLayout secondLinearLayout, @NonNull FrameLayout firstFrameLayout,
      @NonNull RecyclerView firstRecyclerView, @NonNull AppCompatImageView secondIcon,
      @NonNull DragConstraintLayout dragLayout, @NonNull AppCompatImageView thirdIcon,
      @NonNull LinearLayout thirdLayout, @NonNull SurfaceView surfaceView,
      @NonNull LinearLayout fourthLayout, @NonNull RecyclerView secondRecyclerView,
      @NonNull RecyclerView thirdRecyclerView, @NonNull RecyclerView fourthRecyclerView,
      @NonNull FixRefreshLayout innerRefreshLayout, @NonNull MarqueeTextView marqueeText,
      @NonNull RefreshView fifthRefreshView, @NonNull FrameLayout secondFrameLayout,
      @NonNull CircleImageView secondAvatarImage, @NonNull AppCompatImageView fourthIcon,
      @NonNull LinearLayout fifthLayout, @NonNull RefreshView sixthRefreshView,
      @NonNull RefreshView seventhRefreshView, @NonNull RefreshView eighthRefreshView,
      @NonNull FrameLayout thirdFrameLayout, @NonNull MyViewPager mainViewPager) {
    this.rootLayout = rootView;
    this.appBarLayout = appBarLayout;
    this.banner = banner;
    this.indicator = indicator;
    this.firstRefreshView = firstRefreshView;
    this.secondLayout = secondLayout;
    this.dividerView = dividerView;
    this.bannerPager = bannerPager;
    this.coordinatorLayout = coordinatorLayout;
    this.slidingTabLayout = slidingTabLayout;
    this.flyView = flyView;
    this.secondRefreshView = secondRefreshView;
    this.avatarImage = avatarImage;
    this.firstIcon = firstIcon;
    this.firstLayout = firstLayout;
    this.thirdRefreshView = thirdRefreshView;
    this.fourthRefreshView = fourthRefreshView;
    this.secondLinearLayout = secondLinearLayout;
    this.firstFrameLayout = firstFrameLayout;
    this.firstRecyclerView = firstRecyclerView;
    this.secondIcon = secondIcon;
    this.dragLayout = dragLayout;
    this.thirdIcon = thirdIcon;
    this.thirdLayout = thirdLayout;
    this.surfaceView = surfaceView;
    this.fourthLayout = fourthLayout;
    this.secondRecyclerView = secondRecyclerView;
    this.thirdRecyclerView = thirdRecyclerView;
    this.fourthRecyclerView = fourthRecyclerView;
    this.innerRefreshLayout = innerRefreshLayout;
    this.marqueeText = marqueeText;
    this.fifthRefreshView = fifthRefreshView;
    this.secondFrameLayout = secondFrameLayout;
    this.secondAvatarImage = secondAvatarImage;
    this.fourthIcon = fourthIcon;
    this.fifthLayout = fifthLayout;
    this.sixthRefreshView = sixthRefreshView;
    this.seventhRefreshView = seventhRefreshView;
    this.eighthRefreshView = eighthRefreshView;
    this.thirdFrameLayout = thirdFrameLayout;
    this.mainViewPager = mainViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout root, the view under which every other field was found.
    return rootLayout;
  }

  @NonNull
  public static FragmentGameMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGameMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attaching is wanted. With attach true the inflater
    // would return parent rather than the new root, and bind would then search from the wrong
    // view.
    View root = inflater.inflate(R.layout.fragment_game_main, parent, false);
    // A true flag with a null parent throws NullPointerException at addView, after the tree is
    // already inflated.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view already inflated from fragment_game_main. It only looks up children and
   * creates no views.
   */
  @NonNull
  public static FragmentGameMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.game_app_bar;
      // findChildViewById searches only below rootView. On the first null result, id still holds
      // that view's id and control jumps past the return straight to the throw.
      MyAppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.game_banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.game_indicator;
      DrawableIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.game_first_refresh;
      RefreshView firstRefreshView = ViewBindings.findChildViewById(rootView, id);
      if (firstRefreshView == null) {
        break missingId;
      }

      id = R.id.game_second_layout;
      ConstraintLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = R.id.game_divider;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.game_banner_pager;
      BannerViewPager bannerPager = ViewBindings.findChildViewById(rootView, id);
      if (bannerPager == null) {
        break missingId;
      }

      id = R.id.game_coordinator;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      // The one lookup here without a game_ prefix. Renaming the tab_layout id in this layout must
      // be matched here, and the competition binding looks up the same id name.
      id = R.id.tab_layout;
      SlidingPageBeanLine2Layout slidingTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (slidingTabLayout == null) {
        break missingId;
      }

      id = R.id.game_fly_view;
      FlyGxView flyView = ViewBindings.findChildViewById(rootView, id);
      if (flyView == null) {
        break missingId;
      }

      id = R.id.game_second_refresh;
      RefreshView secondRefreshView = ViewBindings.findChildViewById(rootView, id);
      if (secondRefreshView == null) {
        break missingId;
      }

      id = R.id.game_avatar;
      CircleImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.game_first_icon;
      AppCompatImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
      if (firstIcon == null) {
        break missingId;
      }

      id = R.id.game_first_layout;
      LinearLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = R.id.game_third_refresh;
      RefreshView thirdRefreshView = ViewBindings.findChildViewById(rootView, id);
      if (thirdRefreshView == null) {
        break missingId;
      }

      id = R.id.game_fourth_refresh;
      RefreshView fourthRefreshView = ViewBindings.findChildViewById(rootView, id);
      if (fourthRefreshView == null) {
        break missingId;
      }

      id = R.id.game_second_linear_layout;
      LinearLayout secondLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLinearLayout == null) {
        break missingId;
      }

      id = R.id.game_first_frame;
      FrameLayout firstFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstFrameLayout == null) {
        break missingId;
      }

      id = R.id.game_first_recycler;
      RecyclerView firstRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (firstRecyclerView == null) {
        break missingId;
      }

      id = R.id.game_second_icon;
      AppCompatImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondIcon == null) {
        break missingId;
      }

      // The lookups do not depend on one another; their order only decides which id is reported
      // when several are absent. For example, with both game_drag_layout and game_surface missing,
      // the message names game_drag_layout, since it is checked first.
      id = R.id.game_drag_layout;
      DragConstraintLayout dragLayout = ViewBindings.findChildViewById(rootView, id);
      if (dragLayout == null) {
        break missingId;
      }

      id = R.id.game_third_icon;
      AppCompatImageView thirdIcon = ViewBindings.findChildViewById(rootView, id);
      if (thirdIcon == null) {
        break missingId;
      }

      id = R.id.game_third_layout;
      LinearLayout thirdLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdLayout == null) {
        break missingId;
      }

      id = R.id.game_surface;
      SurfaceView surfaceView = ViewBindings.findChildViewById(rootView, id);
      if (surfaceView == null) {
        break missingId;
      }

      id = R.id.game_fourth_layout;
      LinearLayout fourthLayout = ViewBindings.findChildViewById(rootView, id);
      if (fourthLayout == null) {
        break missingId;
      }

      id = R.id.game_second_recycler;
      RecyclerView secondRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (secondRecyclerView == null) {
        break missingId;
      }

      id = R.id.game_third_recycler;
      RecyclerView thirdRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (thirdRecyclerView == null) {
        break missingId;
      }

      id = R.id.game_fourth_recycler;
      RecyclerView fourthRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (fourthRecyclerView == null) {
        break missingId;
      }

      // The inner refresh layout is looked up like any child. It is never the root here, because
      // the root is cast to ConstraintLayout.
      id = R.id.game_refresh_layout;
      FixRefreshLayout innerRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (innerRefreshLayout == null) {
        break missingId;
      }

      id = R.id.game_marquee;
      MarqueeTextView marqueeText = ViewBindings.findChildViewById(rootView, id);
      if (marqueeText == null) {
        break missingId;
      }

      id = R.id.game_fifth_refresh;
      RefreshView fifthRefreshView = ViewBindings.findChildViewById(rootView, id);
      if (fifthRefreshView == null) {
        break missingId;
      }

      id = R.id.game_second_frame;
      FrameLayout secondFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondFrameLayout == null) {
        break missingId;
      }

      id = R.id.game_second_avatar;
      CircleImageView secondAvatarImage = ViewBindings.findChildViewById(rootView, id);
      if (secondAvatarImage == null) {
        break missingId;
      }

      id = R.id.game_fourth_icon;
      AppCompatImageView fourthIcon = ViewBindings.findChildViewById(rootView, id);
      if (fourthIcon == null) {
        break missingId;
      }

      id = R.id.game_fifth_layout;
      LinearLayout fifthLayout = ViewBindings.findChildViewById(rootView, id);
      if (fifthLayout == null) {
        break missingId;
      }

      id = R.id.game_sixth_refresh;
      RefreshView sixthRefreshView = ViewBindings.findChildViewById(rootView, id);
      if (sixthRefreshView == null) {
        break missingId;
      }

      id = R.id.game_seventh_refresh;
      RefreshView seventhRefreshView = ViewBindings.findChildViewById(rootView, id);
      if (seventhRefreshView == null) {
        break missingId;
      }

      id = R.id.game_eighth_refresh;
      RefreshView eighthRefreshView = ViewBindings.findChildViewById(rootView, id);
      if (eighthRefreshView == null) {
        break missingId;
      }

      id = R.id.game_third_frame;
      FrameLayout thirdFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdFrameLayout == null) {
        break missingId;
      }

      id = R.id.game_view_pager;
      MyViewPager mainViewPager = ViewBindings.findChildViewById(rootView, id);
      if (mainViewPager == null) {
        break missingId;
      }

      // Reached only if all forty lookups returned a view. The cast of rootView happens here,
      // after the lookups, so a wrongly typed root shows up as ClassCastException only when every
      // child is present.
      return new FragmentGameMainBinding((ConstraintLayout) rootView, appBarLayout, banner,
          indicator, firstRefreshView, secondLayout, dividerView, bannerPager, coordinatorLayout,
          slidingTabLayout, flyView, secondRefreshView, avatarImage, firstIcon, firstLayout,
          thirdRefreshView, fourthRefreshView, secondLinearLayout, firstFrameLayout,
          firstRecyclerView, secondIcon, dragLayout, thirdIcon, thirdLayout, surfaceView,
          fourthLayout, secondRecyclerView, thirdRecyclerView, fourthRecyclerView,
          innerRefreshLayout, marqueeText, fifthRefreshView, secondFrameLayout, secondAvatarImage,
          fourthIcon, fifthLayout, sixthRefreshView, seventhRefreshView, eighthRefreshView,
          thirdFrameLayout, mainViewPager);
    }
    // Example: if game_surface is the first absent id, the twenty-three lookups before it succeed
    // and id holds R.id.game_surface. The message then names it by resource name, ending in
    // id/game_surface, instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding survives this throw, and the views already found are dropped. If inflate
    // attached the root to parent first, the root stays attached.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
