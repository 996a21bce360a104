/*
 * Binds one leaderboard row per ranked player on a season page. The rank comes from the row's
 * adapter position rather than from the data, so list order is the ranking order. The first three
 * rows get their own colors, badge and frame, and the later rows alternate a badge by even or odd
 * rank. Each bind sets or clears every rank image it touches, so a recycled holder does not keep a
 * medal or frame from a row it showed before.
 */
package com.selrivel.mwbox.ui.competition.history;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.bean.competition.CompetitionHistoryListBean;
import com.selrivel.mwbox.widget.CircleImageView;
import com.selrivel.mwbox.widget.RefreshView;
import com.selrivel.mwbox.widget.adapter.BaseQuickAdapter;
import com.selrivel.mwbox.widget.adapter.BaseViewHolder;

import app.util.ImageLoader;

/**
 * 榜单适配器
 */
public class CompetitionHistoryNewAdapter extends BaseQuickAdapter<CompetitionHistoryListBean,
        CompetitionHistoryNewAdapter.ViewHolder> {

    /**
     * The season date this page shows, set by the activity when it creates the page.
     */
    public String quarterTime;

    public CompetitionHistoryNewAdapter() {
        super(R.layout.B2);
    }

    @Override
    public void convert(@NonNull ViewHolder holder, CompetitionHistoryListBean item) {
        // Adapter positions start at 0, so position 0 is rank 1. Ranks below 10 are zero-padded,
        // so 3 shows as "03" and 12 as "12".
        int position = holder.getAdapterPosition() + 1;
        //排名
        holder.rankText.setSpannableText(position >= 10 ? String.valueOf(position) : String.format("0%s", position));
        //得分
        holder.scoreText.setSpannableText(item.quarterScore);
        //昵称
        holder.nickNameText.setSpannableText(item.nickName);

        //头像
        boolean isAvatarEnabled = App.getAppConfig().isGameEnabled(0);
        // When the config flag is off, every row shows the same default avatar instead of the
        // user's picture.
        if (isAvatarEnabled) {
            ImageLoader.loadUrl(holder.avatar, item.userPic);
        } else {
            ImageLoader.loadResource(holder.avatar, R.drawable.hg);
        }
        //背景
        ImageLoader.loadResource(holder.backgroundIcon, R.drawable.F4);
        holder.divider.setVisibility(View.GONE);

        //地址
        holder.addressText.setSpannableText(item.address);
        //获奖
        holder.awardText.setSpannableText(item.award);

        //段位
        if (item.grade == 0) {
            // INVISIBLE keeps the space the level area takes in the row. A grade of 0 loads no
            // level text or icon.
            holder.levelLayout.setVisibility(View.INVISIBLE);
        } else {
            holder.levelLayout.setVisibility(View.VISIBLE);
            holder.levelText.setSpannableText(item.mLv);
            ImageLoader.loadResource(holder.levelIcon, item.mLvIcon);
        }

        // Text colors are set in every branch, so a recycled row never keeps another rank's gold,
        // silver or bronze color.
        if (position == 1) {
            //第1名，金牌徽章
            holder.rankText.setTextColor(getMrColor(R.color.E2));
            holder.scoreText.setTextColor(getMrColor(R.color.E2));
            ImageLoader.loadResource(holder.rankIcon, R.drawable.l1);
            ImageLoader.loadResource(holder.rankFrame, R.drawable.o1);
        } else if (position == 2) {
            //银牌徽章
            holder.rankText.setTextColor(getMrColor(R.color.Y1));
            holder.scoreText.setTextColor(getMrColor(R.color.Y1));
            ImageLoader.loadResource(holder.rankIcon, R.drawable.m1);
            ImageLoader.loadResource(holder.rankFrame, R.drawable.p1);
        } else if (position == 3) {
            //铜牌徽章
            holder.rankText.setTextColor(getMrColor(R.color.m));
            holder.scoreText.setTextColor(getMrColor(R.color.m));
            ImageLoader.loadResource(holder.rankIcon, R.drawable.n1);
            ImageLoader.loadResource(holder.rankFrame, R.drawable.q1);
        } else {
            holder.rankText.setTextColor(getMrColor(R.color.L1));
            holder.scoreText.setTextColor(getMrColor(R.color.L1));
            //除了前3名外的其他名次
            if (position % 2 == 0) {
                ImageLoader.loadResource(holder.rankIcon, R.drawable.u0);
            } else {
                holder.rankIcon.setImageResource(0);
            }
            // Only the top three use the frame, so it is cleared here for reused holders.
            holder.rankFrame.setImageResource(0);
        }
    }

    /**
     * Holds the row's views, looked up once when the holder is created so that convert does no
     * view searches.
     */
    public class ViewHolder extends BaseViewHolder {

        /** 排名 */
        public RefreshView rankText;
        /** 得分 */
        public RefreshView scoreText;
        /** 排名徽章 */
        public AppCompatImageView rankIcon;
        /** 排名框 */
        public CircleImageView rankFrame;
        /** 背景 */
        public AppCompatImageView backgroundIcon;
        /** 头像 */
        public CircleImageView avatar;
        /** 昵称 */
        public RefreshView nickNameText;
        /** 地址 */
        public RefreshView addressText;
        /** 获奖 */
        public RefreshView awardText;
        /** 分割线 */
        public View divider;
        /** 徽章 */
        public AppCompatImageView badgeIcon;
        /** 补充信息 */
        public RefreshView extraText;
        /** 段位布局 */
        public View levelLayout;
        /** 段位图标 */
        public AppCompatImageView levelIcon;
        /** 段位名称 */
        public RefreshView levelText;

        public ViewHolder(View convertView) {
            super(convertView);
            rankIcon = (AppCompatImageView) convertView.findViewById(R.id.e8);
            rankText = (RefreshView) convertView.findViewById(R.id.Zl);
            scoreText = (RefreshView) convertView.findViewById(R.id.ul);

            avatar = (CircleImageView) convertView.findViewById(R.id.V1);
            rankFrame = (CircleImageView) convertView.findViewById(R.id.b2);
            nickNameText = (RefreshView) convertView.findViewById(R.id.fl);

            divider = convertView.findViewById(R.id.Ib);
            badgeIcon = (AppCompatImageView) convertView.findViewById(R.id.c9);
            extraText = (RefreshView) convertView.findViewById(R.id.Ok);
            //段位
            levelLayout = convertView.findViewById(R.id.Kb);
            levelIcon = (AppCompatImageView) convertView.findViewById(R.id.f9);
            levelText = (RefreshView) convertView.findViewById(R.id.Xk);
            //地址&获奖
            addressText = (RefreshView) convertView.findViewById(R.id.fn);
            awardText = (RefreshView) convertView.findViewById(R.id.sm);

            backgroundIcon = (AppCompatImageView) convertView.findViewById(R.id.v9);
        }
    }
}
