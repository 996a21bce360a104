/*
 * Gives typed access to the views of the activity_game_mgcshj layout, so callers read fields
 * instead of calling findViewById again and again. Control runs from inflate to bind to the
 * constructor. inflate builds the view tree from the layout resource, bind finds each required
 * child by ID under the root, and the constructor stores what was found in final fields. If any
 * required ID is not found, bind stops with a NullPointerException that names that ID. The root
 * must be a FrameLayout, and it is exposed twice, as rootView and as rootLayout.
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
import com.selrivel.mwbox.widget.MgcLongImageView;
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
 * Each instance is a fixed set of view references. Every field is final and is set once, in the
 * constructor. bind is the path that checks every child before it calls the constructor. Calling
 * the public constructor directly skips those checks.
 */
public final class ActivityGameMgcshjBinding implements ViewBinding {
  /**
   * The inflated layout root, which getRoot returns. When the binding comes from bind, this is the
   * same object as rootLayout.
   */
  @NonNull
  public final FrameLayout rootView;

  /**
   * Each child field takes its value from the ID that spells the field name in snake case, as the
   * lookups in bind show; for example circleImageView1 comes from R.id.circle_image_view_1. Only
   * rootView and rootLayout have no lookup of their own.
   */
  @NonNull
  public final CircleImageView circleImageView1;

  @NonNull
  public final CircleImageView circleImageView2;

  @NonNull
  public final CircleImageView circleImageView3;

  @NonNull
  public final CircleImageView circleImageView4;

  @NonNull
  public final CircleImageView circleImageView5;

  @NonNull
  public final CircleImageView circleImageView6;

  @NonNull
  public final CircleImageView circleImageView7;

  @NonNull
  public final CircleImageView circleImageView8;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final AppCompatImageView imageView1;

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
   * The declared type is BuffConstraintLayout, so the view under R.id.buff_layout must be that
   * class or a subclass. Any other class fails in bind with a ClassCastException, not with the
   * missing-view error.
   */
  @NonNull
  public final BuffConstraintLayout buffLayout;

  @NonNull
  public final RefreshView refreshView7;

  @NonNull
  public final FrameLayout frameLayout1;

  @NonNull
  public final FrameLayout frameLayout2;

  @NonNull
  public final CircleImageView circleImageView9;

  @NonNull
  public final CircleImageView circleImageView10;

  /**
   * The type is Joystick8View. If the layout element under R.id.joystick_view is changed to
   * another class, this declaration and the matching local in bind must change with it, or bind
   * throws a ClassCastException.
   */
  @NonNull
  public final Joystick8View joystickView;

  @NonNull
  public final ExitGameLayout exitGameLayout;

  @NonNull
  public final AppCompatTextView textView;

  /**
   * Has no ID lookup. bind casts the root itself into this field, so it holds the same object as
   * rootView.
   */
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final BannerViewPager bannerViewPager;

  @NonNull
  public final AppCompatImageView imageView4;

  @NonNull
  public final CircleImageView circleImageView11;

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

  /**
   * Typed MgcLongImageView and filled from R.id.mgc_long_image_view. The binding never configures
   * it; it only holds the reference.
   */
  @NonNull
  public final MgcLongImageView mgcLongImageView;

  @NonNull
  public final AppCompatImageView imageView13;

  @NonNull
  public final AppCompatImageView imageView14;

  @NonNull
  public final AppCompatImageView imageView15;

  @NonNull
  public final AppCompatImageView imageView16;

  @NonNull
  public final ConstraintLayout constraintLayout1;

  @NonNull
  public final CircleImageView circleImageView12;

  @NonNull
  public final AppCompatImageView imageView17;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final RefreshView refreshView11;

  @NonNull
  public final LiveGiftSvgaLayout liveGiftSvgaLayout;

  @NonNull
  public final RefreshView refreshView12;

  @NonNull
  public final AppCompatImageView imageView18;

  /**
   * Filled from R.id.danmu_container_view. Like every other field, a missing view here makes bind
   * fail rather than leaving the field null.
   */
  @NonNull
  public final DanmuContainerView danmuContainerView;

  @NonNull
  public final AppCompatImageView imageView19;

  /**
   * Declared as MyEditText, not as a framework EditText, so the layout element must be that class
   * for the lookup to type-check at run time.
   */
  @NonNull
  public final MyEditText editText;

  @NonNull
  public final RefreshView refreshView13;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final RefreshView refreshView14;

  @NonNull
  public final AppCompatImageView imageView20;

  @NonNull
  public final RefreshView refreshView15;

  @NonNull
  public final LiveGiftLayout liveGiftLayout;

  @NonNull
  public final AppCompatImageView imageView21;

  @NonNull
  public final AppCompatImageView imageView22;

  /**
   * Declared as a plain View, so any view class placed under R.id.view_1 satisfies bind. The same
   * holds for view2 and view3.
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
  public final AppCompatImageView imageView23;

  @NonNull
  public final AppCompatImageView imageView24;

  /**
   * A framework SurfaceView. Its drawing surface is created later through SurfaceHolder callbacks,
   * so holding this reference does not mean the surface exists yet.
   */
  @NonNull
  public final SurfaceView surfaceView;

  @NonNull
  public final DragConstraintLayout dragLayout;

  @NonNull
  public final View view3;

  /**
   * Comes from the svgaplayer library. bind only finds it; nothing in this class loads or starts
   * an animation.
   */
  @NonNull
  public final SVGAImageView svgaImageView;

