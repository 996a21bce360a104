/*
 * Binds one card per DeviceLitBean with the game name, score and image, an onlookers strip with up
 * to four avatars, a ranking list, and five seat slots whose text, icon and background follow the
 * bean's state for seats 1 to 5. Each holder builds its own repeating bounce animation for the dz
 * icon when it is created. convert starts that animation only when the icon has none attached, so
 * rebinding leaves a running one alone. clearAnimations stops it on attached rows once per data
 * set, and notifyDataChanged rearms that guard. The five slot views and the more view are
 * registered with addOnClickListener.
 */
package com.selrivel.mwbox.ui.game.main;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.BounceInterpolator;
import android.view.animation.TranslateAnimation;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.bean.game.DeviceLitBean;
import com.selrivel.mwbox.widget.CircleImageView;
import com.selrivel.mwbox.widget.DzListView;
import com.selrivel.mwbox.widget.RefreshView;
import com.selrivel.mwbox.widget.adapter.BaseQuickAdapter;
import com.selrivel.mwbox.widget.adapter.BaseViewHolder;
import com.selrivel.mwbox.widget.imgageview.RoundedImageView;

import java.util.List;

import app.util.ImageLoader;

public class GameDzAdapter extends BaseQuickAdapter<DeviceLitBean, GameDzAdapter.ViewHolder> {

    /**
     * Only the row layout is passed on; con is not stored, and colors and drawables come from the
     * base class's mContext.
     */
    public GameDzAdapter(Context con) {
        super(R.layout.item_game_list_dz);
    }

    @Override
    public void convert(@NonNull GameDzAdapter.ViewHolder helper, DeviceLitBean item) {
        helper.bindViewers(item);
        // Seat numbers 1 to 5 are passed as position, which both indexes the bean's per-seat
        // getters and appears in the slot text.
        helper.bindState(helper.state1Layout, helper.state1Icon, helper.state1Text, 5, 1, item);
        helper.bindState(helper.state2Layout, helper.state2Icon, helper.state2Text, 5, 2, item);
        helper.bindState(helper.state3Layout, helper.state3Icon, helper.state3Text, 5, 3, item);
        helper.bindState(helper.state4Layout, helper.state4Icon, helper.state4Text, 5, 4, item);
        helper.bindState(helper.state5Layout, helper.state5Icon, helper.state5Text, 5, 5, item);
        helper.dzList.setData(item.mDzRankList);
        helper.name.setSpannableText(item.gameName);
        helper.coin.setSpannableText(item.score);
        ImageLoader.loadResource(helper.dzIcon, R.mipmap.gmdz_dz);
        // R.mipmap.home_default is passed for both fallback images while gameImage loads.
        ImageLoader.load(helper.image, item.gameImage, R.mipmap.home_default, R.mipmap.home_default);
        // dzAnimation is null only when the layout has no iv_dz view; getAnimation() stays
        // non-null while an animation is attached, so scrolling back to a row does not restart its
        // bounce.
        if (helper.dzAnimation != null) {
            if (helper.dzIcon.getAnimation() == null) {
                helper.dzIcon.startAnimation(helper.dzAnimation);
            }
        }
        helper.addOnClickListener(R.id.ll1_state, R.id.ll2_state, R.id.ll3_state,
                R.id.ll4_state, R.id.ll5_state, R.id.tv_more);
    }

    /**
     * Inner class, so bindState can reach the adapter's getColor and mContext.
     */
    public class ViewHolder extends BaseViewHolder {

        public AppCompatImageView dzIcon;
        public RoundedImageView image;
        public RefreshView name;
        public RefreshView coin;
        public DzListView dzList;
        public RefreshView more;
        public View state1Layout;
        public RefreshView state1Text;
        public AppCompatImageView state1Icon;
        public View state2Layout;
        public RefreshView state2Text;
        public AppCompatImageView state2Icon;
        public View state3Layout;
        public RefreshView state3Text;
        public AppCompatImageView state3Icon;
        public View state4Layout;
        public RefreshView state4Text;
        public AppCompatImageView state4Icon;
        public View state5Layout;
        public RefreshView state5Text;
        public AppCompatImageView state5Icon;

        public View npLayout;
        public RefreshView npText;
        public CircleImageView head0;
        public CircleImageView head1;
        public CircleImageView head2;
        public CircleImageView head3;
        public AnimationSet dzAnimation;

