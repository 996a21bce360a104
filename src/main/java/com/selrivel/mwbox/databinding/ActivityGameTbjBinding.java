/*
 * Binds the views of one layout resource to typed, final fields, so callers can reach 62 child
 * views and the ConstraintLayout root without looking them up themselves. Control enters through
 * inflate, which builds the view tree from R.layout.o and hands its root to bind, or goes straight
 * to bind when a tree already exists. bind looks up every child by id in a fixed order and stops
 * at the first one that is absent. Otherwise it passes all the references to the constructor,
 * which only stores them. After that the binding holds no state beyond these references and never
 * changes them.
 */
package com.selrivel.mwbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.widget.ExitGame2Layout;
import com.selrivel.mwbox.widget.FlyNumView;
import com.selrivel.mwbox.widget.GameAt2View;
import com.selrivel.mwbox.widget.GameIdTimeTextView;
import com.selrivel.mwbox.widget.GamePlayerMsgView;
import com.selrivel.mwbox.widget.LoadingTipVView;
import com.selrivel.mwbox.widget.NetImageView;
import com.selrivel.mwbox.widget.RefreshView;
import com.selrivel.mwbox.widget.TimeRefresh2View;
import com.selrivel.mwbox.widget.ViewerHeadView;
import com.selrivel.mwbox.widget.gmhead.ExpandableAvatarGroup;

import org.webrtc.SurfaceViewRenderer;

/**
 * Instances are meant to come from inflate or bind. An instance made that way has every field
 * non-null, because bind refuses to construct one while any lookup returns null. The fields are
 * final, so a binding stays tied to the one view tree it was built from, and inflating again
 * yields a new binding rather than updating this one.
 */
public final class ActivityGameTbjBinding implements ViewBinding {
  /**
   * The top view of the tree: the same object that bind received and cast. getRoot returns it, so
   * it is the view a caller attaches or sets as content.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backImage;

  @NonNull
  public final AppCompatImageView closeImage;

  @NonNull
  public final AppCompatImageView topImage;

  /**
   * Each custom widget field is typed to its own class, so a caller can use that class's methods
   * directly. If the layout places an element of another class at this id, bind fails with a
   * ClassCastException at the lookup instead of the missing-view error.
   */
  @NonNull
  public final GameAt2View gameAtView;

  @NonNull
  public final AppCompatImageView atImage;

  @NonNull
  public final LinearLayout atLayout;

  /**
   * Typed as plain View, so the layout may use any view class at this id, and only View methods
   * are available without a cast.
   */
  @NonNull
  public final View atDivider;

  @NonNull
  public final RefreshView atRefreshView;

  @NonNull
  public final AppCompatImageView atIconImage;

  @NonNull
  public final View atLineStart;

  @NonNull
  public final View atLineEnd;

  @NonNull
  public final AppCompatImageView menuImage;

  @NonNull
  public final LinearLayout menuLayout;

  @NonNull
  public final AppCompatImageView menuIconImage;

  @NonNull
  public final LinearLayout menuItemLayout;

  @NonNull
  public final RefreshView menuRefreshView;

  @NonNull
  public final LinearLayout menuListLayout;

  @NonNull
  public final LinearLayout menuBottomLayout;

  @NonNull
  public final RefreshView menuRefreshView2;

  @NonNull
  public final RefreshView menuRefreshView3;

  @NonNull
  public final ExpandableAvatarGroup avatarGroup;

  @NonNull
  public final RefreshView leftRefreshView;

  @NonNull
  public final RefreshView rightRefreshView;

  @NonNull
  public final ConstraintLayout controlLayout;

  @NonNull
  public final RefreshView controlRefreshView;

  @NonNull
  public final LinearLayout controlButtonLayout;

  @NonNull
  public final RefreshView controlRefreshView2;

  @NonNull
  public final RefreshView controlRefreshView3;

  @NonNull
  public final RefreshView controlRefreshView4;

  @NonNull
  public final FlyNumView flyNumView;

  @NonNull
  public final AppCompatImageView playerImage;

  @NonNull
  public final ConstraintLayout playerLayout;

  @NonNull
  public final GamePlayerMsgView playerMsgView;

  @NonNull
  public final GameIdTimeTextView gameIdTimeTextView;

  @NonNull
  public final AppCompatImageView coinImage;

  @NonNull
  public final LoadingTipVView loadingView;

