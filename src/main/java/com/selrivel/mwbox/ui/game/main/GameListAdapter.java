/*
 * Binds each DeviceLitBean to one list row whose layout and behaviour depend on the gameType
 * string fixed at construction. The constructor computes itemHeight once, and every ViewHolder
 * applies it to the cover image when it is created. The ViewHolder constructor looks up only the
 * views that its gameType's layout carries. convert then takes the matching branch and calls the
 * holder's bind helpers, so the lookup chain and the convert chain must list the same types in the
 * same order, or a helper will touch a field that was never looked up and is still null.
 */
package com.selrivel.mwbox.ui.game.main;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import java.util.Arrays;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.bean.game.DeviceLitBean;
import app.util.AndroidUtils;
import com.selrivel.mwbox.widget.CircleImageView;
import com.selrivel.mwbox.widget.RefreshView;
import com.selrivel.mwbox.widget.adapter.BaseQuickAdapter;
import com.selrivel.mwbox.widget.adapter.BaseViewHolder;
import com.selrivel.mwbox.widget.imgageview.RoundedImageView;

import app.util.ImageLoader;

public class GameListAdapter extends BaseQuickAdapter<DeviceLitBean, GameListAdapter.ViewHolder> {

    /**
     * Selects the layout group for every row. "1" has four seats and the elite views, "5", "8",
     * "6" and "7" have three seats, "2" has one seat plus a watcher strip, and anything else, null
     * included, falls to the plain single-seat branch.
     */
    private String gameType;
    /**
     * Pixel height given to each row's cover image, derived from the screen width in the
     * constructor and never recomputed, so rotation or a width change needs a new adapter.
     */
    private int itemHeight;

    public boolean autoRefresh = false;

    /**
     * layoutResId must point at the layout that matches gameType, because the holder searches it
     * for the ids its branch expects.
     */
    public GameListAdapter(Context context, int layoutResId, String gameType) {
        super(layoutResId);
        this.gameType = gameType;
        // Grouped types share one third of the remaining width; all other types use half the
        // remaining width scaled by an aspect factor.
        if (isWideLayout()) {
            // Screen width minus a fixed margin, times one third. With a 1080 px screen and the
            // margin at 174 px this gives 906 * 0.33333334 = 302.000006, cast down to 302.
            itemHeight = (int) ((AndroidUtils.getScreenWidth(context) - context.getResources().getDimensionPixelSize(R.dimen.dimen_58dp)) * 0.33333334D);
        } else {
            // The subtraction and the division by 2 are integer operations, so an odd remainder
            // loses half a pixel before scaling. With 1080 px and a 171 px margin this gives 909 /
            // 2 = 454, then 454 * 0.73895583 = 335.49, cast down to 335.
            itemHeight = (int) ((AndroidUtils.getScreenWidth(context) - context.getResources().getDimensionPixelSize(R.dimen.dimen_57dp)) / 2 * 0.73895583D);
        }
    }

    /**
     * True for every type that has its own branch in convert ("1", "5", "2", "8", "6", "7"). Only
     * the plain default layout gets the half-width sizing.
     */
    private boolean isWideLayout() {
        return TextUtils.equals("1", gameType)
                || TextUtils.equals("5", gameType)
                || TextUtils.equals("2", gameType)
                || TextUtils.equals("8", gameType)
                || isSpecialGameType();
    }

    /**
     * Comma-separated list that isSpecialGameType splits. Adding an id here moves that type into
     * the three-seat branch and the one-third sizing together.
     */
    private String getSpecialGameTypes() {
        return "6,7";
    }

    private boolean isSpecialGameType() {
        // The split list holds no null entries, so a null gameType yields false here rather than
        // an exception.
        return Arrays.asList(getSpecialGameTypes().split(",")).contains(gameType);
    }