        public ViewHolder(View itemView) {
            super(itemView);
            dzIcon = itemView.findViewById(R.id.iv_dz);
            image = itemView.findViewById(R.id.iv_image);
            name = itemView.findViewById(R.id.tv_name);
            coin = itemView.findViewById(R.id.tv_coin);
            dzList = itemView.findViewById(R.id.dz_lv);
            more = itemView.findViewById(R.id.tv_more);
            state1Layout = itemView.findViewById(R.id.ll1_state);
            state1Text = itemView.findViewById(R.id.tv1_state);
            state1Icon = itemView.findViewById(R.id.iv1_state);
            state2Layout = itemView.findViewById(R.id.ll2_state);
            state2Text = itemView.findViewById(R.id.tv2_state);
            state2Icon = itemView.findViewById(R.id.iv2_state);
            state3Layout = itemView.findViewById(R.id.ll3_state);
            state3Text = itemView.findViewById(R.id.tv3_state);
            state3Icon = itemView.findViewById(R.id.iv3_state);
            state4Layout = itemView.findViewById(R.id.ll4_state);
            state4Text = itemView.findViewById(R.id.tv4_state);
            state4Icon = itemView.findViewById(R.id.iv4_state);
            state5Layout = itemView.findViewById(R.id.ll5_state);
            state5Text = itemView.findViewById(R.id.tv5_state);
            state5Icon = itemView.findViewById(R.id.iv5_state);

            npLayout = itemView.findViewById(R.id.ll_np_num);
            npText = itemView.findViewById(R.id.tv_np_num);
            head0 = itemView.findViewById(R.id.civ_head0);
            head1 = itemView.findViewById(R.id.civ_head1);
            head2 = itemView.findViewById(R.id.civ_head2);
            head3 = itemView.findViewById(R.id.civ_head3);
            if (dzIcon != null) {
                // Moves the icon up from its place by 0.57 of the parent's height, for example 57
                // px in a 100 px parent, over 2000 ms, then back in reverse, repeating without
                // end.
                dzAnimation = new AnimationSet(true);
                TranslateAnimation translate = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_PARENT, 0f,
                        TranslateAnimation.RELATIVE_TO_PARENT, 0f, TranslateAnimation.RELATIVE_TO_PARENT, 0f
                        , TranslateAnimation.RELATIVE_TO_PARENT, -0.57f);
                translate.setInterpolator(new BounceInterpolator());
                translate.setDuration(2000);
                translate.setRepeatMode(Animation.REVERSE);
                translate.setRepeatCount(Animation.INFINITE);
                dzAnimation.addAnimation(translate);
            }
        }

        /**
         * canGone picks GONE, which lets the row collapse, over INVISIBLE, which keeps the slot's
         * space; the literal "empty" shows the bundled default head, and any other path is loaded
         * with that default as fallback.
         */
        public void bindHead(boolean canGone, CircleImageView head, String path) {
            if (TextUtils.isEmpty(path)) {
                head.setVisibility(canGone ? View.GONE : View.INVISIBLE);
            } else {
                head.setVisibility(View.VISIBLE);
                if (TextUtils.equals("empty", path)) {
                    ImageLoader.loadResource(head, R.mipmap.user_head);
                } else {
                    ImageLoader.load(head, path, R.mipmap.user_head, R.mipmap.user_head);
                }
            }
        }

        public void bindViewers(DeviceLitBean item) {
            // inRoom is a count held as a string; null, empty or "0" hides the strip, while for
            // example "12" shows the count text and up to four heads, each missing image
            // collapsing because canGone is true.
            if (TextUtils.isEmpty(item.inRoom) || TextUtils.equals(item.inRoom, "0")) {
                npLayout.setVisibility(View.GONE);
            } else {
                npLayout.setVisibility(View.VISIBLE);
                npText.setSpannableText(String.format("%s人围观", item.inRoom));
                bindHead(true, head0, item.getUserImage(0));
                bindHead(true, head1, item.getUserImage(1));
                bindHead(true, head2, item.getUserImage(2));
                bindHead(true, head3, item.getUserImage(3));
            }
        }

