/*
 * Binds the views of one inflated layout to typed public fields so callers reach them without
 * repeated lookups. A caller either uses one of the two inflate methods, which both end in bind,
 * or passes an already inflated view straight to bind. bind looks each child up by id in a fixed
 * order and stops at the first one that is absent. Only when every child is present does it build
 * the binding through the constructor, after which the object holds plain references and does no
 * further lookups.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.widget.FixRefreshLayout;
import com.selrivel.mwbox.widget.MyViewPager;
import com.selrivel.mwbox.widget.RefreshView;
import com.selrivel.mwbox.widget.tab.SlidingPageBeanLineLayout;

/**
 * Holds one final reference per bound view. The root appears twice, as rootView and
 * swipeRefreshLayout, because bind passes the same cast object for both.
 */
public final class ActivityMainTaskBinding implements ViewBinding {
  /**
   * Returned by getRoot. When built by bind this is the root view cast to FixRefreshLayout, so the
   * layout's top element must be of that type.
   */
  @NonNull
  public final FixRefreshLayout rootView;

  @NonNull
  public final AppCompatImageView topBgImg;

  @NonNull
  public final RefreshView countBtn;

  @NonNull
  public final RefreshView centerSignTv;

  @NonNull
  public final RefreshView centerTip;

  @NonNull
  public final ConstraintLayout centerLayout;

  @NonNull
  public final RefreshView listHeaderBg;

  @NonNull
  public final RefreshView listHeaderTip;

  @NonNull
  public final RefreshView marRewardBtn;

  @NonNull
  public final SlidingPageBeanLineLayout slidingLayout;

  @NonNull
  public final AppCompatImageView backImg;

  @NonNull
  public final AppCompatImageView rightImg;

  @NonNull
  public final AppCompatImageView centerSignImg;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final ProgressBar footProgressBar;

  @NonNull
  public final RefreshView marTipTv;

  @NonNull
  public final RefreshView changeRc;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final RefreshView taskDesTv;

  /**
   * When built by bind this is the same object as rootView, not a separate child found by id, so
   * code that treats the two fields as different views acts on one view.
   */
  @NonNull
  public final FixRefreshLayout swipeRefreshLayout;

  @NonNull
  public final RefreshView rewardTitleTv;

  @NonNull
  public final RefreshView rewardValueTv;

  @NonNull
  public final LinearLayout rewardBtnLayout;

  @NonNull
  public final RefreshView rewardTipTv;

  @NonNull
  public final RefreshView rewardBtn;

  @NonNull
  public final RefreshView ruleTv;

  @NonNull
  public final RefreshView titleTv;

  @NonNull
  public final MyViewPager dayTaskPager;

  @NonNull
  public final View divideLineView;