  @NonNull
  public final AppCompatImageView imageView25;

  @NonNull
  public final FrameLayout frameLayout3;

  @NonNull
  public final LiveDateRefreshView liveDateRefreshView;

  @NonNull
  public final FrameLayout frameLayout4;

  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final LinearLayout linearLayout5;

  /**
   * Typed GameHeadView and filled from R.id.game_head_view. Its lookup sits between the
   * linearLayout5 and linearLayout6 lookups, matching its place here.
   */
  @NonNull
  public final GameHeadView gameHeadView;

  @NonNull
  public final LinearLayout linearLayout6;

  @NonNull
  public final LinearLayout linearLayout7;

  @NonNull
  public final LinearLayout linearLayout8;

  @NonNull
  public final AppCompatImageView imageView26;

  @NonNull
  public final RefreshView refreshView17;

  @NonNull
  public final MgcAutoView mgcAutoView;

  @NonNull
  public final RefreshView refreshView18;

  /**
   * Imported from the dialog.nof package rather than the widget package. It is still found the
   * same way, as a descendant of the root under R.id.nof_frame_layout.
   */
  @NonNull
  public final NofFrameLayout nofFrameLayout;

  @NonNull
  public final RefreshView refreshView19;

  @NonNull
  public final GamePView gamePView;

  @NonNull
  public final CircleImageView circleImageView13;

  @NonNull
  public final LinearLayout linearLayout9;

  @NonNull
  public final AppCompatImageView imageView27;

  @NonNull
  public final RefreshView refreshView20;

  @NonNull
  public final RefreshView refreshView21;

  @NonNull
  public final FrameLayout frameLayout5;

  /**
   * A WebRTC renderer. This class neither initializes nor releases it. In that library, that
   * lifecycle belongs to whoever uses the view.
   */
  @NonNull
  public final SurfaceViewRenderer surfaceViewRenderer;

  @NonNull
  public final AppCompatImageView imageView28;

  @NonNull
  public final OvalTextView ovalTextView;

  @NonNull
  public final GameTeamView gameTeamView;

  @NonNull
  public final RefreshView refreshView22;

  /**
   * Typed DateTextView and filled from R.id.date_text_view. Its lookup comes after refreshView22
   * and before refreshView23.
   */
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
  public final AppCompatImageView imageView29;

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
   * The last field and the last lookup in bind. It is reported missing only if every earlier
   * lookup succeeded.
   */
  @NonNull
  public final VisitorLayout visitorLayout;

