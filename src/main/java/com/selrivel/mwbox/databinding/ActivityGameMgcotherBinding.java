/*
 * Binds one inflated layout to typed, non-null references to its views. inflate and
 * inflateInternal inflate R.layout.j and pass the new root to bind. bind looks up each required
 * child by resource id in a fixed order and stops at the first one that is absent. When every
 * lookup succeeds, bind passes the root and all found views to the constructor, which only stores
 * them in public final fields, and getRoot returns the root FrameLayout. A missing child ends
 * binding with a NullPointerException naming that child's resource, so an instance built through
 * bind never holds a null field; the root itself is held twice, in frameLayout1 and frameLayout4.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.dialog.nof.NofFrameLayout;
import com.selrivel.mwbox.widget.CircleImageView;
import com.selrivel.mwbox.widget.DateTextView;
import com.selrivel.mwbox.widget.DragConstraintLayout;
import com.selrivel.mwbox.widget.ExitGameLayout;
import com.selrivel.mwbox.widget.GameHeadView;
import com.selrivel.mwbox.widget.GamePView;
import com.selrivel.mwbox.widget.GameTeamView;
import com.selrivel.mwbox.widget.GxGameLayout;
import com.selrivel.mwbox.widget.LiveDateRefreshView;
import com.selrivel.mwbox.widget.LiveGiftLayout;
import com.selrivel.mwbox.widget.LiveGiftSvgaLayout;
import com.selrivel.mwbox.widget.MgcAutoView;
import com.selrivel.mwbox.widget.MgcLongImageKzlnView;
import com.selrivel.mwbox.widget.MyEditText;
import com.selrivel.mwbox.widget.MyTimeTextView;
import com.selrivel.mwbox.widget.OvalTextView;
import com.selrivel.mwbox.widget.RefreshView;
import com.selrivel.mwbox.widget.VisitorLayout;
import com.selrivel.mwbox.widget.bannerview.BannerViewPager;
import com.selrivel.mwbox.widget.buff.BuffConstraintLayout;
import com.selrivel.mwbox.widget.rockerview.Joystick8View;
import com.selrivel.mwbox.widget.xdanmuku.DanmuContainerView;
import com.opensource.svgaplayer.SVGAImageView;

import org.webrtc.SurfaceViewRenderer;

/**
 * Holds one final reference per bound view, each written once in the constructor and never
 * reassigned, so a binding stays tied to the view tree it was built from. To bind another tree,
 * call bind or one of the inflate methods again for a new instance.
 */
