/*
 * Binds one competition ranking row per CompetitionRankBean into a recycled ViewHolder. The row
 * shows a zero-padded rank number, a main score and a secondary score line chosen by rankType,
 * plus avatar, nickname, an optional rank badge, grade and address. The first three positions get
 * their own colours and badge images. Every other position resets colours and clears badges so
 * that a recycled row does not keep a top-three look. Two global config flags, read on each bind,
 * decide how the avatar and the rank section are shown.
 */
package com.selrivel.mwbox.ui.competition.main;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.bean.competition.CompetitionRankBean;
import com.selrivel.mwbox.widget.CircleImageView;
import com.selrivel.mwbox.widget.RefreshView;
import com.selrivel.mwbox.widget.adapter.BaseQuickAdapter;
import com.selrivel.mwbox.widget.adapter.BaseViewHolder;

import app.util.ImageLoader;

public class CompetitionRankAdapter extends BaseQuickAdapter<CompetitionRankBean, CompetitionRankAdapter.ViewHolder> {

    /**
     * Chosen at construction and read on every bind. Values 1 to 4 select which score is the
     * headline. Values 1 and 4 also drive badgeAvatar; any other value leaves both score texts
     * untouched.
     */
    public int rankType;

    public CompetitionRankAdapter(int rankType) {
        super(R.layout.C2);
        this.rankType = rankType;
    }

    @Override
    public void convert(@NonNull ViewHolder holder, CompetitionRankBean bean) {
        // The holder's adapter position is used both as the displayed rank and to pick the
        // top-three styling, so the rank depends on where the row sits in the adapter.
        int position = holder.getAdapterPosition();

        // Positions below 10 get a leading zero, so 7 shows "07" and 12 shows "12".
        holder.rankText.setSpannableText(position >= 10 ? String.valueOf(position) : String.format("0%s", position));
        // Each type puts one score in scoreText and the other two into a format string for
        // secondScoreText. Type 1, for example, leads with quarterScore and formats monthScore and
        // weekScore.
        if (rankType == 1) {
            holder.scoreText.setSpannableText(bean.quarterScore);
            holder.secondScoreText.setSpannableText(String.format(getMrString(R.string.E1),
                bean.monthScore, bean.weekScore));
        } else if (rankType == 2) {
            holder.scoreText.setSpannableText(bean.monthScore);
            holder.secondScoreText.setSpannableText(
                String.format(getMrString(R.string.F1), bean.quarterScore, bean.weekScore));
        } else if (rankType == 3) {
            holder.scoreText.setSpannableText(bean.weekScore);
            holder.secondScoreText.setSpannableText(
                String.format(getMrString(R.string.G1), bean.quarterScore, bean.monthScore));
        } else if (rankType == 4) {
            // Type 4 has no secondary format: both texts show quarterScore.
            holder.scoreText.setSpannableText(bean.quarterScore);
            holder.secondScoreText.setSpannableText(bean.quarterScore);
        }
        // When config flag isGameEnabled(0) is off, a fixed drawable replaces the user's picture.
        if (App.getAppConfig().isGameEnabled(0)) {
            ImageLoader.loadUrl(holder.userAvatar, bean.userPic);
        } else {
            ImageLoader.loadImage(holder.userAvatar, R.drawable.hg);
        }
        holder.nickNameText.setSpannableText(bean.nickName);
        // GONE removes the rank section when ranks are disabled globally. INVISIBLE keeps its
        // space for a bean without rankUrl, so rows stay aligned.
        if (!App.getAppConfig().rankEnabled) {
            holder.rankLayout.setVisibility(View.GONE);
        } else {
            if (TextUtils.isEmpty(bean.rankUrl)) {
                holder.rankLayout.setVisibility(View.INVISIBLE);
            } else {
                // Visibility is only set when it differs, which spares a layout request on rows
                // that are already visible.
                if (holder.rankLayout.getVisibility() != View.VISIBLE) {
                    holder.rankLayout.setVisibility(View.VISIBLE);
                }
                holder.rankNameText.setSpannableText(bean.rankName);
                ImageLoader.loadUrl(holder.rankIcon, bean.rankUrl);
            }
        }
        // A grade of 0 hides the grade block but keeps its space. Any other value shows mLv and
        // its icon.
        if (bean.grade == 0) {
            holder.gradeLayout.setVisibility(View.INVISIBLE);
        } else {
            // 展示等级
            holder.gradeLayout.setVisibility(View.VISIBLE);
            holder.levelText.setSpannableText(bean.mLv);
            ImageLoader.loadImage(holder.gradeIcon, bean.mLvIcon);
        }
        holder.addressText.setSpannableText(bean.address);
        // Positions 1, 2 and 3 each set both text colours and a rank badge. They set badgeAvatar
        // only for rankType 1 or 4.
        if (position == 1) {
            holder.rankText.setTextColor(getMrColor(R.color.E2));
            holder.scoreText.setTextColor(getMrColor(R.color.E2));
            ImageLoader.loadImage(holder.rankBadge, R.drawable.l1);
            if (rankType == 1 || rankType == 4) {
                ImageLoader.loadImage(holder.badgeAvatar, R.drawable.o1);
            }
        } else if (position == 2) {
            holder.rankText.setTextColor(getMrColor(R.color.Y1));
            holder.scoreText.setTextColor(getMrColor(R.color.Y1));
            ImageLoader.loadImage(holder.rankBadge, R.drawable.m1);
            if (rankType == 1 || rankType == 4) {
                ImageLoader.loadImage(holder.badgeAvatar, R.drawable.p1);
            }
        } else if (position == 3) {
            holder.rankText.setTextColor(getMrColor(R.color.m));
            holder.scoreText.setTextColor(getMrColor(R.color.m));
            ImageLoader.loadImage(holder.rankBadge, R.drawable.n1);
            if (rankType == 1 || rankType == 4) {
                ImageLoader.loadImage(holder.badgeAvatar, R.drawable.q1);
            }
        } else {
            // Colours must be reset here because a recycled holder may still carry a top-three
            // colour.
            holder.rankText.setTextColor(getMrColor(R.color.L1));
            holder.scoreText.setTextColor(getMrColor(R.color.L1));
            // Even positions from 4 on get the u0 badge and odd ones are cleared, for example 4
            // gets it and 5 does not.
            if (position % 2 == 0) {
                ImageLoader.loadImage(holder.rankBadge, R.drawable.u0);
            } else {
                holder.rankBadge.setImageResource(0);
            }
            // Clearing badgeAvatar with resource 0 removes a top-three image left on a recycled
            // row. It is only done for the types that ever set one.
            if (rankType == 1 || rankType == 4) {
                holder.badgeAvatar.setImageResource(0);
            }
        }
    }

