/*
 * Binds each ShTaskBean into an item_mgc_rank_task row of the rank screen's task list. The custom
 * ViewHolder looks up every child view once when a row is created. convert then fills in the task
 * type, a finished/limit counter, optional coin and team card rewards, and up to six soul slots
 * with name, icon and progress. The viewSelect child is registered for clicks, which
 * MgcRankLinearLayout turns into a task claim. findTaskIndex maps a task id back to its position,
 * so one row can be redrawn after a claim.
 */
package com.selrivel.mwbox.dialog.sh.mgc;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.bean.sh.ShTaskBean;
import com.selrivel.mwbox.widget.RefreshView;
import com.selrivel.mwbox.widget.adapter.BaseQuickAdapter;
import com.selrivel.mwbox.widget.adapter.BaseViewHolder;
import com.selrivel.mwbox.widget.imgageview.RoundedImageView;

import app.util.ImageLoader;

public class MgcRankTaskAdapter extends BaseQuickAdapter<ShTaskBean, MgcRankTaskAdapter.ViewHolder> {
    public MgcRankTaskAdapter() {
        super(R.layout.item_mgc_rank_task);
    }

    /**
     * 设置进度显示
     */
    private void setProgressText(RefreshView textView, String currVal, String maxVal) {
        // Joins the pair as current/max and colors only the current part. For 12 and 20 the text
        // is 12/20, and characters 0 to 2, the 12, take the task_progress color. currVal must not
        // be null, since its length is read.
        textView.setColorSpan(0, currVal.length(), ContextCompat.getColor(mContext, R.color.task_progress), String.format("%1s/%2s", currVal, maxVal));
    }

    @Override
    public void convert(@NonNull ViewHolder helper, ShTaskBean item) {

        helper.soulTypeView.setSpannableText(item.soulTypeName);
        // Selected exactly when mSoulExState is 1, the only state in which MgcRankLinearLayout
        // sends a claim for this row.
        helper.selectView.setSelected(item.mSoulExState == 1);
        // Counter in full-width parentheses: taskFinish 10 and limitTimes 20 give （10/20）.
        helper.taskCountText.setSpannableText(String.format("（%1s/%2s）", item.taskFinish, item.limitTimes));
        // A null or empty coin hides both the coin icon and its text. Both branches set visibility
        // because a recycled row keeps whatever the previous task left.
        if (TextUtils.isEmpty(item.coin)) {
            helper.coinIcon.setVisibility(View.GONE);
            helper.coinText.setVisibility(View.GONE);
        } else {
            helper.coinIcon.setVisibility(View.VISIBLE);
            helper.coinText.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(helper.coinIcon, R.drawable.ic_task_coin);
            helper.coinText.setSpannableText(item.coin);
        }
        if (TextUtils.isEmpty(item.cardNum)) {
            helper.cardIcon.setVisibility(View.GONE);
            helper.cardNumText.setVisibility(View.GONE);
        } else {
            helper.cardIcon.setVisibility(View.VISIBLE);
            helper.cardNumText.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(helper.cardIcon, R.drawable.ic_team_card);
            // For cardNum 2 this shows 2张组队卡.
            helper.cardNumText.setSpannableText(String.format("%s张组队卡", item.cardNum));
        }
        // Each of the six soul slots follows one pattern: type 0 hides the slot, otherwise its
        // icon, name and progress are bound. It is written out per slot because each slot has its
        // own bean fields and views.
        if (item.soulOneType == 0) {
            helper.soulOneLayout.setVisibility(View.GONE);
        } else {
            helper.soulOneLayout.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(helper.soulOneIcon, item.mSoulOneIcon);
            helper.soulOneName.setSpannableText(item.soulOneName);
            // Progress is the boss count over the soul count of the same slot.
            setProgressText(helper.soulOneProgress, item.bossOneNum, item.soulOneNum);
        }
        if (item.soulTwoType == 0) {
            helper.soulTwoLayout.setVisibility(View.GONE);
        } else {
            helper.soulTwoLayout.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(helper.soulTwoIcon, item.mSoulTwoIcon);
            helper.soulTwoName.setSpannableText(item.soulTwoName);
            setProgressText(helper.soulTwoProgress, item.bossTwoNum, item.soulTwoNum);
        }
        if (item.soulThreeType == 0) {
            helper.soulThreeLayout.setVisibility(View.GONE);
        } else {
            helper.soulThreeLayout.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(helper.soulThreeIcon, item.mSoulThreeIcon);
            helper.soulThreeName.setSpannableText(item.soulThreeName);
            setProgressText(helper.soulThreeProgress, item.bossThreeNum, item.soulThreeNum);
        }
        if (item.soulFourType == 0) {
            helper.soulFourLayout.setVisibility(View.GONE);
        } else {
            helper.soulFourLayout.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(helper.soulFourIcon, item.mSoulFourIcon);
            helper.soulFourName.setSpannableText(item.soulFourName);
            setProgressText(helper.soulFourProgress, item.bossFourNum, item.soulFourNum);
        }
        if (item.soulFiveType == 0) {
            helper.soulFiveLayout.setVisibility(View.GONE);
        } else {
            helper.soulFiveLayout.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(helper.soulFiveIcon, item.mSoulFiveIcon);
            helper.soulFiveName.setSpannableText(item.soulFiveName);
            setProgressText(helper.soulFiveProgress, item.bossFiveNum, item.soulFiveNum);
        }
        if (item.soulSixType == 0) {
            helper.soulSixLayout.setVisibility(View.GONE);
        } else {
            helper.soulSixLayout.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(helper.soulSixIcon, item.mSoulSixIcon);
            helper.soulSixName.setSpannableText(item.soulSixName);
            setProgressText(helper.soulSixProgress, item.bossSixNum, item.soulSixNum);
        }
        // Registers viewSelect as a clickable child, which is how taps reach onItemChildClick in
        // the layout.
        helper.addOnClickListener(R.id.viewSelect);
    }

