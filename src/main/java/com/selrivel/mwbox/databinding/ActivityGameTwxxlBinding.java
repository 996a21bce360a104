/*
 * Holds typed references to the views of the activity_game_twxxl layout, so callers can use them
 * without their own id lookups. Either inflate overload builds the view tree and passes its root
 * to bind. bind looks up each required child by id in a fixed order, reuses the root view itself
 * for two of the slots, and hands everything to the constructor. getRoot later returns that root.
 * The lookups stop at the first absent id, which goes into a NullPointerException message, so a
 * binding object exists only when every looked-up child was found.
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
import com.selrivel.mwbox.widget.GameIdTimeTextView;
import com.selrivel.mwbox.widget.GamePlayerMsgView2;
import com.selrivel.mwbox.widget.LoadingTipVView;
import com.selrivel.mwbox.widget.NetImageView;
import com.selrivel.mwbox.widget.RefreshView;
import com.selrivel.mwbox.widget.ViewerHeadView;
import com.selrivel.mwbox.widget.gmhead.ExpandableAvatarGroup;

import org.webrtc.SurfaceViewRenderer;

/**
 * @noinspection nullness
 */
public final class ActivityGameTwxxlBinding implements ViewBinding {
  /**
   * Root of the inflated tree: bind fills it with the root view cast to ConstraintLayout, and
   * getRoot returns it.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatImageView topStartImage;

  @NonNull
  public final AppCompatImageView topEndImage;

  @NonNull
  public final AppCompatImageView topCenterImage;

  @NonNull
  public final LinearLayout topBarLayout;

  @NonNull
  public final View dividerView;

  @NonNull
  public final LinearLayout leftPanel;

  @NonNull
  public final LinearLayout centerPanel;

  @NonNull
  public final LinearLayout rightPanel;

  @NonNull
  public final RefreshView refreshFirst;

  @NonNull
  public final RefreshView refreshSecond;

  @NonNull
  public final ExpandableAvatarGroup avatarGroup;

  @NonNull
  public final RefreshView refreshThird;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RefreshView refreshFourth;

  @NonNull
  public final AppCompatImageView startIcon;

  @NonNull
  public final AppCompatImageView endIcon;

  @NonNull
  public final ConstraintLayout playerLayout;

  @NonNull
  public final GamePlayerMsgView2 playerMsgView;

  /**
   * Not a separate child: bind assigns the root view itself here, so this is the same object as
   * rootLayout, and a change made through either field affects the same view.
   */
  @NonNull
  public final ConstraintLayout infoLayout;

  @NonNull
  public final GameIdTimeTextView gameIdTimeText;

  @NonNull
  public final AppCompatImageView iconA;

  @NonNull
  public final AppCompatImageView iconB;

  @NonNull
  public final AppCompatImageView iconC;

  @NonNull
  public final AppCompatImageView iconD;

  @NonNull
  public final AppCompatImageView iconE;

  @NonNull
  public final AppCompatImageView iconF;

  @NonNull
  public final AppCompatImageView iconG;

  @NonNull
  public final LoadingTipVView loadingTipView;

  @NonNull
  public final NetImageView netImage;

  @NonNull
  public final RecyclerView primaryRecyclerView;

  @NonNull
  public final RecyclerView secondaryRecyclerView;

  /**
   * WebRTC renderer from org.webrtc, found by id like the other children; it is stored as found
   * and no renderer setup is done in this class.
   */
  @NonNull
  public final SurfaceViewRenderer remoteVideoRenderer;

  @NonNull
  public final RefreshView refreshA;

  @NonNull
  public final RefreshView refreshB;

  @NonNull
  public final RefreshView refreshC;

  @NonNull
  public final ExitGame2Layout exitGameLayout;

  @NonNull
  public final RefreshView refreshD;

  @NonNull
  public final RefreshView refreshE;

  @NonNull
  public final RefreshView refreshF;

  @NonNull
  public final LinearLayout leftStatusLayout;

  @NonNull
  public final LinearLayout rightStatusLayout;

  @NonNull
  public final ViewerHeadView viewerHeadView;

  @NonNull
  public final View footerDivider;