public final class ActivityGameMgcotherBinding implements ViewBinding {
  /**
   * Root of the bound tree and the value getRoot returns. bind fills it by casting rootView itself
   * to FrameLayout rather than by an id lookup.
   */
  @NonNull
  public final FrameLayout frameLayout1;
  /**
   * circleImage1 to circleImage13 all share one type, so the constructor takes them as parameters
   * the compiler cannot tell apart; their positions in bind's argument list alone decide which
   * found view lands in which field.
   */
  @NonNull
  public final CircleImageView circleImage1;
  @NonNull
  public final CircleImageView circleImage2;
  @NonNull
  public final CircleImageView circleImage3;
  @NonNull
  public final CircleImageView circleImage4;
  @NonNull
  public final CircleImageView circleImage5;
  @NonNull
  public final CircleImageView circleImage6;
  @NonNull
  public final CircleImageView circleImage7;
  @NonNull
  public final CircleImageView circleImage8;
  /**
   * Bound from R.id.a0. linearLayout1 to linearLayout9 form another same-type group whose argument
   * order in bind must match the constructor's parameter order.
   */
  @NonNull
  public final LinearLayout linearLayout1;
  /**
   * Bound from R.id.e1 as AppCompatImageView. The element at that id must be that class or a
   * subclass, otherwise bind fails with a ClassCastException at the lookup rather than with the
   * missing-id error.
   */
  @NonNull
  public final AppCompatImageView imageView1;
  /**
   * refreshView1 to refreshView33 all share this type, so two of them swapped in bind's argument
   * list would still compile and would silently bind views to the wrong fields.
   */
  @NonNull
  public final RefreshView refreshView1;
  @NonNull
  public final RefreshView refreshView2;
  @NonNull
  public final AppCompatImageView imageView2;
  @NonNull
  public final RefreshView refreshView3;
  @NonNull
  public final RefreshView refreshView4;
  @NonNull
  public final AppCompatImageView imageView3;
  @NonNull
  public final RefreshView refreshView5;
  @NonNull
  public final RefreshView refreshView6;
  /**
   * Bound from R.id.n1. As the only BuffConstraintLayout here, a wrong argument position for it is
   * caught at compile time, unlike the same-type groups.
   */
  @NonNull
  public final BuffConstraintLayout buffLayout;
  @NonNull
  public final RefreshView refreshView7;
  @NonNull
  public final FrameLayout frameLayout2;
  @NonNull
  public final FrameLayout frameLayout3;
  @NonNull
  public final CircleImageView circleImage9;
  @NonNull
  public final CircleImageView circleImage10;
  @NonNull
  public final Joystick8View joystickView;
  @NonNull
  public final ExitGameLayout exitGameLayout;
  @NonNull
  public final AppCompatTextView textView;
  /**
   * Holds the same object as frameLayout1, because bind passes its local root variable into this
   * parameter slot. No separate id lookup exists for it, so a change made through either field
   * affects the other.
   */
  @NonNull
  public final FrameLayout frameLayout4;
  /**
   * Bound from R.id.x6, the first lookup after bind casts the root. It is never examined when the
   * root is not a FrameLayout, because that cast throws first.
   */
  @NonNull
  public final BannerViewPager bannerPager;
  @NonNull
  public final AppCompatImageView imageView4;
  @NonNull
  public final CircleImageView circleImage11;
  @NonNull
  public final AppCompatImageView imageView5;
  @NonNull
  public final LinearLayout linearLayout2;
  @NonNull
  public final RefreshView refreshView8;
  @NonNull
  public final RefreshView refreshView9;
  @NonNull
  public final GxGameLayout gxGameLayout;
  @NonNull
  public final RefreshView refreshView10;
  @NonNull
  public final AppCompatImageView imageView6;
  @NonNull
  public final AppCompatImageView imageView7;
  @NonNull
  public final AppCompatImageView imageView8;
  @NonNull
  public final AppCompatImageView imageView9;
  @NonNull
  public final AppCompatImageView imageView10;
  @NonNull
  public final AppCompatImageView imageView11;
  @NonNull
  public final AppCompatImageView imageView12;
  @NonNull
  public final MgcLongImageKzlnView longImageView;
  @NonNull
  public final AppCompatImageView imageView13;
  @NonNull
  public final AppCompatImageView imageView14;
  @NonNull
  public final AppCompatImageView imageView15;
  @NonNull
  public final ConstraintLayout constraintLayout1;
  @NonNull
  public final CircleImageView circleImage12;
  @NonNull
  public final AppCompatImageView imageView16;
  @NonNull
  public final ConstraintLayout constraintLayout2;
  @NonNull
  public final RefreshView refreshView11;
  @NonNull
  public final LiveGiftSvgaLayout giftSvgaLayout;
  @NonNull
  public final RefreshView refreshView12;
  @NonNull
  public final AppCompatImageView imageView17;
  @NonNull
  public final DanmuContainerView danmuContainer;
  @NonNull
  public final AppCompatImageView imageView18;
  @NonNull
  public final MyEditText editText;
  @NonNull
  public final RefreshView refreshView13;
  @NonNull
  public final LinearLayout linearLayout3;
  @NonNull
  public final RefreshView refreshView14;
  @NonNull
  public final AppCompatImageView imageView19;
  @NonNull
  public final RefreshView refreshView15;
  @NonNull
  public final LiveGiftLayout giftLayout;
  @NonNull
  public final AppCompatImageView imageView20;
  @NonNull
  public final AppCompatImageView imageView21;
  /**
   * Typed as plain View, so the lookup for R.id.Sa succeeds for any element class at that id and
   * can fail only when the view is absent; view2 and view3 behave the same way.
   */
  @NonNull
  public final View view1;
  @NonNull
  public final View view2;
  @NonNull
  public final ConstraintLayout constraintLayout3;
  @NonNull
  public final RefreshView refreshView16;
  @NonNull
  public final AppCompatImageView imageView22;
  @NonNull
  public final AppCompatImageView imageView23;
  /**
   * Bound from R.id.cb as a SurfaceView. Any SurfaceView subclass placed at that id also satisfies
   * the cast at the lookup.
   */
  @NonNull
  public final SurfaceView surfaceView;
  @NonNull
  public final DragConstraintLayout dragConstraintLayout;
  @NonNull
  public final View view3;
  /**
   * Image view from the SVGA player library, bound from R.id.gb. It is a separate view from
   * giftSvgaLayout, which is bound from R.id.za.
   */
  @NonNull
  public final SVGAImageView svgaImageView;
  @NonNull
  public final AppCompatImageView imageView24;
  @NonNull
  public final FrameLayout frameLayout5;
  @NonNull
  public final LiveDateRefreshView liveDateRefreshView;
  @NonNull
  public final FrameLayout frameLayout6;
  @NonNull
  public final LinearLayout linearLayout4;
  @NonNull
  public final LinearLayout linearLayout5;
  @NonNull
  public final GameHeadView gameHeadView;
  @NonNull
  public final LinearLayout linearLayout6;
  @NonNull
  public final LinearLayout linearLayout7;
  @NonNull
  public final LinearLayout linearLayout8;
  @NonNull
  public final AppCompatImageView imageView25;
  @NonNull
  public final RefreshView refreshView17;
  @NonNull
  public final MgcAutoView autoView;
  @NonNull
  public final RefreshView refreshView18;
  @NonNull
  public final NofFrameLayout nofFrameLayout;
  @NonNull
  public final RefreshView refreshView19;
  @NonNull
  public final GamePView gamePView;
  @NonNull
  public final CircleImageView circleImage13;
  @NonNull
  public final LinearLayout linearLayout9;
  @NonNull
  public final AppCompatImageView imageView26;
  @NonNull
  public final RefreshView refreshView20;
  @NonNull
  public final RefreshView refreshView21;
  @NonNull
  public final FrameLayout frameLayout7;
  /**
   * WebRTC renderer bound from R.id.eh. It is a different view from surfaceView and is found under
   * its own id.
   */
  @NonNull
  public final SurfaceViewRenderer surfaceViewRenderer;
  @NonNull
  public final AppCompatImageView imageView27;
  @NonNull
  public final OvalTextView ovalTextView;
  @NonNull
  public final GameTeamView gameTeamView;
  @NonNull
  public final RefreshView refreshView22;
  @NonNull
  public final DateTextView dateTextView;
  @NonNull
  public final RefreshView refreshView23;
  @NonNull
  public final RefreshView refreshView24;
  @NonNull
  public final RefreshView refreshView25;
  @NonNull
  public final RefreshView refreshView26;
  @NonNull
  public final AppCompatImageView imageView28;
  @NonNull
  public final RefreshView refreshView27;
  @NonNull
  public final RefreshView refreshView28;
  @NonNull
  public final RefreshView refreshView29;
  @NonNull
  public final RefreshView refreshView30;
  @NonNull
  public final RefreshView refreshView31;
  @NonNull
  public final RefreshView refreshView32;
  @NonNull
  public final RefreshView refreshView33;
  @NonNull
  public final MyTimeTextView timeTextView;
  /**
   * Bound from R.id.yo, the last id bind checks. It is looked up only after every earlier view was
   * found, so if it and an earlier view are both absent, the error names the earlier one.
   */
  @NonNull
  public final VisitorLayout visitorLayout;