    /**
     * 查找任务下标
     */
    public int findTaskIndex(String taskId) {
        // Returns -1 for a null or empty id, an empty list or no match; otherwise returns the
        // first row whose taskId is equal. TextUtils.equals is used so null ids in the data do not
        // throw.
        if (!TextUtils.isEmpty(taskId) && getDataSize() > 0) {
            for (int i = 0; i < getDataSize(); i++) {
                ShTaskBean shTaskBean = getData().get(i);
                if (TextUtils.equals(taskId, shTaskBean.taskId)) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Holds direct references to every view convert touches, found once per created row so binding
     * needs no repeated lookups.
     */
    public class ViewHolder extends BaseViewHolder {
        public RefreshView soulTypeView;
        public AppCompatImageView coinIcon;
        public RefreshView coinText;
        public AppCompatImageView cardIcon;
        public RefreshView cardNumText;
        public View selectView;
        public RefreshView taskCountText;

        /**
         * Four views per soul slot: container, icon, name and progress, one group for each of the
         * six slots.
         */
        public View soulOneLayout;
        public RoundedImageView soulOneIcon;
        public RefreshView soulOneName;
        public RefreshView soulOneProgress;
        public View soulTwoLayout;
        public RoundedImageView soulTwoIcon;
        public RefreshView soulTwoName;
        public RefreshView soulTwoProgress;
        public View soulThreeLayout;
        public RoundedImageView soulThreeIcon;
        public RefreshView soulThreeName;
        public RefreshView soulThreeProgress;
        public View soulFourLayout;
        public RoundedImageView soulFourIcon;
        public RefreshView soulFourName;
        public RefreshView soulFourProgress;
        public View soulFiveLayout;
        public RoundedImageView soulFiveIcon;
        public RefreshView soulFiveName;
        public RefreshView soulFiveProgress;
        public View soulSixLayout;
        public RoundedImageView soulSixIcon;
        public RefreshView soulSixName;
        public RefreshView soulSixProgress;

        /**
         * These ids must match item_mgc_rank_task; a missing id leaves its field null, and convert
         * would then fail on it.
         */
        public ViewHolder(View view) {
            super(view);
            soulTypeView = view.findViewById(R.id.tvSoulType);
            coinIcon = view.findViewById(R.id.ivCoinIcon);
            coinText = view.findViewById(R.id.tvReward);
            cardIcon = view.findViewById(R.id.ivCard);
            cardNumText = view.findViewById(R.id.tvCardNum);
            taskCountText = view.findViewById(R.id.tvTaskCount);
            selectView = view.findViewById(R.id.viewSelect);

            soulOneLayout = view.findViewById(R.id.llSoulOne);
            soulOneIcon = view.findViewById(R.id.ivSoulOneIcon);
            soulOneName = view.findViewById(R.id.tvSoulOneName);
            soulOneProgress = view.findViewById(R.id.tvSoulOneProgress);

            soulTwoLayout = view.findViewById(R.id.llSoulTwo);
            soulTwoIcon = view.findViewById(R.id.ivSoulTwoIcon);
            soulTwoName = view.findViewById(R.id.tvSoulTwoName);
            soulTwoProgress = view.findViewById(R.id.tvSoulTwoProgress);

            soulThreeLayout = view.findViewById(R.id.llSoulThree);
            soulThreeIcon = view.findViewById(R.id.ivSoulThreeIcon);
            soulThreeName = view.findViewById(R.id.tvSoulThreeName);
            soulThreeProgress = view.findViewById(R.id.tvSoulThreeProgress);

            soulFourLayout = view.findViewById(R.id.llSoulFour);
            soulFourIcon = view.findViewById(R.id.ivSoulFourIcon);
            soulFourName = view.findViewById(R.id.tvSoulFourName);
            soulFourProgress = view.findViewById(R.id.tvSoulFourProgress);

            soulFiveLayout = view.findViewById(R.id.llSoulFive);
            soulFiveIcon = view.findViewById(R.id.ivSoulFiveIcon);
            soulFiveName = view.findViewById(R.id.tvSoulFiveName);
            soulFiveProgress = view.findViewById(R.id.tvSoulFiveProgress);

            soulSixLayout = view.findViewById(R.id.llSoulSix);
            soulSixIcon = view.findViewById(R.id.ivSoulSixIcon);
            soulSixName = view.findViewById(R.id.tvSoulSixName);
            soulSixProgress = view.findViewById(R.id.tvSoulSixProgress);
        }
    }

}