  public ActivityMainTaskBinding(@NonNull FixRefreshLayout rootView,
      @NonNull AppCompatImageView topBgImg, @NonNull RefreshView countBtn,
      @NonNull RefreshView centerSignTv, @NonNull RefreshView centerTip,
      @NonNull ConstraintLayout centerLayout, @NonNull RefreshView listHeaderBg,
      @NonNull RefreshView listHeaderTip, @NonNull RefreshView marRewardBtn,
      @NonNull SlidingPageBeanLineLayout slidingLayout, @NonNull AppCompatImageView backImg,
      @NonNull AppCompatImageView rightImg, @NonNull AppCompatImageView centerSignImg,
      @NonNull LinearLayout bottomLayout, @NonNull ProgressBar footProgressBar,
      @NonNull RefreshView marTipTv, @NonNull RefreshView changeRc,
      @NonNull LinearLayout footerLayout, @NonNull RecyclerView listView,
      @NonNull RefreshView taskDesTv, @NonNull FixRefreshLayout swipeRefreshLayout,
      @NonNull RefreshView rewardTitleTv, @NonNull RefreshView rewardValueTv,
      @NonNull LinearLayout rewardBtnLayout, @NonNull RefreshView rewardTipTv,
      @NonNull RefreshView rewardBtn, @NonNull RefreshView ruleTv, @NonNull RefreshView titleTv,
      @NonNull MyViewPager dayTaskPager, @NonNull View divideLineView) {
    this.rootView = rootView;
    this.topBgImg = topBgImg;
    this.countBtn = countBtn;
    this.centerSignTv = centerSignTv;
    this.centerTip = centerTip;
    this.centerLayout = centerLayout;
    this.listHeaderBg = listHeaderBg;
    this.listHeaderTip = listHeaderTip;
    this.marRewardBtn = marRewardBtn;
    this.slidingLayout = slidingLayout;
    this.backImg = backImg;
    this.rightImg = rightImg;
    this.centerSignImg = centerSignImg;
    this.bottomLayout = bottomLayout;
    this.footProgressBar = footProgressBar;
    this.marTipTv = marTipTv;
    this.changeRc = changeRc;
    this.footerLayout = footerLayout;
    this.listView = listView;
    this.taskDesTv = taskDesTv;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.rewardTitleTv = rewardTitleTv;
    this.rewardValueTv = rewardValueTv;
    this.rewardBtnLayout = rewardBtnLayout;
    this.rewardTipTv = rewardTipTv;
    this.rewardBtn = rewardBtn;
    this.ruleTv = ruleTv;
    this.titleTv = titleTv;
    this.dayTaskPager = dayTaskPager;
    this.divideLineView = divideLineView;
  }

