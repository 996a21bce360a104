/*
 * Gives typed access to the child views of one inflated layout that has a ConstraintLayout root.
 * inflate builds the view tree and hands it to bind. bind looks up each child by resource id in a
 * fixed order and passes every match to the constructor. The first lookup that finds nothing stops
 * the sequence and throws with that view's resource name, so an instance only exists once all of
 * its views were found. After construction the binding holds only final references, and nothing in
 * it changes.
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
import com.selrivel.mwbox.widget.CircleImageView;
import com.selrivel.mwbox.widget.ExitGame2Layout;
import com.selrivel.mwbox.widget.GameIdTimeTextView;
import com.selrivel.mwbox.widget.GamePlayerMsgView2;
import com.selrivel.mwbox.widget.LoadingTipVView;
import com.selrivel.mwbox.widget.MgcLongImageView;
import com.selrivel.mwbox.widget.NetImageView;
import com.selrivel.mwbox.widget.RefreshView;
import com.selrivel.mwbox.widget.ViewerHeadView;
import com.selrivel.mwbox.widget.gmhead.ExpandableAvatarGroup;
import com.selrivel.mwbox.widget.rockerview.Joystick8View;

import org.webrtc.SurfaceViewRenderer;

public final class ActivityGameBljxBinding implements ViewBinding {
  /**
   * Holds the same object as contentLayout, because bind passes the cast root for both constructor
   * parameters. getRoot returns this reference.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final AppCompatImageView bljxCameraImage;

  @NonNull
  public final AppCompatImageView bljxMicImage;

  @NonNull
  public final AppCompatImageView bljxSettingImage;

  @NonNull
  public final LinearLayout bottomBarLayout;

  @NonNull
  public final View dividerView;

  @NonNull
  public final LinearLayout toolsLayout;

  @NonNull
  public final LinearLayout sideBarLayout;

  /**
   * Many fields share the RefreshView, AppCompatImageView, LinearLayout or CircleImageView type,
   * so only the resource id used in bind tells them apart. Swapping two ids of the same type there
   * would still compile and would quietly swap which on-screen view each field refers to.
   */
  @NonNull
  public final RefreshView toolRefreshView1;

  @NonNull
  public final RefreshView toolRefreshView2;

  @NonNull
  public final Joystick8View joystickView;

  @NonNull
  public final ExpandableAvatarGroup playerAvatarGroup;

  @NonNull
  public final RefreshView refreshViewLeft;

  @NonNull
  public final ConstraintLayout refreshViewContainer;

  @NonNull
  public final RefreshView refreshViewRight;

  @NonNull
  public final AppCompatImageView optionImage;

  @NonNull
  public final GamePlayerMsgView2 gamePlayerMsgView;

  /**
   * Is not a separate child: bind casts the root itself to ConstraintLayout and stores it here as
   * well as in rootView.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * This is the first of eight seat image fields. bind looks them up in order 1 through 8, so when
   * several are absent the lowest-numbered one is named in the error.
   */
  @NonNull
  public final CircleImageView playSeatImageView1;

  @NonNull
  public final CircleImageView playSeatImageView2;

  @NonNull
  public final CircleImageView playSeatImageView3;

  @NonNull
  public final CircleImageView playSeatImageView4;

  @NonNull
  public final CircleImageView playSeatImageView5;

  @NonNull
  public final CircleImageView playSeatImageView6;

  @NonNull
  public final CircleImageView playSeatImageView7;

  @NonNull
  public final CircleImageView playSeatImageView8;

  @NonNull
  public final LinearLayout chatBarLayout;

  @NonNull
  public final GameIdTimeTextView dcgbTimeText;

  @NonNull
  public final AppCompatImageView emojiButton;

  @NonNull
  public final AppCompatImageView giftButton;

  @NonNull
  public final AppCompatImageView settingButton;

  @NonNull
  public final AppCompatImageView imgFullScreen;

  @NonNull
  public final MgcLongImageView longImageView;

  @NonNull
  public final LoadingTipVView loadingTipView;

  @NonNull
  public final NetImageView netImageView;

  @NonNull
  public final RecyclerView playerList;

  @NonNull
  public final RecyclerView videoTextList;

  /**
   * bind only finds this org.webrtc renderer in the tree and stores it. This class does no
   * initialization or release of the renderer.
   */
  @NonNull
  public final SurfaceViewRenderer webrtcVideoView;

  @NonNull
  public final RefreshView refreshViewMic;

  @NonNull
  public final RefreshView refreshViewSpeaker;

  @NonNull
  public final RefreshView refreshViewCamera;

  @NonNull
  public final ExitGame2Layout dzcyExitLayout;

  @NonNull
  public final RefreshView topRightRefreshContainer;

  @NonNull
  public final RefreshView reconnectingRefreshView;

  @NonNull
  public final RefreshView statusRefreshView;

  @NonNull
  public final LinearLayout bottomLeftLayout;

  @NonNull
  public final LinearLayout bottomRightLayout;

  @NonNull
  public final ViewerHeadView topMoreViewer;

  /**
   * Typed as plain View, like dividerView, so any view class carrying the matching id satisfies
   * the lookup.
   */
  @NonNull
  public final View bottomSpaceView;

  public ActivityGameBljxBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backButton, @NonNull AppCompatImageView bljxCameraImage,
      @NonNull AppCompatImageView bljxMicImage, @NonNull AppCompatImageView bljxSettingImage,
      @NonNull LinearLayout bottomBarLayout, @NonNull View dividerView,
      @NonNull LinearLayout toolsLayout, @NonNull LinearLayout sideBarLayout,
      @NonNull RefreshView toolRefreshView1, @NonNull RefreshView toolRefreshView2,
      @NonNull Joystick8View joystickView, @NonNull ExpandableAvatarGroup playerAvatarGroup,
      @NonNull RefreshView refreshViewLeft, @NonNull ConstraintLayout refreshViewContainer,
      @NonNull RefreshView refreshViewRight, @NonNull AppCompatImageView optionImage,
      @NonNull GamePlayerMsgView2 gamePlayerMsgView, @NonNull ConstraintLayout contentLayout,
      @NonNull CircleImageView playSeatImageView1, @NonNull CircleImageView playSeatImageView2,
      @NonNull CircleImageView playSeatImageView3, @NonNull CircleImageView playSeatImageView4,
      @NonNull CircleImageView playSeatImageView5, @NonNull CircleImageView playSeatImageView6,
      @NonNull CircleImageView playSeatImageView7, @NonNull CircleImageView playSeatImageView8,
      @NonNull LinearLayout chatBarLayout, @NonNull GameIdTimeTextView dcgbTimeText,
      @NonNull AppCompatImageView emojiButton, @NonNull AppCompatImageView giftButton,
      @NonNull AppCompatImageView settingButton, @NonNull AppCompatImageView imgFullScreen,
      @NonNull MgcLongImageView longImageView, @NonNull LoadingTipVView loadingTipView,
      @NonNull NetImageView netImageView, @NonNull RecyclerView playerList,
      @NonNull RecyclerView videoTextList, @NonNull SurfaceViewRenderer webrtcVideoView,
      @NonNull RefreshView refreshViewMic, @NonNull RefreshView refreshViewSpeaker,
      @NonNull RefreshView refreshViewCamera, @NonNull ExitGame2Layout dzcyExitLayout,
      @NonNull RefreshView topRightRefreshContainer, @NonNull RefreshView reconnectingRefreshView,
      @NonNull RefreshView statusRefreshView, @NonNull LinearLayout bottomLeftLayout,
      @NonNull LinearLayout bottomRightLayout, @NonNull ViewerHeadView topMoreViewer,
      @NonNull View bottomSpaceView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.bljxCameraImage = bljxCameraImage;
    this.bljxMicImage = bljxMicImage;
    this.bljxSettingImage = bljxSettingImage;
    this.bottomBarLayout = bottomBarLayout;
    this.dividerView = dividerView;
    this.toolsLayout = toolsLayout;
    this.sideBarLayout = sideBarLayout;
    this.toolRefreshView1 = toolRefreshView1;
    this.toolRefreshView2 = toolRefreshView2;
    this.joystickView = joystickView;
    this.playerAvatarGroup = playerAvatarGroup;
    this.refreshViewLeft = refreshViewLeft;
    this.refreshViewContainer = refreshViewContainer;
    this.refreshViewRight = refreshViewRight;
    this.optionImage = optionImage;
    this.gamePlayerMsgView = gamePlayerMsgView;
    this.contentLayout = contentLayout;
    this.playSeatImageView1 = playSeatImageView1;
    this.playSeatImageView2 = playSeatImageView2;
    this.playSeatImageView3 = playSeatImageView3;
    this.playSeatImageView4 = playSeatImageView4;
    this.playSeatImageView5 = playSeatImageView5;
    this.playSeatImageView6 = playSeatImageView6;
    this.playSeatImageView7 = playSeatImageView7;
    this.playSeatImageView8 = playSeatImageView8;
    this.chatBarLayout = chatBarLayout;
    this.dcgbTimeText = dcgbTimeText;
    this.emojiButton = emojiButton;
    this.giftButton = giftButton;
    this.settingButton = settingButton;
    this.imgFullScreen = imgFullScreen;
    this.longImageView = longImageView;
    this.loadingTipView = loadingTipView;
    this.netImageView = netImageView;
    this.playerList = playerList;
    this.videoTextList = videoTextList;
    this.webrtcVideoView = webrtcVideoView;
    this.refreshViewMic = refreshViewMic;
    this.refreshViewSpeaker = refreshViewSpeaker;
    this.refreshViewCamera = refreshViewCamera;
    this.dzcyExitLayout = dzcyExitLayout;
    this.topRightRefreshContainer = topRightRefreshContainer;
    this.reconnectingRefreshView = reconnectingRefreshView;
    this.statusRefreshView = statusRefreshView;
    this.bottomLeftLayout = bottomLeftLayout;
    this.bottomRightLayout = bottomRightLayout;
    this.topMoreViewer = topMoreViewer;
    this.bottomSpaceView = bottomSpaceView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root that was handed to bind, which is the ConstraintLayout cast from that view.
    return rootView;
  }

  @NonNull
  public static ActivityGameBljxBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the layout params of the layout's root element are not resolved against
    // any container. The caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGameBljxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so LayoutInflater can build layout params for the root, but
    // attachToParent is false here. With attach set to true, inflate would return the parent
    // rather than the new root, and bind needs the inflated root itself.
    View root = inflater.inflate(R.layout.g, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Takes an already inflated view, for example one from a fragment or an include, and wraps it.
   * Throws NullPointerException if any required child id is absent, and ClassCastException if a
   * found view or the root has an unexpected class.
   */
  @NonNull
  public static ActivityGameBljxBinding bind(@NonNull View rootView) {
    // On the first missing child, id still holds its resource id for the error message.
    int id;
    // Every successful lookup falls through to the return at the end of this block. Only a break
    // reaches the code after it, which guarantees the exception path sees the id of the failed
    // lookup.
    missingId: {
      id = R.id.t;
      // findChildViewById searches the descendants of rootView and returns null when the id is
      // absent. The result type is taken from the variable, so a view of a different class that
      // carries this id fails with ClassCastException at this assignment instead of returning
      // null.
      AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.M;
      AppCompatImageView bljxCameraImage = ViewBindings.findChildViewById(rootView, id);
      if (bljxCameraImage == null) {
        break missingId;
      }

      id = R.id.N;
      AppCompatImageView bljxMicImage = ViewBindings.findChildViewById(rootView, id);
      if (bljxMicImage == null) {
        break missingId;
      }

      id = R.id.q0;
      AppCompatImageView bljxSettingImage = ViewBindings.findChildViewById(rootView, id);
      if (bljxSettingImage == null) {
        break missingId;
      }

      id = R.id.T0;
      LinearLayout bottomBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarLayout == null) {
        break missingId;
      }

      id = R.id.b1;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.Y2;
      LinearLayout toolsLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolsLayout == null) {
        break missingId;
      }

      id = R.id.d3;
      LinearLayout sideBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (sideBarLayout == null) {
        break missingId;
      }

      id = R.id.e3;
      RefreshView toolRefreshView1 = ViewBindings.findChildViewById(rootView, id);
      if (toolRefreshView1 == null) {
        break missingId;
      }

      id = R.id.g3;
      RefreshView toolRefreshView2 = ViewBindings.findChildViewById(rootView, id);
      if (toolRefreshView2 == null) {
        break missingId;
      }

      id = R.id.c5;
      Joystick8View joystickView = ViewBindings.findChildViewById(rootView, id);
      if (joystickView == null) {
        break missingId;
      }

      id = R.id.d5;
      ExpandableAvatarGroup playerAvatarGroup = ViewBindings.findChildViewById(rootView, id);
      if (playerAvatarGroup == null) {
        break missingId;
      }

      id = R.id.g5;
      RefreshView refreshViewLeft = ViewBindings.findChildViewById(rootView, id);
      if (refreshViewLeft == null) {
        break missingId;
      }

      id = R.id.F5;
      ConstraintLayout refreshViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (refreshViewContainer == null) {
        break missingId;
      }

      id = R.id.J5;
      RefreshView refreshViewRight = ViewBindings.findChildViewById(rootView, id);
      if (refreshViewRight == null) {
        break missingId;
      }

      id = R.id.b6;
      AppCompatImageView optionImage = ViewBindings.findChildViewById(rootView, id);
      if (optionImage == null) {
        break missingId;
      }

      id = R.id.e6;
      GamePlayerMsgView2 gamePlayerMsgView = ViewBindings.findChildViewById(rootView, id);
      if (gamePlayerMsgView == null) {
        break missingId;
      }

      // The cast happens partway through the lookups. If the root is not a ConstraintLayout,
      // ClassCastException is thrown only after the seventeen lookups above have all succeeded,
      // and before any later missing id can be reported.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // The seat lookups run in numeric order. For example, if seats 3 and 6 are both missing, the
      // break happens at seat 3, and only that id reaches the error message.
      id = R.id.o6;
      CircleImageView playSeatImageView1 = ViewBindings.findChildViewById(rootView, id);
      if (playSeatImageView1 == null) {
        break missingId;
      }

      id = R.id.p6;
      CircleImageView playSeatImageView2 = ViewBindings.findChildViewById(rootView, id);
      if (playSeatImageView2 == null) {
        break missingId;
      }

      id = R.id.q6;
      CircleImageView playSeatImageView3 = ViewBindings.findChildViewById(rootView, id);
      if (playSeatImageView3 == null) {
        break missingId;
      }

      id = R.id.r6;
      CircleImageView playSeatImageView4 = ViewBindings.findChildViewById(rootView, id);
      if (playSeatImageView4 == null) {
        break missingId;
      }

      id = R.id.s6;
      CircleImageView playSeatImageView5 = ViewBindings.findChildViewById(rootView, id);
      if (playSeatImageView5 == null) {
        break missingId;
      }

      id = R.id.t6;
      CircleImageView playSeatImageView6 = ViewBindings.findChildViewById(rootView, id);
      if (playSeatImageView6 == null) {
        break missingId;
      }

      id = R.id.u6;
      CircleImageView playSeatImageView7 = ViewBindings.findChildViewById(rootView, id);
      if (playSeatImageView7 == null) {
        break missingId;
      }

      id = R.id.v6;
      CircleImageView playSeatImageView8 = ViewBindings.findChildViewById(rootView, id);
      if (playSeatImageView8 == null) {
        break missingId;
      }

      id = R.id.w6;
      LinearLayout chatBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatBarLayout == null) {
        break missingId;
      }

      id = R.id.z6;
      GameIdTimeTextView dcgbTimeText = ViewBindings.findChildViewById(rootView, id);
      if (dcgbTimeText == null) {
        break missingId;
      }

      id = R.id.Y7;
      AppCompatImageView emojiButton = ViewBindings.findChildViewById(rootView, id);
      if (emojiButton == null) {
        break missingId;
      }

      id = R.id.Z7;
      AppCompatImageView giftButton = ViewBindings.findChildViewById(rootView, id);
      if (giftButton == null) {
        break missingId;
      }

      id = R.id.b8;
      AppCompatImageView settingButton = ViewBindings.findChildViewById(rootView, id);
      if (settingButton == null) {
        break missingId;
      }

      id = R.id.d8;
      AppCompatImageView imgFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (imgFullScreen == null) {
        break missingId;
      }

      id = R.id.B9;
      MgcLongImageView longImageView = ViewBindings.findChildViewById(rootView, id);
      if (longImageView == null) {
        break missingId;
      }

      id = R.id.Dc;
      LoadingTipVView loadingTipView = ViewBindings.findChildViewById(rootView, id);
      if (loadingTipView == null) {
        break missingId;
      }

      id = R.id.yd;
      NetImageView netImageView = ViewBindings.findChildViewById(rootView, id);
      if (netImageView == null) {
        break missingId;
      }

      id = R.id.qg;
      RecyclerView playerList = ViewBindings.findChildViewById(rootView, id);
      if (playerList == null) {
        break missingId;
      }

      id = R.id.rg;
      RecyclerView videoTextList = ViewBindings.findChildViewById(rootView, id);
      if (videoTextList == null) {
        break missingId;
      }

      id = R.id.eh;
      SurfaceViewRenderer webrtcVideoView = ViewBindings.findChildViewById(rootView, id);
      if (webrtcVideoView == null) {
        break missingId;
      }

      id = R.id.fl;
      RefreshView refreshViewMic = ViewBindings.findChildViewById(rootView, id);
      if (refreshViewMic == null) {
        break missingId;
      }

      id = R.id.pl;
      RefreshView refreshViewSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (refreshViewSpeaker == null) {
        break missingId;
      }

      id = R.id.El;
      RefreshView refreshViewCamera = ViewBindings.findChildViewById(rootView, id);
      if (refreshViewCamera == null) {
        break missingId;
      }

      id = R.id.Ln;
      ExitGame2Layout dzcyExitLayout = ViewBindings.findChildViewById(rootView, id);
      if (dzcyExitLayout == null) {
        break missingId;
      }

      id = R.id.Mn;
      RefreshView topRightRefreshContainer = ViewBindings.findChildViewById(rootView, id);
      if (topRightRefreshContainer == null) {
        break missingId;
      }

      id = R.id.Nn;
      RefreshView reconnectingRefreshView = ViewBindings.findChildViewById(rootView, id);
      if (reconnectingRefreshView == null) {
        break missingId;
      }

      id = R.id.On;
      RefreshView statusRefreshView = ViewBindings.findChildViewById(rootView, id);
      if (statusRefreshView == null) {
        break missingId;
      }

      id = R.id.Pn;
      LinearLayout bottomLeftLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLeftLayout == null) {
        break missingId;
      }

      id = R.id.Qn;
      LinearLayout bottomRightLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomRightLayout == null) {
        break missingId;
      }

      id = R.id.to;
      ViewerHeadView topMoreViewer = ViewBindings.findChildViewById(rootView, id);
      if (topMoreViewer == null) {
        break missingId;
      }

      id = R.id.cp;
      View bottomSpaceView = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpaceView == null) {
        break missingId;
      }

      // contentLayout appears twice because the constructor takes the root both as rootView and as
      // the contentLayout field.
      return new ActivityGameBljxBinding(contentLayout, backButton, bljxCameraImage,
          bljxMicImage, bljxSettingImage, bottomBarLayout, dividerView, toolsLayout,
          sideBarLayout, toolRefreshView1, toolRefreshView2, joystickView, playerAvatarGroup,
          refreshViewLeft, refreshViewContainer, refreshViewRight, optionImage,
          gamePlayerMsgView, contentLayout, playSeatImageView1, playSeatImageView2,
          playSeatImageView3, playSeatImageView4, playSeatImageView5, playSeatImageView6,
          playSeatImageView7, playSeatImageView8, chatBarLayout, dcgbTimeText, emojiButton,
          giftButton, settingButton, imgFullScreen, longImageView, loadingTipView, netImageView,
          playerList, videoTextList, webrtcVideoView, refreshViewMic, refreshViewSpeaker,
          refreshViewCamera, dzcyExitLayout, topRightRefreshContainer, reconnectingRefreshView,
          statusRefreshView, bottomLeftLayout, bottomRightLayout, topMoreViewer, bottomSpaceView);
    }
    // getResourceName turns the id into its full package:type/entry form for the message. For an
    // id that cannot be resolved, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views are reported as an unchecked NullPointerException. Callers of inflate or bind
    // therefore get no checked failure to handle.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
