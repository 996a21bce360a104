/*
 * Holds direct references to one inflated list-item view tree, a FrameLayout root plus 79 child
 * views, so callers can reach each child without repeated lookups. The inflate overloads build the
 * tree from R.layout.t3 and pass it to bind. bind finds every required child by id and throws at
 * the first one that is absent. Only when all are found does it hand the views, root first, to the
 * constructor. The constructor only stores them in public final fields, so a binding never changes
 * after it is built.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.widget.CircleImageView;
import com.selrivel.mwbox.widget.RefreshView;
import com.selrivel.mwbox.widget.imgageview.RoundedImageView;

/**
 * Implements ViewBinding, whose only contract is getRoot; every other member is a field, the
 * constructor or a static factory. Since every field is final, one instance belongs to exactly one
 * view tree, and a new tree needs a new binding.
 */
public final class ItemGameListNewBinding implements ViewBinding {
  /**
   * Filled by casting the view given to bind, after all child lookups have succeeded, so a root of
   * another type fails with ClassCastException at that point and never reaches the constructor.
   */
  @NonNull
  public final FrameLayout rootView;

  /**
   * First game group. Groups two through eight each hold three icons, a ConstraintLayout and a
   * RefreshView, but this one has only two icons. A change that treats the eight groups alike must
   * allow for there being no game1Icon3.
   */
  @NonNull
  public final AppCompatImageView game1Icon1;

  @NonNull
  public final AppCompatImageView game1Icon2;

  @NonNull
  public final ConstraintLayout game1Layout;

  @NonNull
  public final RefreshView game1Refresh;

  /**
   * Groups two to eight repeat one shape, icons one to three, then the layout, then the
   * RefreshView, and keep that order in the fields, the constructor parameters and the lookups in
   * bind.
   */
  @NonNull
  public final AppCompatImageView game2Icon1;

  @NonNull
  public final AppCompatImageView game2Icon2;

  @NonNull
  public final AppCompatImageView game2Icon3;

  @NonNull
  public final ConstraintLayout game2Layout;

  @NonNull
  public final RefreshView game2Refresh;

  @NonNull
  public final AppCompatImageView game3Icon1;

  @NonNull
  public final AppCompatImageView game3Icon2;

  @NonNull
  public final AppCompatImageView game3Icon3;

  @NonNull
  public final ConstraintLayout game3Layout;

  @NonNull
  public final RefreshView game3Refresh;

  @NonNull
  public final AppCompatImageView game4Icon1;

  @NonNull
  public final AppCompatImageView game4Icon2;

  @NonNull
  public final AppCompatImageView game4Icon3;

  @NonNull
  public final ConstraintLayout game4Layout;

  @NonNull
  public final RefreshView game4Refresh;

  @NonNull
  public final AppCompatImageView game5Icon1;

  @NonNull
  public final AppCompatImageView game5Icon2;

  @NonNull
  public final AppCompatImageView game5Icon3;

  @NonNull
  public final ConstraintLayout game5Layout;

  @NonNull
  public final RefreshView game5Refresh;

  @NonNull
  public final AppCompatImageView game6Icon1;

  @NonNull
  public final AppCompatImageView game6Icon2;

  @NonNull
  public final AppCompatImageView game6Icon3;

  @NonNull
  public final ConstraintLayout game6Layout;

  @NonNull
  public final RefreshView game6Refresh;

  @NonNull
  public final AppCompatImageView game7Icon1;

  @NonNull
  public final AppCompatImageView game7Icon2;

  @NonNull
  public final AppCompatImageView game7Icon3;

  @NonNull
  public final ConstraintLayout game7Layout;

  @NonNull
  public final RefreshView game7Refresh;

  @NonNull
  public final AppCompatImageView game8Icon1;

  @NonNull
  public final AppCompatImageView game8Icon2;

  @NonNull
  public final AppCompatImageView game8Icon3;

  @NonNull
  public final ConstraintLayout game8Layout;

  @NonNull
  public final RefreshView game8Refresh;

  /**
   * Fields prefixed first form a block of 19 views. It holds three AppCompatImageViews, six
   * RefreshViews, one RoundedImageView, two ConstraintLayouts, four CircleImageViews and three
   * LinearLayouts, in the same order here, in the constructor and in bind.
   */
  @NonNull
  public final AppCompatImageView firstImage1;

