/*
 * Binds one game-room row of a RecyclerView list from a DeviceLitBean. bindItem fills either the
 * single-seat panel (roomUserNum 1) or the multi-seat panel, shows the seat rows that fit the room
 * size, then calls bindSeatState once per seat. bindSeatState turns each seat's usable, hot, dare,
 * card and team flags into footer text, text colour and drawables, and its seatStyle argument
 * picks the first, last or middle background variant. The constructor sizes both cover images to
 * the height the adapter passes in. setClickListener reports clicks to the current listener along
 * with the holder's adapter position and adapter.
 */
package com.selrivel.mwbox.ui.game.main.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.bean.game.DeviceLitBean;
import com.selrivel.mwbox.databinding.ItemGameListNewBinding;
import com.selrivel.mwbox.widget.CircleImageView;
import com.selrivel.mwbox.widget.RefreshView;

import app.util.ImageLoader;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class GameNewViewHolder extends RecyclerView.ViewHolder {

    /**
     * Passed back to the listener on every click, so it must be the adapter this holder is bound
     * to.
     */
    @NotNull
    public GameNewAdapter adapter;
    /**
     * When null, clicks are ignored; it can be replaced later through setMOnGameClickListener.
     */
    @Nullable
    public GameNewAdapter.OnGameClickListener gameClickListener;
    /**
     * Height given to both cover images in the constructor.
     */
    public int itemHeight;
    @NotNull
    public ItemGameListNewBinding binding;

    public GameNewViewHolder(@NotNull GameNewAdapter gameNewAdapter, @Nullable GameNewAdapter.OnGameClickListener onGameClickListener, int itemHeight, @NotNull ItemGameListNewBinding binding) {
        super(binding.getRoot());
        this.adapter = gameNewAdapter;
        this.gameClickListener = onGameClickListener;
        this.itemHeight = itemHeight;
        this.binding = binding;
        // Existing params are reused so their subclass, and any margins set by the parent layout,
        // are kept; plain MATCH_PARENT-wide params are created only when the view has none yet.
        ViewGroup.LayoutParams roomNormalMask = binding.firstRoundedImage.getLayoutParams();
        if (roomNormalMask == null) {
            roomNormalMask = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, this.itemHeight);
        } else {
            roomNormalMask.height = this.itemHeight;
        }
        binding.firstRoundedImage.setLayoutParams(roomNormalMask);
        // Same sizing for the single-seat panel's cover image, so either panel shows images of
        // equal height.
        ViewGroup.LayoutParams roomPvpMask = binding.secondRoundedImage.getLayoutParams();
        if(roomPvpMask == null) {
            roomPvpMask = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, this.itemHeight);
        } else {
            roomPvpMask.height = this.itemHeight;
        }
        binding.secondRoundedImage.setLayoutParams(roomPvpMask);
    }
    
    /**
     * An empty id hides the avatar, either collapsing it (GONE) or keeping its space (INVISIBLE).
     * Any other id makes the avatar visible and loads it.
     */
    public final void loadUserHead(boolean goneWhenEmpty, CircleImageView circleImageView, String userHeadId) {
        if (TextUtils.isEmpty(userHeadId)) {
            circleImageView.setVisibility(goneWhenEmpty ? View.GONE : View.INVISIBLE);
            return;
        }
        circleImageView.setVisibility(View.VISIBLE);
        // The literal "empty" marks a user with no custom head image, so the bundled default head
        // is shown instead of loading it as a URL.
        if (TextUtils.equals("empty", userHeadId)) {
            ImageLoader.loadResource(circleImageView, R.drawable.ic_head_default);
        } else {
            // The default head drawable is passed in both trailing image arguments of the URL
            // load.
            ImageLoader.loadUrl(circleImageView, userHeadId, R.drawable.ic_head_default, R.drawable.ic_head_default);
        }
    }

    /**
     * The position is read when the click happens, not when the listener is attached, so clicks
     * stay correct after items move and the holder is rebound.
     */
    public final void setClickListener(@NotNull View view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(@Nullable View v) {
                if (getGameClickListener() == null || v == null) {
                    return;
                }
                // RecyclerView returns NO_POSITION when the holder has been removed or the data
                // changed before the next layout; such clicks are dropped.
                int adapterPosition = getAdapterPosition();
                if (adapterPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                // Read again rather than reusing the earlier null check's value, because the
                // listener field can be replaced.
                GameNewAdapter.OnGameClickListener gameClickListener = getGameClickListener();
                if (gameClickListener != null) {
                    gameClickListener.onGameClick(adapterPosition, v, getAdapter());
                }
            }
        });
    }

    /**
     * Stores the value only; the cover image heights set in the constructor are not changed by
     * this call.
     */
    public final void setItemHeight(int itemHeight) {
        this.itemHeight = itemHeight;
    }

    // seatStyle: 1 = first seat style, 2 = last seat style, other = middle; seatVisibility != 0 hides the seat
    public final void bindSeatState(int seatStyle, int seatNumber, int seatVisibility, DeviceLitBean deviceLitBean, View root, AppCompatImageView state, AppCompatImageView background, AppCompatImageView header, RefreshView foot) {
        // Any nonzero seatVisibility hides the whole seat and skips the rest. bindItem passes
        // View.GONE to use the same slot as a hidden placeholder.
        if (seatVisibility != 0) {
            root.setVisibility(View.GONE);
            return;
        }
        // Unusable seats take priority over every other flag. isShowStatus picks between the "维护中"
        // and "隐藏" texts, and the state drawable uses the disabled set.
        if (!deviceLitBean.isGameUsable(seatNumber)) {
            root.setVisibility(View.VISIBLE);
            foot.setTextColorRes(R.color.seat_text_normal);
            foot.refreshText(deviceLitBean.isShowStatus(seatNumber) ? "维护中" : "隐藏");
            background.setVisibility(View.GONE);
            // The background image is cleared as well as hidden so that a recycled row cannot keep
            // a card icon from an earlier item.
            background.setImageResource(0);
            if (header != null) {
                header.setVisibility(View.GONE);
            }
            // Style 1 loads the "_first" drawable, style 2 the "_last" drawable, and any other
            // value the middle one. The same three-way choice is repeated in every branch below.
            if (seatStyle != 1) {
                if (seatStyle != 2) {
                    ImageLoader.loadResource(state, R.drawable.bg_seat_disabled);
                    return;
                } else {
                    ImageLoader.loadResource(state, R.drawable.bg_seat_disabled_last);
                    return;
                }
            }
            ImageLoader.loadResource(state, R.drawable.bg_seat_disabled_first);
            return;
        }

        // A usable but not hot seat shows the enter text with the seat number. For example, seatNumber = 3
        // gives "进入3P".
        if (!deviceLitBean.isGameHot(seatNumber)) {
            // Usable but not hot seats use the free drawable set and the normal text colour.
            root.setVisibility(View.VISIBLE);
            foot.setTextColorRes(R.color.seat_text_normal);
            foot.refreshText(String.format("进入%sP", String.valueOf(seatNumber)));
            background.setVisibility(View.GONE);
            background.setImageResource(0);
            if (header != null) {
                header.setVisibility(View.GONE);
            }
            if (seatStyle != 1) {
                if (seatStyle != 2) {
                    ImageLoader.loadResource(state, R.drawable.bg_seat_free);
                    return;
                } else {
                    ImageLoader.loadResource(state, R.drawable.bg_seat_free_last);
                    return;
                }
            }
            ImageLoader.loadResource(state, R.drawable.bg_seat_free_first);
            return;
        }

        // Hot seats are checked in a fixed order: dare status, then card id, then team status,
        // then plain watching. Only the first match is applied.
        root.setVisibility(View.VISIBLE);
        if (deviceLitBean.getDareStatus(seatNumber)) {
            // A dare seat with a card shows only the seat label plus the card icon, for example
            // "3P". Without a card it shows "3P挑战中". Both use the dare text colour and the busy
            // drawables.
            if (deviceLitBean.getCardId(seatNumber) != 0) {
                foot.refreshText(String.format("%sP", String.valueOf(seatNumber)));
                background.setVisibility(View.VISIBLE);
                ImageLoader.loadResource(background, R.drawable.ic_seat_card);
            } else {
                foot.refreshText(String.format("%sP挑战中", String.valueOf(seatNumber)));
                background.setVisibility(View.GONE);
                background.setImageResource(0);
            }
            foot.setTextColorRes(R.color.seat_text_dare);
            if (header != null) {
                header.setVisibility(View.GONE);
            }
            if (seatStyle != 1) {
                if (seatStyle != 2) {
                    ImageLoader.loadResource(state, R.drawable.bg_seat_busy);
                    return;
                } else {
                    ImageLoader.loadResource(state, R.drawable.bg_seat_busy_last);
                    return;
                }
            }
            ImageLoader.loadResource(state, R.drawable.bg_seat_busy_first);
            return;
        } else if (deviceLitBean.getCardId(seatNumber) != 0) {
            foot.refreshText(String.format("%sP", String.valueOf(seatNumber)));
            background.setVisibility(View.VISIBLE);
            ImageLoader.loadResource(background, R.drawable.ic_seat_card);
            if (header != null) {
                header.setVisibility(View.GONE);
            }
            foot.setTextColorRes(R.color.seat_text_normal);
            if (seatStyle != 1) {
                if (seatStyle != 2) {
                    ImageLoader.loadResource(state, R.drawable.bg_seat_watch);
                    return;
                } else {
                    ImageLoader.loadResource(state, R.drawable.bg_seat_watch_last);
                    return;
                }
            }
            ImageLoader.loadResource(state, R.drawable.bg_seat_watch_first);
            return;
        } else if (deviceLitBean.getTeamStatus(seatNumber) != 0) {
            foot.refreshText("组队中");
            background.setVisibility(View.GONE);
            background.setImageResource(0);
            if (header != null) {
                header.setVisibility(View.VISIBLE);
                ImageLoader.loadResource(header, R.drawable.ic_seat_team);
            }
            foot.setTextColorRes(R.color.seat_text_team);
            if (seatStyle != 1) {
                if (seatStyle != 2) {
                    ImageLoader.loadResource(state, R.drawable.bg_seat_busy);
                    return;
                } else {
                    ImageLoader.loadResource(state, R.drawable.bg_seat_busy_last);
                    return;
                }
            }
            ImageLoader.loadResource(state, R.drawable.bg_seat_busy_first);
            return;
        } else {
            // Default hot seat: the watch text, for example "围观3P" for seat 3, with the watch
            // drawables.
            foot.refreshText(String.format("围观%sP", String.valueOf(seatNumber)));
            background.setVisibility(View.GONE);
            background.setImageResource(0);
            if (header != null) {
                header.setVisibility(View.GONE);
            }
            foot.setTextColorRes(R.color.seat_text_normal);
            if (seatStyle != 1) {
                if (seatStyle != 2) {
                    ImageLoader.loadResource(state, R.drawable.bg_seat_watch);
                    return;
                } else {
                    ImageLoader.loadResource(state, R.drawable.bg_seat_watch_last);
                    return;
                }
            }
            ImageLoader.loadResource(state, R.drawable.bg_seat_watch_first);
            return;
        }
    }

    /**
     * Used when the adapter swaps listeners without recreating holders.
     */
    public final void setMOnGameClickListener(@Nullable GameNewAdapter.OnGameClickListener onGameClickListener) {
        this.gameClickListener = onGameClickListener;
    }

    @NotNull
    public final GameNewAdapter getAdapter() {
        return adapter;
    }

    @NotNull
    public final ItemGameListNewBinding getBinding() {
        return binding;
    }

    @Nullable
    public final GameNewAdapter.OnGameClickListener getGameClickListener() {
        return this.gameClickListener;
    }

    public final int getItemHeight() {
        return this.itemHeight;
    }

    /**
     * Changes which adapter the click listener receives; it does not rebind views.
     */
    public final void setAdapter(@NotNull GameNewAdapter gameNewAdapter) {
        this.adapter = gameNewAdapter;
    }

    /**
     * The cover image heights from the constructor were applied only to the binding given there,
     * not to one set here.
     */
    public final void setBinding(@NotNull ItemGameListNewBinding itemGameListNewBinding) {
        this.binding = itemGameListNewBinding;
    }

    /**
     * The caller must pass a non-null item. roomUserNum picks both the panel that receives the
     * text and images and, further down, the seat rows that are shown.
     */
    public final void bindItem(@NotNull DeviceLitBean item) {
        // A one-seat room fills the "second" panel; every other size fills the "first" panel,
        // whose fields mirror it with different names.
        if (item.roomUserNum == 1) {
            ImageLoader.loadUrl(this.binding.secondRoundedImage, item.gameImage, R.drawable.ic_game_default, R.drawable.ic_game_default);
            this.binding.secondRefresh2.refreshText(item.gameName);
            this.binding.secondRefresh4.refreshText(item.score);
            ImageLoader.loadResource(this.binding.secondImage5, R.drawable.ic_game_score);
            // An empty game time collapses the time label instead of showing a format with no
            // value.
            if (TextUtils.isEmpty(item.gameTime)) {
                this.binding.secondRefresh5.setVisibility(View.GONE);
            } else {
                this.binding.secondRefresh5.setVisibility(View.VISIBLE);
                this.binding.secondRefresh5.setFormattedText(R.string.game_time_format, item.gameTime);
            }
            // A spectator count that is empty or "0" hides the info row. Otherwise, for example,
            // inRoom "12" shows "12人围观".
            if (TextUtils.isEmpty(item.inRoom) || TextUtils.equals(item.inRoom, "0")) {
                this.binding.secondInfoLayout.setVisibility(View.GONE);
            } else {
                this.binding.secondInfoLayout.setVisibility(View.VISIBLE);
                this.binding.secondAvatarRefresh.refreshText(String.format("%s人围观", item.inRoom));
                // Up to four avatars, for image indexes 0 to 3. Slots without an image collapse,
                // because goneWhenEmpty is true.
                loadUserHead(true, this.binding.secondAvatar1, item.getUserImage(0));
                loadUserHead(true, this.binding.secondAvatar2, item.getUserImage(1));
                loadUserHead(true, this.binding.secondAvatar3, item.getUserImage(2));
                loadUserHead(true, this.binding.secondAvatar4, item.getUserImage(3));
            }
            CharSequence gameRankName = item.gameRankName;
            // A null or empty rank name means there is no limit; otherwise the name is wrapped as
            // "限" + name + "及以上".
            if (gameRankName == null || gameRankName.length() == 0) {
                ImageLoader.loadResource(this.binding.secondImage1, R.drawable.ic_rank_unlimited);
                this.binding.secondRefresh1.refreshText("不限等级");
            } else {
                ImageLoader.loadResource(this.binding.secondImage1, R.drawable.ic_rank_limit);
                this.binding.secondRefresh1.refreshText("限" + item.gameRankName + "及以上");
            }
            CharSequence dareNum = item.dareNum;
            // The challenge count shows only when it is non-empty and not "0", and the game type
            // is 1, 5 or 7. For example, dareNum "5" gives "本月已挑战5次". Every other case uses
            // INVISIBLE, so the row's layout space stays reserved.
            if (dareNum == null || dareNum.length() == 0 || TextUtils.equals("0", item.dareNum)) {
                this.binding.secondInfoRefresh.setVisibility(View.INVISIBLE);
            } else if (item.gameType == 1 || item.gameType == 5 || item.gameType == 7) {
                this.binding.secondInfoRefresh.setVisibility(View.VISIBLE);
                this.binding.secondInfoRefresh.refreshText(String.format("本月已挑战%s次", item.dareNum));
            } else {
                this.binding.secondInfoRefresh.setVisibility(View.INVISIBLE);
            }
        } else {
            // Multi-seat panel: the same rules as above, written to the "first" views.
            ImageLoader.loadUrl(this.binding.firstRoundedImage, item.gameImage, R.drawable.ic_game_default, R.drawable.ic_game_default);
            this.binding.firstRefresh2.refreshText(item.gameName);
            this.binding.firstRefresh3.refreshText(item.score);
            ImageLoader.loadResource(this.binding.firstImage3, R.drawable.ic_game_score);
            if (TextUtils.isEmpty(item.gameTime)) {
                this.binding.firstRefresh4.setVisibility(View.GONE);
            } else {
                this.binding.firstRefresh4.setVisibility(View.VISIBLE);
                this.binding.firstRefresh4.setFormattedText(R.string.game_time_format, item.gameTime);
            }
            if (TextUtils.isEmpty(item.inRoom) || TextUtils.equals(item.inRoom, "0")) {
                this.binding.firstInfoLayout.setVisibility(View.GONE);
            } else {
                this.binding.firstInfoLayout.setVisibility(View.VISIBLE);
                this.binding.firstAvatarRefresh.refreshText(String.format("%s人围观", item.inRoom));
                loadUserHead(true, this.binding.firstAvatar1, item.getUserImage(0));
                loadUserHead(true, this.binding.firstAvatar2, item.getUserImage(1));
                loadUserHead(true, this.binding.firstAvatar3, item.getUserImage(2));
                loadUserHead(true, this.binding.firstAvatar4, item.getUserImage(3));
            }
            CharSequence gameRankName2 = item.gameRankName;
            if (gameRankName2 == null || gameRankName2.length() == 0) {
                ImageLoader.loadResource(this.binding.firstImage2, R.drawable.ic_rank_unlimited);
                this.binding.firstRefresh1.refreshText("不限等级");
            } else {
                ImageLoader.loadResource(this.binding.firstImage2, R.drawable.ic_rank_limit);
                this.binding.firstRefresh1.refreshText("限" + item.gameRankName + "及以上");
            }
            CharSequence dareNum2 = item.dareNum;
            if (dareNum2 == null || dareNum2.length() == 0 || TextUtils.equals("0", item.dareNum)) {
                this.binding.firstInfoRefresh.setVisibility(View.INVISIBLE);
            } else if (item.gameType == 1 || item.gameType == 5 || item.gameType == 7) {
                this.binding.firstInfoRefresh.setVisibility(View.VISIBLE);
                this.binding.firstInfoRefresh.refreshText(String.format("本月已挑战%s次", item.dareNum));
            } else {
                this.binding.firstInfoRefresh.setVisibility(View.INVISIBLE);
            }
        }
        // The room size decides which rows are visible. Sizes other than 8, 4, 3 and 1 still fill
        // the panel above, but they change no row visibility and bind no seats, so those views
        // keep their previous state.
        if (item.roomUserNum == 8) {
            this.binding.firstLinear1.setVisibility(View.VISIBLE);
            this.binding.secondLinear.setVisibility(View.GONE);
            this.binding.firstLinear3.setVisibility(View.VISIBLE);
            this.binding.firstLinear2.setVisibility(View.VISIBLE);
            // Each seat's header argument is the next seat's first icon view; seat 8 uses
            // firstImage1 instead.
            bindSeatState(0, 1, 0, item, this.binding.game1Layout, this.binding.game1Icon1, this.binding.game1Icon2, this.binding.game2Icon1, this.binding.game1Refresh);
            bindSeatState(0, 2, 0, item, this.binding.game2Layout, this.binding.game2Icon2, this.binding.game2Icon3, this.binding.game3Icon1, this.binding.game2Refresh);
            bindSeatState(0, 3, 0, item, this.binding.game3Layout, this.binding.game3Icon2, this.binding.game3Icon3, this.binding.game4Icon1, this.binding.game3Refresh);
            bindSeatState(0, 4, 0, item, this.binding.game4Layout, this.binding.game4Icon2, this.binding.game4Icon3, this.binding.game5Icon1, this.binding.game4Refresh);
            // In the eight-seat layout, seat 5 takes the first style and seat 8 the last style,
            // and all the others use the middle style.
            bindSeatState(1, 5, 0, item, this.binding.game5Layout, this.binding.game5Icon2, this.binding.game5Icon3, this.binding.game6Icon1, this.binding.game5Refresh);
            bindSeatState(0, 6, 0, item, this.binding.game6Layout, this.binding.game6Icon2, this.binding.game6Icon3, this.binding.game7Icon1, this.binding.game6Refresh);
            bindSeatState(0, 7, 0, item, this.binding.game7Layout, this.binding.game7Icon2, this.binding.game7Icon3, this.binding.game8Icon1, this.binding.game7Refresh);
            bindSeatState(2, 8, 0, item, this.binding.game8Layout, this.binding.game8Icon2, this.binding.game8Icon3, this.binding.firstImage1, this.binding.game8Refresh);
        } else if (item.roomUserNum == 4) {
            this.binding.firstLinear1.setVisibility(View.VISIBLE);
            this.binding.secondLinear.setVisibility(View.GONE);
            this.binding.firstLinear3.setVisibility(View.VISIBLE);
            // Four- and three-seat rooms hide firstLinear2 and bind only the game1 to game4 slots,
            // with seat 1 first and the fourth slot last.
            this.binding.firstLinear2.setVisibility(View.GONE);
            bindSeatState(1, 1, 0, item, this.binding.game1Layout, this.binding.game1Icon1, this.binding.game1Icon2, this.binding.game2Icon1, this.binding.game1Refresh);
            bindSeatState(0, 2, 0, item, this.binding.game2Layout, this.binding.game2Icon2, this.binding.game2Icon3, this.binding.game3Icon1, this.binding.game2Refresh);
            bindSeatState(0, 3, 0, item, this.binding.game3Layout, this.binding.game3Icon2, this.binding.game3Icon3, this.binding.game4Icon1, this.binding.game3Refresh);
            bindSeatState(2, 4, 0, item, this.binding.game4Layout, this.binding.game4Icon2, this.binding.game4Icon3, this.binding.game5Icon1, this.binding.game4Refresh);
        } else if (item.roomUserNum == 3) {
            this.binding.firstLinear1.setVisibility(View.VISIBLE);
            this.binding.secondLinear.setVisibility(View.GONE);
            this.binding.firstLinear3.setVisibility(View.VISIBLE);
            this.binding.firstLinear2.setVisibility(View.GONE);
            bindSeatState(1, 1, 0, item, this.binding.game1Layout, this.binding.game1Icon1, this.binding.game1Icon2, this.binding.game2Icon1, this.binding.game1Refresh);
            bindSeatState(0, 2, 0, item, this.binding.game2Layout, this.binding.game2Icon2, this.binding.game2Icon3, this.binding.game3Icon1, this.binding.game2Refresh);
            // In a three-seat room the third slot is hidden through a nonzero seatVisibility, and
            // the fourth slot shows seat number 3 in the last style.
            bindSeatState(0, 3, View.GONE, item, this.binding.game3Layout, this.binding.game3Icon2, this.binding.game3Icon3, this.binding.game4Icon1, this.binding.game3Refresh);
            bindSeatState(2, 3, 0, item, this.binding.game4Layout, this.binding.game4Icon2, this.binding.game4Icon3, this.binding.game5Icon1, this.binding.game4Refresh);
        } else if (item.roomUserNum == 1) {
            // A one-seat room hides every multi-seat row and binds its only seat in the
            // single-seat panel, in the last style.
            this.binding.firstLinear1.setVisibility(View.GONE);
            this.binding.secondLinear.setVisibility(View.VISIBLE);
            this.binding.firstLinear3.setVisibility(View.GONE);
            this.binding.firstLinear2.setVisibility(View.GONE);
            bindSeatState(2, 1, 0, item, this.binding.secondLayout, this.binding.secondImage2, this.binding.secondImage3, this.binding.secondImage4, this.binding.secondRefresh3);
        }
    }

}