  public ActivityGameTwxxlBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatImageView topStartImage, @NonNull AppCompatImageView topEndImage,
      @NonNull AppCompatImageView topCenterImage, @NonNull LinearLayout topBarLayout,
      @NonNull View dividerView, @NonNull LinearLayout leftPanel, @NonNull LinearLayout centerPanel,
      @NonNull LinearLayout rightPanel, @NonNull RefreshView refreshFirst,
      @NonNull RefreshView refreshSecond, @NonNull ExpandableAvatarGroup avatarGroup,
      @NonNull RefreshView refreshThird, @NonNull ConstraintLayout contentLayout,
      @NonNull RefreshView refreshFourth, @NonNull AppCompatImageView startIcon,
      @NonNull AppCompatImageView endIcon, @NonNull ConstraintLayout playerLayout,
      @NonNull GamePlayerMsgView2 playerMsgView, @NonNull ConstraintLayout infoLayout,
      @NonNull GameIdTimeTextView gameIdTimeText, @NonNull AppCompatImageView iconA,
      @NonNull AppCompatImageView iconB, @NonNull AppCompatImageView iconC,
      @NonNull AppCompatImageView iconD, @NonNull AppCompatImageView iconE,
      @NonNull AppCompatImageView iconF, @NonNull AppCompatImageView iconG,
      @NonNull LoadingTipVView loadingTipView, @NonNull NetImageView netImage,
      @NonNull RecyclerView primaryRecyclerView, @NonNull RecyclerView secondaryRecyclerView,
      @NonNull SurfaceViewRenderer remoteVideoRenderer, @NonNull RefreshView refreshA,
      @NonNull RefreshView refreshB, @NonNull RefreshView refreshC,
      @NonNull ExitGame2Layout exitGameLayout, @NonNull RefreshView refreshD,
      @NonNull RefreshView refreshE, @NonNull RefreshView refreshF,
      @NonNull LinearLayout leftStatusLayout, @NonNull LinearLayout rightStatusLayout,
      @NonNull ViewerHeadView viewerHeadView, @NonNull View footerDivider) {
    // Fields are final and assigned once, so the binding keeps pointing at the view objects it was
    // built with for its whole life.
    this.rootLayout = rootLayout;
    this.topStartImage = topStartImage;
    this.topEndImage = topEndImage;
    this.topCenterImage = topCenterImage;
    this.topBarLayout = topBarLayout;
    this.dividerView = dividerView;
    this.leftPanel = leftPanel;
    this.centerPanel = centerPanel;
    this.rightPanel = rightPanel;
    this.refreshFirst = refreshFirst;
    this.refreshSecond = refreshSecond;
    this.avatarGroup = avatarGroup;
    this.refreshThird = refreshThird;
    this.contentLayout = contentLayout;
    this.refreshFourth = refreshFourth;
    this.startIcon = startIcon;
    this.endIcon = endIcon;
    this.playerLayout = playerLayout;
    this.playerMsgView = playerMsgView;
    this.infoLayout = infoLayout;
    this.gameIdTimeText = gameIdTimeText;
    this.iconA = iconA;
    this.iconB = iconB;
    this.iconC = iconC;
    this.iconD = iconD;
    this.iconE = iconE;
    this.iconF = iconF;
    this.iconG = iconG;
    this.loadingTipView = loadingTipView;
    this.netImage = netImage;
    this.primaryRecyclerView = primaryRecyclerView;
    this.secondaryRecyclerView = secondaryRecyclerView;
    this.remoteVideoRenderer = remoteVideoRenderer;
    this.refreshA = refreshA;
    this.refreshB = refreshB;
    this.refreshC = refreshC;
    this.exitGameLayout = exitGameLayout;
    this.refreshD = refreshD;
    this.refreshE = refreshE;
    this.refreshF = refreshF;
    this.leftStatusLayout = leftStatusLayout;
    this.rightStatusLayout = rightStatusLayout;
    this.viewerHeadView = viewerHeadView;
    this.footerDivider = footerDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityGameTwxxlBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so no parent supplies layout params for the root, and
    // the caller must place the returned view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGameTwxxlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, even when attachToParent is true, so the returned view is the
    // layout's own root rather than the parent. Passing parent still lets the inflater give that
    // root layout params suited to the parent.
    View root = inflater.inflate(R.layout.activity_game_twxxl, parent, false);
    if (attachToParent) {
      // Attaching is done by hand after inflation, so attachToParent true requires a non-null
      // parent.
      parent.addView(root);
    }
    // bind runs whether or not the root was attached, so a missing view is reported after the root
    // has already been added to the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityGameTwxxlBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error message below.
    int id;
    // The labeled block acts as a forward jump. Each failed lookup breaks out with id still
    // holding the id just tried, which skips the constructor call and lands on the error code
    // after the block. Reaching the return inside means every lookup succeeded.
    missingId: {
      // id is set before each lookup, not after, so on a break it names the view that was missing.
      // Example: if top_start_image is found but top_end_image is not, the break at that check
      // leaves id equal to R.id.top_end_image.
      id = R.id.top_start_image;
      // findChildViewById searches the views beneath rootView, not rootView itself, and returns
      // null on a miss. Its generic result is cast to the declared type, so a view of another
      // class under this id fails with ClassCastException instead of the missing-view error.
      AppCompatImageView topStartImage = ViewBindings.findChildViewById(rootView, id);
      if (topStartImage == null) {
        break missingId;
      }

      id = R.id.top_end_image;
      AppCompatImageView topEndImage = ViewBindings.findChildViewById(rootView, id);
      if (topEndImage == null) {
        break missingId;
      }

      id = R.id.top_center_image;
      AppCompatImageView topCenterImage = ViewBindings.findChildViewById(rootView, id);
      if (topCenterImage == null) {
        break missingId;
      }

      id = R.id.top_bar_layout;
      LinearLayout topBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (topBarLayout == null) {
        break missingId;
      }

      id = R.id.divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.left_panel;
      LinearLayout leftPanel = ViewBindings.findChildViewById(rootView, id);
      if (leftPanel == null) {
        break missingId;
      }

      id = R.id.center_panel;
      LinearLayout centerPanel = ViewBindings.findChildViewById(rootView, id);
      if (centerPanel == null) {
        break missingId;
      }

      id = R.id.right_panel;
      LinearLayout rightPanel = ViewBindings.findChildViewById(rootView, id);
      if (rightPanel == null) {
        break missingId;
      }

      id = R.id.refresh_first;
      RefreshView refreshFirst = ViewBindings.findChildViewById(rootView, id);
      if (refreshFirst == null) {
        break missingId;
      }

      id = R.id.refresh_second;
      RefreshView refreshSecond = ViewBindings.findChildViewById(rootView, id);
      if (refreshSecond == null) {
        break missingId;
      }

      id = R.id.avatar_group;
      ExpandableAvatarGroup avatarGroup = ViewBindings.findChildViewById(rootView, id);
      if (avatarGroup == null) {
        break missingId;
      }

      id = R.id.refresh_third;
      RefreshView refreshThird = ViewBindings.findChildViewById(rootView, id);
      if (refreshThird == null) {
        break missingId;
      }

      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.refresh_fourth;
      RefreshView refreshFourth = ViewBindings.findChildViewById(rootView, id);
      if (refreshFourth == null) {
        break missingId;
      }

      id = R.id.start_icon;
      AppCompatImageView startIcon = ViewBindings.findChildViewById(rootView, id);
      if (startIcon == null) {
        break missingId;
      }

      id = R.id.end_icon;
      AppCompatImageView endIcon = ViewBindings.findChildViewById(rootView, id);
      if (endIcon == null) {
        break missingId;
      }

      id = R.id.player_layout;
      ConstraintLayout playerLayout = ViewBindings.findChildViewById(rootView, id);
      if (playerLayout == null) {
        break missingId;
      }

      id = R.id.player_msg_view;
      GamePlayerMsgView2 playerMsgView = ViewBindings.findChildViewById(rootView, id);
      if (playerMsgView == null) {
        break missingId;
      }

      // Cast, not looked up, so a root that is not a ConstraintLayout throws ClassCastException
      // here. That happens after the lookups above have run and before those below, and id is left
      // unchanged.
      ConstraintLayout infoLayout = (ConstraintLayout) rootView;

      id = R.id.game_id_time_text;
      GameIdTimeTextView gameIdTimeText = ViewBindings.findChildViewById(rootView, id);
      if (gameIdTimeText == null) {
        break missingId;
      }

      id = R.id.icon_a;
      AppCompatImageView iconA = ViewBindings.findChildViewById(rootView, id);
      if (iconA == null) {
        break missingId;
      }

      id = R.id.icon_b;
      AppCompatImageView iconB = ViewBindings.findChildViewById(rootView, id);
      if (iconB == null) {
        break missingId;
      }

      id = R.id.icon_c;
      AppCompatImageView iconC = ViewBindings.findChildViewById(rootView, id);
      if (iconC == null) {
        break missingId;
      }

      id = R.id.icon_d;
      AppCompatImageView iconD = ViewBindings.findChildViewById(rootView, id);
      if (iconD == null) {
        break missingId;
      }

      id = R.id.icon_e;
      AppCompatImageView iconE = ViewBindings.findChildViewById(rootView, id);
      if (iconE == null) {
        break missingId;
      }

      id = R.id.icon_f;
      AppCompatImageView iconF = ViewBindings.findChildViewById(rootView, id);
      if (iconF == null) {
        break missingId;
      }

      id = R.id.icon_g;
      AppCompatImageView iconG = ViewBindings.findChildViewById(rootView, id);
      if (iconG == null) {
        break missingId;
      }

      id = R.id.loading_tip_view;
      LoadingTipVView loadingTipView = ViewBindings.findChildViewById(rootView, id);
      if (loadingTipView == null) {
        break missingId;
      }

      id = R.id.net_image;
      NetImageView netImage = ViewBindings.findChildViewById(rootView, id);
      if (netImage == null) {
        break missingId;
      }

      id = R.id.primary_recycler_view;
      RecyclerView primaryRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (primaryRecyclerView == null) {
        break missingId;
      }

      id = R.id.secondary_recycler_view;
      RecyclerView secondaryRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (secondaryRecyclerView == null) {
        break missingId;
      }

      id = R.id.remote_video_renderer;
      SurfaceViewRenderer remoteVideoRenderer = ViewBindings.findChildViewById(rootView, id);
      if (remoteVideoRenderer == null) {
        break missingId;
      }

      id = R.id.refresh_a;
      RefreshView refreshA = ViewBindings.findChildViewById(rootView, id);
      if (refreshA == null) {
        break missingId;
      }

      id = R.id.refresh_b;
      RefreshView refreshB = ViewBindings.findChildViewById(rootView, id);
      if (refreshB == null) {
        break missingId;
      }

      id = R.id.refresh_c;
      RefreshView refreshC = ViewBindings.findChildViewById(rootView, id);
      if (refreshC == null) {
        break missingId;
      }

      id = R.id.exit_game_layout;
      ExitGame2Layout exitGameLayout = ViewBindings.findChildViewById(rootView, id);
      if (exitGameLayout == null) {
        break missingId;
      }

      id = R.id.refresh_d;
      RefreshView refreshD = ViewBindings.findChildViewById(rootView, id);
      if (refreshD == null) {
        break missingId;
      }

      id = R.id.refresh_e;
      RefreshView refreshE = ViewBindings.findChildViewById(rootView, id);
      if (refreshE == null) {
        break missingId;
      }

      id = R.id.refresh_f;
      RefreshView refreshF = ViewBindings.findChildViewById(rootView, id);
      if (refreshF == null) {
        break missingId;
      }

      id = R.id.left_status_layout;
      LinearLayout leftStatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftStatusLayout == null) {
        break missingId;
      }

      id = R.id.right_status_layout;
      LinearLayout rightStatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightStatusLayout == null) {
        break missingId;
      }

      id = R.id.viewer_head_view;
      ViewerHeadView viewerHeadView = ViewBindings.findChildViewById(rootView, id);
      if (viewerHeadView == null) {
        break missingId;
      }

      // Final lookup; passing this check means every id above resolved to a view.
      id = R.id.footer_divider;
      View footerDivider = ViewBindings.findChildViewById(rootView, id);
      if (footerDivider == null) {
        break missingId;
      }

      // Arguments are matched by position and many share a type, so their order must follow the
      // constructor exactly. Swapping two RefreshView arguments, for example, still compiles but
      // binds each field to the other view. The root view goes in twice, as rootLayout and again
      // through infoLayout.
      return new ActivityGameTwxxlBinding((ConstraintLayout) rootView, topStartImage, topEndImage,
          topCenterImage, topBarLayout, dividerView, leftPanel, centerPanel, rightPanel,
          refreshFirst, refreshSecond, avatarGroup, refreshThird, contentLayout, refreshFourth,
          startIcon, endIcon, playerLayout, playerMsgView, infoLayout, gameIdTimeText, iconA, iconB,
          iconC, iconD, iconE, iconF, iconG, loadingTipView, netImage, primaryRecyclerView,
          secondaryRecyclerView, remoteVideoRenderer, refreshA, refreshB, refreshC, exitGameLayout,
          refreshD, refreshE, refreshF, leftStatusLayout, rightStatusLayout, viewerHeadView,
          footerDivider);
    }
    // getResourceName turns the numeric id left by the break into its full package:id/entry name.
    // For example, a missing footer_divider gives a name ending in id/footer_divider.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id in lookup order is reported, and later views are never checked.
    // Throwing instead of returning null means callers never hold a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