    @Override
    public void convert(@NonNull ViewHolder holder, DeviceLitBean bean) {
        // An empty or null game time removes the label entirely (GONE), so it takes no space in
        // the row.
        if (TextUtils.isEmpty(bean.gameTime)) {
            holder.gameTimeView.setVisibility(View.GONE);
        } else {
            holder.gameTimeView.setVisibility(View.VISIBLE);
            holder.gameTimeView.refreshText(String.format(mContext.getString(R.string.game_time), bean.gameTime));
        }
        // Type "1" is the only one that passes 4 to bindEliteStatus. The elite views are looked up
        // only for this type, so any other type passing 4 would dereference null fields.
        if (TextUtils.equals("1", gameType)) {
            holder.bindEliteStatus(4, bean);
            holder.updatePlayerNum(bean);

            holder.bindStateView(holder.state1Layout, holder.state1Icon, holder.state1Text, 4, 1, bean);
            holder.bindStateView(holder.state2Layout, holder.state2Icon, holder.state2Text, 4, 2, bean);
            holder.bindStateView(holder.state3Layout, holder.state3Icon, holder.state3Text, 4, 3, bean);
            holder.bindStateView(holder.state4Layout, holder.state4Icon, holder.state4Text, 4, 4, bean);

            holder.bindRankBadge(holder.vipView, bean, 1);
            // Registers child-click ids with the base adapter for all four seats and the elite
            // rank area. The single-seat branches register none, so their seats are not clickable
            // on their own.
            holder.addOnClickListener(R.id.ll1_state, R.id.ll2_state, R.id.ll3_state, R.id.ll4_state, R.id.ll_elite_rank);
        } else if (TextUtils.equals("5", gameType)) {
            holder.bindEliteStatus(3, bean);
            holder.updatePlayerNum(bean);

            holder.bindStateView(holder.state1Layout, holder.state1Icon, holder.state1Text, 3, 1, bean);
            holder.bindStateView(holder.state2Layout, holder.state2Icon, holder.state2Text, 3, 2, bean);
            holder.bindStateView(holder.state3Layout, holder.state3Icon, holder.state3Text, 3, 3, bean);

            holder.bindRankBadge(holder.vipView, bean, 1);
            holder.addOnClickListener(R.id.ll1_state, R.id.ll2_state, R.id.ll3_state);
        } else if (TextUtils.equals("8", gameType)) {
            holder.bindEliteStatus(3, bean);
            holder.updatePlayerNum(bean);

            holder.bindStateView(holder.state1Layout, holder.state1Icon, holder.state1Text, 3, 1, bean);
            holder.bindStateView(holder.state2Layout, holder.state2Icon, holder.state2Text, 3, 2, bean);
            holder.bindStateView(holder.state3Layout, holder.state3Icon, holder.state3Text, 3, 3, bean);

            holder.bindRankBadge(holder.vipView, bean, 1);
            holder.addOnClickListener(R.id.ll1_state, R.id.ll2_state, R.id.ll3_state);
        } else if (isSpecialGameType()) {
            holder.bindEliteStatus(3, bean);
            holder.updatePlayerNum(bean);

            holder.bindStateView(holder.state1Layout, holder.state1Icon, holder.state1Text, 3, 1, bean);
            holder.bindStateView(holder.state2Layout, holder.state2Icon, holder.state2Text, 3, 2, bean);
            holder.bindStateView(holder.state3Layout, holder.state3Icon, holder.state3Text, 3, 3, bean);

            holder.bindRankBadge(holder.vipView, bean, 1);
            holder.addOnClickListener(R.id.ll1_state, R.id.ll2_state, R.id.ll3_state);
        } else if (TextUtils.equals("2", gameType)) {
            holder.bindEliteStatus(1, bean);
            holder.updatePlayerNum(bean);
            holder.tipView.refreshText(bean.gameDesc);

            holder.bindStateLayout(holder.state1Layout, holder.state1Icon, holder.state1Text, bean, 2);

            holder.bindRankBadge(holder.vipView, bean, 2);
        } else {
            holder.bindEliteStatus(1, bean);
            // hideIfEmpty is false, so a missing first avatar leaves a blank slot instead of
            // collapsing the row.
            holder.loadHeadImage(false, holder.headView, bean.getUserImage(0));
            holder.playerNumView.setVisibility(TextUtils.isEmpty(bean.inRoom) || TextUtils.equals(bean.inRoom, "0") ? View.INVISIBLE : View.VISIBLE);
            // The text is set even when the view was just made invisible, so it stays consistent
            // if visibility changes later.
            holder.playerNumView.refreshText(String.format("%s人围观", bean.inRoom));
            holder.tipView.refreshText(bean.gameDesc);

            holder.bindStateLayout(holder.state1Layout, holder.state1Icon, holder.state1Text, bean, 0);

            holder.bindRankBadge(holder.vipView, bean, 0);
        }
        // Name, score and cover image are bound for every type after the branch-specific work.
        holder.nameView.refreshText(bean.gameName);
        holder.coinView.refreshText(bean.score);
      ImageLoader.loadImage(holder.imageView, bean.gameImage, R.mipmap.home_default, R.mipmap.home_default);
    }