  @Override
  @NonNull
  public FixRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent, so the inflated root gets no parent-based
   * layout params and is attached nowhere.
   */
  @NonNull
  public static ActivityMainTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view, while a given parent still lets it
    // build layout params that fit that parent. Attaching is done by hand below, and bind then
    // runs on the same root either way.
    View root = inflater.inflate(R.layout.x, parent, false);
    // With attachToParent true and a null parent, the addView call throws NullPointerException, so
    // parent is required whenever attaching is asked for.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup assigns id before searching, so when a break leaves the labeled block, id still
   * holds the id that was not found and the code after the block can name it. Lookups are generic,
   * so a view of the wrong class under a matching id fails with ClassCastException at its
   * assignment instead of reaching the error below.
   */
  @NonNull
  public static ActivityMainTaskBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is a shared failure exit: any break jumps to the exception after it, while
    // full success returns from inside the block.
    missingId: {
      id = R.id.u1;
      // findChildViewById searches the views beneath rootView and yields null when nothing carries
      // the id. For example, if topBgImg is found but the R.id.v1 lookup below returns null, the
      // break leaves id equal to R.id.v1 and no later id is checked, so only the first absent view
      // in this order is reported.
      AppCompatImageView topBgImg = ViewBindings.findChildViewById(rootView, id);
      if (topBgImg == null) {
        break missingId;
      }

      id = R.id.v1;
      RefreshView countBtn = ViewBindings.findChildViewById(rootView, id);
      if (countBtn == null) {
        break missingId;
      }

      id = R.id.y1;
      RefreshView centerSignTv = ViewBindings.findChildViewById(rootView, id);
      if (centerSignTv == null) {
        break missingId;
      }

      id = R.id.z1;
      RefreshView centerTip = ViewBindings.findChildViewById(rootView, id);
      if (centerTip == null) {
        break missingId;
      }

      id = R.id.A1;
      ConstraintLayout centerLayout = ViewBindings.findChildViewById(rootView, id);
      if (centerLayout == null) {
        break missingId;
      }

      id = R.id.C1;
      RefreshView listHeaderBg = ViewBindings.findChildViewById(rootView, id);
      if (listHeaderBg == null) {
        break missingId;
      }

      id = R.id.D1;
      RefreshView listHeaderTip = ViewBindings.findChildViewById(rootView, id);
      if (listHeaderTip == null) {
        break missingId;
      }

      id = R.id.E1;
      RefreshView marRewardBtn = ViewBindings.findChildViewById(rootView, id);
      if (marRewardBtn == null) {
        break missingId;
      }

      id = R.id.p3;
      SlidingPageBeanLineLayout slidingLayout = ViewBindings.findChildViewById(rootView, id);
      if (slidingLayout == null) {
        break missingId;
      }

      id = R.id.o8;
      AppCompatImageView backImg = ViewBindings.findChildViewById(rootView, id);
      if (backImg == null) {
        break missingId;
      }

      id = R.id.p8;
      AppCompatImageView rightImg = ViewBindings.findChildViewById(rootView, id);
      if (rightImg == null) {
        break missingId;
      }

      id = R.id.g9;
      AppCompatImageView centerSignImg = ViewBindings.findChildViewById(rootView, id);
      if (centerSignImg == null) {
        break missingId;
      }

      id = R.id.Wb;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.df;
      ProgressBar footProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (footProgressBar == null) {
        break missingId;
      }

      id = R.id.Ug;
      RefreshView marTipTv = ViewBindings.findChildViewById(rootView, id);
      if (marTipTv == null) {
        break missingId;
      }

      id = R.id.Xg;
      RefreshView changeRc = ViewBindings.findChildViewById(rootView, id);
      if (changeRc == null) {
        break missingId;
      }

      id = R.id.Zg;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.ah;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.dh;
      RefreshView taskDesTv = ViewBindings.findChildViewById(rootView, id);
      if (taskDesTv == null) {
        break missingId;
      }

      // The root is not looked up by id but cast directly. If the layout's top view is not a
      // FixRefreshLayout, this throws ClassCastException even though every earlier lookup
      // succeeded, and the lookups after this line never run.
      FixRefreshLayout swipeRefreshLayout = (FixRefreshLayout) rootView;

      id = R.id.wi;
      RefreshView rewardTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (rewardTitleTv == null) {
        break missingId;
      }

      id = R.id.xi;
      RefreshView rewardValueTv = ViewBindings.findChildViewById(rootView, id);
      if (rewardValueTv == null) {
        break missingId;
      }

      id = R.id.yi;
      LinearLayout rewardBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (rewardBtnLayout == null) {
        break missingId;
      }

      id = R.id.zi;
      RefreshView rewardTipTv = ViewBindings.findChildViewById(rootView, id);
      if (rewardTipTv == null) {
        break missingId;
      }

      id = R.id.Bi;
      RefreshView rewardBtn = ViewBindings.findChildViewById(rootView, id);
      if (rewardBtn == null) {
        break missingId;
      }

      id = R.id.pm;
      RefreshView ruleTv = ViewBindings.findChildViewById(rootView, id);
      if (ruleTv == null) {
        break missingId;
      }

      id = R.id.vn;
      RefreshView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.No;
      MyViewPager dayTaskPager = ViewBindings.findChildViewById(rootView, id);
      if (dayTaskPager == null) {
        break missingId;
      }

      id = R.id.So;
      View divideLineView = ViewBindings.findChildViewById(rootView, id);
      if (divideLineView == null) {
        break missingId;
      }

      // swipeRefreshLayout is passed twice, first as rootView and again in its own slot, so both
      // fields refer to the cast root.
      return new ActivityMainTaskBinding(swipeRefreshLayout, topBgImg, countBtn, centerSignTv,
          centerTip, centerLayout, listHeaderBg, listHeaderTip, marRewardBtn, slidingLayout,
          backImg, rightImg, centerSignImg, bottomLayout, footProgressBar, marTipTv, changeRc,
          footerLayout, listView, taskDesTv, swipeRefreshLayout, rewardTitleTv, rewardValueTv,
          rewardBtnLayout, rewardTipTv, rewardBtn, ruleTv, titleTv, dayTaskPager, divideLineView);
    }
    // Reached only through a break. getResourceName turns the failing id into its
    // package:type/entry name, and throws Resources.NotFoundException instead if the id has no
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks any required child therefore fails at bind time with this
    // NullPointerException, not later when the field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
