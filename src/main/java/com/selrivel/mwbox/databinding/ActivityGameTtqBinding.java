/*
 * Binds the views of one inflated layout to typed final fields so callers can reach each child
 * without repeated lookups. Both inflate overloads end in bind, and a caller holding an already
 * inflated root may call bind directly. bind looks up each required child by id in a fixed order.
 * The first child not found aborts with a NullPointerException naming that id, and only when every
 * lookup succeeds is the constructor called. The root itself must be a ConstraintLayout, and
 * getRoot returns it, while every field is final and set once.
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
import com.selrivel.mwbox.widget.GamePlayerMsgView;
import com.selrivel.mwbox.widget.LoadingTipVView;
import com.selrivel.mwbox.widget.NetImageView;
import com.selrivel.mwbox.widget.RefreshView;
import com.selrivel.mwbox.widget.ViewerHeadView;
import com.selrivel.mwbox.widget.gmhead.ExpandableAvatarGroup;

import org.webrtc.SurfaceViewRenderer;

/**
 * Implementing ViewBinding lets generic code reach the root through getRoot without knowing the
 * concrete type. An instance made by bind never holds a null field, because any missing view makes
 * bind throw before construction.
 */
public final class ActivityGameTtqBinding implements ViewBinding {
    /**
     * This is the object getRoot returns. bind passes the cast root view here and also as
     * contentLayout, so both fields refer to the same view.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatImageView closeButton;

    @NonNull
    public final AppCompatImageView micButton;

    @NonNull
    public final AppCompatImageView cameraButton;

    @NonNull
    public final AppCompatImageView settingsButton;

    @NonNull
    public final LinearLayout leftPanel;

    @NonNull
    public final LinearLayout rightPanel;

    @NonNull
    public final RefreshView topSeat;

    @NonNull
    public final RefreshView leftSeat;

    @NonNull
    public final ExpandableAvatarGroup avatarGroup;

    @NonNull
    public final ConstraintLayout infoLayout;

    @NonNull
    public final RefreshView rightSeat;

    @NonNull
    public final GamePlayerMsgView playerMsgView;

    /**
     * When built through bind, this is the root view itself rather than a separately looked-up
     * child, so it is identical to rootLayout.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final GameIdTimeTextView gameIdTimeView;

    @NonNull
    public final AppCompatImageView chatButton;

    @NonNull
    public final AppCompatImageView shareButton;

    @NonNull
    public final AppCompatImageView giftButton;

    @NonNull
    public final LoadingTipVView loadingTipView;

    @NonNull
    public final NetImageView netImageView;

    @NonNull
    public final RecyclerView playerListView;

    @NonNull
    public final RecyclerView chatListView;

    /**
     * Only the reference is held here; this class performs no renderer setup or release.
     */
    @NonNull
    public final SurfaceViewRenderer videoRenderer;

    @NonNull
    public final RefreshView seatTopLeft;

    @NonNull
    public final RefreshView seatTopRight;

    @NonNull
    public final RefreshView seatMidLeft;

    @NonNull
    public final RefreshView seatMidRight;

    @NonNull
    public final ExitGame2Layout exitGameLayout;

    @NonNull
    public final RefreshView seatBottomLeft;

    @NonNull
    public final RefreshView seatBottomMid;

    @NonNull
    public final RefreshView seatBottomRight;

    @NonNull
    public final LinearLayout footerLeft;

    @NonNull
    public final LinearLayout footerRight;

    @NonNull
    public final ViewerHeadView viewerHeadView;

    /**
     * Declared as a plain View, so any view type carrying that id satisfies the lookup in bind.
     */
    @NonNull
    public final View dividerView;