    /**
     * Inner, not static, so it reads the adapter's gameType, itemHeight and mContext. Fields are
     * public so convert can pass individual views into the shared helpers.
     */
    public class ViewHolder extends BaseViewHolder {

        public RefreshView gameTimeView;
        public RefreshView coinView;
        public RoundedImageView imageView;
        public RefreshView nameView;

        public RefreshView tipView;
        /**
         * Challenge-count label used by updateDareNum; looked up for every type.
         */
        public RefreshView dareNumView;

        public RefreshView vipView;

        /**
         * Container for the watcher count and avatars. It is null for the plain default type,
         * whose branch never calls updatePlayerNum.
         */
        public View npNumLayout;
        public RefreshView playerNumView;
        public CircleImageView headView;
        public CircleImageView head0View;
        public CircleImageView head2View;
        public CircleImageView head3View;

        /**
         * Seat views numbered 1 to 4. Only as many as the layout has seats are looked up; the rest
         * stay null and must not be passed to bindStateView.
         */
        public View state1Layout;
        public View state2Layout;
        public View state3Layout;
        public View state4Layout;
        public RefreshView state1Text;
        public RefreshView state2Text;
        public RefreshView state3Text;
        public RefreshView state4Text;
        public AppCompatImageView state1Icon;
        public AppCompatImageView state2Icon;
        public AppCompatImageView state3Icon;
        public AppCompatImageView state4Icon;

        /**
         * Elite-mode views, looked up only for type "1" and touched only when bindEliteStatus gets
         * eliteType 4.
         */
        public View eliteLine;
        public AppCompatImageView eliteTipIcon;
        public View eliteRankLayout;
        public AppCompatImageView eliteIcon;