  public ActivityGameMgcotherBinding(@NonNull FrameLayout frameLayout1,
      @NonNull CircleImageView circleImage1, @NonNull CircleImageView circleImage2,
      @NonNull CircleImageView circleImage3, @NonNull CircleImageView circleImage4,
      @NonNull CircleImageView circleImage5, @NonNull CircleImageView circleImage6,
      @NonNull CircleImageView circleImage7, @NonNull CircleImageView circleImage8,
      @NonNull LinearLayout linearLayout1, @NonNull AppCompatImageView imageView1,
      @NonNull RefreshView refreshView1, @NonNull RefreshView refreshView2,
      @NonNull AppCompatImageView imageView2, @NonNull RefreshView refreshView3,
      @NonNull RefreshView refreshView4, @NonNull AppCompatImageView imageView3,
      @NonNull RefreshView refreshView5, @NonNull RefreshView refreshView6,
      @NonNull BuffConstraintLayout buffLayout, @NonNull RefreshView refreshView7,
      @NonNull FrameLayout frameLayout2, @NonNull FrameLayout frameLayout3,
      @NonNull CircleImageView circleImage9, @NonNull CircleImageView circleImage10,
      @NonNull Joystick8View joystickView, @NonNull ExitGameLayout exitGameLayout,
      @NonNull AppCompatTextView textView, @NonNull FrameLayout frameLayout4,
      @NonNull BannerViewPager bannerPager, @NonNull AppCompatImageView imageView4,
      @NonNull CircleImageView circleImage11, @NonNull AppCompatImageView imageView5,
      @NonNull LinearLayout linearLayout2, @NonNull RefreshView refreshView8,
      @NonNull RefreshView refreshView9, @NonNull GxGameLayout gxGameLayout,
      @NonNull RefreshView refreshView10, @NonNull AppCompatImageView imageView6,
      @NonNull AppCompatImageView imageView7, @NonNull AppCompatImageView imageView8,
      @NonNull AppCompatImageView imageView9, @NonNull AppCompatImageView imageView10,
      @NonNull AppCompatImageView imageView11, @NonNull AppCompatImageView imageView12,
      @NonNull MgcLongImageKzlnView longImageView, @NonNull AppCompatImageView imageView13,
      @NonNull AppCompatImageView imageView14, @NonNull AppCompatImageView imageView15,
      @NonNull ConstraintLayout constraintLayout1, @NonNull CircleImageView circleImage12,
      @NonNull AppCompatImageView imageView16, @NonNull ConstraintLayout constraintLayout2,
      @NonNull RefreshView refreshView11, @NonNull LiveGiftSvgaLayout giftSvgaLayout,
      @NonNull RefreshView refreshView12, @NonNull AppCompatImageView imageView17,
      @NonNull DanmuContainerView danmuContainer, @NonNull AppCompatImageView imageView18,
      @NonNull MyEditText editText, @NonNull RefreshView refreshView13,
      @NonNull LinearLayout linearLayout3, @NonNull RefreshView refreshView14,
      @NonNull AppCompatImageView imageView19, @NonNull RefreshView refreshView15,
      @NonNull LiveGiftLayout giftLayout, @NonNull AppCompatImageView imageView20,
      @NonNull AppCompatImageView imageView21, @NonNull View view1, @NonNull View view2,
      @NonNull ConstraintLayout constraintLayout3, @NonNull RefreshView refreshView16,
      @NonNull AppCompatImageView imageView22, @NonNull AppCompatImageView imageView23,
      @NonNull SurfaceView surfaceView, @NonNull DragConstraintLayout dragConstraintLayout,
      @NonNull View view3, @NonNull SVGAImageView svgaImageView,
      @NonNull AppCompatImageView imageView24, @NonNull FrameLayout frameLayout5,
      @NonNull LiveDateRefreshView liveDateRefreshView, @NonNull FrameLayout frameLayout6,
      @NonNull LinearLayout linearLayout4, @NonNull LinearLayout linearLayout5,
      @NonNull GameHeadView gameHeadView, @NonNull LinearLayout linearLayout6,
      @NonNull LinearLayout linearLayout7, @NonNull LinearLayout linearLayout8,
      @NonNull AppCompatImageView imageView25, @NonNull RefreshView refreshView17,
      @NonNull MgcAutoView autoView, @NonNull RefreshView refreshView18,
      @NonNull NofFrameLayout nofFrameLayout, @NonNull RefreshView refreshView19,
      @NonNull GamePView gamePView, @NonNull CircleImageView circleImage13,
      @NonNull LinearLayout linearLayout9, @NonNull AppCompatImageView imageView26,
      @NonNull RefreshView refreshView20, @NonNull RefreshView refreshView21,
      @NonNull FrameLayout frameLayout7, @NonNull SurfaceViewRenderer surfaceViewRenderer,
      @NonNull AppCompatImageView imageView27, @NonNull OvalTextView ovalTextView,
      @NonNull GameTeamView gameTeamView, @NonNull RefreshView refreshView22,
      @NonNull DateTextView dateTextView, @NonNull RefreshView refreshView23,
      @NonNull RefreshView refreshView24, @NonNull RefreshView refreshView25,
      @NonNull RefreshView refreshView26, @NonNull AppCompatImageView imageView28,
      @NonNull RefreshView refreshView27, @NonNull RefreshView refreshView28,
      @NonNull RefreshView refreshView29, @NonNull RefreshView refreshView30,
      @NonNull RefreshView refreshView31, @NonNull RefreshView refreshView32,
      @NonNull RefreshView refreshView33, @NonNull MyTimeTextView timeTextView,
      @NonNull VisitorLayout visitorLayout) {
    this.frameLayout1 = frameLayout1;
    this.circleImage1 = circleImage1;
    this.circleImage2 = circleImage2;
    this.circleImage3 = circleImage3;
    this.circleImage4 = circleImage4;
    this.circleImage5 = circleImage5;
    this.circleImage6 = circleImage6;
    this.circleImage7 = circleImage7;
    this.circleImage8 = circleImage8;
    this.linearLayout1 = linearLayout1;
    this.imageView1 = imageView1;
    this.refreshView1 = refreshView1;
    this.refreshView2 = refreshView2;
    this.imageView2 = imageView2;
    this.refreshView3 = refreshView3;
    this.refreshView4 = refreshView4;
    this.imageView3 = imageView3;
    this.refreshView5 = refreshView5;
    this.refreshView6 = refreshView6;
    this.buffLayout = buffLayout;
    this.refreshView7 = refreshView7;
    this.frameLayout2 = frameLayout2;
    this.frameLayout3 = frameLayout3;
    this.circleImage9 = circleImage9;
    this.circleImage10 = circleImage10;
    this.joystickView = joystickView;
    this.exitGameLayout = exitGameLayout;
    this.textView = textView;
    this.frameLayout4 = frameLayout4;
    this.bannerPager = bannerPager;
    this.imageView4 = imageView4;
    this.circleImage11 = circleImage11;
    this.imageView5 = imageView5;
    this.linearLayout2 = linearLayout2;
    this.refreshView8 = refreshView8;
    this.refreshView9 = refreshView9;
    this.gxGameLayout = gxGameLayout;
    this.refreshView10 = refreshView10;
    this.imageView6 = imageView6;
    this.imageView7 = imageView7;
    this.imageView8 = imageView8;
    this.imageView9 = imageView9;
    this.imageView10 = imageView10;
    this.imageView11 = imageView11;
    this.imageView12 = imageView12;
    this.longImageView = longImageView;
    this.imageView13 = imageView13;
    this.imageView14 = imageView14;
    this.imageView15 = imageView15;
    this.constraintLayout1 = constraintLayout1;
    this.circleImage12 = circleImage12;
    this.imageView16 = imageView16;
    this.constraintLayout2 = constraintLayout2;
    this.refreshView11 = refreshView11;
    this.giftSvgaLayout = giftSvgaLayout;
    this.refreshView12 = refreshView12;
    this.imageView17 = imageView17;
    this.danmuContainer = danmuContainer;
    this.imageView18 = imageView18;
    this.editText = editText;
    this.refreshView13 = refreshView13;
    this.linearLayout3 = linearLayout3;
    this.refreshView14 = refreshView14;
    this.imageView19 = imageView19;
    this.refreshView15 = refreshView15;
    this.giftLayout = giftLayout;
    this.imageView20 = imageView20;
    this.imageView21 = imageView21;
    this.view1 = view1;
    this.view2 = view2;
    this.constraintLayout3 = constraintLayout3;
    this.refreshView16 = refreshView16;
    this.imageView22 = imageView22;
    this.imageView23 = imageView23;
    this.surfaceView = surfaceView;
    this.dragConstraintLayout = dragConstraintLayout;
    this.view3 = view3;
    this.svgaImageView = svgaImageView;
    this.imageView24 = imageView24;
    this.frameLayout5 = frameLayout5;
    this.liveDateRefreshView = liveDateRefreshView;
    this.frameLayout6 = frameLayout6;
    this.linearLayout4 = linearLayout4;
    this.linearLayout5 = linearLayout5;
    this.gameHeadView = gameHeadView;
    this.linearLayout6 = linearLayout6;
    this.linearLayout7 = linearLayout7;
    this.linearLayout8 = linearLayout8;
    this.imageView25 = imageView25;
    this.refreshView17 = refreshView17;
    this.autoView = autoView;
    this.refreshView18 = refreshView18;
    this.nofFrameLayout = nofFrameLayout;
    this.refreshView19 = refreshView19;
    this.gamePView = gamePView;
    this.circleImage13 = circleImage13;
    this.linearLayout9 = linearLayout9;
    this.imageView26 = imageView26;
    this.refreshView20 = refreshView20;
    this.refreshView21 = refreshView21;
    this.frameLayout7 = frameLayout7;
    this.surfaceViewRenderer = surfaceViewRenderer;
    this.imageView27 = imageView27;
    this.ovalTextView = ovalTextView;
    this.gameTeamView = gameTeamView;
    this.refreshView22 = refreshView22;
    this.dateTextView = dateTextView;
    this.refreshView23 = refreshView23;
    this.refreshView24 = refreshView24;
    this.refreshView25 = refreshView25;
    this.refreshView26 = refreshView26;
    this.imageView28 = imageView28;
    this.refreshView27 = refreshView27;
    this.refreshView28 = refreshView28;
    this.refreshView29 = refreshView29;
    this.refreshView30 = refreshView30;
    this.refreshView31 = refreshView31;
    this.refreshView32 = refreshView32;
    this.refreshView33 = refreshView33;
    this.timeTextView = timeTextView;
    this.visitorLayout = visitorLayout;
  }