  @NonNull
  public final NetImageView netImage;

  @NonNull
  public final RefreshView listRefreshView;

  @NonNull
  public final RefreshView listRefreshView2;

  @NonNull
  public final AppCompatImageView listImage;

  @NonNull
  public final RefreshView listRefreshView3;

  @NonNull
  public final RefreshView listRefreshView4;

  @NonNull
  public final RefreshView listRefreshView5;

  @NonNull
  public final RefreshView listRefreshView6;

  @NonNull
  public final RefreshView listRefreshView7;

  @NonNull
  public final RefreshView listRefreshView8;

  @NonNull
  public final LinearLayout listLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerView3;

  /**
   * Renderer from the WebRTC library. Like every field, it is only held here; nothing in this
   * class initialises or releases it.
   */
  @NonNull
  public final SurfaceViewRenderer surfaceRenderer;

  @NonNull
  public final RefreshView optionRefreshView;

  @NonNull
  public final RefreshView optionRefreshView2;

  @NonNull
  public final RefreshView optionRefreshView3;

  @NonNull
  public final TimeRefresh2View timeRefreshView;

  @NonNull
  public final ExitGame2Layout exitGameLayout;

  @NonNull
  public final RefreshView sideRefreshView;

  @NonNull
  public final RefreshView sideRefreshView2;

  @NonNull
  public final RefreshView sideRefreshView3;

  @NonNull
  public final LinearLayout leftLayout;

  @NonNull
  public final LinearLayout rightLayout;

  @NonNull
  public final ViewerHeadView viewerHeadView;

  /**
   * Last field and last lookup in bind. A field added later has to go in the same position in the
   * constructor's parameter list, its assignment block and the constructor call in bind, since all
   * three rely on positional order.
   */
  @NonNull
  public final View coverView;