        public ViewHolder(View view) {
            super(view);
            // Views from here down to the type branch exist in every row layout. Their ids are
            // looked up before the type-specific ones.
            gameTimeView = view.findViewById(R.id.tv_game_time);

            coinView = view.findViewById(R.id.tv_coin);
            imageView = view.findViewById(R.id.iv_image);

            dareNumView = view.findViewById(R.id.tv_tz_num);

            playerNumView = view.findViewById(R.id.tv_np_num);
            headView = view.findViewById(R.id.civ_head1);

            nameView = view.findViewById(R.id.tv_name);

            vipView = view.findViewById(R.id.tv_vip);

            // This chain mirrors the one in convert. A type added to one chain must be added to
            // the other with the same set of views.
            if (TextUtils.equals("1", gameType)) {
                npNumLayout = view.findViewById(R.id.ll_np_num);
                head0View = view.findViewById(R.id.civ_head0);
                head2View = view.findViewById(R.id.civ_head2);
                head3View = view.findViewById(R.id.civ_head3);

                state1Layout = view.findViewById(R.id.ll1_state);
                state2Layout = view.findViewById(R.id.ll2_state);
                state3Layout = view.findViewById(R.id.ll3_state);
                state4Layout = view.findViewById(R.id.ll4_state);

                state1Text = view.findViewById(R.id.tv1_state);
                state2Text = view.findViewById(R.id.tv2_state);
                state3Text = view.findViewById(R.id.tv3_state);
                state4Text = view.findViewById(R.id.tv4_state);

                state1Icon = view.findViewById(R.id.iv1_state);
                state2Icon = view.findViewById(R.id.iv2_state);
                state3Icon = view.findViewById(R.id.iv3_state);
                state4Icon = view.findViewById(R.id.iv4_state);

                eliteLine = view.findViewById(R.id.v_elite_line);
                eliteTipIcon = view.findViewById(R.id.iv_elite_tip);
                eliteRankLayout = view.findViewById(R.id.ll_elite_rank);
                eliteIcon = view.findViewById(R.id.iv_elite_icon);
            } else if (TextUtils.equals("5", gameType)) {
                npNumLayout = view.findViewById(R.id.ll_np_num);
                head0View = view.findViewById(R.id.civ_head0);
                head2View = view.findViewById(R.id.civ_head2);
                head3View = view.findViewById(R.id.civ_head3);

                state1Layout = view.findViewById(R.id.ll1_state);
                state2Layout = view.findViewById(R.id.ll2_state);
                state3Layout = view.findViewById(R.id.ll3_state);

                state1Text = view.findViewById(R.id.tv1_state);
                state2Text = view.findViewById(R.id.tv2_state);
                state3Text = view.findViewById(R.id.tv3_state);

                state1Icon = view.findViewById(R.id.iv1_state);
                state2Icon = view.findViewById(R.id.iv2_state);
                state3Icon = view.findViewById(R.id.iv3_state);
            } else if (TextUtils.equals("8", gameType)) {
                npNumLayout = view.findViewById(R.id.ll_np_num);
                head0View = view.findViewById(R.id.civ_head0);
                head2View = view.findViewById(R.id.civ_head2);
                head3View = view.findViewById(R.id.civ_head3);

                state1Layout = view.findViewById(R.id.ll1_state);
                state2Layout = view.findViewById(R.id.ll2_state);
                state3Layout = view.findViewById(R.id.ll3_state);

                state1Text = view.findViewById(R.id.tv1_state);
                state2Text = view.findViewById(R.id.tv2_state);
                state3Text = view.findViewById(R.id.tv3_state);

                state1Icon = view.findViewById(R.id.iv1_state);
                state2Icon = view.findViewById(R.id.iv2_state);
                state3Icon = view.findViewById(R.id.iv3_state);
            } else if (isSpecialGameType()) {
                npNumLayout = view.findViewById(R.id.ll_np_num);
                head0View = view.findViewById(R.id.civ_head0);
                head2View = view.findViewById(R.id.civ_head2);
                head3View = view.findViewById(R.id.civ_head3);

                state1Layout = view.findViewById(R.id.ll1_state);
                state2Layout = view.findViewById(R.id.ll2_state);
                state3Layout = view.findViewById(R.id.ll3_state);

                state1Text = view.findViewById(R.id.tv1_state);
                state2Text = view.findViewById(R.id.tv2_state);
                state3Text = view.findViewById(R.id.tv3_state);

                state1Icon = view.findViewById(R.id.iv1_state);
                state2Icon = view.findViewById(R.id.iv2_state);
                state3Icon = view.findViewById(R.id.iv3_state);
            } else if (TextUtils.equals("2", gameType)) {
                npNumLayout = view.findViewById(R.id.ll_np_num);
                head0View = view.findViewById(R.id.civ_head0);
                head2View = view.findViewById(R.id.civ_head2);
                head3View = view.findViewById(R.id.civ_head3);

                tipView = view.findViewById(R.id.tv_tip);
                state1Layout = view.findViewById(R.id.ll1_state);

                state1Text = view.findViewById(R.id.tv1_state);
                state1Icon = view.findViewById(R.id.iv1_state);
            } else {
                tipView = view.findViewById(R.id.tv_tip);
                state1Layout = view.findViewById(R.id.ll1_state);

                state1Text = view.findViewById(R.id.tv1_state);
                state1Icon = view.findViewById(R.id.iv1_state);
            }
            // Applies the constructor's height once per holder rather than on every bind. The
            // width is forced to MATCH_PARENT only when the height actually differs, which avoids
            // a needless layout request when the layout already has the right size.
            if (imageView != null) {
                ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                if (layoutParams != null && layoutParams.height != itemHeight) {
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    layoutParams.height = itemHeight;
                    imageView.setLayoutParams(layoutParams);
                }
            }
        }

        /**
         * An empty or "0" count hides the label with INVISIBLE, so the row's spacing does not
         * shift between items with and without challenges.
         */
        private void updateDareNum(DeviceLitBean bean) {
            if (TextUtils.isEmpty(bean.dareNum) || TextUtils.equals("0", bean.dareNum)) {
                dareNumView.setVisibility(View.INVISIBLE);
            } else {
                dareNumView.setVisibility(View.VISIBLE);
                dareNumView.refreshText(String.format("本月已挑战%s次", bean.dareNum));
            }
        }