  @NonNull
  public final AppCompatImageView firstImage2;

  @NonNull
  public final RefreshView firstRefresh1;

  @NonNull
  public final RefreshView firstRefresh2;

  @NonNull
  public final RoundedImageView firstRoundedImage;

  @NonNull
  public final ConstraintLayout firstAvatarLayout;

  @NonNull
  public final CircleImageView firstAvatar1;

  @NonNull
  public final CircleImageView firstAvatar2;

  @NonNull
  public final CircleImageView firstAvatar3;

  @NonNull
  public final CircleImageView firstAvatar4;

  @NonNull
  public final RefreshView firstAvatarRefresh;

  @NonNull
  public final ConstraintLayout firstInfoLayout;

  @NonNull
  public final RefreshView firstInfoRefresh;

  @NonNull
  public final LinearLayout firstLinear1;

  @NonNull
  public final LinearLayout firstLinear2;

  @NonNull
  public final LinearLayout firstLinear3;

  @NonNull
  public final RefreshView firstRefresh3;

  @NonNull
  public final AppCompatImageView firstImage3;

  @NonNull
  public final RefreshView firstRefresh4;

  /**
   * Fields prefixed second form a block of 21 views. It holds five AppCompatImageViews, seven
   * RefreshViews, one RoundedImageView, three ConstraintLayouts, four CircleImageViews and one
   * LinearLayout, again in matching order across fields, constructor and bind.
   */
  @NonNull
  public final AppCompatImageView secondImage1;

  @NonNull
  public final RefreshView secondRefresh1;

  @NonNull
  public final RefreshView secondRefresh2;

  @NonNull
  public final RoundedImageView secondRoundedImage;

  @NonNull
  public final ConstraintLayout secondAvatarLayout;

  @NonNull
  public final CircleImageView secondAvatar1;

  @NonNull
  public final CircleImageView secondAvatar2;

  @NonNull
  public final CircleImageView secondAvatar3;

  @NonNull
  public final CircleImageView secondAvatar4;

  @NonNull
  public final RefreshView secondAvatarRefresh;

  @NonNull
  public final ConstraintLayout secondInfoLayout;

  @NonNull
  public final RefreshView secondInfoRefresh;

  /**
   * This block has a single LinearLayout where the first block has three. It continues past it
   * with secondLayout and further image and RefreshView pairs that the first block lacks.
   */
  @NonNull
  public final LinearLayout secondLinear;

  @NonNull
  public final AppCompatImageView secondImage2;

  @NonNull
  public final AppCompatImageView secondImage3;

  @NonNull
  public final ConstraintLayout secondLayout;

  @NonNull
  public final RefreshView secondRefresh3;

  @NonNull
  public final AppCompatImageView secondImage4;

  @NonNull
  public final RefreshView secondRefresh4;

  @NonNull
  public final AppCompatImageView secondImage5;

  @NonNull
  public final RefreshView secondRefresh5;

