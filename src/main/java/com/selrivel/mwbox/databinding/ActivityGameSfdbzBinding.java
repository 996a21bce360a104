/*
 * Binds the views of the activity_game_sfdbz layout into one object of typed, final references, so
 * callers can reach each child without their own findViewById calls. The static inflate methods
 * build the view tree from the layout resource and hand its root to bind. bind looks up every
 * required child by id and fails fast with a NullPointerException naming the first absent one;
 * otherwise it passes all references to the constructor. The constructor only stores them, so
 * after that the binding holds no state beyond these references. getRoot returns the top
 * ConstraintLayout, which is also exposed a second time as contentLayout.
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
import com.selrivel.mwbox.widget.NetImageView;
import com.selrivel.mwbox.widget.RefreshView;
import com.selrivel.mwbox.widget.ViewerHeadView;
import com.selrivel.mwbox.widget.gmhead.ExpandableAvatarGroup;

import org.webrtc.SurfaceViewRenderer;

/**
 * Implements ViewBinding so generic code can call getRoot. Instances should come from inflate or
 * bind, because the public constructor checks nothing and accepts whatever references it is given.
 */
public final class ActivityGameSfdbzBinding implements ViewBinding {
    /**
     * Top of the inflated tree; bind fills it with the same object it stores in contentLayout, so
     * when the binding comes from bind the two fields refer to one ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout rootView;
    /**
     * imageView1 through imageView4 are looked up first in bind, in numeric order, so if several
     * are absent the error names the lowest-numbered one.
     */
    @NonNull
    public final AppCompatImageView imageView1;
    @NonNull
    public final AppCompatImageView imageView2;
    @NonNull
    public final AppCompatImageView imageView3;
    @NonNull
    public final AppCompatImageView imageView4;
    @NonNull
    public final LinearLayout linearLayout1;
    /**
     * Typed as a plain View, so bind accepts any view class under this id; the two divider fields
     * are the only ones with no narrower type.
     */
    @NonNull
    public final View dividerTop;
    @NonNull
    public final LinearLayout linearLayout2;
    @NonNull
    public final LinearLayout linearLayout3;
    /**
     * refreshView1 to refreshView4 and refresh1 to refresh6 share the RefreshView type. Because
     * the constructor takes them by position, swapping two of them in a call still compiles, so
     * argument order must be checked by hand against the parameter list.
     */
    @NonNull
    public final RefreshView refreshView1;
    @NonNull
    public final RefreshView refreshView2;
    @NonNull
    public final ExpandableAvatarGroup avatarGroup;
    @NonNull
    public final RefreshView refreshView3;
    @NonNull
    public final ConstraintLayout panelLayout;
    @NonNull
    public final RefreshView refreshView4;
    @NonNull
    public final AppCompatImageView imageView5;
    @NonNull
    public final GamePlayerMsgView2 playerMsgView;
    /**
     * Not looked up by id: bind casts the root view itself into this field, so it is identical to
     * rootView rather than a separate child.
     */
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final AppCompatImageView imageView6;
    @NonNull
    public final LinearLayout seatLayout;
    /**
     * Six avatar fields are looked up one after another right after seatLayout. bind only checks
     * that each id exists somewhere below rootView, not that the avatars sit inside seatLayout.
     */
    @NonNull
    public final CircleImageView seat1Avatar;
    @NonNull
    public final CircleImageView seat2Avatar;
    @NonNull
    public final CircleImageView seat3Avatar;
    @NonNull
    public final CircleImageView seat4Avatar;
    @NonNull
    public final CircleImageView seat5Avatar;
    @NonNull
    public final CircleImageView seat6Avatar;
    @NonNull
    public final LinearLayout linearLayout4;
    @NonNull
    public final GameIdTimeTextView gameIdTime;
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
    public final AppCompatImageView imageView13;
    @NonNull
    public final LoadingTipVView loadingTip;
    @NonNull
    public final NetImageView netImage;
    /**
     * Both RecyclerViews are only located here; no adapter or layout manager is set in this class.
     */
    @NonNull
    public final RecyclerView playerList;
    @NonNull
    public final RecyclerView viewerList;
    /**
     * A WebRTC renderer view; the binding holds the reference and does nothing here to set it up.
     */
    @NonNull
    public final SurfaceViewRenderer remoteVideo;
    @NonNull
    public final RefreshView refresh1;
    @NonNull
    public final RefreshView refresh2;
    @NonNull
    public final RefreshView refresh3;
    @NonNull
    public final ExitGame2Layout exitGameLayout;
    @NonNull
    public final RefreshView refresh4;
    @NonNull
    public final RefreshView refresh5;
    @NonNull
    public final RefreshView refresh6;
    @NonNull
    public final LinearLayout footerLeft;
    @NonNull
    public final LinearLayout footerRight;
    @NonNull
    public final ViewerHeadView viewerHead;
    /**
     * Last lookup in bind, so its absence is reported only when every other required view is
     * present.
     */
    @NonNull
    public final View dividerBottom;