        /**
         * Three outcomes for one avatar. An empty URL hides the view (GONE when hideIfEmpty,
         * otherwise INVISIBLE). The literal "empty" shows the bundled default head without a
         * network load. Any other value is loaded with the default head as both placeholder and
         * error image.
         */
        public void loadHeadImage(boolean hideIfEmpty, CircleImageView headView, String headImage) {
            if (TextUtils.isEmpty(headImage)) {
                headView.setVisibility(hideIfEmpty ? View.GONE : View.INVISIBLE);
            } else {
                headView.setVisibility(View.VISIBLE);
                if (TextUtils.equals("empty", headImage)) {
                    ImageLoader.loadResource(headView, R.mipmap.user_head);
                } else {
                    ImageLoader.loadImage(headView, headImage, R.mipmap.user_head, R.mipmap.user_head);
                }
            }
        }

        /**
         * Requires npNumLayout and all four head views, which exist only for the grouped types.
         * User image slots 0 to 3 go to head0View, headView (civ_head1), head2View and head3View
         * in order, and each missing slot collapses with GONE.
         */
        public void updatePlayerNum(DeviceLitBean bean) {
            if (TextUtils.isEmpty(bean.inRoom) || TextUtils.equals(bean.inRoom, "0")) {
                npNumLayout.setVisibility(View.GONE);
            } else {
                npNumLayout.setVisibility(View.VISIBLE);
                playerNumView.refreshText(String.format("%s人围观", bean.inRoom));
                loadHeadImage(true, head0View, bean.getUserImage(0));
                loadHeadImage(true, headView, bean.getUserImage(1));
                loadHeadImage(true, head2View, bean.getUserImage(2));
                loadHeadImage(true, head3View, bean.getUserImage(3));
            }
        }

        /**
         * Single-seat status, always for seat 1, checked in priority order: not usable, then not
         * hot, then challenge, then playing. Style 2 picks the mipmap image backgrounds and any
         * other value picks the rounded colour drawables.
         */
        public void bindStateLayout(View layout, AppCompatImageView icon, RefreshView text, DeviceLitBean bean, int style) {
            if (!bean.isGameUsable(1)) {
                text.setTextColor(getColorById(R.color.color_FFFFFF));
                layout.setBackground(ContextCompat.getDrawable(mContext, style == 2 ? R.mipmap.gm_bro : R.drawable.r2_808080));
                // An unusable seat reads as maintenance when its status is shown and as hidden
                // otherwise.
                if (bean.isShowStatus(1)) {
                    text.refreshText("维护中");
                } else {
                    text.refreshText("隐藏");
                }
                // The recycled icon may still show a card from an earlier item. It is hidden and
                // its image cleared, but only if it is currently visible, which skips redundant
                // work.
                if (icon.getVisibility() == View.VISIBLE) {
                    icon.setVisibility(View.GONE);
                    icon.setImageResource(0);
                }
            } else if (!bean.isGameHot(1)) {
                text.setTextColor(getColorById(R.color.color_FFFFFF));
                layout.setBackground(ContextCompat.getDrawable(mContext, style == 2 ? R.mipmap.gm_brg : R.drawable.r2_44cd65));
                text.refreshText("空闲中");
                if (icon.getVisibility() == View.VISIBLE) {
                    icon.setVisibility(View.GONE);
                    icon.setImageResource(0);
                }
            } else if (bean.getDareStatus(1)) {
                text.setTextColor(getColorById(R.color.color_662800));
                layout.setBackground(ContextCompat.getDrawable(mContext, style == 2 ? R.mipmap.gm_brh : R.drawable.r2_fec537));
                // A non-zero card id replaces the challenge text with a "1P" label plus the card
                // icon, and the challenge colours stay.
                if (bean.getCardId(1) != 0) {
                    text.refreshText(String.format("%sP", String.valueOf(1)));
                    icon.setVisibility(View.VISIBLE);
                    ImageLoader.loadResource(icon, R.mipmap.card_jzh);
                } else {
                    text.refreshText("挑战中");
                    if (icon.getVisibility() == View.VISIBLE) {
                        icon.setVisibility(View.GONE);
                        icon.setImageResource(0);
                    }
                }
            } else {
                // On a hot seat with no challenge, a card takes priority over team status, and
                // team status takes priority over the plain playing label.
                if (bean.getCardId(1) != 0) {
                    text.refreshText(String.format("%sP", String.valueOf(1)));
                    icon.setVisibility(View.VISIBLE);
                    ImageLoader.loadResource(icon, R.mipmap.card_jzh);
                } else if (bean.getTeamStatus(1) != 0) {
                    text.refreshText("组队中");
                    if (icon.getVisibility() == View.VISIBLE) {
                        icon.setVisibility(View.GONE);
                        icon.setImageResource(0);
                    }
                } else {
                    text.refreshText("热玩中");
                    if (icon.getVisibility() == View.VISIBLE) {
                        icon.setVisibility(View.GONE);
                        icon.setImageResource(0);
                    }
                }
                // Colour and background are set after the text here, and they are the same
                // whichever inner case was taken.
                text.setTextColor(getColorById(R.color.color_FFFFFF));
                layout.setBackground(ContextCompat.getDrawable(mContext, style == 2 ? R.mipmap.gm_bro : R.drawable.r2_ff761c));
            }
        }