  /**
   * Implements ViewBinding by returning the stored root with no lookup. The result is the same
   * object held in frameLayout4.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return frameLayout1;
  }

  /**
   * Inflates with a null parent and no attaching, so the root's layout_ attributes get no parent
   * to produce LayoutParams and the returned root has no parent. The caller must add getRoot() to
   * a window or view hierarchy itself.
   */
  @NonNull
  public static ActivityGameMgcotherBinding inflate(@NonNull LayoutInflater inflater) {
    // The false flag means the null parent is never dereferenced on this path.
    return inflateInternal(inflater, null, false);
  }

  /**
   * Shared inflation path: inflates R.layout.j against parent, optionally adds the result to
   * parent, then validates it through bind. When attachToParent is true, parent must be non-null.
   */
  @NonNull
  public static ActivityGameMgcotherBinding inflateInternal(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false as attachToRoot even when attaching is wanted. With true,
    // LayoutInflater.inflate would return parent instead of the new view, and bind would then
    // treat parent as the root. A non-null parent still lets the inflater build LayoutParams for
    // the new root.
    final View view = inflater.inflate(R.layout.j, parent, false);
    // Attaching is done by hand here, after inflation and before binding, so bind receives the
    // inflated root. With false, the caller gets a detached view even if a parent was given to
    // shape its LayoutParams.
    if (attachToParent) {
      parent.addView(view);
    }
    // Returns a binding whose root is view. bind throws instead when any required child is absent
    // or the root is not a FrameLayout.
    return bind(view);
  }