    /**
     * Inner, non-static holder that looks up every child view once in its constructor. convert
     * then writes to these fields without further lookups.
     */
    public class ViewHolder extends BaseViewHolder {
        
        public AppCompatImageView rankBadge;
        
        public RefreshView rankText;
        
        public RefreshView scoreText;

        public CircleImageView userAvatar;

        public CircleImageView badgeAvatar;

        public RefreshView nickNameText;

        public View rankLayout;

        public AppCompatImageView rankIcon;

        public RefreshView rankNameText;

        // 玩家等级
        public View gradeLayout;

        public AppCompatImageView gradeIcon;

        public RefreshView levelText;

        public RefreshView addressText;

        public RefreshView secondScoreText;

        public ViewHolder(View itemView) {
            super(itemView);

            rankBadge = (AppCompatImageView) itemView.findViewById(R.id.e8);

            rankText = (RefreshView) itemView.findViewById(R.id.Zl);

            scoreText = (RefreshView) itemView.findViewById(R.id.ul);

            userAvatar = (CircleImageView) itemView.findViewById(R.id.V1);

            badgeAvatar = (CircleImageView) itemView.findViewById(R.id.b2);

            nickNameText = (RefreshView) itemView.findViewById(R.id.fl);

            rankLayout = itemView.findViewById(R.id.Ib);

            rankIcon = (AppCompatImageView) itemView.findViewById(R.id.c9);

            rankNameText = (RefreshView) itemView.findViewById(R.id.Ok);

            gradeLayout = itemView.findViewById(R.id.Kb);

            gradeIcon = (AppCompatImageView) itemView.findViewById(R.id.f9);

            levelText = (RefreshView) itemView.findViewById(R.id.Xk);

            addressText = (RefreshView) itemView.findViewById(R.id.fn);

            secondScoreText = (RefreshView) itemView.findViewById(R.id.sm);
        }
    }
}