        /**
         * Same status priority as bindStateLayout, but for seat index out of playerNum seats. The
         * background piece depends on position: index 1 takes the left piece, index equal to
         * playerNum the right piece, anything else the centre piece. For playerNum 3 that gives
         * seat 1 left, seat 2 centre, seat 3 right.
         */
        public void bindStateView(View layout, AppCompatImageView icon, RefreshView text, int playerNum, int index, DeviceLitBean bean) {
            if (!bean.isGameUsable(index)) {
                text.setTextColor(getColorById(R.color.color_FFFFFF));

                if (bean.isShowStatus(index)) {
                    text.refreshText("维护中");
                } else {
                    text.refreshText("隐藏");
                }

                if (icon.getVisibility() == View.VISIBLE) {
                    icon.setVisibility(View.GONE);
                    icon.setImageResource(0);
                }

                // index 1 is tested first, so with playerNum 1 the single seat would get the left
                // piece, not the right one.
                if (index == 1) {
                    layout.setBackground(ContextCompat.getDrawable(mContext, R.mipmap.gm_blo));
                } else if (index == playerNum) {
                    layout.setBackground(ContextCompat.getDrawable(mContext, R.mipmap.gm_bro));
                } else {
                    layout.setBackground(ContextCompat.getDrawable(mContext, R.mipmap.gm_bco));
                }
            } else if (!bean.isGameHot(index)) {
                text.setTextColor(getColorById(R.color.color_FFFFFF));
                // The idle label includes the seat number, e.g. index 2 gives an enter-2P label,
                // and the bindStateLayout idle label does not.
                text.refreshText(String.format("进入%sP", String.valueOf(index)));

                if (icon.getVisibility() == View.VISIBLE) {
                    icon.setVisibility(View.GONE);
                    icon.setImageResource(0);
                }

                if (index == 1) {
                    layout.setBackground(ContextCompat.getDrawable(mContext, R.mipmap.gm_blg));
                } else if (index == playerNum) {
                    layout.setBackground(ContextCompat.getDrawable(mContext, R.mipmap.gm_brg));
                } else {
                    layout.setBackground(ContextCompat.getDrawable(mContext, R.mipmap.gm_bcg));
                }
            } else if (bean.getDareStatus(index)) {
                // A card on a challenged seat shows only "indexP" with the card icon, and the text
                // turns the dark challenge colour set just below.
                if (bean.getCardId(index) != 0) {
                    text.refreshText(String.format("%sP", String.valueOf(index)));
                    icon.setVisibility(View.VISIBLE);
                    ImageLoader.loadResource(icon, R.mipmap.card_jzh);
                } else {
                    text.refreshText(String.format("%sP挑战中", String.valueOf(index)));

                    if (icon.getVisibility() == View.VISIBLE) {
                        icon.setVisibility(View.GONE);
                        icon.setImageResource(0);
                    }
                }
                text.setTextColor(getColorById(R.color.color_662800));

                if (index == 1) {
                    layout.setBackground(ContextCompat.getDrawable(mContext, R.mipmap.gm_blh));
                } else if (index == playerNum) {
                    layout.setBackground(ContextCompat.getDrawable(mContext, R.mipmap.gm_brh));
                } else {
                    layout.setBackground(ContextCompat.getDrawable(mContext, R.mipmap.gm_bch));
                }
            } else {
                // Hot seat without a challenge: a card label, or a team label, or a spectate label
                // carrying the seat number, always in white with the standard backgrounds.
                if (bean.getCardId(index) != 0) {
                    text.refreshText(String.format("%sP", String.valueOf(index)));
                    icon.setVisibility(View.VISIBLE);
                    ImageLoader.loadResource(icon, R.mipmap.card_jzh);
                } else {
                    if (bean.getTeamStatus(index) != 0) {
                        text.refreshText("组队中");

                        if (icon.getVisibility() == View.VISIBLE) {
                            icon.setVisibility(View.GONE);
                            icon.setImageResource(0);
                        }
                    } else {
                        text.refreshText(String.format("围观%sP", String.valueOf(index)));

                        if (icon.getVisibility() == View.VISIBLE) {
                            icon.setVisibility(View.GONE);
                            icon.setImageResource(0);
                        }
                    }
                }
                text.setTextColor(getColorById(R.color.color_FFFFFF));

                if (index == 1) {
                    layout.setBackground(ContextCompat.getDrawable(mContext, R.mipmap.gm_blo));
                } else if (index == playerNum) {
                    layout.setBackground(ContextCompat.getDrawable(mContext, R.mipmap.gm_bro));
                } else {
                    layout.setBackground(ContextCompat.getDrawable(mContext, R.mipmap.gm_bco));
                }
            }
        }