  /**
   * Looks up every required child of rootView by id in a fixed sequence, keeping the current id in
   * id. Each lookup uses ViewBindings.findChildViewById, whose generic result is cast to the
   * local's declared type on assignment: a child of the wrong class throws ClassCastException,
   * while a missing child yields null. The first null leaves the labeled block and reaches the
   * throw below; if none is null, the method returns from inside the block. rootView itself must
   * be a FrameLayout.
   */
  @NonNull
  public static ActivityGameMgcotherBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the code after it can still read which id failed. It
    // is assigned before every null check, so it is always set when a break happens.
    int id;
    // Labeled block used as a single early exit: every break missingId skips the remaining lookups
    // and the return, and lands on the error path with id still set. Adding a view means adding
    // its id assignment, lookup and null check inside this block, plus a constructor parameter and
    // an argument in matching positions.
    missingId: {
      // Lookups run in field order, and nothing after a failed lookup is examined, so one call
      // reports at most one absent view. For example, with R.id.S present and R.id.T absent, the
      // block breaks at the second check and the message names R.id.T's resource.
      id = R.id.S;
      CircleImageView circleImage1 = ViewBindings.findChildViewById(rootView, id);
      if (circleImage1 == null) {
        break missingId;
      }

      id = R.id.T;
      CircleImageView circleImage2 = ViewBindings.findChildViewById(rootView, id);
      if (circleImage2 == null) {
        break missingId;
      }

      id = R.id.U;
      CircleImageView circleImage3 = ViewBindings.findChildViewById(rootView, id);
      if (circleImage3 == null) {
        break missingId;
      }

      id = R.id.V;
      CircleImageView circleImage4 = ViewBindings.findChildViewById(rootView, id);
      if (circleImage4 == null) {
        break missingId;
      }

      id = R.id.W;
      CircleImageView circleImage5 = ViewBindings.findChildViewById(rootView, id);
      if (circleImage5 == null) {
        break missingId;
      }

      id = R.id.X;
      CircleImageView circleImage6 = ViewBindings.findChildViewById(rootView, id);
      if (circleImage6 == null) {
        break missingId;
      }

      id = R.id.Y;
      CircleImageView circleImage7 = ViewBindings.findChildViewById(rootView, id);
      if (circleImage7 == null) {
        break missingId;
      }

      id = R.id.Z;
      CircleImageView circleImage8 = ViewBindings.findChildViewById(rootView, id);
      if (circleImage8 == null) {
        break missingId;
      }

      id = R.id.a0;
      LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = R.id.e1;
      AppCompatImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.f1;
      RefreshView refreshView1 = ViewBindings.findChildViewById(rootView, id);
      if (refreshView1 == null) {
        break missingId;
      }

      id = R.id.g1;
      RefreshView refreshView2 = ViewBindings.findChildViewById(rootView, id);
      if (refreshView2 == null) {
        break missingId;
      }

      id = R.id.h1;
      AppCompatImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.i1;
      RefreshView refreshView3 = ViewBindings.findChildViewById(rootView, id);
      if (refreshView3 == null) {
        break missingId;
      }

      id = R.id.j1;
      RefreshView refreshView4 = ViewBindings.findChildViewById(rootView, id);
      if (refreshView4 == null) {
        break missingId;
      }

      id = R.id.k1;
      AppCompatImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.l1;
      RefreshView refreshView5 = ViewBindings.findChildViewById(rootView, id);
      if (refreshView5 == null) {
        break missingId;
      }

      id = R.id.m1;
      RefreshView refreshView6 = ViewBindings.findChildViewById(rootView, id);
      if (refreshView6 == null) {
        break missingId;
      }

      id = R.id.n1;
      BuffConstraintLayout buffLayout = ViewBindings.findChildViewById(rootView, id);
      if (buffLayout == null) {
        break missingId;
      }

      id = R.id.u1;
      RefreshView refreshView7 = ViewBindings.findChildViewById(rootView, id);
      if (refreshView7 == null) {
        break missingId;
      }

      id = R.id.x1;
      FrameLayout frameLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout2 == null) {
        break missingId;
      }

