/*
 * Binds each challenge row of a list: convert fills the title, three coin entry options, reward,
 * card, time and score text, picks a background image by game type, and drives a rotating switcher
 * of success entries. The nested ViewHolder looks up every view once and owns the coin highlight
 * logic and the switcher helper. Child clicks on the three coin options and the start button are
 * registered here but handled by whoever sets the item-child listener. stopSwitchers lets the host
 * halt every laid-out switcher, for example when the page is hidden.
 */
package com.selrivel.mwbox.ui.challenge.main;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.bean.game.ChallengeBean;
import com.selrivel.mwbox.widget.RefreshView;
import com.selrivel.mwbox.widget.adapter.BaseQuickAdapter;
import com.selrivel.mwbox.widget.adapter.BaseViewHolder;
import com.selrivel.mwbox.widget.switcher.AutoViewSwitcher;
import com.selrivel.mwbox.widget.switcher.AutoViewSwitcherHelper;

import app.util.ImageLoader;

/**
 * 游戏挑战
 */
public class ChallengeAdapter extends BaseQuickAdapter<ChallengeBean, ChallengeAdapter.ViewHolder> {

    public ChallengeAdapter() {
        // All rows share one layout; the ViewHolder constructor looks up its view ids, and only
        // aws_switcher may be absent.
        super(R.layout.item_challenge_main);
    }

    @Override
    public void convert(@NonNull final ViewHolder helper, ChallengeBean item) {
        helper.titleView.refreshText(item.gameName);
        // Each coin option text goes through formatCoinText, so an empty or null coin value shows
        // an empty string instead of the formatted template.
        helper.coin1View.refreshText(formatCoinText(R.string.tz_coin_room, item.mGameCoin1));
        helper.coin2View.refreshText(formatCoinText(R.string.tz_coin_room, item.mGameCoin2));
        helper.coin3View.refreshText(formatCoinText(R.string.tz_coin_room, item.mGameCoin3));
        helper.bindCoinSelection(item);
        helper.coinView.refreshText(item.getMDareReward());
        helper.cardView.refreshText(item.getMDareCard());
        helper.timeView.refreshText(String.format("%s分钟", item.daraTime));
        // Game types 1, 5 and 7 append the tip to the task text and load their own background; any
        // other type shows the task alone and clears the image with resource 0, so a recycled row
        // does not keep an earlier background.
        if (item.gameType == 1) {
            helper.scoreView.refreshText(String.format("%1s%2s", item.getMDareTask(), item.mDareTip));
            ImageLoader.loadResource(helper.bgImage, R.mipmap.tz_bg_mgc);
        } else if (item.gameType == 5) {
            helper.scoreView.refreshText(String.format("%1s%2s", item.getMDareTask(), item.mDareTip));
            ImageLoader.loadResource(helper.bgImage, R.mipmap.tz_bg_bbl);
        } else if (item.gameType == 7) {
            helper.scoreView.refreshText(String.format("%1s%2s", item.getMDareTask(), item.mDareTip));
            ImageLoader.loadResource(helper.bgImage, R.mipmap.tz_bg_nmw);
        } else {
            helper.scoreView.refreshText(item.getMDareTask());
            helper.bgImage.setImageResource(0);
        }
        // Holders without a switcher skip this block. A non-empty success list shows and starts
        // the switcher; otherwise it is hidden, stopped and emptied, which keeps a recycled holder
        // from rotating an earlier row's entries.
        if (helper.switcherHelper != null) {
            if (item.mSuccessList != null && item.mSuccessList.size() > 0) {
                helper.switcher.setVisibility(View.VISIBLE);
                helper.switcherHelper.setData(item.mSuccessList);
                helper.switcherHelper.startSwitch();
            } else {
                helper.switcher.setVisibility(View.GONE);
                helper.switcherHelper.stopSwitch();
                helper.switcherHelper.setData(null);
            }
        }

        // Registers the three coin options and the start button for item-child clicks.
        helper.addOnClickListener(R.id.ll_coin1, R.id.ll_coin2, R.id.ll_coin3, R.id.tv_now);
    }