        /**
         * Any eliteType other than 4 only refreshes the challenge count. With 4, roomType 1 shows
         * the elite line, tip and rank views and hides the challenge count with INVISIBLE; any
         * other roomType hides the elite views and falls back to the count.
         */
        public void bindEliteStatus(int eliteType, DeviceLitBean bean) {
            if (eliteType != 4) {
                updateDareNum(bean);
            } else if (bean.roomType != 1) {
                eliteLine.setVisibility(View.GONE);
                eliteTipIcon.setVisibility(View.GONE);
                eliteRankLayout.setVisibility(View.GONE);
                // Clearing both images stops a recycled row from keeping elite artwork after it
                // switches to a normal room.
                eliteTipIcon.setImageResource(0);
                eliteIcon.setImageResource(0);

                updateDareNum(bean);
            } else {
                eliteLine.setVisibility(View.VISIBLE);
                eliteTipIcon.setVisibility(View.VISIBLE);
                eliteRankLayout.setVisibility(View.VISIBLE);
                // The elite tip and rank icons are reloaded on every bind instead of being cached
                // in the holder.
                ImageLoader.loadResource(eliteTipIcon, R.mipmap.elite_tip);
                ImageLoader.loadResource(eliteIcon, R.mipmap.elite_rank);
                dareNumView.setVisibility(View.INVISIBLE);
            }
        }

        /**
         * style picks the badge background shape (1 for the multi-seat types, 2 for type "2", any
         * other value for the plain layout). An empty or null rank name shows the no-level-limit
         * text with the _1 variant, and otherwise the rank-limited text with the _2 variant.
         */
        public void bindRankBadge(RefreshView vipView, DeviceLitBean bean, int style) {
            if (TextUtils.isEmpty(bean.gameRankName)) {
                if (style == 1) {
                    vipView.setBackgroundResource(R.drawable.vip_rr15_1);
                } else if (style == 2) {
                    vipView.setBackgroundResource(R.drawable.vip_rrtb15_1);
                } else {
                    vipView.setBackgroundResource(R.drawable.vip_rrb15_1);
                }
                vipView.refreshText("不限等级");
            } else {
                if (style == 1) {
                    vipView.setBackgroundResource(R.drawable.vip_rr15_2);
                } else if (style == 2) {
                    vipView.setBackgroundResource(R.drawable.vip_rrtb15_2);
                } else {
                    vipView.setBackgroundResource(R.drawable.vip_rrb15_2);
                }
                vipView.refreshText(String.format("限%s及以上", bean.gameRankName));
            }
        }
    }

    /**
     * Resolves a colour resource against the adapter's mContext. The holder helpers use it to
     * reset text colour on every bind.
     */
    public int getColorById(int id) {
        return ContextCompat.getColor(mContext, id);
    }
}