  public ActivityGameMgcshjBinding(@NonNull FrameLayout rootView,
      @NonNull CircleImageView circleImageView1, @NonNull CircleImageView circleImageView2,
      @NonNull CircleImageView circleImageView3, @NonNull CircleImageView circleImageView4,
      @NonNull CircleImageView circleImageView5, @NonNull CircleImageView circleImageView6,
      @NonNull CircleImageView circleImageView7, @NonNull CircleImageView circleImageView8,
      @NonNull LinearLayout linearLayout1, @NonNull AppCompatImageView imageView1,
      @NonNull RefreshView refreshView1, @NonNull RefreshView refreshView2,
      @NonNull AppCompatImageView imageView2, @NonNull RefreshView refreshView3,
      @NonNull RefreshView refreshView4, @NonNull AppCompatImageView imageView3,
      @NonNull RefreshView refreshView5, @NonNull RefreshView refreshView6,
      @NonNull BuffConstraintLayout buffLayout, @NonNull RefreshView refreshView7,
      @NonNull FrameLayout frameLayout1, @NonNull FrameLayout frameLayout2,
      @NonNull CircleImageView circleImageView9, @NonNull CircleImageView circleImageView10,
      @NonNull Joystick8View joystickView, @NonNull ExitGameLayout exitGameLayout,
      @NonNull AppCompatTextView textView, @NonNull FrameLayout rootLayout,
      @NonNull BannerViewPager bannerViewPager, @NonNull AppCompatImageView imageView4,
      @NonNull CircleImageView circleImageView11, @NonNull AppCompatImageView imageView5,
      @NonNull LinearLayout linearLayout2, @NonNull RefreshView refreshView8,
      @NonNull RefreshView refreshView9, @NonNull GxGameLayout gxGameLayout,
      @NonNull RefreshView refreshView10, @NonNull AppCompatImageView imageView6,
      @NonNull AppCompatImageView imageView7, @NonNull AppCompatImageView imageView8,
      @NonNull AppCompatImageView imageView9, @NonNull AppCompatImageView imageView10,
      @NonNull AppCompatImageView imageView11, @NonNull AppCompatImageView imageView12,
      @NonNull MgcLongImageView mgcLongImageView, @NonNull AppCompatImageView imageView13,
      @NonNull AppCompatImageView imageView14, @NonNull AppCompatImageView imageView15,
      @NonNull AppCompatImageView imageView16, @NonNull ConstraintLayout constraintLayout1,
      @NonNull CircleImageView circleImageView12, @NonNull AppCompatImageView imageView17,
      @NonNull ConstraintLayout constraintLayout2, @NonNull RefreshView refreshView11,
      @NonNull LiveGiftSvgaLayout liveGiftSvgaLayout, @NonNull RefreshView refreshView12,
      @NonNull AppCompatImageView imageView18, @NonNull DanmuContainerView danmuContainerView,
      @NonNull AppCompatImageView imageView19, @NonNull MyEditText editText,
      @NonNull RefreshView refreshView13, @NonNull LinearLayout linearLayout3,
      @NonNull RefreshView refreshView14, @NonNull AppCompatImageView imageView20,
      @NonNull RefreshView refreshView15, @NonNull LiveGiftLayout liveGiftLayout,
      @NonNull AppCompatImageView imageView21, @NonNull AppCompatImageView imageView22,
      @NonNull View view1, @NonNull View view2, @NonNull ConstraintLayout constraintLayout3,
      @NonNull RefreshView refreshView16, @NonNull AppCompatImageView imageView23,
      @NonNull AppCompatImageView imageView24, @NonNull SurfaceView surfaceView,
      @NonNull DragConstraintLayout dragLayout, @NonNull View view3,
      @NonNull SVGAImageView svgaImageView, @NonNull AppCompatImageView imageView25,
      @NonNull FrameLayout frameLayout3, @NonNull LiveDateRefreshView liveDateRefreshView,
      @NonNull FrameLayout frameLayout4, @NonNull LinearLayout linearLayout4,
      @NonNull LinearLayout linearLayout5, @NonNull GameHeadView gameHeadView,
      @NonNull LinearLayout linearLayout6, @NonNull LinearLayout linearLayout7,
      @NonNull LinearLayout linearLayout8, @NonNull AppCompatImageView imageView26,
      @NonNull RefreshView refreshView17, @NonNull MgcAutoView mgcAutoView,
      @NonNull RefreshView refreshView18, @NonNull NofFrameLayout nofFrameLayout,
      @NonNull RefreshView refreshView19, @NonNull GamePView gamePView,
      @NonNull CircleImageView circleImageView13, @NonNull LinearLayout linearLayout9,
      @NonNull AppCompatImageView imageView27, @NonNull RefreshView refreshView20,
      @NonNull RefreshView refreshView21, @NonNull FrameLayout frameLayout5,
      @NonNull SurfaceViewRenderer surfaceViewRenderer, @NonNull AppCompatImageView imageView28,
      @NonNull OvalTextView ovalTextView, @NonNull GameTeamView gameTeamView,
      @NonNull RefreshView refreshView22, @NonNull DateTextView dateTextView,
      @NonNull RefreshView refreshView23, @NonNull RefreshView refreshView24,
      @NonNull RefreshView refreshView25, @NonNull RefreshView refreshView26,
      @NonNull AppCompatImageView imageView29, @NonNull RefreshView refreshView27,
      @NonNull RefreshView refreshView28, @NonNull RefreshView refreshView29,
      @NonNull RefreshView refreshView30, @NonNull RefreshView refreshView31,
      @NonNull RefreshView refreshView32, @NonNull RefreshView refreshView33,
      @NonNull MyTimeTextView timeTextView, @NonNull VisitorLayout visitorLayout) {
    // Because the fields are final, these assignments are the only place they are set. A binding
    // that is already built can never point to a different view.
    this.rootView = rootView;
    this.circleImageView1 = circleImageView1;
    this.circleImageView2 = circleImageView2;
    this.circleImageView3 = circleImageView3;
    this.circleImageView4 = circleImageView4;
    this.circleImageView5 = circleImageView5;
    this.circleImageView6 = circleImageView6;
    this.circleImageView7 = circleImageView7;
    this.circleImageView8 = circleImageView8;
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
    this.frameLayout1 = frameLayout1;
    this.frameLayout2 = frameLayout2;
    this.circleImageView9 = circleImageView9;
    this.circleImageView10 = circleImageView10;
    this.joystickView = joystickView;
    this.exitGameLayout = exitGameLayout;
    this.textView = textView;
    // bind passes the same root object here as it passes to rootView, so the two fields are equal
    // by reference.
    this.rootLayout = rootLayout;
    this.bannerViewPager = bannerViewPager;
    this.imageView4 = imageView4;
    this.circleImageView11 = circleImageView11;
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
    this.mgcLongImageView = mgcLongImageView;
    this.imageView13 = imageView13;
    this.imageView14 = imageView14;
    this.imageView15 = imageView15;
    this.imageView16 = imageView16;
    this.constraintLayout1 = constraintLayout1;
    this.circleImageView12 = circleImageView12;
    this.imageView17 = imageView17;
    this.constraintLayout2 = constraintLayout2;
    this.refreshView11 = refreshView11;
    this.liveGiftSvgaLayout = liveGiftSvgaLayout;
    this.refreshView12 = refreshView12;
    this.imageView18 = imageView18;
    this.danmuContainerView = danmuContainerView;
    this.imageView19 = imageView19;
    this.editText = editText;
    this.refreshView13 = refreshView13;
    this.linearLayout3 = linearLayout3;
    this.refreshView14 = refreshView14;
    this.imageView20 = imageView20;
    this.refreshView15 = refreshView15;
    this.liveGiftLayout = liveGiftLayout;
    this.imageView21 = imageView21;
    this.imageView22 = imageView22;
    this.view1 = view1;
    this.view2 = view2;
    this.constraintLayout3 = constraintLayout3;
    this.refreshView16 = refreshView16;
    this.imageView23 = imageView23;
    this.imageView24 = imageView24;
    this.surfaceView = surfaceView;
    this.dragLayout = dragLayout;
    this.view3 = view3;
    this.svgaImageView = svgaImageView;
    this.imageView25 = imageView25;
    this.frameLayout3 = frameLayout3;
    this.liveDateRefreshView = liveDateRefreshView;
    this.frameLayout4 = frameLayout4;
    this.linearLayout4 = linearLayout4;
    this.linearLayout5 = linearLayout5;
    this.gameHeadView = gameHeadView;
    this.linearLayout6 = linearLayout6;
    this.linearLayout7 = linearLayout7;
    this.linearLayout8 = linearLayout8;
    this.imageView26 = imageView26;
    this.refreshView17 = refreshView17;
    this.mgcAutoView = mgcAutoView;
    this.refreshView18 = refreshView18;
    this.nofFrameLayout = nofFrameLayout;
    this.refreshView19 = refreshView19;
    this.gamePView = gamePView;
    this.circleImageView13 = circleImageView13;
    this.linearLayout9 = linearLayout9;
    this.imageView27 = imageView27;
    this.refreshView20 = refreshView20;
    this.refreshView21 = refreshView21;
    this.frameLayout5 = frameLayout5;
    // Stored the same way as every other field. Nothing here touches the WebRTC renderer's own
    // state.
    this.surfaceViewRenderer = surfaceViewRenderer;
    this.imageView28 = imageView28;
    this.ovalTextView = ovalTextView;
    this.gameTeamView = gameTeamView;
    this.refreshView22 = refreshView22;
    this.dateTextView = dateTextView;
    this.refreshView23 = refreshView23;
    this.refreshView24 = refreshView24;
    this.refreshView25 = refreshView25;
    this.refreshView26 = refreshView26;
    this.imageView29 = imageView29;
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
   * This override returns FrameLayout rather than View, so callers get the root without a cast,
   * for example to pass it to setContentView. It returns the stored object and builds nothing new.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Calls the three-argument form with no parent and no attaching. With no parent, the root's
   * layout_* attributes from the XML have no parent to build LayoutParams, so they are not applied
   * until the root is added somewhere.
   */
  @NonNull
  public static ActivityGameMgcshjBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The caller chooses whether the root ends up inside parent. The returned binding always
   * describes the layout root, never the parent.
   */
  @NonNull
  public static ActivityGameMgcshjBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout root itself rather than the
    // parent. A non-null parent still supplies LayoutParams generated from the root's layout_*
    // attributes.
    View root = inflater.inflate(R.layout.activity_game_mgcshj, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException. Adding the root here, after inflation, keeps root pointing at the
    // layout root for bind.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView. If a required child is missing, the exception is
    // thrown while the root stays attached to parent.
    return bind(root);
  }

  /**
   * Also accepts a view that was inflated elsewhere, as long as its tree holds every required ID.
   * If the root is not a FrameLayout, the cast into rootLayout throws a ClassCastException, and by
   * then the lookups before it have already run.
   */
  @NonNull
  public static ActivityGameMgcshjBinding bind(@NonNull View rootView) {
    // Every required child is looked up in turn; the first one missing is reported below.
    int id;
    // Any break missingId jumps past the return to the resource-name lookup below. id still holds
    // the ID tried last. For example, if only refresh_view_5 is missing, lookups run through
    // refresh_view_4, id becomes R.id.refresh_view_5, that lookup returns null, and the error
    // names refresh_view_5.
    missingId: {
      // Lookups run in the same order as the constructor parameters. When several IDs are missing,
      // only the first one in this order is reported.
      id = R.id.circle_image_view_1;
      // findChildViewById searches the children of rootView and their descendants, so the root
      // itself never matches an ID. Its generic result takes the type of the local variable. A
      // view with the right ID but the wrong class throws a ClassCastException at this assignment.
      CircleImageView circleImageView1 = ViewBindings.findChildViewById(rootView, id);
      if (circleImageView1 == null) {
        break missingId;
      }

      id = R.id.circle_image_view_2;
      CircleImageView circleImageView2 = ViewBindings.findChildViewById(rootView, id);
      if (circleImageView2 == null) {
        break missingId;
      }

      id = R.id.circle_image_view_3;
      CircleImageView circleImageView3 = ViewBindings.findChildViewById(rootView, id);
      if (circleImageView3 == null) {
        break missingId;
      }

      id = R.id.circle_image_view_4;
      CircleImageView circleImageView4 = ViewBindings.findChildViewById(rootView, id);
      if (circleImageView4 == null) {
        break missingId;
      }

      id = R.id.circle_image_view_5;
      CircleImageView circleImageView5 = ViewBindings.findChildViewById(rootView, id);
      if (circleImageView5 == null) {
        break missingId;
      }

      id = R.id.circle_image_view_6;
      CircleImageView circleImageView6 = ViewBindings.findChildViewById(rootView, id);
      if (circleImageView6 == null) {
        break missingId;
      }

      id = R.id.circle_image_view_7;
      CircleImageView circleImageView7 = ViewBindings.findChildViewById(rootView, id);
      if (circleImageView7 == null) {
        break missingId;
      }

      id = R.id.circle_image_view_8;
      CircleImageView circleImageView8 = ViewBindings.findChildViewById(rootView, id);
      if (circleImageView8 == null) {
        break missingId;
      }

      // The first LinearLayout lookup. A view under R.id.linear_layout_1 that is a subclass of
      // LinearLayout is accepted; a sibling class such as FrameLayout is not.
      id = R.id.linear_layout_1;
      LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = R.id.image_view_1;
      AppCompatImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.refresh_view_1;
      RefreshView refreshView1 = ViewBindings.findChildViewById(rootView, id);
      if (refreshView1 == null) {
        break missingId;
      }

      id = R.id.refresh_view_2;
      RefreshView refreshView2 = ViewBindings.findChildViewById(rootView, id);
      if (refreshView2 == null) {
        break missingId;
      }

      id = R.id.image_view_2;
      AppCompatImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.refresh_view_3;
      RefreshView refreshView3 = ViewBindings.findChildViewById(rootView, id);
      if (refreshView3 == null) {
        break missingId;
      }

      id = R.id.refresh_view_4;
      RefreshView refreshView4 = ViewBindings.findChildViewById(rootView, id);
      if (refreshView4 == null) {
        break missingId;
      }

      id = R.id.image_view_3;
      AppCompatImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.refresh_view_5;
      RefreshView refreshView5 = ViewBindings.findChildViewById(rootView, id);
      if (refreshView5 == null) {
        break missingId;
      }

      id = R.id.refresh_view_6;
      RefreshView refreshView6 = ViewBindings.findChildViewById(rootView, id);
      if (refreshView6 == null) {
        break missingId;
      }

      // If the layout declares buff_layout with a type other than BuffConstraintLayout, the
      // failure happens here as a cast error, before any later ID is checked.
      id = R.id.buff_layout;
      BuffConstraintLayout buffLayout = ViewBindings.findChildViewById(rootView, id);
      if (buffLayout == null) {
        break missingId;
      }

      id = R.id.refresh_view_7;
      RefreshView refreshView7 = ViewBindings.findChildViewById(rootView, id);
      if (refreshView7 == null) {
        break missingId;
      }

      id = R.id.frame_layout_1;
      FrameLayout frameLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout1 == null) {
        break missingId;
      }

      id = R.id.frame_layout_2;
      FrameLayout frameLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout2 == null) {
        break missingId;
      }

      id = R.id.circle_image_view_9;
      CircleImageView circleImageView9 = ViewBindings.findChildViewById(rootView, id);
      if (circleImageView9 == null) {
        break missingId;
      }

      id = R.id.circle_image_view_10;
      CircleImageView circleImageView10 = ViewBindings.findChildViewById(rootView, id);
      if (circleImageView10 == null) {
        break missingId;
      }

      // If the joystick view is missing, every lookup after it is skipped. The error then names
      // joystick_view even if later IDs are also absent.
      id = R.id.joystick_view;
      Joystick8View joystickView = ViewBindings.findChildViewById(rootView, id);
      if (joystickView == null) {
        break missingId;
      }

      id = R.id.exit_game_layout;
      ExitGameLayout exitGameLayout = ViewBindings.findChildViewById(rootView, id);
      if (exitGameLayout == null) {
        break missingId;
      }

      id = R.id.text_view;
      AppCompatTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root is cast here, not looked up. It sits at this point only because rootLayout comes
      // after textView in the parameter order. A non-FrameLayout root fails here after the earlier
      // lookups have already run.
      FrameLayout rootLayout = (FrameLayout) rootView;

      id = R.id.banner_view_pager;
      BannerViewPager bannerViewPager = ViewBindings.findChildViewById(rootView, id);
      if (bannerViewPager == null) {
        break missingId;
      }

      id = R.id.image_view_4;
      AppCompatImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.circle_image_view_11;
      CircleImageView circleImageView11 = ViewBindings.findChildViewById(rootView, id);
      if (circleImageView11 == null) {
        break missingId;
      }

      id = R.id.image_view_5;
      AppCompatImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.linear_layout_2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.refresh_view_8;
      RefreshView refreshView8 = ViewBindings.findChildViewById(rootView, id);
      if (refreshView8 == null) {
        break missingId;
      }

      id = R.id.refresh_view_9;
      RefreshView refreshView9 = ViewBindings.findChildViewById(rootView, id);
      if (refreshView9 == null) {
        break missingId;
      }

      // Filled from R.id.gx_game_layout. Its position between refresh_view_9 and refresh_view_10
      // fixes which missing ID gets reported when several are gone.
      id = R.id.gx_game_layout;
      GxGameLayout gxGameLayout = ViewBindings.findChildViewById(rootView, id);
      if (gxGameLayout == null) {
        break missingId;
      }

      id = R.id.refresh_view_10;
      RefreshView refreshView10 = ViewBindings.findChildViewById(rootView, id);
      if (refreshView10 == null) {
        break missingId;
      }

      id = R.id.image_view_6;
      AppCompatImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.image_view_7;
      AppCompatImageView imageView7 = ViewBindings.findChildViewById(rootView, id);
      if (imageView7 == null) {
        break missingId;
      }

      id = R.id.image_view_8;
      AppCompatImageView imageView8 = ViewBindings.findChildViewById(rootView, id);
      if (imageView8 == null) {
        break missingId;
      }

      id = R.id.image_view_9;
      AppCompatImageView imageView9 = ViewBindings.findChildViewById(rootView, id);
      if (imageView9 == null) {
        break missingId;
      }

      id = R.id.image_view_10;
      AppCompatImageView imageView10 = ViewBindings.findChildViewById(rootView, id);
      if (imageView10 == null) {
        break missingId;
      }

      id = R.id.image_view_11;
      AppCompatImageView imageView11 = ViewBindings.findChildViewById(rootView, id);
      if (imageView11 == null) {
        break missingId;
      }

      id = R.id.image_view_12;
      AppCompatImageView imageView12 = ViewBindings.findChildViewById(rootView, id);
      if (imageView12 == null) {
        break missingId;
      }

      // Filled from R.id.mgc_long_image_view. Like every lookup here, a null result ends the block
      // immediately, and nothing found so far is kept.
      id = R.id.mgc_long_image_view;
      MgcLongImageView mgcLongImageView = ViewBindings.findChildViewById(rootView, id);
      if (mgcLongImageView == null) {
        break missingId;
      }

      id = R.id.image_view_13;
      AppCompatImageView imageView13 = ViewBindings.findChildViewById(rootView, id);
      if (imageView13 == null) {
        break missingId;
      }

      id = R.id.image_view_14;
      AppCompatImageView imageView14 = ViewBindings.findChildViewById(rootView, id);
      if (imageView14 == null) {
        break missingId;
      }

      id = R.id.image_view_15;
      AppCompatImageView imageView15 = ViewBindings.findChildViewById(rootView, id);
      if (imageView15 == null) {
        break missingId;
      }

      id = R.id.image_view_16;
      AppCompatImageView imageView16 = ViewBindings.findChildViewById(rootView, id);
      if (imageView16 == null) {
        break missingId;
      }

      id = R.id.constraint_layout_1;
      ConstraintLayout constraintLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout1 == null) {
        break missingId;
      }