  public ActivityGameTbjBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backImage, @NonNull AppCompatImageView closeImage,
      @NonNull AppCompatImageView topImage, @NonNull GameAt2View gameAtView,
      @NonNull AppCompatImageView atImage, @NonNull LinearLayout atLayout,
      @NonNull View atDivider, @NonNull RefreshView atRefreshView,
      @NonNull AppCompatImageView atIconImage, @NonNull View atLineStart,
      @NonNull View atLineEnd, @NonNull AppCompatImageView menuImage,
      @NonNull LinearLayout menuLayout, @NonNull AppCompatImageView menuIconImage,
      @NonNull LinearLayout menuItemLayout, @NonNull RefreshView menuRefreshView,
      @NonNull LinearLayout menuListLayout, @NonNull LinearLayout menuBottomLayout,
      @NonNull RefreshView menuRefreshView2, @NonNull RefreshView menuRefreshView3,
      @NonNull ExpandableAvatarGroup avatarGroup, @NonNull RefreshView leftRefreshView,
      @NonNull RefreshView rightRefreshView, @NonNull ConstraintLayout controlLayout,
      @NonNull RefreshView controlRefreshView, @NonNull LinearLayout controlButtonLayout,
      @NonNull RefreshView controlRefreshView2, @NonNull RefreshView controlRefreshView3,
      @NonNull RefreshView controlRefreshView4, @NonNull FlyNumView flyNumView,
      @NonNull AppCompatImageView playerImage, @NonNull ConstraintLayout playerLayout,
      @NonNull GamePlayerMsgView playerMsgView, @NonNull GameIdTimeTextView gameIdTimeTextView,
      @NonNull AppCompatImageView coinImage, @NonNull LoadingTipVView loadingView,
      @NonNull NetImageView netImage, @NonNull RefreshView listRefreshView,
      @NonNull RefreshView listRefreshView2, @NonNull AppCompatImageView listImage,
      @NonNull RefreshView listRefreshView3, @NonNull RefreshView listRefreshView4,
      @NonNull RefreshView listRefreshView5, @NonNull RefreshView listRefreshView6,
      @NonNull RefreshView listRefreshView7, @NonNull RefreshView listRefreshView8,
      @NonNull LinearLayout listLayout, @NonNull RecyclerView recyclerView,
      @NonNull RecyclerView recyclerView3, @NonNull SurfaceViewRenderer surfaceRenderer,
      @NonNull RefreshView optionRefreshView, @NonNull RefreshView optionRefreshView2,
      @NonNull RefreshView optionRefreshView3, @NonNull TimeRefresh2View timeRefreshView,
      @NonNull ExitGame2Layout exitGameLayout, @NonNull RefreshView sideRefreshView,
      @NonNull RefreshView sideRefreshView2, @NonNull RefreshView sideRefreshView3,
      @NonNull LinearLayout leftLayout, @NonNull LinearLayout rightLayout,
      @NonNull ViewerHeadView viewerHeadView, @NonNull View coverView) {
    // Plain field stores with no side effects, so their order has no effect. Each field keeps its
    // reference for as long as the binding itself is reachable.
    this.rootView = rootView;
    this.backImage = backImage;
    this.closeImage = closeImage;
    this.topImage = topImage;
    this.gameAtView = gameAtView;
    this.atImage = atImage;
    this.atLayout = atLayout;
    this.atDivider = atDivider;
    this.atRefreshView = atRefreshView;
    this.atIconImage = atIconImage;
    this.atLineStart = atLineStart;
    this.atLineEnd = atLineEnd;
    this.menuImage = menuImage;
    this.menuLayout = menuLayout;
    this.menuIconImage = menuIconImage;
    this.menuItemLayout = menuItemLayout;
    this.menuRefreshView = menuRefreshView;
    this.menuListLayout = menuListLayout;
    this.menuBottomLayout = menuBottomLayout;
    this.menuRefreshView2 = menuRefreshView2;
    this.menuRefreshView3 = menuRefreshView3;
    this.avatarGroup = avatarGroup;
    this.leftRefreshView = leftRefreshView;
    this.rightRefreshView = rightRefreshView;
    this.controlLayout = controlLayout;
    this.controlRefreshView = controlRefreshView;
    this.controlButtonLayout = controlButtonLayout;
    this.controlRefreshView2 = controlRefreshView2;
    this.controlRefreshView3 = controlRefreshView3;
    this.controlRefreshView4 = controlRefreshView4;
    this.flyNumView = flyNumView;
    this.playerImage = playerImage;
    this.playerLayout = playerLayout;
    this.playerMsgView = playerMsgView;
    this.gameIdTimeTextView = gameIdTimeTextView;
    this.coinImage = coinImage;
    this.loadingView = loadingView;
    this.netImage = netImage;
    this.listRefreshView = listRefreshView;
    this.listRefreshView2 = listRefreshView2;
    this.listImage = listImage;
    this.listRefreshView3 = listRefreshView3;
    this.listRefreshView4 = listRefreshView4;
    this.listRefreshView5 = listRefreshView5;
    this.listRefreshView6 = listRefreshView6;
    this.listRefreshView7 = listRefreshView7;
    this.listRefreshView8 = listRefreshView8;
    this.listLayout = listLayout;
    this.recyclerView = recyclerView;
    this.recyclerView3 = recyclerView3;
    this.surfaceRenderer = surfaceRenderer;
    this.optionRefreshView = optionRefreshView;
    this.optionRefreshView2 = optionRefreshView2;
    this.optionRefreshView3 = optionRefreshView3;
    this.timeRefreshView = timeRefreshView;
    this.exitGameLayout = exitGameLayout;
    this.sideRefreshView = sideRefreshView;
    this.sideRefreshView2 = sideRefreshView2;
    this.sideRefreshView3 = sideRefreshView3;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
    this.viewerHeadView = viewerHeadView;
    this.coverView = coverView;
  }

  /**
   * Satisfies ViewBinding with the narrower ConstraintLayout return type, so callers get the
   * root's real class without a cast. It returns the stored field, which is non-null for any
   * binding made by bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. Because LayoutInflater gets no parent, it cannot
   * build LayoutParams from the root element's layout attributes, so the root comes back without
   * them until it is added to some container.
   */
  @NonNull
  public static ActivityGameTbjBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Builds the tree and then binds it. parent may be null only when attachToParent is false. When
   * a parent is given but not attached to, the inflater still uses it to produce LayoutParams that
   * fit that parent's type.
   */
  @NonNull
  public static ActivityGameTbjBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here. With true, LayoutInflater would return the parent instead of
    // the inflated root, and bind must receive the root so it can cast it to ConstraintLayout and
    // search beneath it.
    View root = inflater.inflate(R.layout.o, parent, false);
    // Attachment is done here instead, after the root already has parent-derived LayoutParams. A
    // null parent with attachToParent true throws a NullPointerException at addView before any
    // binding is made.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any failure in bind surfaces from here. When attachToParent was true, the root has already
    // been added to parent by then, so a missing view leaves the inflated tree attached.
    return bind(root);
  }

  /**
   * Accepts a root that was inflated elsewhere. rootView must be a ConstraintLayout and must
   * contain every required id among its descendants. The search looks below rootView, so
   * rootView's own id does not count as a match.
   */
  @NonNull
  public static ActivityGameTbjBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one aborts with its id.
    int id;
    // The labelled block gives all 62 checks a single exit. A break skips the return at the end
    // and lands on the error code below, with id still holding the id of the lookup that failed.
    // The successful lookups keep their locals only inside this block, which is why the
    // constructor call sits inside it.
    missingId: {
      // id is reassigned before every lookup and never after one, so at any break it names exactly
      // the view that was not found. Example: if the layout has the first seven ids but lacks
      // R.id.Y0, seven lookups succeed, the eighth breaks, and the exception reports the name of
      // R.id.Y0.
      id = R.id.t;
      AppCompatImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.p0;
      AppCompatImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.r0;
      AppCompatImageView topImage = ViewBindings.findChildViewById(rootView, id);
      if (topImage == null) {
        break missingId;
      }

      id = R.id.U0;
      GameAt2View gameAtView = ViewBindings.findChildViewById(rootView, id);
      if (gameAtView == null) {
        break missingId;
      }

      id = R.id.V0;
      AppCompatImageView atImage = ViewBindings.findChildViewById(rootView, id);
      if (atImage == null) {
        break missingId;
      }

      id = R.id.W0;
      LinearLayout atLayout = ViewBindings.findChildViewById(rootView, id);
      if (atLayout == null) {
        break missingId;
      }

      id = R.id.X0;
      View atDivider = ViewBindings.findChildViewById(rootView, id);
      if (atDivider == null) {
        break missingId;
      }

      id = R.id.Y0;
      RefreshView atRefreshView = ViewBindings.findChildViewById(rootView, id);
      if (atRefreshView == null) {
        break missingId;
      }

      id = R.id.Z0;
      AppCompatImageView atIconImage = ViewBindings.findChildViewById(rootView, id);
      if (atIconImage == null) {
        break missingId;
      }

      id = R.id.a1;
      View atLineStart = ViewBindings.findChildViewById(rootView, id);
      if (atLineStart == null) {
        break missingId;
      }

      id = R.id.b1;
      View atLineEnd = ViewBindings.findChildViewById(rootView, id);
      if (atLineEnd == null) {
        break missingId;
      }

      id = R.id.V2;
      AppCompatImageView menuImage = ViewBindings.findChildViewById(rootView, id);
      if (menuImage == null) {
        break missingId;
      }

      id = R.id.Y2;
      LinearLayout menuLayout = ViewBindings.findChildViewById(rootView, id);
      if (menuLayout == null) {
        break missingId;
      }

      id = R.id.Z2;
      AppCompatImageView menuIconImage = ViewBindings.findChildViewById(rootView, id);
      if (menuIconImage == null) {
        break missingId;
      }

      id = R.id.a3;
      LinearLayout menuItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (menuItemLayout == null) {
        break missingId;
      }

      id = R.id.b3;
      RefreshView menuRefreshView = ViewBindings.findChildViewById(rootView, id);
      if (menuRefreshView == null) {
        break missingId;
      }

      id = R.id.c3;
      LinearLayout menuListLayout = ViewBindings.findChildViewById(rootView, id);
      if (menuListLayout == null) {
        break missingId;
      }

      id = R.id.d3;
      LinearLayout menuBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (menuBottomLayout == null) {
        break missingId;
      }

      id = R.id.e3;
      RefreshView menuRefreshView2 = ViewBindings.findChildViewById(rootView, id);
      if (menuRefreshView2 == null) {
        break missingId;
      }

      id = R.id.g3;
      RefreshView menuRefreshView3 = ViewBindings.findChildViewById(rootView, id);
      if (menuRefreshView3 == null) {
        break missingId;
      }

      id = R.id.d5;
      ExpandableAvatarGroup avatarGroup = ViewBindings.findChildViewById(rootView, id);
      if (avatarGroup == null) {
        break missingId;
      }

      id = R.id.D5;
      RefreshView leftRefreshView = ViewBindings.findChildViewById(rootView, id);
      if (leftRefreshView == null) {
        break missingId;
      }

      id = R.id.E5;
      RefreshView rightRefreshView = ViewBindings.findChildViewById(rootView, id);
      if (rightRefreshView == null) {
        break missingId;
      }

      id = R.id.F5;
      // controlLayout is a nested ConstraintLayout. findChildViewById searches the whole subtree,
      // so views nested in it or in any other container are found from rootView without looking up
      // the container first.
      ConstraintLayout controlLayout = ViewBindings.findChildViewById(rootView, id);
      if (controlLayout == null) {
        break missingId;
      }

      id = R.id.G5;
      RefreshView controlRefreshView = ViewBindings.findChildViewById(rootView, id);
      if (controlRefreshView == null) {
        break missingId;
      }

      id = R.id.H5;
      LinearLayout controlButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (controlButtonLayout == null) {
        break missingId;
      }

      id = R.id.I5;
      RefreshView controlRefreshView2 = ViewBindings.findChildViewById(rootView, id);
      if (controlRefreshView2 == null) {
        break missingId;
      }

      id = R.id.J5;
      RefreshView controlRefreshView3 = ViewBindings.findChildViewById(rootView, id);
      if (controlRefreshView3 == null) {
        break missingId;
      }

      id = R.id.K5;
      RefreshView controlRefreshView4 = ViewBindings.findChildViewById(rootView, id);
      if (controlRefreshView4 == null) {
        break missingId;
      }

      id = R.id.T5;
      FlyNumView flyNumView = ViewBindings.findChildViewById(rootView, id);
      if (flyNumView == null) {
        break missingId;
      }

      id = R.id.c6;
      AppCompatImageView playerImage = ViewBindings.findChildViewById(rootView, id);
      if (playerImage == null) {
        break missingId;
      }

      id = R.id.d6;
      ConstraintLayout playerLayout = ViewBindings.findChildViewById(rootView, id);
      if (playerLayout == null) {
        break missingId;
      }

      id = R.id.e6;
      GamePlayerMsgView playerMsgView = ViewBindings.findChildViewById(rootView, id);
      if (playerMsgView == null) {
        break missingId;
      }

      id = R.id.z6;
      GameIdTimeTextView gameIdTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (gameIdTimeTextView == null) {
        break missingId;
      }

      id = R.id.d8;
      AppCompatImageView coinImage = ViewBindings.findChildViewById(rootView, id);
      if (coinImage == null) {
        break missingId;
      }

      // Lookups run in the same order as the fields are declared. The order matters only for which
      // missing view is reported when several are absent, since the first one in this sequence
      // wins.
      id = R.id.Dc;
      LoadingTipVView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.yd;
      NetImageView netImage = ViewBindings.findChildViewById(rootView, id);
      if (netImage == null) {
        break missingId;
      }

      // If an id occurs more than once in the tree, only the first match in the search order is
      // bound here; the other copies get no field.
      id = R.id.Qe;
      RefreshView listRefreshView = ViewBindings.findChildViewById(rootView, id);
      if (listRefreshView == null) {
        break missingId;
      }

      id = R.id.Re;
      RefreshView listRefreshView2 = ViewBindings.findChildViewById(rootView, id);
      if (listRefreshView2 == null) {
        break missingId;
      }

      id = R.id.Se;
      AppCompatImageView listImage = ViewBindings.findChildViewById(rootView, id);
      if (listImage == null) {
        break missingId;
      }

      id = R.id.Te;
      RefreshView listRefreshView3 = ViewBindings.findChildViewById(rootView, id);
      if (listRefreshView3 == null) {
        break missingId;
      }

      id = R.id.Ue;
      RefreshView listRefreshView4 = ViewBindings.findChildViewById(rootView, id);
      if (listRefreshView4 == null) {
        break missingId;
      }

      id = R.id.Ve;
      RefreshView listRefreshView5 = ViewBindings.findChildViewById(rootView, id);
      if (listRefreshView5 == null) {
        break missingId;
      }

      id = R.id.We;
      RefreshView listRefreshView6 = ViewBindings.findChildViewById(rootView, id);
      if (listRefreshView6 == null) {
        break missingId;
      }

      id = R.id.Xe;
      RefreshView listRefreshView7 = ViewBindings.findChildViewById(rootView, id);
      if (listRefreshView7 == null) {
        break missingId;
      }

      id = R.id.Ye;
      RefreshView listRefreshView8 = ViewBindings.findChildViewById(rootView, id);
      if (listRefreshView8 == null) {
        break missingId;
      }

      id = R.id.Ze;
      LinearLayout listLayout = ViewBindings.findChildViewById(rootView, id);
      if (listLayout == null) {
        break missingId;
      }

      id = R.id.qg;
      // Both RecyclerView fields are only found here. Nothing in this class sets an adapter on
      // them, so they show no items until one is supplied.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rg;
      RecyclerView recyclerView3 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView3 == null) {
        break missingId;
      }

      id = R.id.eh;
      // The renderer is required like the other views: a layout without R.id.eh fails here even if
      // the caller never uses it.
      SurfaceViewRenderer surfaceRenderer = ViewBindings.findChildViewById(rootView, id);
      if (surfaceRenderer == null) {
        break missingId;
      }

      id = R.id.fl;
      RefreshView optionRefreshView = ViewBindings.findChildViewById(rootView, id);
      if (optionRefreshView == null) {
        break missingId;
      }

      id = R.id.pl;
      RefreshView optionRefreshView2 = ViewBindings.findChildViewById(rootView, id);
      if (optionRefreshView2 == null) {
        break missingId;
      }

      id = R.id.El;
      RefreshView optionRefreshView3 = ViewBindings.findChildViewById(rootView, id);
      if (optionRefreshView3 == null) {
        break missingId;
      }

      id = R.id.zm;
      TimeRefresh2View timeRefreshView = ViewBindings.findChildViewById(rootView, id);
      if (timeRefreshView == null) {
        break missingId;
      }

      id = R.id.Ln;
      ExitGame2Layout exitGameLayout = ViewBindings.findChildViewById(rootView, id);
      if (exitGameLayout == null) {
        break missingId;
      }

      id = R.id.Mn;
      RefreshView sideRefreshView = ViewBindings.findChildViewById(rootView, id);
      if (sideRefreshView == null) {
        break missingId;
      }

      id = R.id.Nn;
      RefreshView sideRefreshView2 = ViewBindings.findChildViewById(rootView, id);
      if (sideRefreshView2 == null) {
        break missingId;
      }

      id = R.id.On;
      RefreshView sideRefreshView3 = ViewBindings.findChildViewById(rootView, id);
      if (sideRefreshView3 == null) {
        break missingId;
      }

      id = R.id.Pn;
      LinearLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }

      id = R.id.Qn;
      LinearLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.id.to;
      ViewerHeadView viewerHeadView = ViewBindings.findChildViewById(rootView, id);
      if (viewerHeadView == null) {
        break missingId;
      }

      // Last lookup. Reaching the return below means every one of the 62 locals is non-null.
      id = R.id.cp;
      View coverView = ViewBindings.findChildViewById(rootView, id);
      if (coverView == null) {
        break missingId;
      }

      // The root's type is not checked until this cast. A root that is not a ConstraintLayout
      // passes every lookup and only then throws ClassCastException, so the type rule on rootView
      // is enforced last.
      return new ActivityGameTbjBinding((ConstraintLayout) rootView, backImage, closeImage,
          topImage, gameAtView, atImage, atLayout, atDivider, atRefreshView, atIconImage,
          atLineStart, atLineEnd, menuImage, menuLayout, menuIconImage, menuItemLayout,
          menuRefreshView, menuListLayout, menuBottomLayout, menuRefreshView2, menuRefreshView3,
          avatarGroup, leftRefreshView, rightRefreshView, controlLayout, controlRefreshView,
          controlButtonLayout, controlRefreshView2, controlRefreshView3, controlRefreshView4,
          flyNumView, playerImage, playerLayout, playerMsgView, gameIdTimeTextView, coinImage,
          loadingView, netImage, listRefreshView, listRefreshView2, listImage, listRefreshView3,
          listRefreshView4, listRefreshView5, listRefreshView6, listRefreshView7,
          listRefreshView8, listLayout, recyclerView, recyclerView3, surfaceRenderer,
          optionRefreshView, optionRefreshView2, optionRefreshView3, timeRefreshView,
          exitGameLayout, sideRefreshView, sideRefreshView2, sideRefreshView3, leftLayout,
          rightLayout, viewerHeadView, coverView);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name so the message identifies the view. It throws
    // Resources.NotFoundException instead if the id has no name in rootView's Resources.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers of bind and inflate are not forced to catch
    // it. The binding is never constructed on this path.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
