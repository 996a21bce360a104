package com.selrivel.mwbox.ui.game.main.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.bean.game.DeviceLitBean;
import com.selrivel.mwbox.databinding.ItemGameListNewBinding;
import com.selrivel.mwbox.widget.CircleImageView;
import com.selrivel.mwbox.widget.RefreshView;

import java.util.Arrays;

import app.util.ImageLoader;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class GameNewViewHolder extends RecyclerView.ViewHolder {

    @NotNull
    public GameNewAdapter adapter;
    @Nullable
    public GameNewAdapter.OnGameClickListener gameClickListener;
    public int itemHeight;
    @NotNull
    public ItemGameListNewBinding binding;

    /**
     * The image heights are applied only here, so a later setItemHeight call changes the field but
     * does not resize views already built by this holder.
     */
    public GameNewViewHolder(@NotNull GameNewAdapter gameNewAdapter, @Nullable GameNewAdapter.OnGameClickListener onGameClickListener, int itemHeight, @NotNull ItemGameListNewBinding binding) {
        super(binding.getRoot());
        this.adapter = gameNewAdapter;
        this.gameClickListener = onGameClickListener;
        this.itemHeight = itemHeight;
        this.binding = binding;
        // Both cover images get the same fixed height. When no params exist yet, new ones are
        // created with width -1 (MATCH_PARENT) and height itemHeight.
        ViewGroup.LayoutParams roomNormalMask = binding.firstRoundedImage.getLayoutParams();
        if (roomNormalMask == null) {
            roomNormalMask = new ViewGroup.LayoutParams(-1, this.itemHeight);
        } else {
            roomNormalMask.height = this.itemHeight;
        }
        binding.firstRoundedImage.setLayoutParams(roomNormalMask);
        ViewGroup.LayoutParams roomPvpMask = binding.secondRoundedImage.getLayoutParams();
        if(roomPvpMask == null) {
            roomPvpMask = new ViewGroup.LayoutParams(-1, this.itemHeight);
        } else {
            roomPvpMask.height = this.itemHeight;
        }
        binding.secondRoundedImage.setLayoutParams(roomPvpMask);
    }
    
    /**
     * An empty or null id hides the avatar: GONE (8) when goneWhenEmpty is true, otherwise
     * INVISIBLE (4) so it keeps its space. The literal "empty" shows the default head without a
     * network load. Any other value is loaded as a URL, with the default head as placeholder and
     * error image.
     */
    public final void loadUserHead(boolean goneWhenEmpty, CircleImageView circleImageView, String userHeadId) {
        if (TextUtils.isEmpty(userHeadId)) {
            circleImageView.setVisibility(goneWhenEmpty ? View.GONE : View.INVISIBLE);
            return;
        }
        circleImageView.setVisibility(View.VISIBLE);
        if (TextUtils.equals("empty", userHeadId)) {
            ImageLoader.loadResource(circleImageView, R.drawable.ic_head_default);
        } else {
            ImageLoader.loadUrl(circleImageView, userHeadId, R.drawable.ic_head_default, R.drawable.ic_head_default);
        }
    }

    public final void setClickListener(@NotNull View view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(@Nullable View v) {
                // The listener is read again after the position check because the field can be
                // replaced through setMOnGameClickListener at any time.
                if (getGameClickListener() == null || v == null) {
                    return;
                }
                int adapterPosition = getAdapterPosition();
                // -1 is RecyclerView.NO_POSITION, returned while the holder is detached or its
                // position is not yet known. Such clicks are dropped so the listener never gets an
                // invalid index.
                if (adapterPosition == -1) {
                    return;
                }
                GameNewAdapter.OnGameClickListener gameClickListener = getGameClickListener();
                if (gameClickListener != null) {
                    gameClickListener.onGameClick(adapterPosition, v, getAdapter());
                }
            }
        });
    }

    public final void setItemHeight(int i) {
        this.itemHeight = i;
    }

    // seatStyle: 1 = first seat style, 2 = last seat style, other = middle; seatVisibility != 0 hides the seat
    public final void bindSeatState(int seatStyle, int seatNumber, int seatVisibility, DeviceLitBean deviceLitBean, View root, AppCompatImageView state, AppCompatImageView background, AppCompatImageView header, RefreshView foot) {
        if (seatVisibility != 0) {
            root.setVisibility(View.GONE);
            return;
        }
        // An unusable seat shows one of two texts, chosen by isShowStatus, and the disabled frame
        // for its position.
        if (!deviceLitBean.isGameUsable(seatNumber)) {
            root.setVisibility(View.VISIBLE);
            foot.setTextColorRes(R.color.seat_text_normal);
            foot.refreshText(deviceLitBean.isShowStatus(seatNumber) ? "维护中" : "隐藏");
            background.setVisibility(View.GONE);
            // Setting resource 0 clears any card image left over from a recycled binding. Hiding
            // the view alone would keep the drawable.
            background.setImageResource(0);
            if (header != null) {
                header.setVisibility(View.GONE);
            }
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
            root.setVisibility(View.VISIBLE);
            foot.setTextColorRes(R.color.seat_text_normal);
            String format = String.format("进入%sP", Arrays.copyOf(new Object[]{String.valueOf(seatNumber)}, 1));
            foot.refreshText(format);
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

        root.setVisibility(View.VISIBLE);
        // In the dare state, a nonzero card id shows the card image with just "3P" (for seat 3).
        // Otherwise it shows "3P挑战中". Both use the dare text colour and the busy frame.
        if (deviceLitBean.getDareStatus(seatNumber)) {
            if (deviceLitBean.getCardId(seatNumber) != 0) {
                String format2 = String.format("%sP", Arrays.copyOf(new Object[]{String.valueOf(seatNumber)}, 1));
                foot.refreshText(format2);
                background.setVisibility(View.VISIBLE);
                ImageLoader.loadResource(background, R.drawable.ic_seat_card);
            } else {
                String format3 = String.format("%sP挑战中", Arrays.copyOf(new Object[]{String.valueOf(seatNumber)}, 1));
                foot.refreshText(format3);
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
            String format4 = String.format("%sP", Arrays.copyOf(new Object[]{String.valueOf(seatNumber)}, 1));
            foot.refreshText(format4);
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
            String format5 = String.format("围观%sP", Arrays.copyOf(new Object[]{String.valueOf(seatNumber)}, 1));
            foot.refreshText(format5);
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

    public final void setAdapter(@NotNull GameNewAdapter gameNewAdapter) {
        this.adapter = gameNewAdapter;
    }

    public final void setBinding(@NotNull ItemGameListNewBinding itemGameListNewBinding) {
        this.binding = itemGameListNewBinding;
    }

    /**
     * roomUserNum selects the layout. 1 fills the "two" views and shows a single seat. 3, 4 and 8
     * fill the "one" views and show a seat grid. For any other value the "one" views are filled,
     * but no root visibility or seat slot is touched, so those keep their earlier state.
     */
    public final void bindItem(@NotNull DeviceLitBean item) {
        if (item.roomUserNum == 1) {
            ImageLoader.loadUrl(this.binding.secondRoundedImage, item.gameImage, R.drawable.ic_game_default, R.drawable.ic_game_default);
            this.binding.secondRefresh2.refreshText(item.gameName);
            this.binding.secondRefresh4.refreshText(item.score);
            ImageLoader.loadResource(this.binding.secondImage5, R.drawable.ic_game_score);
            if (TextUtils.isEmpty(item.gameTime)) {
                this.binding.secondRefresh5.setVisibility(View.GONE);
            } else {
                this.binding.secondRefresh5.setVisibility(View.VISIBLE);
                this.binding.secondRefresh5.setFormattedText(R.string.game_time_format, item.gameTime);
            }
            // The viewer row is hidden when inRoom is empty or exactly "0". When shown, up to four
            // avatars are loaded from getUserImage(0..3), and each empty one is GONE.
            if (TextUtils.isEmpty(item.inRoom) || TextUtils.equals(item.inRoom, "0")) {
                this.binding.secondInfoLayout.setVisibility(View.GONE);
            } else {
                this.binding.secondInfoLayout.setVisibility(View.VISIBLE);
                RefreshView refreshView = this.binding.secondAvatarRefresh;
                String format = String.format("%s人围观", Arrays.copyOf(new Object[]{item.inRoom}, 1));
                refreshView.refreshText(format);
                CircleImageView twoNpHead0 = this.binding.secondAvatar1;
                loadUserHead(true, twoNpHead0, item.getUserImage(0));
                CircleImageView twoNpHead1 = this.binding.secondAvatar2;
                loadUserHead(true, twoNpHead1, item.getUserImage(1));
                CircleImageView twoNpHead2 = this.binding.secondAvatar3;
                loadUserHead(true, twoNpHead2, item.getUserImage(2));
                CircleImageView twoNpHead3 = this.binding.secondAvatar4;
                loadUserHead(true, twoNpHead3, item.getUserImage(3));
            }
            CharSequence gameRankName = item.gameRankName;
            // An empty or null rank name means no level limit. Otherwise the name is wrapped as
            // "限<name>及以上".
            if (gameRankName == null || gameRankName.length() == 0) {
                ImageLoader.loadResource(this.binding.secondImage1, R.drawable.ic_rank_unlimited);
                this.binding.secondRefresh1.refreshText("不限等级");
            } else {
                ImageLoader.loadResource(this.binding.secondImage1, R.drawable.ic_rank_limit);
                this.binding.secondRefresh1.refreshText("限" + item.gameRankName + "及以上");
            }
            CharSequence dareNum = item.dareNum;
            // The dare count is only shown for gameType 1, 5 or 7 with a nonzero, non-empty count.
            // All other cases use INVISIBLE rather than GONE, so the row keeps its height.
            if (dareNum == null || dareNum.length() == 0 || TextUtils.equals("0", item.dareNum)) {
                this.binding.secondInfoRefresh.setVisibility(View.INVISIBLE);
            } else if (item.gameType == 1 || item.gameType == 5 || item.gameType == 7) {
                this.binding.secondInfoRefresh.setVisibility(View.VISIBLE);
                RefreshView refreshView2 = this.binding.secondInfoRefresh;
                String format2 = String.format("本月已挑战%s次", Arrays.copyOf(new Object[]{item.dareNum}, 1));
                refreshView2.refreshText(format2);
            } else {
                this.binding.secondInfoRefresh.setVisibility(View.INVISIBLE);
            }
        } else {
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
                RefreshView refreshView3 = this.binding.firstAvatarRefresh;
                String format3 = String.format("%s人围观", Arrays.copyOf(new Object[]{item.inRoom}, 1));
                refreshView3.refreshText(format3);
                CircleImageView oneNpHead0 = this.binding.firstAvatar1;
                loadUserHead(true, oneNpHead0, item.getUserImage(0));
                CircleImageView oneNpHead1 = this.binding.firstAvatar2;
                loadUserHead(true, oneNpHead1, item.getUserImage(1));
                CircleImageView oneNpHead2 = this.binding.firstAvatar3;
                loadUserHead(true, oneNpHead2, item.getUserImage(2));
                CircleImageView oneNpHead3 = this.binding.firstAvatar4;
                loadUserHead(true, oneNpHead3, item.getUserImage(3));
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
                RefreshView refreshView4 = this.binding.firstInfoRefresh;
                String format4 = String.format("本月已挑战%s次", Arrays.copyOf(new Object[]{item.dareNum}, 1));
                refreshView4.refreshText(format4);
            } else {
                this.binding.firstInfoRefresh.setVisibility(View.INVISIBLE);
            }
        }
        // Eight seats fill both rows. Seat 5 starts the bottom row, so it takes the first style
        // (1), and seat 8 takes the last style (2). Seats 1 to 4 all use the middle style.
        if (item.roomUserNum == 8) {
            this.binding.firstLinear1.setVisibility(View.VISIBLE);
            this.binding.secondLinear.setVisibility(View.GONE);
            this.binding.firstLinear3.setVisibility(View.VISIBLE);
            this.binding.firstLinear2.setVisibility(View.VISIBLE);
            ConstraintLayout constraintLayout = this.binding.game1Layout;
            AppCompatImageView appCompatImageView = this.binding.game1Icon1;
            AppCompatImageView appCompatImageView2 = this.binding.game1Icon2;
            AppCompatImageView appCompatImageView3 = this.binding.game2Icon1;
            RefreshView refreshView5 = this.binding.game1Refresh;
            bindSeatState(0, 1, 0, item, constraintLayout, appCompatImageView, appCompatImageView2, appCompatImageView3, refreshView5);
            ConstraintLayout constraintLayout2 = this.binding.game2Layout;
            AppCompatImageView appCompatImageView4 = this.binding.game2Icon2;
            AppCompatImageView appCompatImageView5 = this.binding.game2Icon3;
            AppCompatImageView appCompatImageView6 = this.binding.game3Icon1;
            RefreshView refreshView6 = this.binding.game2Refresh;
            bindSeatState(0, 2, 0, item, constraintLayout2, appCompatImageView4, appCompatImageView5, appCompatImageView6, refreshView6);
            ConstraintLayout constraintLayout3 = this.binding.game3Layout;
            AppCompatImageView appCompatImageView7 = this.binding.game3Icon2;
            AppCompatImageView appCompatImageView8 = this.binding.game3Icon3;
            AppCompatImageView appCompatImageView9 = this.binding.game4Icon1;
            RefreshView refreshView7 = this.binding.game3Refresh;
            bindSeatState(0, 3, 0, item, constraintLayout3, appCompatImageView7, appCompatImageView8, appCompatImageView9, refreshView7);
            ConstraintLayout constraintLayout4 = this.binding.game4Layout;
            AppCompatImageView appCompatImageView10 = this.binding.game4Icon2;
            AppCompatImageView appCompatImageView11 = this.binding.game4Icon3;
            AppCompatImageView appCompatImageView12 = this.binding.game5Icon1;
            RefreshView refreshView8 = this.binding.game4Refresh;
            bindSeatState(0, 4, 0, item, constraintLayout4, appCompatImageView10, appCompatImageView11, appCompatImageView12, refreshView8);
            ConstraintLayout constraintLayout5 = this.binding.game5Layout;
            AppCompatImageView appCompatImageView13 = this.binding.game5Icon2;
            AppCompatImageView appCompatImageView14 = this.binding.game5Icon3;
            AppCompatImageView appCompatImageView15 = this.binding.game6Icon1;
            RefreshView refreshView9 = this.binding.game5Refresh;
            bindSeatState(1, 5, 0, item, constraintLayout5, appCompatImageView13, appCompatImageView14, appCompatImageView15, refreshView9);
            ConstraintLayout constraintLayout6 = this.binding.game6Layout;
            AppCompatImageView appCompatImageView16 = this.binding.game6Icon2;
            AppCompatImageView appCompatImageView17 = this.binding.game6Icon3;
            AppCompatImageView appCompatImageView18 = this.binding.game7Icon1;
            RefreshView refreshView10 = this.binding.game6Refresh;
            bindSeatState(0, 6, 0, item, constraintLayout6, appCompatImageView16, appCompatImageView17, appCompatImageView18, refreshView10);
            ConstraintLayout constraintLayout7 = this.binding.game7Layout;
            AppCompatImageView appCompatImageView19 = this.binding.game7Icon2;
            AppCompatImageView appCompatImageView20 = this.binding.game7Icon3;
            AppCompatImageView appCompatImageView21 = this.binding.game8Icon1;
            RefreshView refreshView11 = this.binding.game7Refresh;
            bindSeatState(0, 7, 0, item, constraintLayout7, appCompatImageView19, appCompatImageView20, appCompatImageView21, refreshView11);
            ConstraintLayout constraintLayout8 = this.binding.game8Layout;
            AppCompatImageView appCompatImageView22 = this.binding.game8Icon2;
            AppCompatImageView appCompatImageView23 = this.binding.game8Icon3;
            AppCompatImageView appCompatImageView24 = this.binding.firstImage1;
            RefreshView refreshView12 = this.binding.game8Refresh;
            bindSeatState(2, 8, 0, item, constraintLayout8, appCompatImageView22, appCompatImageView23, appCompatImageView24, refreshView12);
        } else if (item.roomUserNum == 4) {
            this.binding.firstLinear1.setVisibility(View.VISIBLE);
            this.binding.secondLinear.setVisibility(View.GONE);
            this.binding.firstLinear3.setVisibility(View.VISIBLE);
            this.binding.firstLinear2.setVisibility(View.GONE);
            ConstraintLayout constraintLayout9 = this.binding.game1Layout;
            AppCompatImageView appCompatImageView25 = this.binding.game1Icon1;
            AppCompatImageView appCompatImageView26 = this.binding.game1Icon2;
            AppCompatImageView appCompatImageView27 = this.binding.game2Icon1;
            RefreshView refreshView13 = this.binding.game1Refresh;
            bindSeatState(1, 1, 0, item, constraintLayout9, appCompatImageView25, appCompatImageView26, appCompatImageView27, refreshView13);
            ConstraintLayout constraintLayout10 = this.binding.game2Layout;
            AppCompatImageView appCompatImageView28 = this.binding.game2Icon2;
            AppCompatImageView appCompatImageView29 = this.binding.game2Icon3;
            AppCompatImageView appCompatImageView30 = this.binding.game3Icon1;
            RefreshView refreshView14 = this.binding.game2Refresh;
            bindSeatState(0, 2, 0, item, constraintLayout10, appCompatImageView28, appCompatImageView29, appCompatImageView30, refreshView14);
            ConstraintLayout constraintLayout11 = this.binding.game3Layout;
            AppCompatImageView appCompatImageView31 = this.binding.game3Icon2;
            AppCompatImageView appCompatImageView32 = this.binding.game3Icon3;
            AppCompatImageView appCompatImageView33 = this.binding.game4Icon1;
            RefreshView refreshView15 = this.binding.game3Refresh;
            bindSeatState(0, 3, 0, item, constraintLayout11, appCompatImageView31, appCompatImageView32, appCompatImageView33, refreshView15);
            ConstraintLayout constraintLayout12 = this.binding.game4Layout;
            AppCompatImageView appCompatImageView34 = this.binding.game4Icon2;
            AppCompatImageView appCompatImageView35 = this.binding.game4Icon3;
            AppCompatImageView appCompatImageView36 = this.binding.game5Icon1;
            RefreshView refreshView16 = this.binding.game4Refresh;
            bindSeatState(2, 4, 0, item, constraintLayout12, appCompatImageView34, appCompatImageView35, appCompatImageView36, refreshView16);
        } else if (item.roomUserNum == 3) {
            this.binding.firstLinear1.setVisibility(View.VISIBLE);
            this.binding.secondLinear.setVisibility(View.GONE);
            this.binding.firstLinear3.setVisibility(View.VISIBLE);
            this.binding.firstLinear2.setVisibility(View.GONE);
            ConstraintLayout constraintLayout13 = this.binding.game1Layout;
            AppCompatImageView appCompatImageView37 = this.binding.game1Icon1;
            AppCompatImageView appCompatImageView38 = this.binding.game1Icon2;
            AppCompatImageView appCompatImageView39 = this.binding.game2Icon1;
            RefreshView refreshView17 = this.binding.game1Refresh;
            bindSeatState(1, 1, 0, item, constraintLayout13, appCompatImageView37, appCompatImageView38, appCompatImageView39, refreshView17);
            ConstraintLayout constraintLayout14 = this.binding.game2Layout;
            AppCompatImageView appCompatImageView40 = this.binding.game2Icon2;
            AppCompatImageView appCompatImageView41 = this.binding.game2Icon3;
            AppCompatImageView appCompatImageView42 = this.binding.game3Icon1;
            RefreshView refreshView18 = this.binding.game2Refresh;
            bindSeatState(0, 2, 0, item, constraintLayout14, appCompatImageView40, appCompatImageView41, appCompatImageView42, refreshView18);
            ConstraintLayout constraintLayout15 = this.binding.game3Layout;
            AppCompatImageView appCompatImageView43 = this.binding.game3Icon2;
            AppCompatImageView appCompatImageView44 = this.binding.game3Icon3;
            AppCompatImageView appCompatImageView45 = this.binding.game4Icon1;
            RefreshView refreshView19 = this.binding.game3Refresh;
            bindSeatState(0, 3, View.GONE, item, constraintLayout15, appCompatImageView43, appCompatImageView44, appCompatImageView45, refreshView19);
            ConstraintLayout constraintLayout16 = this.binding.game4Layout;
            AppCompatImageView appCompatImageView46 = this.binding.game4Icon2;
            AppCompatImageView appCompatImageView47 = this.binding.game4Icon3;
            AppCompatImageView appCompatImageView48 = this.binding.game5Icon1;
            RefreshView refreshView20 = this.binding.game4Refresh;
            bindSeatState(2, 3, 0, item, constraintLayout16, appCompatImageView46, appCompatImageView47, appCompatImageView48, refreshView20);
        } else if (item.roomUserNum == 1) {
            this.binding.firstLinear1.setVisibility(View.GONE);
            this.binding.secondLinear.setVisibility(View.VISIBLE);
            this.binding.firstLinear3.setVisibility(View.GONE);
            this.binding.firstLinear2.setVisibility(View.GONE);
            ConstraintLayout constraintLayout17 = this.binding.secondLayout;
            AppCompatImageView appCompatImageView49 = this.binding.secondImage2;
            AppCompatImageView appCompatImageView50 = this.binding.secondImage3;
            AppCompatImageView appCompatImageView51 = this.binding.secondImage4;
            RefreshView refreshView21 = this.binding.secondRefresh3;
            bindSeatState(2, 1, 0, item, constraintLayout17, appCompatImageView49, appCompatImageView50, appCompatImageView51, refreshView21);
        }
    }

}