      id = R.id.circle_image_view_12;
      CircleImageView circleImageView12 = ViewBindings.findChildViewById(rootView, id);
      if (circleImageView12 == null) {
        break missingId;
      }

      id = R.id.image_view_17;
      AppCompatImageView imageView17 = ViewBindings.findChildViewById(rootView, id);
      if (imageView17 == null) {
        break missingId;
      }

      id = R.id.constraint_layout_2;
      ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = R.id.refresh_view_11;
      RefreshView refreshView11 = ViewBindings.findChildViewById(rootView, id);
      if (refreshView11 == null) {
        break missingId;
      }

      id = R.id.live_gift_svga_layout;
      LiveGiftSvgaLayout liveGiftSvgaLayout = ViewBindings.findChildViewById(rootView, id);
      if (liveGiftSvgaLayout == null) {
        break missingId;
      }

      id = R.id.refresh_view_12;
      RefreshView refreshView12 = ViewBindings.findChildViewById(rootView, id);
      if (refreshView12 == null) {
        break missingId;
      }

      id = R.id.image_view_18;
      AppCompatImageView imageView18 = ViewBindings.findChildViewById(rootView, id);
      if (imageView18 == null) {
        break missingId;
      }

      // The local is typed DanmuContainerView, so the generic lookup casts the found view to that
      // class.
      id = R.id.danmu_container_view;
      DanmuContainerView danmuContainerView = ViewBindings.findChildViewById(rootView, id);
      if (danmuContainerView == null) {
        break missingId;
      }

