/*
 * Binds the views of layout activity_game_dz_player to typed final fields, so callers reach each
 * child without doing their own id lookups. A caller either uses inflate, which inflates the
 * layout and passes the new tree to bind, or calls bind directly on a tree that is already
 * inflated. bind resolves the ids one after another and stops at the first id that has no view,
 * throwing with that id's resource name. If all ids resolve, it hands the views to the private
 * constructor, which only stores them. getRoot returns the ConstraintLayout at the top of the
 * tree.
 */
package com.selrivel.mwbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.dialog.nof.NofFrameLayout;
import com.selrivel.mwbox.widget.CircleImageView;
import com.selrivel.mwbox.widget.DzTimeRefreshView;
import com.selrivel.mwbox.widget.ExitGameLayout;
import com.selrivel.mwbox.widget.GameHeadView;
import com.selrivel.mwbox.widget.GameStopLongImageView;
import com.selrivel.mwbox.widget.MySurfaceViewRenderer;
import com.selrivel.mwbox.widget.RefreshNetWorkView;
import com.selrivel.mwbox.widget.RefreshView;
import com.selrivel.mwbox.widget.bannerview.BannerViewPager;

/**
 * The fields point at views inside the inflated tree and are final, so they are set once in the
 * constructor and never reassigned. If a view in the tree is replaced later, its field still
 * points at the old view.
 */
public final class ActivityGameDzPlayerBinding implements ViewBinding {
  /**
   * This field is private and reached only through getRoot, which satisfies the ViewBinding
   * interface. bind fills it by casting the root it receives to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RefreshView cardNum;

  @NonNull
  public final FrameLayout cardRoot;

  @NonNull
  public final FrameLayout cardZjRoot;

  @NonNull
  public final CircleImageView civHead;

  @NonNull
  public final CircleImageView civHead0;

  @NonNull
  public final CircleImageView civHead1;

  @NonNull
  public final CircleImageView civHead2;

  @NonNull
  public final CircleImageView civHead3;

  @NonNull
  public final CircleImageView civHeadWear;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final GameHeadView clHead;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final ExitGameLayout exitRoot;

  @NonNull
  public final AppCompatTextView exitTime;

  @NonNull
  public final FrameLayout flNpNum;

  @NonNull
  public final BannerViewPager giftBanner;

  @NonNull
  public final AppCompatImageView ivAdmin;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivBottom;

  @NonNull
  public final AppCompatImageView ivDisembark;

  @NonNull
  public final GameStopLongImageView ivGo;

  @NonNull
  public final AppCompatImageView ivLeft;

  @NonNull
  public final AppCompatImageView ivRank;

  @NonNull
  public final AppCompatImageView ivRepair;

  @NonNull
  public final AppCompatImageView ivRight;

  @NonNull
  public final AppCompatImageView ivRule;

  @NonNull
  public final AppCompatImageView ivSetting;

  @NonNull
  public final AppCompatImageView ivStart;

  @NonNull
  public final AppCompatImageView ivTop;

  /**
   * Field names don't always match the ids. This field is filled from R.id.ll_title_content, and
   * btnTipText, coinText, timeView and wifiView come from tv_btn_tip, tv_coin, tv_time and
   * tv_wifi. When matching against the layout XML, search by id rather than by field name.
   */
  @NonNull
  public final LinearLayout titleContent;

  @NonNull
  public final NofFrameLayout nofRoot;

  @NonNull
  public final MySurfaceViewRenderer surfaceView;

  @NonNull
  public final RefreshView btnTipText;

  @NonNull
  public final RefreshView coinText;

  @NonNull
  public final RefreshView nameText;

  @NonNull
  public final RefreshView nameTipText;

  @NonNull
  public final RefreshView nofStopText;

  @NonNull
  public final RefreshView npNumText;

  @NonNull
  public final RefreshView scoreText;

  @NonNull
  public final RefreshView stateText;

  @NonNull
  public final DzTimeRefreshView timeView;

  @NonNull
  public final RefreshNetWorkView wifiView;