  public ItemGameListNewBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView game1Icon1,
      @NonNull AppCompatImageView game1Icon2, @NonNull ConstraintLayout game1Layout,
      @NonNull RefreshView game1Refresh, @NonNull AppCompatImageView game2Icon1,
      @NonNull AppCompatImageView game2Icon2, @NonNull AppCompatImageView game2Icon3,
      @NonNull ConstraintLayout game2Layout, @NonNull RefreshView game2Refresh,
      @NonNull AppCompatImageView game3Icon1, @NonNull AppCompatImageView game3Icon2,
      @NonNull AppCompatImageView game3Icon3, @NonNull ConstraintLayout game3Layout,
      @NonNull RefreshView game3Refresh, @NonNull AppCompatImageView game4Icon1,
      @NonNull AppCompatImageView game4Icon2, @NonNull AppCompatImageView game4Icon3,
      @NonNull ConstraintLayout game4Layout, @NonNull RefreshView game4Refresh,
      @NonNull AppCompatImageView game5Icon1, @NonNull AppCompatImageView game5Icon2,
      @NonNull AppCompatImageView game5Icon3, @NonNull ConstraintLayout game5Layout,
      @NonNull RefreshView game5Refresh, @NonNull AppCompatImageView game6Icon1,
      @NonNull AppCompatImageView game6Icon2, @NonNull AppCompatImageView game6Icon3,
      @NonNull ConstraintLayout game6Layout, @NonNull RefreshView game6Refresh,
      @NonNull AppCompatImageView game7Icon1, @NonNull AppCompatImageView game7Icon2,
      @NonNull AppCompatImageView game7Icon3, @NonNull ConstraintLayout game7Layout,
      @NonNull RefreshView game7Refresh, @NonNull AppCompatImageView game8Icon1,
      @NonNull AppCompatImageView game8Icon2, @NonNull AppCompatImageView game8Icon3,
      @NonNull ConstraintLayout game8Layout, @NonNull RefreshView game8Refresh,
      @NonNull AppCompatImageView firstImage1, @NonNull AppCompatImageView firstImage2,
      @NonNull RefreshView firstRefresh1, @NonNull RefreshView firstRefresh2,
      @NonNull RoundedImageView firstRoundedImage, @NonNull ConstraintLayout firstAvatarLayout,
      @NonNull CircleImageView firstAvatar1, @NonNull CircleImageView firstAvatar2,
      @NonNull CircleImageView firstAvatar3, @NonNull CircleImageView firstAvatar4,
      @NonNull RefreshView firstAvatarRefresh, @NonNull ConstraintLayout firstInfoLayout,
      @NonNull RefreshView firstInfoRefresh, @NonNull LinearLayout firstLinear1,
      @NonNull LinearLayout firstLinear2, @NonNull LinearLayout firstLinear3,
      @NonNull RefreshView firstRefresh3, @NonNull AppCompatImageView firstImage3,
      @NonNull RefreshView firstRefresh4, @NonNull AppCompatImageView secondImage1,
      @NonNull RefreshView secondRefresh1, @NonNull RefreshView secondRefresh2,
      @NonNull RoundedImageView secondRoundedImage, @NonNull ConstraintLayout secondAvatarLayout,
      @NonNull CircleImageView secondAvatar1, @NonNull CircleImageView secondAvatar2,
      @NonNull CircleImageView secondAvatar3, @NonNull CircleImageView secondAvatar4,
      @NonNull RefreshView secondAvatarRefresh, @NonNull ConstraintLayout secondInfoLayout,
      @NonNull RefreshView secondInfoRefresh, @NonNull LinearLayout secondLinear,
      @NonNull AppCompatImageView secondImage2, @NonNull AppCompatImageView secondImage3,
      @NonNull ConstraintLayout secondLayout, @NonNull RefreshView secondRefresh3,
      @NonNull AppCompatImageView secondImage4, @NonNull RefreshView secondRefresh4,
      @NonNull AppCompatImageView secondImage5, @NonNull RefreshView secondRefresh5) {
    this.rootView = rootView;
    this.game1Icon1 = game1Icon1;
    this.game1Icon2 = game1Icon2;
    this.game1Layout = game1Layout;
    this.game1Refresh = game1Refresh;
    this.game2Icon1 = game2Icon1;
    this.game2Icon2 = game2Icon2;
    this.game2Icon3 = game2Icon3;
    this.game2Layout = game2Layout;
    this.game2Refresh = game2Refresh;
    this.game3Icon1 = game3Icon1;
    this.game3Icon2 = game3Icon2;
    this.game3Icon3 = game3Icon3;
    this.game3Layout = game3Layout;
    this.game3Refresh = game3Refresh;
    this.game4Icon1 = game4Icon1;
    this.game4Icon2 = game4Icon2;
    this.game4Icon3 = game4Icon3;
    this.game4Layout = game4Layout;
    this.game4Refresh = game4Refresh;
    this.game5Icon1 = game5Icon1;
    this.game5Icon2 = game5Icon2;
    this.game5Icon3 = game5Icon3;
    this.game5Layout = game5Layout;
    this.game5Refresh = game5Refresh;
    this.game6Icon1 = game6Icon1;
    this.game6Icon2 = game6Icon2;
    this.game6Icon3 = game6Icon3;
    this.game6Layout = game6Layout;
    this.game6Refresh = game6Refresh;
    this.game7Icon1 = game7Icon1;
    this.game7Icon2 = game7Icon2;
    this.game7Icon3 = game7Icon3;
    this.game7Layout = game7Layout;
    this.game7Refresh = game7Refresh;
    this.game8Icon1 = game8Icon1;
    this.game8Icon2 = game8Icon2;
    this.game8Icon3 = game8Icon3;
    this.game8Layout = game8Layout;
    this.game8Refresh = game8Refresh;
    this.firstImage1 = firstImage1;
    this.firstImage2 = firstImage2;
    this.firstRefresh1 = firstRefresh1;
    this.firstRefresh2 = firstRefresh2;
    this.firstRoundedImage = firstRoundedImage;
    this.firstAvatarLayout = firstAvatarLayout;
    this.firstAvatar1 = firstAvatar1;
    this.firstAvatar2 = firstAvatar2;
    this.firstAvatar3 = firstAvatar3;
    this.firstAvatar4 = firstAvatar4;
    this.firstAvatarRefresh = firstAvatarRefresh;
    this.firstInfoLayout = firstInfoLayout;
    this.firstInfoRefresh = firstInfoRefresh;
    this.firstLinear1 = firstLinear1;
    this.firstLinear2 = firstLinear2;
    this.firstLinear3 = firstLinear3;
    this.firstRefresh3 = firstRefresh3;
    this.firstImage3 = firstImage3;
    this.firstRefresh4 = firstRefresh4;
    this.secondImage1 = secondImage1;
    this.secondRefresh1 = secondRefresh1;
    this.secondRefresh2 = secondRefresh2;
    this.secondRoundedImage = secondRoundedImage;
    this.secondAvatarLayout = secondAvatarLayout;
    this.secondAvatar1 = secondAvatar1;
    this.secondAvatar2 = secondAvatar2;
    this.secondAvatar3 = secondAvatar3;
    this.secondAvatar4 = secondAvatar4;
    this.secondAvatarRefresh = secondAvatarRefresh;
    this.secondInfoLayout = secondInfoLayout;
    this.secondInfoRefresh = secondInfoRefresh;
    this.secondLinear = secondLinear;
    this.secondImage2 = secondImage2;
    this.secondImage3 = secondImage3;
    this.secondLayout = secondLayout;
    this.secondRefresh3 = secondRefresh3;
    this.secondImage4 = secondImage4;
    this.secondRefresh4 = secondRefresh4;
    this.secondImage5 = secondImage5;
    this.secondRefresh5 = secondRefresh5;
  }

  /**
   * Narrows ViewBinding's View return type to FrameLayout, so callers get the concrete root type
   * without a cast; every call returns the same stored instance.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Does not inflate anything; it only looks up ids in the given tree. It works on any tree whose
   * root is a FrameLayout and which contains every id below, and each call builds a new binding
   * object.
   */
  @NonNull
  public static ItemGameListNewBinding bind(@NonNull View root) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed; each step assigns it just before searching.
    int id;
    // Labeled block used as the single failure exit: any null lookup breaks out here, skipping the
    // constructor call and falling through to the exception below. The label shares its name with
    // a later local variable, which Java allows because labels and variables live in separate
    // namespaces.
    missingId: {
      // Lookups run in field order, and the first absent id is the one reported. Example: if the
      // view for R.id.Kd exists but the one for R.id.Ld does not, id equals R.id.Ld when the break
      // happens. The message then names that id, and the 77 later ids are never searched.
      id = R.id.Kd;
      // findChildViewById returns null when no view with this id is found. Its result is cast to
      // the declared type on assignment, so a view that has this id but an unrelated class throws
      // ClassCastException here instead of taking the null branch.
      AppCompatImageView game1Icon1 = ViewBindings.findChildViewById(root, id);
      // Null means the tree lacks this required view; each of the 79 lookups below repeats this
      // same check before moving on.
      if (game1Icon1 == null) {
        break missingId;
      }

      id = R.id.Ld;
      AppCompatImageView game1Icon2 = ViewBindings.findChildViewById(root, id);
      if (game1Icon2 == null) {
        break missingId;
      }

      id = R.id.Md;
      ConstraintLayout game1Layout = ViewBindings.findChildViewById(root, id);
      if (game1Layout == null) {
        break missingId;
      }

      id = R.id.Nd;
      RefreshView game1Refresh = ViewBindings.findChildViewById(root, id);
      if (game1Refresh == null) {
        break missingId;
      }

      // Second game group begins, looked up as three icons, the layout, then the RefreshView, like
      // every group after it.
      id = R.id.Od;
      AppCompatImageView game2Icon1 = ViewBindings.findChildViewById(root, id);
      if (game2Icon1 == null) {
        break missingId;
      }

      id = R.id.Pd;
      AppCompatImageView game2Icon2 = ViewBindings.findChildViewById(root, id);
      if (game2Icon2 == null) {
        break missingId;
      }

      id = R.id.Qd;
      AppCompatImageView game2Icon3 = ViewBindings.findChildViewById(root, id);
      if (game2Icon3 == null) {
        break missingId;
      }

      id = R.id.Rd;
      ConstraintLayout game2Layout = ViewBindings.findChildViewById(root, id);
      if (game2Layout == null) {
        break missingId;
      }

      id = R.id.Sd;
      RefreshView game2Refresh = ViewBindings.findChildViewById(root, id);
      if (game2Refresh == null) {
        break missingId;
      }

      id = R.id.Td;
      AppCompatImageView game3Icon1 = ViewBindings.findChildViewById(root, id);
      if (game3Icon1 == null) {
        break missingId;
      }

      id = R.id.Ud;
      AppCompatImageView game3Icon2 = ViewBindings.findChildViewById(root, id);
      if (game3Icon2 == null) {
        break missingId;
      }

      id = R.id.Vd;
      AppCompatImageView game3Icon3 = ViewBindings.findChildViewById(root, id);
      if (game3Icon3 == null) {
        break missingId;
      }

      id = R.id.Wd;
      ConstraintLayout game3Layout = ViewBindings.findChildViewById(root, id);
      if (game3Layout == null) {
        break missingId;
      }

      id = R.id.Xd;
      RefreshView game3Refresh = ViewBindings.findChildViewById(root, id);
      if (game3Refresh == null) {
        break missingId;
      }

      id = R.id.Yd;
      AppCompatImageView game4Icon1 = ViewBindings.findChildViewById(root, id);
      if (game4Icon1 == null) {
        break missingId;
      }

      id = R.id.Zd;
      AppCompatImageView game4Icon2 = ViewBindings.findChildViewById(root, id);
      if (game4Icon2 == null) {
        break missingId;
      }

      id = R.id.ae;
      AppCompatImageView game4Icon3 = ViewBindings.findChildViewById(root, id);
      if (game4Icon3 == null) {
        break missingId;
      }

      id = R.id.be;
      ConstraintLayout game4Layout = ViewBindings.findChildViewById(root, id);
      if (game4Layout == null) {
        break missingId;
      }

      id = R.id.ce;
      RefreshView game4Refresh = ViewBindings.findChildViewById(root, id);
      if (game4Refresh == null) {
        break missingId;
      }

      id = R.id.de;
      AppCompatImageView game5Icon1 = ViewBindings.findChildViewById(root, id);
      if (game5Icon1 == null) {
        break missingId;
      }

      id = R.id.ee;
      AppCompatImageView game5Icon2 = ViewBindings.findChildViewById(root, id);
      if (game5Icon2 == null) {
        break missingId;
      }

      id = R.id.fe;
      AppCompatImageView game5Icon3 = ViewBindings.findChildViewById(root, id);
      if (game5Icon3 == null) {
        break missingId;
      }

      id = R.id.ge;
      ConstraintLayout game5Layout = ViewBindings.findChildViewById(root, id);
      if (game5Layout == null) {
        break missingId;
      }

      id = R.id.he;
      RefreshView game5Refresh = ViewBindings.findChildViewById(root, id);
      if (game5Refresh == null) {
        break missingId;
      }

      id = R.id.ie;
      AppCompatImageView game6Icon1 = ViewBindings.findChildViewById(root, id);
      if (game6Icon1 == null) {
        break missingId;
      }

      id = R.id.je;
      AppCompatImageView game6Icon2 = ViewBindings.findChildViewById(root, id);
      if (game6Icon2 == null) {
        break missingId;
      }

      id = R.id.ke;
      AppCompatImageView game6Icon3 = ViewBindings.findChildViewById(root, id);
      if (game6Icon3 == null) {
        break missingId;
      }

      id = R.id.le;
      ConstraintLayout game6Layout = ViewBindings.findChildViewById(root, id);
      if (game6Layout == null) {
        break missingId;
      }

      id = R.id.me;
      RefreshView game6Refresh = ViewBindings.findChildViewById(root, id);
      if (game6Refresh == null) {
        break missingId;
      }

      id = R.id.ne;
      AppCompatImageView game7Icon1 = ViewBindings.findChildViewById(root, id);
      if (game7Icon1 == null) {
        break missingId;
      }

      id = R.id.oe;
      AppCompatImageView game7Icon2 = ViewBindings.findChildViewById(root, id);
      if (game7Icon2 == null) {
        break missingId;
      }

      id = R.id.pe;
      AppCompatImageView game7Icon3 = ViewBindings.findChildViewById(root, id);
      if (game7Icon3 == null) {
        break missingId;
      }

      id = R.id.qe;
      ConstraintLayout game7Layout = ViewBindings.findChildViewById(root, id);
      if (game7Layout == null) {
        break missingId;
      }

      id = R.id.re;
      RefreshView game7Refresh = ViewBindings.findChildViewById(root, id);
      if (game7Refresh == null) {
        break missingId;
      }

      id = R.id.se;
      AppCompatImageView game8Icon1 = ViewBindings.findChildViewById(root, id);
      if (game8Icon1 == null) {
        break missingId;
      }

      id = R.id.te;
      AppCompatImageView game8Icon2 = ViewBindings.findChildViewById(root, id);
      if (game8Icon2 == null) {
        break missingId;
      }

      id = R.id.ue;
      AppCompatImageView game8Icon3 = ViewBindings.findChildViewById(root, id);
      if (game8Icon3 == null) {
        break missingId;
      }

      id = R.id.ve;
      ConstraintLayout game8Layout = ViewBindings.findChildViewById(root, id);
      if (game8Layout == null) {
        break missingId;
      }

      id = R.id.we;
      RefreshView game8Refresh = ViewBindings.findChildViewById(root, id);
      if (game8Refresh == null) {
        break missingId;
      }

      // First block's lookups start here; a missing view in this block is reported only if all 39
      // game-group views before it were found.
      id = R.id.xe;
      AppCompatImageView firstImage1 = ViewBindings.findChildViewById(root, id);
      if (firstImage1 == null) {
        break missingId;
      }

      id = R.id.ye;
      AppCompatImageView firstImage2 = ViewBindings.findChildViewById(root, id);
      if (firstImage2 == null) {
        break missingId;
      }

      id = R.id.ze;
      RefreshView firstRefresh1 = ViewBindings.findChildViewById(root, id);
      if (firstRefresh1 == null) {
        break missingId;
      }

      id = R.id.Ae;
      RefreshView firstRefresh2 = ViewBindings.findChildViewById(root, id);
      if (firstRefresh2 == null) {
        break missingId;
      }

      id = R.id.Be;
      RoundedImageView firstRoundedImage = ViewBindings.findChildViewById(root, id);
      if (firstRoundedImage == null) {
        break missingId;
      }

      id = R.id.Ce;
      ConstraintLayout firstAvatarLayout = ViewBindings.findChildViewById(root, id);
      if (firstAvatarLayout == null) {
        break missingId;
      }

      id = R.id.De;
      CircleImageView firstAvatar1 = ViewBindings.findChildViewById(root, id);
      if (firstAvatar1 == null) {
        break missingId;
      }

      id = R.id.Ee;
      CircleImageView firstAvatar2 = ViewBindings.findChildViewById(root, id);
      if (firstAvatar2 == null) {
        break missingId;
      }

      id = R.id.Fe;
      CircleImageView firstAvatar3 = ViewBindings.findChildViewById(root, id);
      if (firstAvatar3 == null) {
        break missingId;
      }

      id = R.id.Ge;
      CircleImageView firstAvatar4 = ViewBindings.findChildViewById(root, id);
      if (firstAvatar4 == null) {
        break missingId;
      }

      id = R.id.He;
      RefreshView firstAvatarRefresh = ViewBindings.findChildViewById(root, id);
      if (firstAvatarRefresh == null) {
        break missingId;
      }

      id = R.id.Ie;
      ConstraintLayout firstInfoLayout = ViewBindings.findChildViewById(root, id);
      if (firstInfoLayout == null) {
        break missingId;
      }

      id = R.id.Je;
      RefreshView firstInfoRefresh = ViewBindings.findChildViewById(root, id);
      if (firstInfoRefresh == null) {
        break missingId;
      }

      id = R.id.Ke;
      LinearLayout firstLinear1 = ViewBindings.findChildViewById(root, id);
      if (firstLinear1 == null) {
        break missingId;
      }

      id = R.id.Le;
      LinearLayout firstLinear2 = ViewBindings.findChildViewById(root, id);
      if (firstLinear2 == null) {
        break missingId;
      }

      id = R.id.Me;
      LinearLayout firstLinear3 = ViewBindings.findChildViewById(root, id);
      if (firstLinear3 == null) {
        break missingId;
      }

      id = R.id.Ne;
      RefreshView firstRefresh3 = ViewBindings.findChildViewById(root, id);
      if (firstRefresh3 == null) {
        break missingId;
      }

      id = R.id.Oe;
      AppCompatImageView firstImage3 = ViewBindings.findChildViewById(root, id);
      if (firstImage3 == null) {
        break missingId;
      }

      id = R.id.Pe;
      RefreshView firstRefresh4 = ViewBindings.findChildViewById(root, id);
      if (firstRefresh4 == null) {
        break missingId;
      }

      // Second block's lookups start here and are reached only after all 19 first-block views were
      // found.
      id = R.id.qn;
      AppCompatImageView secondImage1 = ViewBindings.findChildViewById(root, id);
      if (secondImage1 == null) {
        break missingId;
      }

      id = R.id.rn;
      RefreshView secondRefresh1 = ViewBindings.findChildViewById(root, id);
      if (secondRefresh1 == null) {
        break missingId;
      }

      id = R.id.sn;
      RefreshView secondRefresh2 = ViewBindings.findChildViewById(root, id);
      if (secondRefresh2 == null) {
        break missingId;
      }

      id = R.id.tn;
      RoundedImageView secondRoundedImage = ViewBindings.findChildViewById(root, id);
      if (secondRoundedImage == null) {
        break missingId;
      }

      id = R.id.un;
      ConstraintLayout secondAvatarLayout = ViewBindings.findChildViewById(root, id);
      if (secondAvatarLayout == null) {
        break missingId;
      }

      id = R.id.vn;
      CircleImageView secondAvatar1 = ViewBindings.findChildViewById(root, id);
      if (secondAvatar1 == null) {
        break missingId;
      }

      id = R.id.wn;
      CircleImageView secondAvatar2 = ViewBindings.findChildViewById(root, id);
      if (secondAvatar2 == null) {
        break missingId;
      }

      id = R.id.xn;
      CircleImageView secondAvatar3 = ViewBindings.findChildViewById(root, id);
      if (secondAvatar3 == null) {
        break missingId;
      }

      id = R.id.yn;
      CircleImageView secondAvatar4 = ViewBindings.findChildViewById(root, id);
      if (secondAvatar4 == null) {
        break missingId;
      }

      id = R.id.zn;
      RefreshView secondAvatarRefresh = ViewBindings.findChildViewById(root, id);
      if (secondAvatarRefresh == null) {
        break missingId;
      }

      id = R.id.An;
      ConstraintLayout secondInfoLayout = ViewBindings.findChildViewById(root, id);
      if (secondInfoLayout == null) {
        break missingId;
      }

      id = R.id.Bn;
      RefreshView secondInfoRefresh = ViewBindings.findChildViewById(root, id);
      if (secondInfoRefresh == null) {
        break missingId;
      }

      id = R.id.Cn;
      LinearLayout secondLinear = ViewBindings.findChildViewById(root, id);
      if (secondLinear == null) {
        break missingId;
      }

      id = R.id.Dn;
      AppCompatImageView secondImage2 = ViewBindings.findChildViewById(root, id);
      if (secondImage2 == null) {
        break missingId;
      }

      id = R.id.En;
      AppCompatImageView secondImage3 = ViewBindings.findChildViewById(root, id);
      if (secondImage3 == null) {
        break missingId;
      }

      id = R.id.Fn;
      ConstraintLayout secondLayout = ViewBindings.findChildViewById(root, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = R.id.Gn;
      RefreshView secondRefresh3 = ViewBindings.findChildViewById(root, id);
      if (secondRefresh3 == null) {
        break missingId;
      }

      id = R.id.Hn;
      AppCompatImageView secondImage4 = ViewBindings.findChildViewById(root, id);
      if (secondImage4 == null) {
        break missingId;
      }

      id = R.id.In;
      RefreshView secondRefresh4 = ViewBindings.findChildViewById(root, id);
      if (secondRefresh4 == null) {
        break missingId;
      }

      id = R.id.Jn;
      AppCompatImageView secondImage5 = ViewBindings.findChildViewById(root, id);
      if (secondImage5 == null) {
        break missingId;
      }

      // Last required lookup; getting past this check means all 79 children exist in the tree.
      id = R.id.Kn;
      RefreshView secondRefresh5 = ViewBindings.findChildViewById(root, id);
      if (secondRefresh5 == null) {
        break missingId;
      }

      // Reached only when no lookup broke out, so every child argument is non-null. The root cast
      // happens here, so a non-FrameLayout root is detected only after every child search
      // succeeded. Argument order must match the constructor's parameter list exactly.
      return new ItemGameListNewBinding((FrameLayout) root, game1Icon1, game1Icon2, game1Layout,
          game1Refresh, game2Icon1, game2Icon2, game2Icon3, game2Layout, game2Refresh, game3Icon1,
          game3Icon2, game3Icon3, game3Layout, game3Refresh, game4Icon1, game4Icon2, game4Icon3,
          game4Layout, game4Refresh, game5Icon1, game5Icon2, game5Icon3, game5Layout, game5Refresh,
          game6Icon1, game6Icon2, game6Icon3, game6Layout, game6Refresh, game7Icon1, game7Icon2,
          game7Icon3, game7Layout, game7Refresh, game8Icon1, game8Icon2, game8Icon3, game8Layout,
          game8Refresh, firstImage1, firstImage2, firstRefresh1, firstRefresh2, firstRoundedImage,
          firstAvatarLayout, firstAvatar1, firstAvatar2, firstAvatar3, firstAvatar4,
          firstAvatarRefresh, firstInfoLayout, firstInfoRefresh, firstLinear1, firstLinear2,
          firstLinear3, firstRefresh3, firstImage3, firstRefresh4, secondImage1, secondRefresh1,
          secondRefresh2, secondRoundedImage, secondAvatarLayout, secondAvatar1, secondAvatar2,
          secondAvatar3, secondAvatar4, secondAvatarRefresh, secondInfoLayout, secondInfoRefresh,
          secondLinear, secondImage2, secondImage3, secondLayout, secondRefresh3, secondImage4,
          secondRefresh4, secondImage5, secondRefresh5);
    }
    // Runs only after a break, when id still holds the failed lookup's value. getResourceName
    // turns it into the package:type/entry form used in the message, and it throws
    // Resources.NotFoundException instead if root's Resources do not know the id.
    String missingId = root.getResources().getResourceName(id);
    // The failure surfaces as NullPointerException, so callers that catch other exception types
    // will not intercept a missing view. concat joins the fixed prefix with the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates with no parent and without attaching, returning a binding whose root is not yet in
   * any hierarchy.
   */
  @NonNull
  public static ItemGameListNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater does not turn the root's XML layout attributes into
    // LayoutParams. The returned root therefore carries none until the code that adds it to a
    // container supplies them.
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is handled here rather than by LayoutInflater. parent is still passed so the root's
   * layout attributes become LayoutParams for that parent, and adding happens as a separate step.
   * When attachToParent is true, parent must be non-null, or addView throws NullPointerException.
   */
  @NonNull
  public static ItemGameListNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps inflate from adding the view itself, so it returns the layout's own
    // root; with true it would return parent instead, and bind needs the layout root.
    View root = inflater.inflate(R.layout.t3, parent, false);
    if (attachToParent) {
      // The view is added before bind runs, so if a required child is missing the exception
      // propagates with root already inside parent.
      parent.addView(root);
    }
    // bind both checks the tree and builds the binding; nothing is cached, so each inflate call
    // yields a fresh view tree and a fresh binding.
    return bind(root);
  }
}