      id = R.id.image_view_19;
      AppCompatImageView imageView19 = ViewBindings.findChildViewById(rootView, id);
      if (imageView19 == null) {
        break missingId;
      }

      id = R.id.edit_text;
      MyEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.refresh_view_13;
      RefreshView refreshView13 = ViewBindings.findChildViewById(rootView, id);
      if (refreshView13 == null) {
        break missingId;
      }

      id = R.id.linear_layout_3;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.refresh_view_14;
      RefreshView refreshView14 = ViewBindings.findChildViewById(rootView, id);
      if (refreshView14 == null) {
        break missingId;
      }

      id = R.id.image_view_20;
      AppCompatImageView imageView20 = ViewBindings.findChildViewById(rootView, id);
      if (imageView20 == null) {
        break missingId;
      }

      id = R.id.refresh_view_15;
      RefreshView refreshView15 = ViewBindings.findChildViewById(rootView, id);
      if (refreshView15 == null) {
        break missingId;
      }

      // If live_gift_layout is present but live_gift_svga_layout (looked up earlier) is not, the
      // error names the svga ID, because that lookup runs first.
      id = R.id.live_gift_layout;
      LiveGiftLayout liveGiftLayout = ViewBindings.findChildViewById(rootView, id);
      if (liveGiftLayout == null) {
        break missingId;
      }