      id = R.id.B1;
      FrameLayout frameLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout3 == null) {
        break missingId;
      }

      id = R.id.V1;
      CircleImageView circleImage9 = ViewBindings.findChildViewById(rootView, id);
      if (circleImage9 == null) {
        break missingId;
      }

      id = R.id.b2;
      CircleImageView circleImage10 = ViewBindings.findChildViewById(rootView, id);
      if (circleImage10 == null) {
        break missingId;
      }

      id = R.id.c5;
      Joystick8View joystickView = ViewBindings.findChildViewById(rootView, id);
      if (joystickView == null) {
        break missingId;
      }

      id = R.id.F5;
      ExitGameLayout exitGameLayout = ViewBindings.findChildViewById(rootView, id);
      if (exitGameLayout == null) {
        break missingId;
      }

      id = R.id.J5;
      AppCompatTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup before it has succeeded. A root that is not
      // a FrameLayout throws ClassCastException at this line, before any later lookup runs. This
      // local later fills the constructor slot stored as frameLayout4.
      FrameLayout frameLayout1 = (FrameLayout) rootView;

      id = R.id.x6;
      BannerViewPager bannerPager = ViewBindings.findChildViewById(rootView, id);
      if (bannerPager == null) {
        break missingId;
      }

      id = R.id.T6;
      AppCompatImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.V6;
      CircleImageView circleImage11 = ViewBindings.findChildViewById(rootView, id);
      if (circleImage11 == null) {
        break missingId;
      }

      id = R.id.W6;
      AppCompatImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.X6;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.Y6;
      RefreshView refreshView8 = ViewBindings.findChildViewById(rootView, id);
      if (refreshView8 == null) {
        break missingId;
      }

      id = R.id.Z6;
      RefreshView refreshView9 = ViewBindings.findChildViewById(rootView, id);
      if (refreshView9 == null) {
        break missingId;
      }

      id = R.id.b7;
      GxGameLayout gxGameLayout = ViewBindings.findChildViewById(rootView, id);
      if (gxGameLayout == null) {
        break missingId;
      }

      id = R.id.c7;
      RefreshView refreshView10 = ViewBindings.findChildViewById(rootView, id);
      if (refreshView10 == null) {
        break missingId;
      }

      id = R.id.a8;
      AppCompatImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.d8;
      AppCompatImageView imageView7 = ViewBindings.findChildViewById(rootView, id);
      if (imageView7 == null) {
        break missingId;
      }

      id = R.id.f8;
      AppCompatImageView imageView8 = ViewBindings.findChildViewById(rootView, id);
      if (imageView8 == null) {
        break missingId;
      }

      id = R.id.G8;
      AppCompatImageView imageView9 = ViewBindings.findChildViewById(rootView, id);
      if (imageView9 == null) {
        break missingId;
      }

      id = R.id.L8;
      AppCompatImageView imageView10 = ViewBindings.findChildViewById(rootView, id);
      if (imageView10 == null) {
        break missingId;
      }

      id = R.id.X8;
      AppCompatImageView imageView11 = ViewBindings.findChildViewById(rootView, id);
      if (imageView11 == null) {
        break missingId;
      }

      id = R.id.Y8;
      AppCompatImageView imageView12 = ViewBindings.findChildViewById(rootView, id);
      if (imageView12 == null) {
        break missingId;
      }

      id = R.id.a9;
      MgcLongImageKzlnView longImageView = ViewBindings.findChildViewById(rootView, id);
      if (longImageView == null) {
        break missingId;
      }

      id = R.id.c9;
      AppCompatImageView imageView13 = ViewBindings.findChildViewById(rootView, id);
      if (imageView13 == null) {
        break missingId;
      }

      id = R.id.w9;
      AppCompatImageView imageView14 = ViewBindings.findChildViewById(rootView, id);
      if (imageView14 == null) {
        break missingId;
      }

      id = R.id.F9;
      AppCompatImageView imageView15 = ViewBindings.findChildViewById(rootView, id);
      if (imageView15 == null) {
        break missingId;
      }

      id = R.id.ta;
      ConstraintLayout constraintLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout1 == null) {
        break missingId;
      }

      id = R.id.va;
      CircleImageView circleImage12 = ViewBindings.findChildViewById(rootView, id);
      if (circleImage12 == null) {
        break missingId;
      }

      id = R.id.wa;
      AppCompatImageView imageView16 = ViewBindings.findChildViewById(rootView, id);
      if (imageView16 == null) {
        break missingId;
      }

      id = R.id.xa;
      ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = R.id.ya;
      RefreshView refreshView11 = ViewBindings.findChildViewById(rootView, id);
      if (refreshView11 == null) {
        break missingId;
      }

      id = R.id.za;
      LiveGiftSvgaLayout giftSvgaLayout = ViewBindings.findChildViewById(rootView, id);
      if (giftSvgaLayout == null) {
        break missingId;
      }

      id = R.id.Aa;
      RefreshView refreshView12 = ViewBindings.findChildViewById(rootView, id);
      if (refreshView12 == null) {
        break missingId;
      }

      id = R.id.Ba;
      AppCompatImageView imageView17 = ViewBindings.findChildViewById(rootView, id);
      if (imageView17 == null) {
        break missingId;
      }

      id = R.id.Ca;
      DanmuContainerView danmuContainer = ViewBindings.findChildViewById(rootView, id);
      if (danmuContainer == null) {
        break missingId;
      }

      id = R.id.Da;
      AppCompatImageView imageView18 = ViewBindings.findChildViewById(rootView, id);
      if (imageView18 == null) {
        break missingId;
      }

      id = R.id.Fa;
      MyEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.Ga;
      RefreshView refreshView13 = ViewBindings.findChildViewById(rootView, id);
      if (refreshView13 == null) {
        break missingId;
      }

      id = R.id.Ha;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.Ia;
      RefreshView refreshView14 = ViewBindings.findChildViewById(rootView, id);
      if (refreshView14 == null) {
        break missingId;
      }

      id = R.id.Ja;
      AppCompatImageView imageView19 = ViewBindings.findChildViewById(rootView, id);
      if (imageView19 == null) {
        break missingId;
      }

      id = R.id.Ka;
      RefreshView refreshView15 = ViewBindings.findChildViewById(rootView, id);
      if (refreshView15 == null) {
        break missingId;
      }

      id = R.id.La;
      LiveGiftLayout giftLayout = ViewBindings.findChildViewById(rootView, id);
      if (giftLayout == null) {
        break missingId;
      }

      id = R.id.Ma;
      AppCompatImageView imageView20 = ViewBindings.findChildViewById(rootView, id);
      if (imageView20 == null) {
        break missingId;
      }

      id = R.id.Ra;
      AppCompatImageView imageView21 = ViewBindings.findChildViewById(rootView, id);
      if (imageView21 == null) {
        break missingId;
      }

      id = R.id.Sa;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.Ta;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.Ua;
      ConstraintLayout constraintLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout3 == null) {
        break missingId;
      }

      id = R.id.Xa;
      RefreshView refreshView16 = ViewBindings.findChildViewById(rootView, id);
      if (refreshView16 == null) {
        break missingId;
      }

      id = R.id.Ya;
      AppCompatImageView imageView22 = ViewBindings.findChildViewById(rootView, id);
      if (imageView22 == null) {
        break missingId;
      }

      id = R.id.Za;
      AppCompatImageView imageView23 = ViewBindings.findChildViewById(rootView, id);
      if (imageView23 == null) {
        break missingId;
      }

      id = R.id.cb;
      SurfaceView surfaceView = ViewBindings.findChildViewById(rootView, id);
      if (surfaceView == null) {
        break missingId;
      }

      id = R.id.eb;
      DragConstraintLayout dragConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (dragConstraintLayout == null) {
        break missingId;
      }

      id = R.id.fb;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      id = R.id.gb;
      SVGAImageView svgaImageView = ViewBindings.findChildViewById(rootView, id);
      if (svgaImageView == null) {
        break missingId;
      }

      id = R.id.hb;
      AppCompatImageView imageView24 = ViewBindings.findChildViewById(rootView, id);
      if (imageView24 == null) {
        break missingId;
      }

      id = R.id.ib;
      FrameLayout frameLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout5 == null) {
        break missingId;
      }

      id = R.id.jb;
      LiveDateRefreshView liveDateRefreshView = ViewBindings.findChildViewById(rootView, id);
      if (liveDateRefreshView == null) {
        break missingId;
      }

      id = R.id.kb;
      FrameLayout frameLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout6 == null) {
        break missingId;
      }

      id = R.id.lb;
      LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout4 == null) {
        break missingId;
      }

      id = R.id.Eb;
      LinearLayout linearLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout5 == null) {
        break missingId;
      }

      id = R.id.Fb;
      GameHeadView gameHeadView = ViewBindings.findChildViewById(rootView, id);
      if (gameHeadView == null) {
        break missingId;
      }

      id = R.id.Ib;
      LinearLayout linearLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout6 == null) {
        break missingId;
      }

      id = R.id.Ub;
      LinearLayout linearLayout7 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout7 == null) {
        break missingId;
      }

      id = R.id.mc;
      LinearLayout linearLayout8 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout8 == null) {
        break missingId;
      }

      id = R.id.Gc;
      AppCompatImageView imageView25 = ViewBindings.findChildViewById(rootView, id);
      if (imageView25 == null) {
        break missingId;
      }

      id = R.id.Hc;
      RefreshView refreshView17 = ViewBindings.findChildViewById(rootView, id);
      if (refreshView17 == null) {
        break missingId;
      }

      id = R.id.Ic;
      MgcAutoView autoView = ViewBindings.findChildViewById(rootView, id);
      if (autoView == null) {
        break missingId;
      }

      id = R.id.Jc;
      RefreshView refreshView18 = ViewBindings.findChildViewById(rootView, id);
      if (refreshView18 == null) {
        break missingId;
      }

      id = R.id.Ed;
      NofFrameLayout nofFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nofFrameLayout == null) {
        break missingId;
      }

      id = R.id.Fd;
      RefreshView refreshView19 = ViewBindings.findChildViewById(rootView, id);
      if (refreshView19 == null) {
        break missingId;
      }

      // Same pattern as every other lookup: a null result for R.id.if__2 breaks out with id
      // holding that constant.
      id = R.id.if__2;
      GamePView gamePView = ViewBindings.findChildViewById(rootView, id);
      if (gamePView == null) {
        break missingId;
      }

      id = R.id.Ag;
      CircleImageView circleImage13 = ViewBindings.findChildViewById(rootView, id);
      if (circleImage13 == null) {
        break missingId;
      }

      id = R.id.Bg;
      LinearLayout linearLayout9 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout9 == null) {
        break missingId;
      }

      id = R.id.Cg;
      AppCompatImageView imageView26 = ViewBindings.findChildViewById(rootView, id);
      if (imageView26 == null) {
        break missingId;
      }

      id = R.id.Dg;
      RefreshView refreshView20 = ViewBindings.findChildViewById(rootView, id);
      if (refreshView20 == null) {
        break missingId;
      }

      id = R.id.Eg;
      RefreshView refreshView21 = ViewBindings.findChildViewById(rootView, id);
      if (refreshView21 == null) {
        break missingId;
      }

      id = R.id.Fg;
      FrameLayout frameLayout7 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout7 == null) {
        break missingId;
      }

      id = R.id.eh;
      SurfaceViewRenderer surfaceViewRenderer = ViewBindings.findChildViewById(rootView, id);
      if (surfaceViewRenderer == null) {
        break missingId;
      }

      id = R.id.Rh;
      AppCompatImageView imageView27 = ViewBindings.findChildViewById(rootView, id);
      if (imageView27 == null) {
        break missingId;
      }

      id = R.id.Sh;
      OvalTextView ovalTextView = ViewBindings.findChildViewById(rootView, id);
      if (ovalTextView == null) {
        break missingId;
      }

      id = R.id.Xh;
      GameTeamView gameTeamView = ViewBindings.findChildViewById(rootView, id);
      if (gameTeamView == null) {
        break missingId;
      }

      id = R.id.pj;
      RefreshView refreshView22 = ViewBindings.findChildViewById(rootView, id);
      if (refreshView22 == null) {
        break missingId;
      }

      id = R.id.Lj;
      DateTextView dateTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateTextView == null) {
        break missingId;
      }

      id = R.id.Zj;
      RefreshView refreshView23 = ViewBindings.findChildViewById(rootView, id);
      if (refreshView23 == null) {
        break missingId;
      }

      id = R.id.tk;
      RefreshView refreshView24 = ViewBindings.findChildViewById(rootView, id);
      if (refreshView24 == null) {
        break missingId;
      }

      id = R.id.Ok;
      RefreshView refreshView25 = ViewBindings.findChildViewById(rootView, id);
      if (refreshView25 == null) {
        break missingId;
      }

      id = R.id.al;
      RefreshView refreshView26 = ViewBindings.findChildViewById(rootView, id);
      if (refreshView26 == null) {
        break missingId;
      }

      id = R.id.el;
      AppCompatImageView imageView28 = ViewBindings.findChildViewById(rootView, id);
      if (imageView28 == null) {
        break missingId;
      }

      id = R.id.fl;
      RefreshView refreshView27 = ViewBindings.findChildViewById(rootView, id);
      if (refreshView27 == null) {
        break missingId;
      }

      id = R.id.ml;
      RefreshView refreshView28 = ViewBindings.findChildViewById(rootView, id);
      if (refreshView28 == null) {
        break missingId;
      }

      id = R.id.Dl;
      RefreshView refreshView29 = ViewBindings.findChildViewById(rootView, id);
      if (refreshView29 == null) {
        break missingId;
      }

      id = R.id.Fl;
      RefreshView refreshView30 = ViewBindings.findChildViewById(rootView, id);
      if (refreshView30 == null) {
        break missingId;
      }

      id = R.id.Am;
      RefreshView refreshView31 = ViewBindings.findChildViewById(rootView, id);
      if (refreshView31 == null) {
        break missingId;
      }

      id = R.id.Lm;
      RefreshView refreshView32 = ViewBindings.findChildViewById(rootView, id);
      if (refreshView32 == null) {
        break missingId;
      }

      id = R.id.Pm;
      RefreshView refreshView33 = ViewBindings.findChildViewById(rootView, id);
      if (refreshView33 == null) {
        break missingId;
      }

      id = R.id.Rm;
      MyTimeTextView timeTextView = ViewBindings.findChildViewById(rootView, id);
      if (timeTextView == null) {
        break missingId;
      }

      // Last lookup. Reaching the return below means every id checked above was present with a
      // compatible class.
      id = R.id.yo;
      VisitorLayout visitorLayout = ViewBindings.findChildViewById(rootView, id);
      if (visitorLayout == null) {
        break missingId;
      }

      // Argument order follows the constructor's parameters, not the field names. The first
      // argument casts rootView again, and the local frameLayout1 (also rootView) goes into the
      // 29th slot, the one stored as frameLayout4. Neighbouring same-type arguments such as
      // refreshView27 through refreshView33 compile in any order, so their order must match the
      // parameters by hand.
      return new ActivityGameMgcotherBinding((FrameLayout) rootView, circleImage1, circleImage2,
          circleImage3, circleImage4, circleImage5, circleImage6, circleImage7, circleImage8,
          linearLayout1, imageView1, refreshView1, refreshView2, imageView2, refreshView3,
          refreshView4, imageView3, refreshView5, refreshView6, buffLayout, refreshView7,
          frameLayout2, frameLayout3, circleImage9, circleImage10, joystickView, exitGameLayout,
          textView, frameLayout1, bannerPager, imageView4, circleImage11, imageView5,
          linearLayout2, refreshView8, refreshView9, gxGameLayout, refreshView10, imageView6,
          imageView7, imageView8, imageView9, imageView10, imageView11, imageView12, longImageView,
          imageView13, imageView14, imageView15, constraintLayout1, circleImage12, imageView16,
          constraintLayout2, refreshView11, giftSvgaLayout, refreshView12, imageView17,
          danmuContainer, imageView18, editText, refreshView13, linearLayout3, refreshView14,
          imageView19, refreshView15, giftLayout, imageView20, imageView21, view1, view2,
          constraintLayout3, refreshView16, imageView22, imageView23, surfaceView,
          dragConstraintLayout, view3, svgaImageView, imageView24, frameLayout5, liveDateRefreshView,
          frameLayout6, linearLayout4, linearLayout5, gameHeadView, linearLayout6, linearLayout7,
          linearLayout8, imageView25, refreshView17, autoView, refreshView18, nofFrameLayout,
          refreshView19, gamePView, circleImage13, linearLayout9, imageView26, refreshView20,
          refreshView21, frameLayout7, surfaceViewRenderer, imageView27, ovalTextView,
          gameTeamView, refreshView22, dateTextView, refreshView23, refreshView24, refreshView25,
          refreshView26, imageView28, refreshView27, refreshView28, refreshView29, refreshView30,
          refreshView31, refreshView32, refreshView33, timeTextView, visitorLayout);
    }
    // Reached only through a break, so id is the first id whose lookup returned null.
    // getResourceName turns it into the package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports a missing view as a NullPointerException rather than a checked exception. A caller
    // that wants to recover from a layout lacking one of these children must catch that type, and
    // a wrong-class child surfaces as ClassCastException instead.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