    /**
     * Nothing here checks its arguments, so a direct caller must supply non-null views itself;
     * bind is the path that verifies each one exists first.
     */
    public ActivityGameTtqBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull AppCompatImageView closeButton,
            @NonNull AppCompatImageView micButton,
            @NonNull AppCompatImageView cameraButton,
            @NonNull AppCompatImageView settingsButton,
            @NonNull LinearLayout leftPanel,
            @NonNull LinearLayout rightPanel,
            @NonNull RefreshView topSeat,
            @NonNull RefreshView leftSeat,
            @NonNull ExpandableAvatarGroup avatarGroup,
            @NonNull ConstraintLayout infoLayout,
            @NonNull RefreshView rightSeat,
            @NonNull GamePlayerMsgView playerMsgView,
            @NonNull ConstraintLayout contentLayout,
            @NonNull GameIdTimeTextView gameIdTimeView,
            @NonNull AppCompatImageView chatButton,
            @NonNull AppCompatImageView shareButton,
            @NonNull AppCompatImageView giftButton,
            @NonNull LoadingTipVView loadingTipView,
            @NonNull NetImageView netImageView,
            @NonNull RecyclerView playerListView,
            @NonNull RecyclerView chatListView,
            @NonNull SurfaceViewRenderer videoRenderer,
            @NonNull RefreshView seatTopLeft,
            @NonNull RefreshView seatTopRight,
            @NonNull RefreshView seatMidLeft,
            @NonNull RefreshView seatMidRight,
            @NonNull ExitGame2Layout exitGameLayout,
            @NonNull RefreshView seatBottomLeft,
            @NonNull RefreshView seatBottomMid,
            @NonNull RefreshView seatBottomRight,
            @NonNull LinearLayout footerLeft,
            @NonNull LinearLayout footerRight,
            @NonNull ViewerHeadView viewerHeadView,
            @NonNull View dividerView) {
        // Many parameters share a type, such as RefreshView or AppCompatImageView, so the compiler
        // cannot catch two swapped arguments; the order must match the call in bind exactly.
        this.rootLayout = rootLayout;
        this.closeButton = closeButton;
        this.micButton = micButton;
        this.cameraButton = cameraButton;
        this.settingsButton = settingsButton;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.topSeat = topSeat;
        this.leftSeat = leftSeat;
        this.avatarGroup = avatarGroup;
        this.infoLayout = infoLayout;
        this.rightSeat = rightSeat;
        this.playerMsgView = playerMsgView;
        this.contentLayout = contentLayout;
        this.gameIdTimeView = gameIdTimeView;
        this.chatButton = chatButton;
        this.shareButton = shareButton;
        this.giftButton = giftButton;
        this.loadingTipView = loadingTipView;
        this.netImageView = netImageView;
        this.playerListView = playerListView;
        this.chatListView = chatListView;
        this.videoRenderer = videoRenderer;
        this.seatTopLeft = seatTopLeft;
        this.seatTopRight = seatTopRight;
        this.seatMidLeft = seatMidLeft;
        this.seatMidRight = seatMidRight;
        this.exitGameLayout = exitGameLayout;
        this.seatBottomLeft = seatBottomLeft;
        this.seatBottomMid = seatBottomMid;
        this.seatBottomRight = seatBottomRight;
        this.footerLeft = footerLeft;
        this.footerRight = footerRight;
        this.viewerHeadView = viewerHeadView;
        this.dividerView = dividerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the ConstraintLayout stored at construction, which is the same view passed into
        // bind.
        return rootLayout;
    }

    @NonNull
    public static ActivityGameTtqBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the layout attributes of the root element have no parent to generate
        // LayoutParams from, so the root is created without them.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGameTtqBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent lets the inflater build LayoutParams suited to it, and passing false
        // makes inflate return the layout's own root rather than the parent, which bind needs.
        View root = inflater.inflate(R.layout.r, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // Any missing child makes bind throw, so inflate either returns a fully filled binding or
        // propagates that exception.
        return bind(root);
    }

    @NonNull
    public static ActivityGameTtqBinding bind(@NonNull View rootView) {
        // Each step assigns the id before its lookup, so when a break jumps out, id still holds
        // the id that was not found.
        int id;
        // Any missing child view breaks out to the error below with its id.
        missingId:
        {
            // The lookup searches the views below rootView, not rootView itself. A null result
            // ends the block at once and skips every later lookup.
            id = R.id.t;
            AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            // For example, if the view with R.id.t exists but R.id.M does not, id is R.id.M at the
            // break, and the error names that resource.
            id = R.id.M;
            AppCompatImageView micButton = ViewBindings.findChildViewById(rootView, id);
            if (micButton == null) {
                break missingId;
            }

            id = R.id.N;
            AppCompatImageView cameraButton = ViewBindings.findChildViewById(rootView, id);
            if (cameraButton == null) {
                break missingId;
            }

            id = R.id.q0;
            AppCompatImageView settingsButton = ViewBindings.findChildViewById(rootView, id);
            if (settingsButton == null) {
                break missingId;
            }

            id = R.id.Y2;
            LinearLayout leftPanel = ViewBindings.findChildViewById(rootView, id);
            if (leftPanel == null) {
                break missingId;
            }

            id = R.id.d3;
            LinearLayout rightPanel = ViewBindings.findChildViewById(rootView, id);
            if (rightPanel == null) {
                break missingId;
            }

            // The same RefreshView type is looked up under several different ids; only the id
            // decides which field each view lands in.
            id = R.id.e3;
            RefreshView topSeat = ViewBindings.findChildViewById(rootView, id);
            if (topSeat == null) {
                break missingId;
            }

            id = R.id.g3;
            RefreshView leftSeat = ViewBindings.findChildViewById(rootView, id);
            if (leftSeat == null) {
                break missingId;
            }

            // A wrong type under this id is not reported as missing; it would surface as a
            // ClassCastException from the generic return type.
            id = R.id.d5;
            ExpandableAvatarGroup avatarGroup = ViewBindings.findChildViewById(rootView, id);
            if (avatarGroup == null) {
                break missingId;
            }

            id = R.id.F5;
            ConstraintLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
            if (infoLayout == null) {
                break missingId;
            }

            id = R.id.J5;
            RefreshView rightSeat = ViewBindings.findChildViewById(rootView, id);
            if (rightSeat == null) {
                break missingId;
            }

            id = R.id.e6;
            GamePlayerMsgView playerMsgView = ViewBindings.findChildViewById(rootView, id);
            if (playerMsgView == null) {
                break missingId;
            }

            // No lookup happens here, so this step can never break out. If the root is not a
            // ConstraintLayout, the cast throws ClassCastException instead of the missing-view
            // error. Its position among the lookups has no effect.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            id = R.id.z6;
            GameIdTimeTextView gameIdTimeView = ViewBindings.findChildViewById(rootView, id);
            if (gameIdTimeView == null) {
                break missingId;
            }

            id = R.id.b8;
            AppCompatImageView chatButton = ViewBindings.findChildViewById(rootView, id);
            if (chatButton == null) {
                break missingId;
            }

            id = R.id.d8;
            AppCompatImageView shareButton = ViewBindings.findChildViewById(rootView, id);
            if (shareButton == null) {
                break missingId;
            }

            id = R.id.B9;
            AppCompatImageView giftButton = ViewBindings.findChildViewById(rootView, id);
            if (giftButton == null) {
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

            // Two RecyclerViews follow, told apart only by their ids, so swapping the two ids
            // would silently swap the lists.
            id = R.id.qg;
            RecyclerView playerListView = ViewBindings.findChildViewById(rootView, id);
            if (playerListView == null) {
                break missingId;
            }

            id = R.id.rg;
            RecyclerView chatListView = ViewBindings.findChildViewById(rootView, id);
            if (chatListView == null) {
                break missingId;
            }

            // Finding this view only checks that it exists; the renderer is handed back exactly as
            // inflated.
            id = R.id.eh;
            SurfaceViewRenderer videoRenderer = ViewBindings.findChildViewById(rootView, id);
            if (videoRenderer == null) {
                break missingId;
            }

            id = R.id.Si;
            RefreshView seatTopLeft = ViewBindings.findChildViewById(rootView, id);
            if (seatTopLeft == null) {
                break missingId;
            }

            id = R.id.fl;
            RefreshView seatTopRight = ViewBindings.findChildViewById(rootView, id);
            if (seatTopRight == null) {
                break missingId;
            }

            id = R.id.pl;
            RefreshView seatMidLeft = ViewBindings.findChildViewById(rootView, id);
            if (seatMidLeft == null) {
                break missingId;
            }

            id = R.id.El;
            RefreshView seatMidRight = ViewBindings.findChildViewById(rootView, id);
            if (seatMidRight == null) {
                break missingId;
            }

            // Every lookup uses the same pattern, so adding a view means setting id, looking it
            // up, breaking on null, and adding it to the constructor call below.
            id = R.id.Ln;
            ExitGame2Layout exitGameLayout = ViewBindings.findChildViewById(rootView, id);
            if (exitGameLayout == null) {
                break missingId;
            }

            id = R.id.Mn;
            RefreshView seatBottomLeft = ViewBindings.findChildViewById(rootView, id);
            if (seatBottomLeft == null) {
                break missingId;
            }

            id = R.id.Nn;
            RefreshView seatBottomMid = ViewBindings.findChildViewById(rootView, id);
            if (seatBottomMid == null) {
                break missingId;
            }

            id = R.id.On;
            RefreshView seatBottomRight = ViewBindings.findChildViewById(rootView, id);
            if (seatBottomRight == null) {
                break missingId;
            }

            id = R.id.Pn;
            LinearLayout footerLeft = ViewBindings.findChildViewById(rootView, id);
            if (footerLeft == null) {
                break missingId;
            }

            id = R.id.Qn;
            LinearLayout footerRight = ViewBindings.findChildViewById(rootView, id);
            if (footerRight == null) {
                break missingId;
            }

            id = R.id.to;
            ViewerHeadView viewerHeadView = ViewBindings.findChildViewById(rootView, id);
            if (viewerHeadView == null) {
                break missingId;
            }

            // This is the final check. Reaching the return below requires every earlier lookup in
            // the block to have produced a non-null view.
            id = R.id.cp;
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }

            // The cast root is passed twice, first as rootLayout and again as contentLayout,
            // matching the constructor's parameter order.
            return new ActivityGameTtqBinding(contentLayout, closeButton, micButton, cameraButton,
                    settingsButton, leftPanel, rightPanel, topSeat, leftSeat, avatarGroup, infoLayout,
                    rightSeat, playerMsgView, contentLayout, gameIdTimeView, chatButton, shareButton,
                    giftButton, loadingTipView, netImageView, playerListView, chatListView,
                    videoRenderer, seatTopLeft, seatTopRight, seatMidLeft, seatMidRight, exitGameLayout,
                    seatBottomLeft, seatBottomMid, seatBottomRight, footerLeft, footerRight,
                    viewerHeadView, dividerView);
        }
        // Reached only through a break, with id naming the first missing view. getResourceName
        // throws Resources.NotFoundException if the id is unknown to these resources.
        String missingResourceName = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers never receive a partly filled binding;
        // the message carries the full resource name for diagnosis.
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