    public void stopSwitchers() {
        try {
            // Without an attached RecyclerView there is nothing to look up. Positions 0 to
            // getDataSize()-1 are queried; holders not currently laid out come back null and are
            // skipped, and any exception is printed and swallowed so callers never see it.
            if (getRecyclerView() == null) return;
            if (getDataSize() > 0) {
                for (int i = 0; i < getDataSize(); i++) {
                    ViewHolder viewHolder = (ViewHolder) getRecyclerView().findViewHolderForAdapterPosition(i);
                    if (viewHolder != null && viewHolder.switcherHelper != null) {
                        viewHolder.switcherHelper.stopSwitch();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String formatCoinText(int res, String score) {
        // An empty or null score gives an empty string without touching resources; otherwise the
        // string resource is used as a format pattern with the score as its only argument.
        if (TextUtils.isEmpty(score)) return "";
        return String.format(resolveString(res), score);
    }

    /**
     * Both resolvers go through the base adapter's mContext.
     */
    public String resolveString(int res) {
        return mContext.getResources().getString(res);
    }

    public int resolveColor(int res) {
        return ContextCompat.getColor(mContext, res);
    }

    public class ViewHolder extends BaseViewHolder {
        public AppCompatImageView bgImage;
        public RefreshView titleView, coin1View, coin2View, coin3View;
        public RefreshView scoreView, coinView, cardView, timeView;
        public View coin1Layout, coin2Layout, coin3Layout;
        public AutoViewSwitcher switcher;
        public AutoViewSwitcherHelper switcherHelper;

        public ViewHolder(View view) {
            super(view);
            bgImage = view.findViewById(R.id.iv_bg);
            titleView = view.findViewById(R.id.tv_title);
            coin1Layout = view.findViewById(R.id.ll_coin1);
            coin1View = view.findViewById(R.id.tv_coin1);
            coin2Layout = view.findViewById(R.id.ll_coin2);
            coin2View = view.findViewById(R.id.tv_coin2);
            coin3Layout = view.findViewById(R.id.ll_coin3);
            coin3View = view.findViewById(R.id.tv_coin3);
            scoreView = view.findViewById(R.id.tv_score);
            coinView = view.findViewById(R.id.tv_coin);
            cardView = view.findViewById(R.id.tv_card);
            timeView = view.findViewById(R.id.tv_time);
            switcher = view.findViewById(R.id.aws_switcher);
            // The helper is created only when the layout has the switcher view, which is why
            // convert and stopSwitchers check switcherHelper for null.
            if (switcher != null) switcherHelper = new AutoViewSwitcherHelper(switcher);
        }

        public void bindCoinSelection(ChallengeBean item) {
            // mType picks the highlighted coin option: 0, 1 or 2 gives that option the solid white
            // background and dark text while the other two get the translucent background and
            // white text. Example: mType 1 highlights only the second option. Any other value
            // leaves all three unhighlighted.
            if (item.mType == 0) {
                coin1Layout.setBackgroundResource(R.drawable.r5_ffffff);
                coin2Layout.setBackgroundResource(R.drawable.r5t_1affffff);
                coin3Layout.setBackgroundResource(R.drawable.r5t_1affffff);
                coin1View.setTextColor(resolveColor(R.color.color_082345));
                coin2View.setTextColor(resolveColor(R.color.color_FFFFFF));
                coin3View.setTextColor(resolveColor(R.color.color_FFFFFF));
            } else if (item.mType == 1) {
                coin1Layout.setBackgroundResource(R.drawable.r5t_1affffff);
                coin2Layout.setBackgroundResource(R.drawable.r5_ffffff);
                coin3Layout.setBackgroundResource(R.drawable.r5t_1affffff);
                coin1View.setTextColor(resolveColor(R.color.color_FFFFFF));
                coin2View.setTextColor(resolveColor(R.color.color_082345));
                coin3View.setTextColor(resolveColor(R.color.color_FFFFFF));
            } else if (item.mType == 2) {
                coin1Layout.setBackgroundResource(R.drawable.r5t_1affffff);
                coin2Layout.setBackgroundResource(R.drawable.r5t_1affffff);
                coin3Layout.setBackgroundResource(R.drawable.r5_ffffff);
                coin1View.setTextColor(resolveColor(R.color.color_FFFFFF));
                coin2View.setTextColor(resolveColor(R.color.color_FFFFFF));
                coin3View.setTextColor(resolveColor(R.color.color_082345));
            } else {
                coin1Layout.setBackgroundResource(R.drawable.r5t_1affffff);
                coin2Layout.setBackgroundResource(R.drawable.r5t_1affffff);
                coin3Layout.setBackgroundResource(R.drawable.r5t_1affffff);
                coin1View.setTextColor(resolveColor(R.color.color_FFFFFF));
                coin2View.setTextColor(resolveColor(R.color.color_FFFFFF));
                coin3View.setTextColor(resolveColor(R.color.color_FFFFFF));
            }
        }
    }
}