        /**
         * Chooses among several looks by testing isGameUsable, isGameHot and getDareStatus for the
         * seat, then its card id or team status. For example, seat 3 that is usable, hot and in a
         * dare with card id 0 shows "3P挑战中" on the gm_bch background with no icon. Within a hot
         * seat a non-zero card id takes precedence over the dare text and the team status, showing
         * only "3P" with the card icon.
         */
        public void bindState(View stateLayout, AppCompatImageView stateIcon, RefreshView stateText,
                              int part, int position, DeviceLitBean item) {
            if (item.isGameUsable(position)) {
                if (item.isGameHot(position)) {
                    if (item.getDareStatus(position)) {
                        if (item.getCardId(position) != 0) {
                            stateText.setSpannableText(String.format("%sP", String.valueOf(position)));
                            stateIcon.setVisibility(View.VISIBLE);
                            ImageLoader.loadResource(stateIcon, R.mipmap.card_jzh);
                        } else {
                            stateText.setSpannableText(String.format("%sP挑战中", String.valueOf(position)));
                            // The icon is hidden and its drawable cleared only while it is
                            // visible, so a slot already without an icon skips these view calls.
                            if (stateIcon.getVisibility() == View.VISIBLE) {
                                stateIcon.setVisibility(View.GONE);
                                stateIcon.setImageResource(0);
                            }
                        }
                        stateText.setTextColor(getColor(R.color.color_662800));
                        stateLayout.setBackground(ContextCompat.getDrawable(mContext, R.mipmap.gm_bch));
                    } else {
                        if (item.getCardId(position) != 0) {
                            stateText.setSpannableText(String.format("%sP", String.valueOf(position)));
                            stateIcon.setVisibility(View.VISIBLE);
                            ImageLoader.loadResource(stateIcon, R.mipmap.card_jzh);
                        } else if (item.getTeamStatus(position) != 0) {
                            stateText.setSpannableText("组队中");
                            if (stateIcon.getVisibility() == View.VISIBLE) {
                                stateIcon.setVisibility(View.GONE);
                                stateIcon.setImageResource(0);
                            }
                        } else {
                            stateText.setSpannableText(String.format("围观%sP", String.valueOf(position)));
                            if (stateIcon.getVisibility() == View.VISIBLE) {
                                stateIcon.setVisibility(View.GONE);
                                stateIcon.setImageResource(0);
                            }
                        }
                        stateText.setTextColor(getColor(R.color.color_FFFFFF));
                        stateLayout.setBackground(ContextCompat.getDrawable(mContext, R.mipmap.gm_bco));
                    }
                } else {
                    // A usable seat that is not hot is the only case that gets the gm_bcg
                    // background.
                    stateText.setTextColor(getColor(R.color.color_FFFFFF));
                    stateText.setSpannableText(String.format("进入%sP", String.valueOf(position)));
                    if (stateIcon.getVisibility() == View.VISIBLE) {
                        stateIcon.setVisibility(View.GONE);
                        stateIcon.setImageResource(0);
                    }
                    stateLayout.setBackground(ContextCompat.getDrawable(mContext, R.mipmap.gm_bcg));
                }
            } else {
                // Unusable seats use isShowStatus to choose between the two labels, on the same
                // gm_bco background as a hot seat that is not in a dare.
                stateText.setTextColor(getColor(R.color.color_FFFFFF));
                if (item.isShowStatus(position)) {
                    stateText.setSpannableText("维护中");
                } else {
                    stateText.setSpannableText("隐藏");
                }
                if (stateIcon.getVisibility() == View.VISIBLE) {
                    stateIcon.setVisibility(View.GONE);
                    stateIcon.setImageResource(0);
                }
                stateLayout.setBackground(ContextCompat.getDrawable(mContext, R.mipmap.gm_bco));
            }
        }
    }

    public int getColor(int colorId) {
        return ContextCompat.getColor(mContext, colorId);
    }

    /**
     * Set once clearAnimations has run for the current data; notifyDataChanged resets it so a
     * later clear runs again.
     */
    private boolean animationsCleared = false;

    @Override
    public void notifyDataChanged(boolean isRefresh, List<DeviceLitBean> dataList) {
        animationsCleared = false;
        super.notifyDataChanged(isRefresh, dataList);
    }

    /**
     * Positions without a laid-out holder return null and are skipped, so only attached rows lose
     * their animation; convert restarts it on the next bind, since getAnimation() is then null.
     */
    public void clearAnimations() {
        if (animationsCleared) {
            return;
        }
        animationsCleared = true;
        try {
            if (getRecyclerView() != null && getDataSize() > 0) {
                for (int i = 0; i < getDataSize(); i++) {
                    ViewHolder holder = (ViewHolder) getRecyclerView().findViewHolderForAdapterPosition(i);
                    if (holder != null) {
                        if (holder.dzIcon != null && holder.dzIcon.getAnimation() != null) {
                            holder.dzIcon.clearAnimation();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