  /**
   * The parameters are positional, and many share a type: several RefreshView, CircleImageView and
   * AppCompatImageView. Swapping two same-typed arguments in bind's call would still compile and
   * would bind the wrong view to a field. Keep this list, the assignments and the call in bind in
   * the same order.
   */
  private ActivityGameDzPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull RefreshView cardNum, @NonNull FrameLayout cardRoot,
      @NonNull FrameLayout cardZjRoot, @NonNull CircleImageView civHead,
      @NonNull CircleImageView civHead0, @NonNull CircleImageView civHead1,
      @NonNull CircleImageView civHead2, @NonNull CircleImageView civHead3,
      @NonNull CircleImageView civHeadWear, @NonNull ConstraintLayout clBottom,
      @NonNull GameHeadView clHead, @NonNull ConstraintLayout clTitle,
      @NonNull ExitGameLayout exitRoot, @NonNull AppCompatTextView exitTime,
      @NonNull FrameLayout flNpNum, @NonNull BannerViewPager giftBanner,
      @NonNull AppCompatImageView ivAdmin, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView ivBottom, @NonNull AppCompatImageView ivDisembark,
      @NonNull GameStopLongImageView ivGo, @NonNull AppCompatImageView ivLeft,
      @NonNull AppCompatImageView ivRank, @NonNull AppCompatImageView ivRepair,
      @NonNull AppCompatImageView ivRight, @NonNull AppCompatImageView ivRule,
      @NonNull AppCompatImageView ivSetting, @NonNull AppCompatImageView ivStart,
      @NonNull AppCompatImageView ivTop, @NonNull LinearLayout titleContent,
      @NonNull NofFrameLayout nofRoot, @NonNull MySurfaceViewRenderer surfaceView,
      @NonNull RefreshView btnTipText, @NonNull RefreshView coinText,
      @NonNull RefreshView nameText, @NonNull RefreshView nameTipText,
      @NonNull RefreshView nofStopText, @NonNull RefreshView npNumText,
      @NonNull RefreshView scoreText, @NonNull RefreshView stateText,
      @NonNull DzTimeRefreshView timeView, @NonNull RefreshNetWorkView wifiView) {
    this.rootView = rootView;
    this.cardNum = cardNum;
    this.cardRoot = cardRoot;
    this.cardZjRoot = cardZjRoot;
    this.civHead = civHead;
    this.civHead0 = civHead0;
    this.civHead1 = civHead1;
    this.civHead2 = civHead2;
    this.civHead3 = civHead3;
    this.civHeadWear = civHeadWear;
    this.clBottom = clBottom;
    this.clHead = clHead;
    this.clTitle = clTitle;
    this.exitRoot = exitRoot;
    this.exitTime = exitTime;
    this.flNpNum = flNpNum;
    this.giftBanner = giftBanner;
    this.ivAdmin = ivAdmin;
    this.ivBack = ivBack;
    this.ivBottom = ivBottom;
    this.ivDisembark = ivDisembark;
    this.ivGo = ivGo;
    this.ivLeft = ivLeft;
    this.ivRank = ivRank;
    this.ivRepair = ivRepair;
    this.ivRight = ivRight;
    this.ivRule = ivRule;
    this.ivSetting = ivSetting;
    this.ivStart = ivStart;
    this.ivTop = ivTop;
    this.titleContent = titleContent;
    this.nofRoot = nofRoot;
    this.surfaceView = surfaceView;
    this.btnTipText = btnTipText;
    this.coinText = coinText;
    this.nameText = nameText;
    this.nameTipText = nameTipText;
    this.nofStopText = nofStopText;
    this.npNumText = npNumText;
    this.scoreText = scoreText;
    this.stateText = stateText;
    this.timeView = timeView;
    this.wifiView = wifiView;
  }

  /**
   * Returns the same ConstraintLayout that bind received, not a new view, so adding it to a parent
   * attaches the whole bound tree.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to build LayoutParams from using the root's layout_
   * attributes. Whoever adds the returned root to a container later decides its size.
   */
  @NonNull
  public static ActivityGameDzPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because it is dereferenced for addView
   * when attachToParent is true.
   */
  @NonNull
  public static ActivityGameDzPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the real parent with attach set to false lets the inflater build
    // LayoutParams of the parent's type from the root's layout_ attributes, while still returning
    // the layout root. With attach true, inflate would return parent instead, and bind would then
    // search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_game_dz_player, parent, false);
    if (attachToParent) {
      // addView keeps the LayoutParams created during inflation, so the attached root uses the
      // sizes declared in the layout.
      parent.addView(root);
    }
    // bind runs whether or not the root was attached, so both paths perform the same lookups and
    // fail in the same way.
    return bind(root);
  }

  /**
   * rootView must itself be a ConstraintLayout. Its type is only checked by the cast at the end,
   * after every child lookup has succeeded.
   */
  @NonNull
  public static ActivityGameDzPlayerBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the error.
    int id;
    // The labeled block gives bind a single failure exit. Any break skips the return and lands on
    // the error code after the block, with id still holding the lookup that failed.
    missingId: {
      // Lookups run in this fixed order, so when several views are missing only the first one
      // reached is reported. For example, if both iv_go and tv_time are absent, the message names
      // iv_go and tv_time is never looked up.
      id = R.id.card_num;
      // findChildViewById searches below rootView and returns null when the id is absent. The
      // check right after turns that null into the break.
      RefreshView cardNum = ViewBindings.findChildViewById(rootView, id);
      if (cardNum == null) {
        break missingId;
      }

      id = R.id.card_root;
      FrameLayout cardRoot = ViewBindings.findChildViewById(rootView, id);
      if (cardRoot == null) {
        break missingId;
      }

      id = R.id.card_zj_root;
      FrameLayout cardZjRoot = ViewBindings.findChildViewById(rootView, id);
      if (cardZjRoot == null) {
        break missingId;
      }

      id = R.id.civ_head;
      CircleImageView civHead = ViewBindings.findChildViewById(rootView, id);
      if (civHead == null) {
        break missingId;
      }

      id = R.id.civ_head0;
      CircleImageView civHead0 = ViewBindings.findChildViewById(rootView, id);
      if (civHead0 == null) {
        break missingId;
      }

      id = R.id.civ_head1;
      CircleImageView civHead1 = ViewBindings.findChildViewById(rootView, id);
      if (civHead1 == null) {
        break missingId;
      }

      id = R.id.civ_head2;
      CircleImageView civHead2 = ViewBindings.findChildViewById(rootView, id);
      if (civHead2 == null) {
        break missingId;
      }

      id = R.id.civ_head3;
      CircleImageView civHead3 = ViewBindings.findChildViewById(rootView, id);
      if (civHead3 == null) {
        break missingId;
      }

      id = R.id.civ_head_wear;
      CircleImageView civHeadWear = ViewBindings.findChildViewById(rootView, id);
      if (civHeadWear == null) {
        break missingId;
      }

      id = R.id.cl_bottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.cl_head;
      GameHeadView clHead = ViewBindings.findChildViewById(rootView, id);
      if (clHead == null) {
        break missingId;
      }

      id = R.id.cl_title;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.exit_root;
      ExitGameLayout exitRoot = ViewBindings.findChildViewById(rootView, id);
      if (exitRoot == null) {
        break missingId;
      }

      id = R.id.exit_time;
      AppCompatTextView exitTime = ViewBindings.findChildViewById(rootView, id);
      if (exitTime == null) {
        break missingId;
      }

      id = R.id.fl_np_num;
      FrameLayout flNpNum = ViewBindings.findChildViewById(rootView, id);
      if (flNpNum == null) {
        break missingId;
      }

      id = R.id.gift_banner;
      BannerViewPager giftBanner = ViewBindings.findChildViewById(rootView, id);
      if (giftBanner == null) {
        break missingId;
      }

      id = R.id.iv_admin;
      AppCompatImageView ivAdmin = ViewBindings.findChildViewById(rootView, id);
      if (ivAdmin == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_bottom;
      AppCompatImageView ivBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivBottom == null) {
        break missingId;
      }

      id = R.id.iv_disembark;
      AppCompatImageView ivDisembark = ViewBindings.findChildViewById(rootView, id);
      if (ivDisembark == null) {
        break missingId;
      }

      id = R.id.iv_go;
      GameStopLongImageView ivGo = ViewBindings.findChildViewById(rootView, id);
      if (ivGo == null) {
        break missingId;
      }

      id = R.id.iv_left;
      AppCompatImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_rank;
      AppCompatImageView ivRank = ViewBindings.findChildViewById(rootView, id);
      if (ivRank == null) {
        break missingId;
      }

      id = R.id.iv_repair;
      AppCompatImageView ivRepair = ViewBindings.findChildViewById(rootView, id);
      if (ivRepair == null) {
        break missingId;
      }

      id = R.id.iv_right;
      AppCompatImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.iv_rule;
      AppCompatImageView ivRule = ViewBindings.findChildViewById(rootView, id);
      if (ivRule == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      AppCompatImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.iv_start;
      AppCompatImageView ivStart = ViewBindings.findChildViewById(rootView, id);
      if (ivStart == null) {
        break missingId;
      }

      id = R.id.iv_top;
      AppCompatImageView ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.ll_title_content;
      LinearLayout titleContent = ViewBindings.findChildViewById(rootView, id);
      if (titleContent == null) {
        break missingId;
      }

      id = R.id.nof_root;
      NofFrameLayout nofRoot = ViewBindings.findChildViewById(rootView, id);
      if (nofRoot == null) {
        break missingId;
      }

      id = R.id.surfaceView;
      MySurfaceViewRenderer surfaceView = ViewBindings.findChildViewById(rootView, id);
      if (surfaceView == null) {
        break missingId;
      }

      id = R.id.tv_btn_tip;
      RefreshView btnTipText = ViewBindings.findChildViewById(rootView, id);
      if (btnTipText == null) {
        break missingId;
      }

      id = R.id.tv_coin;
      RefreshView coinText = ViewBindings.findChildViewById(rootView, id);
      if (coinText == null) {
        break missingId;
      }

      id = R.id.tv_name;
      RefreshView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tv_name_tip;
      RefreshView nameTipText = ViewBindings.findChildViewById(rootView, id);
      if (nameTipText == null) {
        break missingId;
      }

      id = R.id.tv_nof_stop;
      RefreshView nofStopText = ViewBindings.findChildViewById(rootView, id);
      if (nofStopText == null) {
        break missingId;
      }

      id = R.id.tv_np_num;
      RefreshView npNumText = ViewBindings.findChildViewById(rootView, id);
      if (npNumText == null) {
        break missingId;
      }

      id = R.id.tv_score;
      RefreshView scoreText = ViewBindings.findChildViewById(rootView, id);
      if (scoreText == null) {
        break missingId;
      }

      id = R.id.tv_state;
      RefreshView stateText = ViewBindings.findChildViewById(rootView, id);
      if (stateText == null) {
        break missingId;
      }

      id = R.id.tv_time;
      DzTimeRefreshView timeView = ViewBindings.findChildViewById(rootView, id);
      if (timeView == null) {
        break missingId;
      }

      id = R.id.tv_wifi;
      RefreshNetWorkView wifiView = ViewBindings.findChildViewById(rootView, id);
      if (wifiView == null) {
        break missingId;
      }

      // This line is reached only after every lookup has returned a view, and the cast here is the
      // only place the root's type is checked.
      return new ActivityGameDzPlayerBinding((ConstraintLayout) rootView, cardNum, cardRoot,
          cardZjRoot, civHead, civHead0, civHead1, civHead2, civHead3, civHeadWear, clBottom, clHead,
          clTitle, exitRoot, exitTime, flNpNum, giftBanner, ivAdmin, ivBack, ivBottom, ivDisembark,
          ivGo, ivLeft, ivRank, ivRepair, ivRight, ivRule, ivSetting, ivStart, ivTop, titleContent,
          nofRoot, surfaceView, btnTipText, coinText, nameText, nameTipText, nofStopText, npNumText,
          scoreText, stateText, timeView, wifiView);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry. For
    // example, the name ends in id/card_zj_root when that view is the first one missing.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported by throwing NullPointerException rather than by returning null,
    // so callers never receive a binding with an unset field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
