/*
 * Binds ChallengeRankBean rows into the item_challenge_rank layout, deriving the rank badge, the
 * row stripe and the reward caption from the row's adapter position and from the rankType given at
 * construction. The nested ViewHolder looks up each child view once, and convert fills those views
 * on every bind. Holders are recycled, so each branch in convert sets the icon and the number
 * visibility together, and no state from an earlier row carries over.
 */
package com.selrivel.mwbox.dialog.challenge.rank;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.bean.game.ChallengeRankBean;
import com.selrivel.mwbox.widget.CircleImageView;
import com.selrivel.mwbox.widget.RefreshView;
import com.selrivel.mwbox.widget.adapter.BaseQuickAdapter;
import com.selrivel.mwbox.widget.adapter.BaseViewHolder;

import app.util.ImageLoader;

public class ChallengeRankAdapter extends BaseQuickAdapter<ChallengeRankBean, ChallengeRankAdapter.ViewHolder> {

    /**
     * Fixed for the adapter's life. Only the value "1" selects the expected-reward caption; any
     * other value, including null, gives the rank-reward caption.
     */
    private String rankType;

    public ChallengeRankAdapter(String rankType) {
        super(R.layout.item_challenge_rank);
        this.rankType = rankType;
    }

    @Override
    public void convert(@NonNull ViewHolder holder, ChallengeRankBean rankBean) {
        holder.nameText.refreshText(rankBean.nickName);
        ImageLoader.loadImage(holder.levelIcon, rankBean.rankUrl, R.mipmap.vip_level, R.mipmap.vip_level);
        holder.levelText.refreshText(rankBean.rankName);

        holder.numText.refreshText(rankBean.dareScore);
        holder.coinTipText.refreshText(rankBean.rewardName);
        holder.coinText.refreshText(rankBean.rankReward);

        if (TextUtils.equals("1", rankType)) {
            holder.tipText.refreshText(mContext.getString(R.string.tz_expected_reward));
        } else {
            holder.tipText.refreshText(mContext.getString(R.string.rank_reward));
        }
        // Positions 0, 1 and 2 show the rank1 to rank3 images. From position 3 on, the one-based
        // number is shown instead, so position 3 reads "4". INVISIBLE rather than GONE keeps both
        // views taking up their space on every row.
        if (holder.getAdapterPosition() == 0) {
            holder.rankIcon.setVisibility(View.VISIBLE);
            holder.rankText.setVisibility(View.INVISIBLE);
            holder.rankIcon.setImageResource(R.mipmap.rank1);
        } else if (holder.getAdapterPosition() == 1) {
            holder.rankIcon.setVisibility(View.VISIBLE);
            holder.rankText.setVisibility(View.INVISIBLE);
            holder.rankIcon.setImageResource(R.mipmap.rank2);
        } else if (holder.getAdapterPosition() == 2) {
            holder.rankIcon.setVisibility(View.VISIBLE);
            holder.rankText.setVisibility(View.INVISIBLE);
            holder.rankIcon.setImageResource(R.mipmap.rank3);
        } else {
            holder.rankIcon.setVisibility(View.INVISIBLE);
            holder.rankText.setVisibility(View.VISIBLE);
            holder.rankText.refreshText(String.valueOf(holder.getAdapterPosition() + 1));
        }
        // Even positions (the first, third and so on) get the tinted colour. Odd positions clear
        // it with resource 0, which a recycled row needs in order to drop a tint left from an
        // earlier bind.
        if (holder.getAdapterPosition() % 2 == 0) {
            holder.rootLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_4D082345));
        } else {
            holder.rootLayout.setBackgroundResource(0);
        }
        ImageLoader.loadImage(holder.levelIcon, rankBean.rankUrl, R.mipmap.vip_level, R.mipmap.vip_level);
        // The default head image is passed as both fallback arguments for the avatar.
        ImageLoader.loadImage(holder.headImage, rankBean.userPic, R.mipmap.user_head, R.mipmap.user_head);
    }

    /**
     * This is a non-static inner class, so each holder keeps a reference to its adapter. The
     * constructor resolves every child of the row by id once, and convert reuses those references
     * on each bind.
     */
    public class ViewHolder extends BaseViewHolder {
        public View rootLayout;
        public AppCompatImageView rankIcon;
        public RefreshView rankText;
        public CircleImageView headImage;
        public RefreshView nameText;
        public AppCompatImageView levelIcon;
        public RefreshView levelText;
        public RefreshView numText;
        public RefreshView coinText;
        public RefreshView coinTipText;
        public RefreshView tipText;

        public ViewHolder(View itemView) {
            super(itemView);
            rootLayout = itemView.findViewById(R.id.cl_root);
            rankIcon = itemView.findViewById(R.id.iv_rank);
            rankText = itemView.findViewById(R.id.tv_rank);
            headImage = itemView.findViewById(R.id.civ_head);
            nameText = itemView.findViewById(R.id.tv_name);
            levelIcon = itemView.findViewById(R.id.iv_level);
            levelText = itemView.findViewById(R.id.tv_level);
            numText = itemView.findViewById(R.id.tv_num);
            coinText = itemView.findViewById(R.id.tv_coin);
            coinTipText = itemView.findViewById(R.id.tv_coin_tip);
            tipText = itemView.findViewById(R.id.tv_tip);
        }
    }
}