    public ActivityGameSfdbzBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView imageView1,
            @NonNull AppCompatImageView imageView2, @NonNull AppCompatImageView imageView3,
            @NonNull AppCompatImageView imageView4, @NonNull LinearLayout linearLayout1, @NonNull View dividerTop,
            @NonNull LinearLayout linearLayout2, @NonNull LinearLayout linearLayout3,
            @NonNull RefreshView refreshView1, @NonNull RefreshView refreshView2,
            @NonNull ExpandableAvatarGroup avatarGroup, @NonNull RefreshView refreshView3,
            @NonNull ConstraintLayout panelLayout, @NonNull RefreshView refreshView4,
            @NonNull AppCompatImageView imageView5, @NonNull GamePlayerMsgView2 playerMsgView,
            @NonNull ConstraintLayout contentLayout, @NonNull AppCompatImageView imageView6,
            @NonNull LinearLayout seatLayout, @NonNull CircleImageView seat1Avatar,
            @NonNull CircleImageView seat2Avatar, @NonNull CircleImageView seat3Avatar,
            @NonNull CircleImageView seat4Avatar, @NonNull CircleImageView seat5Avatar,
            @NonNull CircleImageView seat6Avatar, @NonNull LinearLayout linearLayout4,
            @NonNull GameIdTimeTextView gameIdTime, @NonNull AppCompatImageView imageView7,
            @NonNull AppCompatImageView imageView8, @NonNull AppCompatImageView imageView9,
            @NonNull AppCompatImageView imageView10, @NonNull AppCompatImageView imageView11,
            @NonNull AppCompatImageView imageView12, @NonNull AppCompatImageView imageView13,
            @NonNull LoadingTipVView loadingTip, @NonNull NetImageView netImage, @NonNull RecyclerView playerList,
            @NonNull RecyclerView viewerList, @NonNull SurfaceViewRenderer remoteVideo, @NonNull RefreshView refresh1,
            @NonNull RefreshView refresh2, @NonNull RefreshView refresh3, @NonNull ExitGame2Layout exitGameLayout,
            @NonNull RefreshView refresh4, @NonNull RefreshView refresh5, @NonNull RefreshView refresh6,
            @NonNull LinearLayout footerLeft, @NonNull LinearLayout footerRight, @NonNull ViewerHeadView viewerHead,
            @NonNull View dividerBottom) {
        this.rootView = rootView;
        this.imageView1 = imageView1;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.imageView4 = imageView4;
        this.linearLayout1 = linearLayout1;
        this.dividerTop = dividerTop;
        this.linearLayout2 = linearLayout2;
        this.linearLayout3 = linearLayout3;
        this.refreshView1 = refreshView1;
        this.refreshView2 = refreshView2;
        this.avatarGroup = avatarGroup;
        this.refreshView3 = refreshView3;
        this.panelLayout = panelLayout;
        this.refreshView4 = refreshView4;
        this.imageView5 = imageView5;
        this.playerMsgView = playerMsgView;
        this.contentLayout = contentLayout;
        this.imageView6 = imageView6;
        this.seatLayout = seatLayout;
        this.seat1Avatar = seat1Avatar;
        this.seat2Avatar = seat2Avatar;
        this.seat3Avatar = seat3Avatar;
        this.seat4Avatar = seat4Avatar;
        this.seat5Avatar = seat5Avatar;
        this.seat6Avatar = seat6Avatar;
        this.linearLayout4 = linearLayout4;
        this.gameIdTime = gameIdTime;
        this.imageView7 = imageView7;
        this.imageView8 = imageView8;
        this.imageView9 = imageView9;
        this.imageView10 = imageView10;
        this.imageView11 = imageView11;
        this.imageView12 = imageView12;
        this.imageView13 = imageView13;
        this.loadingTip = loadingTip;
        this.netImage = netImage;
        this.playerList = playerList;
        this.viewerList = viewerList;
        this.remoteVideo = remoteVideo;
        this.refresh1 = refresh1;
        this.refresh2 = refresh2;
        this.refresh3 = refresh3;
        this.exitGameLayout = exitGameLayout;
        this.refresh4 = refresh4;
        this.refresh5 = refresh5;
        this.refresh6 = refresh6;
        this.footerLeft = footerLeft;
        this.footerRight = footerRight;
        this.viewerHead = viewerHead;
        this.dividerBottom = dividerBottom;
    }

    /**
     * Returns the ConstraintLayout at the top of the tree, narrowing the View return type declared
     * by ViewBinding so callers need no cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut for inflating with no parent: the root gets no parent-derived layout parameters and
     * is not attached anywhere, so the caller must add it to a container or window itself.
     */
    @NonNull
    public static ActivityGameSfdbzBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGameSfdbzBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always inflates with attachToRoot false, even when attachToParent is true; a non-null
        // parent is used by LayoutInflater only to build fitting layout parameters for the root.
        // Passing true here would make inflate return the parent instead of the layout root, and
        // bind would then search the wrong view.
        View root = inflater.inflate(R.layout.activity_game_sfdbz, parent, false);
        // When attachToParent is true, parent must not be null, or the addView call throws a
        // NullPointerException. Adding after inflation gives the same attached result as inflating
        // with attach set.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind validates the fresh tree; if the layout lacks a required id, its exception surfaces
        // here, after the root may already have been added to parent.
        return bind(root);
    }

    /**
     * Works on any view tree, not only one from inflate. rootView must be a ConstraintLayout, and
     * each of the 49 ids must resolve to a descendant whose class fits its field type.
     */
    @NonNull
    public static ActivityGameSfdbzBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its resource name.
        int id;
        // The labeled block lets every failed lookup jump past the constructor call to the shared
        // error code below with one break; id is declared outside the block so that code can still
        // read which lookup was running.
        missingId: {
            id = R.id.imageView1;
            // findChildViewById returns null when no descendant carries the id. Its generic result
            // is cast to the declared local type on assignment, so a view with the right id but an
            // incompatible class throws ClassCastException here instead of the missing-view
            // exception.
            AppCompatImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
            if (imageView1 == null) {
                break missingId;
            }

            id = R.id.imageView2;
            AppCompatImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
            if (imageView2 == null) {
                break missingId;
            }

            id = R.id.imageView3;
            AppCompatImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
            if (imageView3 == null) {
                break missingId;
            }

            id = R.id.imageView4;
            AppCompatImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
            if (imageView4 == null) {
                break missingId;
            }

            id = R.id.linearLayout1;
            LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout1 == null) {
                break missingId;
            }

            id = R.id.dividerTop;
            View dividerTop = ViewBindings.findChildViewById(rootView, id);
            if (dividerTop == null) {
                break missingId;
            }

            id = R.id.linearLayout2;
            LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout2 == null) {
                break missingId;
            }

            id = R.id.linearLayout3;
            LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout3 == null) {
                break missingId;
            }

            id = R.id.refreshView1;
            RefreshView refreshView1 = ViewBindings.findChildViewById(rootView, id);
            if (refreshView1 == null) {
                break missingId;
            }

            id = R.id.refreshView2;
            RefreshView refreshView2 = ViewBindings.findChildViewById(rootView, id);
            if (refreshView2 == null) {
                break missingId;
            }

            id = R.id.avatarGroup;
            ExpandableAvatarGroup avatarGroup = ViewBindings.findChildViewById(rootView, id);
            if (avatarGroup == null) {
                break missingId;
            }

            id = R.id.refreshView3;
            RefreshView refreshView3 = ViewBindings.findChildViewById(rootView, id);
            if (refreshView3 == null) {
                break missingId;
            }

            id = R.id.panelLayout;
            ConstraintLayout panelLayout = ViewBindings.findChildViewById(rootView, id);
            if (panelLayout == null) {
                break missingId;
            }

            id = R.id.refreshView4;
            RefreshView refreshView4 = ViewBindings.findChildViewById(rootView, id);
            if (refreshView4 == null) {
                break missingId;
            }

            id = R.id.imageView5;
            AppCompatImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
            if (imageView5 == null) {
                break missingId;
            }

            id = R.id.playerMsgView;
            // The local is named after its type, but it lands in the playerMsgView field through
            // the constructor's seventeenth parameter.
            GamePlayerMsgView2 gamePlayerMsgView2 = ViewBindings.findChildViewById(rootView, id);
            if (gamePlayerMsgView2 == null) {
                break missingId;
            }

            // The cast happens only after the first sixteen lookups succeed, so a tree missing one
            // of those children reports the missing id even if its root is not a ConstraintLayout;
            // from here on, a root of another class throws ClassCastException.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            id = R.id.imageView6;
            AppCompatImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
            if (imageView6 == null) {
                break missingId;
            }

            id = R.id.seatLayout;
            LinearLayout seatLayout = ViewBindings.findChildViewById(rootView, id);
            if (seatLayout == null) {
                break missingId;
            }

            id = R.id.seat1Avatar;
            CircleImageView seat1Avatar = ViewBindings.findChildViewById(rootView, id);
            if (seat1Avatar == null) {
                break missingId;
            }

            id = R.id.seat2Avatar;
            CircleImageView seat2Avatar = ViewBindings.findChildViewById(rootView, id);
            if (seat2Avatar == null) {
                break missingId;
            }

            id = R.id.seat3Avatar;
            CircleImageView seat3Avatar = ViewBindings.findChildViewById(rootView, id);
            if (seat3Avatar == null) {
                break missingId;
            }

            id = R.id.seat4Avatar;
            CircleImageView seat4Avatar = ViewBindings.findChildViewById(rootView, id);
            if (seat4Avatar == null) {
                break missingId;
            }

            id = R.id.seat5Avatar;
            CircleImageView seat5Avatar = ViewBindings.findChildViewById(rootView, id);
            if (seat5Avatar == null) {
                break missingId;
            }

            id = R.id.seat6Avatar;
            CircleImageView seat6Avatar = ViewBindings.findChildViewById(rootView, id);
            if (seat6Avatar == null) {
                break missingId;
            }

            id = R.id.linearLayout4;
            LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout4 == null) {
                break missingId;
            }

            id = R.id.gameIdTime;
            GameIdTimeTextView gameIdTime = ViewBindings.findChildViewById(rootView, id);
            if (gameIdTime == null) {
                break missingId;
            }

            id = R.id.imageView7;
            AppCompatImageView imageView7 = ViewBindings.findChildViewById(rootView, id);
            if (imageView7 == null) {
                break missingId;
            }

            id = R.id.imageView8;
            AppCompatImageView imageView8 = ViewBindings.findChildViewById(rootView, id);
            if (imageView8 == null) {
                break missingId;
            }

            id = R.id.imageView9;
            AppCompatImageView imageView9 = ViewBindings.findChildViewById(rootView, id);
            if (imageView9 == null) {
                break missingId;
            }

            id = R.id.imageView10;
            AppCompatImageView imageView10 = ViewBindings.findChildViewById(rootView, id);
            if (imageView10 == null) {
                break missingId;
            }

            id = R.id.imageView11;
            AppCompatImageView imageView11 = ViewBindings.findChildViewById(rootView, id);
            if (imageView11 == null) {
                break missingId;
            }

            id = R.id.imageView12;
            AppCompatImageView imageView12 = ViewBindings.findChildViewById(rootView, id);
            if (imageView12 == null) {
                break missingId;
            }

            id = R.id.imageView13;
            AppCompatImageView imageView13 = ViewBindings.findChildViewById(rootView, id);
            if (imageView13 == null) {
                break missingId;
            }

            id = R.id.loadingTip;
            LoadingTipVView loadingTip = ViewBindings.findChildViewById(rootView, id);
            if (loadingTip == null) {
                break missingId;
            }

            id = R.id.netImage;
            NetImageView netImage = ViewBindings.findChildViewById(rootView, id);
            if (netImage == null) {
                break missingId;
            }

            id = R.id.playerList;
            RecyclerView playerList = ViewBindings.findChildViewById(rootView, id);
            if (playerList == null) {
                break missingId;
            }

            id = R.id.viewerList;
            RecyclerView viewerList = ViewBindings.findChildViewById(rootView, id);
            if (viewerList == null) {
                break missingId;
            }

            id = R.id.remoteVideo;
            SurfaceViewRenderer remoteVideo = ViewBindings.findChildViewById(rootView, id);
            if (remoteVideo == null) {
                break missingId;
            }

            id = R.id.refresh1;
            RefreshView refresh1 = ViewBindings.findChildViewById(rootView, id);
            if (refresh1 == null) {
                break missingId;
            }

            id = R.id.refresh2;
            RefreshView refresh2 = ViewBindings.findChildViewById(rootView, id);
            if (refresh2 == null) {
                break missingId;
            }

            id = R.id.refresh3;
            RefreshView refresh3 = ViewBindings.findChildViewById(rootView, id);
            if (refresh3 == null) {
                break missingId;
            }

            id = R.id.exitGameLayout;
            ExitGame2Layout exitGameLayout = ViewBindings.findChildViewById(rootView, id);
            if (exitGameLayout == null) {
                break missingId;
            }

            id = R.id.refresh4;
            RefreshView refresh4 = ViewBindings.findChildViewById(rootView, id);
            if (refresh4 == null) {
                break missingId;
            }

            id = R.id.refresh5;
            RefreshView refresh5 = ViewBindings.findChildViewById(rootView, id);
            if (refresh5 == null) {
                break missingId;
            }

            id = R.id.refresh6;
            RefreshView refresh6 = ViewBindings.findChildViewById(rootView, id);
            if (refresh6 == null) {
                break missingId;
            }

            id = R.id.footerLeft;
            LinearLayout footerLeft = ViewBindings.findChildViewById(rootView, id);
            if (footerLeft == null) {
                break missingId;
            }

            id = R.id.footerRight;
            LinearLayout footerRight = ViewBindings.findChildViewById(rootView, id);
            if (footerRight == null) {
                break missingId;
            }

            id = R.id.viewerHead;
            ViewerHeadView viewerHead = ViewBindings.findChildViewById(rootView, id);
            if (viewerHead == null) {
                break missingId;
            }

            id = R.id.dividerBottom;
            View dividerBottom = ViewBindings.findChildViewById(rootView, id);
            if (dividerBottom == null) {
                break missingId;
            }

            // Reached only when all 49 lookups found a view. contentLayout is passed twice, first
            // as the root and again in the contentLayout slot, which is why those two fields share
            // one object.
            return new ActivityGameSfdbzBinding(contentLayout, imageView1, imageView2, imageView3, imageView4,
                    linearLayout1, dividerTop, linearLayout2, linearLayout3, refreshView1, refreshView2, avatarGroup,
                    refreshView3, panelLayout, refreshView4, imageView5, gamePlayerMsgView2, contentLayout,
                    imageView6, seatLayout, seat1Avatar, seat2Avatar, seat3Avatar, seat4Avatar, seat5Avatar,
                    seat6Avatar, linearLayout4, gameIdTime, imageView7, imageView8, imageView9, imageView10,
                    imageView11, imageView12, imageView13, loadingTip, netImage, playerList, viewerList, remoteVideo,
                    refresh1, refresh2, refresh3, exitGameLayout, refresh4, refresh5, refresh6, footerLeft,
                    footerRight, viewerHead, dividerBottom);
        }
        // id still holds the value set just before the failing lookup. Example: if seat3Avatar is
        // absent, the lookups up to seat2Avatar succeed, id was last set to R.id.seat3Avatar, and
        // getResourceName turns it into a string of the form package:id/seat3Avatar.
        String missingId = rootView.getResources().getResourceName(id);
        // NullPointerException is unchecked, so callers of bind and inflate need no throws clause;
        // the message carries the resource name instead of the raw integer, so it can be matched
        // directly to the layout file.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