      id = R.id.image_view_21;
      AppCompatImageView imageView21 = ViewBindings.findChildViewById(rootView, id);
      if (imageView21 == null) {
        break missingId;
      }

      id = R.id.image_view_22;
      AppCompatImageView imageView22 = ViewBindings.findChildViewById(rootView, id);
      if (imageView22 == null) {
        break missingId;
      }

      // The local is a plain View, so this lookup can only fail when the ID is missing, never
      // because of its class.
      id = R.id.view_1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view_2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.constraint_layout_3;
      ConstraintLayout constraintLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout3 == null) {
        break missingId;
      }

      id = R.id.refresh_view_16;
      RefreshView refreshView16 = ViewBindings.findChildViewById(rootView, id);
      if (refreshView16 == null) {
        break missingId;
      }

      id = R.id.image_view_23;
      AppCompatImageView imageView23 = ViewBindings.findChildViewById(rootView, id);
      if (imageView23 == null) {
        break missingId;
      }

      id = R.id.image_view_24;
      AppCompatImageView imageView24 = ViewBindings.findChildViewById(rootView, id);
      if (imageView24 == null) {
        break missingId;
      }

      // This lookup only finds the SurfaceView. Whether its surface is ready is decided later by
      // its SurfaceHolder.
      id = R.id.surface_view;
      SurfaceView surfaceView = ViewBindings.findChildViewById(rootView, id);
      if (surfaceView == null) {
        break missingId;
      }

      id = R.id.drag_layout;
      DragConstraintLayout dragLayout = ViewBindings.findChildViewById(rootView, id);
      if (dragLayout == null) {
        break missingId;
      }

      id = R.id.view_3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      id = R.id.svga_image_view;
      SVGAImageView svgaImageView = ViewBindings.findChildViewById(rootView, id);
      if (svgaImageView == null) {
        break missingId;
      }

      id = R.id.image_view_25;
      AppCompatImageView imageView25 = ViewBindings.findChildViewById(rootView, id);
      if (imageView25 == null) {
        break missingId;
      }

      id = R.id.frame_layout_3;
      FrameLayout frameLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout3 == null) {
        break missingId;
      }

      id = R.id.live_date_refresh_view;
      LiveDateRefreshView liveDateRefreshView = ViewBindings.findChildViewById(rootView, id);
      if (liveDateRefreshView == null) {
        break missingId;
      }

      id = R.id.frame_layout_4;
      FrameLayout frameLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout4 == null) {
        break missingId;
      }

      id = R.id.linear_layout_4;
      LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout4 == null) {
        break missingId;
      }

      id = R.id.linear_layout_5;
      LinearLayout linearLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout5 == null) {
        break missingId;
      }

      // Filled from R.id.game_head_view, in the same slot the constructor parameter takes between
      // linearLayout5 and linearLayout6.
      id = R.id.game_head_view;
      GameHeadView gameHeadView = ViewBindings.findChildViewById(rootView, id);
      if (gameHeadView == null) {
        break missingId;
      }

      id = R.id.linear_layout_6;
      LinearLayout linearLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout6 == null) {
        break missingId;
      }

      id = R.id.linear_layout_7;
      LinearLayout linearLayout7 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout7 == null) {
        break missingId;
      }

      id = R.id.linear_layout_8;
      LinearLayout linearLayout8 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout8 == null) {
        break missingId;
      }

      id = R.id.image_view_26;
      AppCompatImageView imageView26 = ViewBindings.findChildViewById(rootView, id);
      if (imageView26 == null) {
        break missingId;
      }

      id = R.id.refresh_view_17;
      RefreshView refreshView17 = ViewBindings.findChildViewById(rootView, id);
      if (refreshView17 == null) {
        break missingId;
      }

      id = R.id.mgc_auto_view;
      MgcAutoView mgcAutoView = ViewBindings.findChildViewById(rootView, id);
      if (mgcAutoView == null) {
        break missingId;
      }

      id = R.id.refresh_view_18;
      RefreshView refreshView18 = ViewBindings.findChildViewById(rootView, id);
      if (refreshView18 == null) {
        break missingId;
      }

      // The NofFrameLayout class comes from a different package than the other custom widgets, but
      // the lookup and the null check work the same way.
      id = R.id.nof_frame_layout;
      NofFrameLayout nofFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nofFrameLayout == null) {
        break missingId;
      }

      id = R.id.refresh_view_19;
      RefreshView refreshView19 = ViewBindings.findChildViewById(rootView, id);
      if (refreshView19 == null) {
        break missingId;
      }

      // Filled from R.id.game_p_view into a GamePView local. A mismatched class there causes a
      // ClassCastException, not the missing-view message.
      id = R.id.game_p_view;
      GamePView gamePView = ViewBindings.findChildViewById(rootView, id);
      if (gamePView == null) {
        break missingId;
      }

      id = R.id.circle_image_view_13;
      CircleImageView circleImageView13 = ViewBindings.findChildViewById(rootView, id);
      if (circleImageView13 == null) {
        break missingId;
      }

      id = R.id.linear_layout_9;
      LinearLayout linearLayout9 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout9 == null) {
        break missingId;
      }

      id = R.id.image_view_27;
      AppCompatImageView imageView27 = ViewBindings.findChildViewById(rootView, id);
      if (imageView27 == null) {
        break missingId;
      }

      id = R.id.refresh_view_20;
      RefreshView refreshView20 = ViewBindings.findChildViewById(rootView, id);
      if (refreshView20 == null) {
        break missingId;
      }

      id = R.id.refresh_view_21;
      RefreshView refreshView21 = ViewBindings.findChildViewById(rootView, id);
      if (refreshView21 == null) {
        break missingId;
      }

      id = R.id.frame_layout_5;
      FrameLayout frameLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout5 == null) {
        break missingId;
      }

      // The WebRTC renderer is found like any other child. Nothing here initializes it, so using
      // it for frames is left to the caller.
      id = R.id.surface_view_renderer;
      SurfaceViewRenderer surfaceViewRenderer = ViewBindings.findChildViewById(rootView, id);
      if (surfaceViewRenderer == null) {
        break missingId;
      }

      id = R.id.image_view_28;
      AppCompatImageView imageView28 = ViewBindings.findChildViewById(rootView, id);
      if (imageView28 == null) {
        break missingId;
      }

      id = R.id.oval_text_view;
      OvalTextView ovalTextView = ViewBindings.findChildViewById(rootView, id);
      if (ovalTextView == null) {
        break missingId;
      }

      id = R.id.game_team_view;
      GameTeamView gameTeamView = ViewBindings.findChildViewById(rootView, id);
      if (gameTeamView == null) {
        break missingId;
      }

      id = R.id.refresh_view_22;
      RefreshView refreshView22 = ViewBindings.findChildViewById(rootView, id);
      if (refreshView22 == null) {
        break missingId;
      }

      // Filled from R.id.date_text_view. It is typed DateTextView, so the same class rule applies.
      id = R.id.date_text_view;
      DateTextView dateTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateTextView == null) {
        break missingId;
      }

      id = R.id.refresh_view_23;
      RefreshView refreshView23 = ViewBindings.findChildViewById(rootView, id);
      if (refreshView23 == null) {
        break missingId;
      }

      id = R.id.refresh_view_24;
      RefreshView refreshView24 = ViewBindings.findChildViewById(rootView, id);
      if (refreshView24 == null) {
        break missingId;
      }

      id = R.id.refresh_view_25;
      RefreshView refreshView25 = ViewBindings.findChildViewById(rootView, id);
      if (refreshView25 == null) {
        break missingId;
      }

      id = R.id.refresh_view_26;
      RefreshView refreshView26 = ViewBindings.findChildViewById(rootView, id);
      if (refreshView26 == null) {
        break missingId;
      }

      id = R.id.image_view_29;
      AppCompatImageView imageView29 = ViewBindings.findChildViewById(rootView, id);
      if (imageView29 == null) {
        break missingId;
      }

      id = R.id.refresh_view_27;
      RefreshView refreshView27 = ViewBindings.findChildViewById(rootView, id);
      if (refreshView27 == null) {
        break missingId;
      }

      id = R.id.refresh_view_28;
      RefreshView refreshView28 = ViewBindings.findChildViewById(rootView, id);
      if (refreshView28 == null) {
        break missingId;
      }

      id = R.id.refresh_view_29;
      RefreshView refreshView29 = ViewBindings.findChildViewById(rootView, id);
      if (refreshView29 == null) {
        break missingId;
      }

      id = R.id.refresh_view_30;
      RefreshView refreshView30 = ViewBindings.findChildViewById(rootView, id);
      if (refreshView30 == null) {
        break missingId;
      }

      id = R.id.refresh_view_31;
      RefreshView refreshView31 = ViewBindings.findChildViewById(rootView, id);
      if (refreshView31 == null) {
        break missingId;
      }

      id = R.id.refresh_view_32;
      RefreshView refreshView32 = ViewBindings.findChildViewById(rootView, id);
      if (refreshView32 == null) {
        break missingId;
      }

      // This is the last of the numbered refresh_view IDs in lookup order, before the two lookups
      // that end the block.
      id = R.id.refresh_view_33;
      RefreshView refreshView33 = ViewBindings.findChildViewById(rootView, id);
      if (refreshView33 == null) {
        break missingId;
      }

      id = R.id.time_text_view;
      MyTimeTextView timeTextView = ViewBindings.findChildViewById(rootView, id);
      if (timeTextView == null) {
        break missingId;
      }

      // The final lookup. Passing it means every required child was found and the return below
      // runs.
      id = R.id.visitor_layout;
      VisitorLayout visitorLayout = ViewBindings.findChildViewById(rootView, id);
      if (visitorLayout == null) {
        break missingId;
      }

      // Reached only when every lookup returned a non-null view. The cast of rootView repeats the
      // one already done for rootLayout, so it cannot fail at this point.
      return new ActivityGameMgcshjBinding((FrameLayout) rootView, circleImageView1,
          circleImageView2, circleImageView3, circleImageView4, circleImageView5,
          circleImageView6, circleImageView7, circleImageView8, linearLayout1, imageView1,
          refreshView1, refreshView2, imageView2, refreshView3, refreshView4, imageView3,
          refreshView5, refreshView6, buffLayout, refreshView7, frameLayout1, frameLayout2,
          circleImageView9, circleImageView10, joystickView, exitGameLayout, textView, rootLayout,
          bannerViewPager, imageView4, circleImageView11, imageView5, linearLayout2, refreshView8,
          refreshView9, gxGameLayout, refreshView10, imageView6, imageView7, imageView8,
          imageView9, imageView10, imageView11, imageView12, mgcLongImageView, imageView13,
          imageView14, imageView15, imageView16, constraintLayout1, circleImageView12,
          imageView17, constraintLayout2, refreshView11, liveGiftSvgaLayout, refreshView12,
          imageView18, danmuContainerView, imageView19, editText, refreshView13, linearLayout3,
          refreshView14, imageView20, refreshView15, liveGiftLayout, imageView21, imageView22,
          view1, view2, constraintLayout3, refreshView16, imageView23, imageView24, surfaceView,
          dragLayout, view3, svgaImageView, imageView25, frameLayout3, liveDateRefreshView,
          frameLayout4, linearLayout4, linearLayout5, gameHeadView, linearLayout6, linearLayout7,
          linearLayout8, imageView26, refreshView17, mgcAutoView, refreshView18, nofFrameLayout,
          refreshView19, gamePView, circleImageView13, linearLayout9, imageView27, refreshView20,
          refreshView21, frameLayout5, surfaceViewRenderer, imageView28, ovalTextView,
          gameTeamView, refreshView22, dateTextView, refreshView23, refreshView24, refreshView25,
          refreshView26, imageView29, refreshView27, refreshView28, refreshView29, refreshView30,
          refreshView31, refreshView32, refreshView33, timeTextView, visitorLayout);
    }
    // Runs only after a break. getResourceName turns the numeric ID into text of the form
    // package:type/entry, for example com.selrivel.mwbox:id/refresh_view_5 in the case traced
    // above.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure comes out as a NullPointerException with a fixed prefix and the resource name.
    // Code that catches other exception types around inflate or bind does not intercept it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
