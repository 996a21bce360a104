/*
 * Renders each task as a row with a name, a coin value, a click view, and up to six requirement
 * slots; each slot has an icon, a name and a "boss/value" count whose first part is coloured.
 * Unused slots one to three are removed entirely. Unused slots four to six keep their space, and
 * the shared extra row is removed only when all three of those slots are unused. getTaskPosition
 * lets callers find a row by task id and refresh it after an exchange.
 */
package com.selrivel.mwbox.dialog.sh.tbj;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.bean.sh.ShTaskBean;
import com.selrivel.mwbox.widget.RefreshView;
import com.selrivel.mwbox.widget.adapter.BaseQuickAdapter;
import com.selrivel.mwbox.widget.adapter.BaseViewHolder;
import com.selrivel.mwbox.widget.imgageview.RoundedImageView;

import app.util.ImageLoader;

/** 任务进度列表适配器 */
public class TbjHappyTaskAdapter extends BaseQuickAdapter<ShTaskBean, TbjHappyTaskAdapter.ViewHolder> {

    public TbjHappyTaskAdapter() {
        super(R.layout.q4);
    }

    @Override
    public void convert(@NonNull ViewHolder holder, ShTaskBean item) {
        holder.taskNameView.setSpannableText(item.soulTypeName);
        holder.coinView.setSpannableText(item.coin);
        // Selected only when mSoulExState is exactly 1; any other state shows the unselected look.
        holder.clickView.setSelected(item.mSoulExState == 1);
        // A type of 0 hides the slot, and for slots one to three GONE means it takes no space.
        if (item.soulOneType == 0) {
            holder.soulOneRow.setVisibility(View.GONE);
        } else {
            holder.soulOneRow.setVisibility(View.VISIBLE);
            ImageLoader.load(holder.soulOneIcon, item.mSoulOneIcon);
            holder.soulOneName.setSpannableText(item.soulOneName);
            setProgressText(holder.soulOneCount, item.bossOneNum, item.soulOneNum);
        }
        if (item.soulTwoType == 0) {
            holder.soulTwoRow.setVisibility(View.GONE);
        } else {
            holder.soulTwoRow.setVisibility(View.VISIBLE);
            ImageLoader.load(holder.soulTwoIcon, item.mSoulTwoIcon);
            holder.soulTwoName.setSpannableText(item.soulTwoName);
            setProgressText(holder.soulTwoCount, item.bossTwoNum, item.soulTwoNum);
        }
        if (item.soulThreeType == 0) {
            holder.soulThreeRow.setVisibility(View.GONE);
        } else {
            holder.soulThreeRow.setVisibility(View.VISIBLE);
            ImageLoader.load(holder.soulThreeIcon, item.mSoulThreeIcon);
            holder.soulThreeName.setSpannableText(item.soulThreeName);
            setProgressText(holder.soulThreeCount, item.bossThreeNum, item.soulThreeNum);
        }
        // Slots four to six use INVISIBLE so a used slot keeps its place beside unused ones.
        // extraRowView is hidden only when none of these three is used, because each later check
        // hides it again only if every earlier one is also 0. For example, types 0, 2, 0 give GONE
        // at slot four and VISIBLE at slot five, and slot six leaves it VISIBLE because slot five
        // is not 0.
        if (item.soulFourType == 0) {
            holder.soulFourRow.setVisibility(View.INVISIBLE);
            holder.extraRowView.setVisibility(View.GONE);
        } else {
            holder.extraRowView.setVisibility(View.VISIBLE);
            holder.soulFourRow.setVisibility(View.VISIBLE);
            ImageLoader.load(holder.soulFourIcon, item.mSoulFourIcon);
            holder.soulFourName.setSpannableText(item.soulFourName);
            setProgressText(holder.soulFourCount, item.bossFourNum, item.soulFourNum);
        }
        if (item.soulFiveType == 0) {
            holder.soulFiveRow.setVisibility(View.INVISIBLE);
            if (item.soulFourType == 0) {
                holder.extraRowView.setVisibility(View.GONE);
            }
        } else {
            holder.soulFiveRow.setVisibility(View.VISIBLE);
            holder.extraRowView.setVisibility(View.VISIBLE);
            ImageLoader.load(holder.soulFiveIcon, item.mSoulFiveIcon);
            holder.soulFiveName.setSpannableText(item.soulFiveName);
            setProgressText(holder.soulFiveCount, item.bossFiveNum, item.soulFiveNum);
        }
        if (item.soulSixType == 0) {
            holder.soulSixRow.setVisibility(View.INVISIBLE);
            if (item.soulFourType == 0 && item.soulFiveType == 0) {
                holder.extraRowView.setVisibility(View.GONE);
            }
        } else {
            holder.soulSixRow.setVisibility(View.VISIBLE);
            holder.extraRowView.setVisibility(View.VISIBLE);
            ImageLoader.load(holder.soulSixIcon, item.mSoulSixIcon);
            holder.soulSixName.setSpannableText(item.soulSixName);
            setProgressText(holder.soulSixCount, item.bossSixNum, item.soulSixNum);
        }
        // Registers the click view, so a tap reaches the adapter's child-click listener together
        // with the row position.
        holder.addOnClickListener(R.id.E8);
    }

    /**
     * Colours the first boss.length() characters, which is the boss part, with O2. For example,
     * boss "3" and value "10" give "3/10" with only the "3" coloured. "%1s" and "%2s" are minimum
     * widths, so value "5" is padded to "3/ 5". boss must be non-null because its length is read.
     */
    private void setProgressText(RefreshView textView, String boss, String value) {
        textView.setColorSpan(0, boss.length(),
                ContextCompat.getColor(mContext, R.color.O2),
                String.format("%1s/%2s", boss, value));
    }

    /**
     * Returns the index of the first row whose taskId equals the given id. It returns -1 when the
     * id is null or empty, when the list is empty, or when no row matches.
     */
    public int getTaskPosition(String taskId) {
        int position = -1;
        if (!TextUtils.isEmpty(taskId) && getDataSize() > 0) {
            for (int i = 0; i < getDataSize(); i++) {
                ShTaskBean bean = getData().get(i);
                if (TextUtils.equals(taskId, bean.taskId)) {
                    position = i;
                    break;
                }
            }
        }
        return position;
    }

    /**
     * Looks up every view of a task row once, when the holder is created. Each of the six slots
     * has a row container, an icon, a name and a count view.
     */
    public class ViewHolder extends BaseViewHolder {

        public RefreshView taskNameView;
        public RefreshView coinView;
        public View clickView;
        public View extraRowView;
        public View soulOneRow;
        public RoundedImageView soulOneIcon;
        public RefreshView soulOneName, soulOneCount;
        public View soulTwoRow;
        public RoundedImageView soulTwoIcon;
        public RefreshView soulTwoName, soulTwoCount;
        public View soulThreeRow;
        public RoundedImageView soulThreeIcon;
        public RefreshView soulThreeName, soulThreeCount;
        public View soulFourRow;
        public RoundedImageView soulFourIcon;
        public RefreshView soulFourName, soulFourCount;
        public View soulFiveRow;
        public RoundedImageView soulFiveIcon;
        public RefreshView soulFiveName, soulFiveCount;
        public View soulSixRow;
        public RoundedImageView soulSixIcon;
        public RefreshView soulSixName, soulSixCount;

        public ViewHolder(View itemView) {
            super(itemView);
            taskNameView = itemView.findViewById(R.id.Vm);
            coinView = itemView.findViewById(R.id.pj);
            clickView = itemView.findViewById(R.id.E8);
            extraRowView = itemView.findViewById(R.id.Yb);

            soulOneRow = itemView.findViewById(R.id.h2);
            soulOneIcon = itemView.findViewById(R.id.R8);
            soulOneName = itemView.findViewById(R.id.gl);
            soulOneCount = itemView.findViewById(R.id.vl);

            soulTwoRow = itemView.findViewById(R.id.i2);
            soulTwoIcon = itemView.findViewById(R.id.S8);
            soulTwoName = itemView.findViewById(R.id.hl);
            soulTwoCount = itemView.findViewById(R.id.wl);

            soulThreeRow = itemView.findViewById(R.id.j2);
            soulThreeIcon = itemView.findViewById(R.id.T8);
            soulThreeName = itemView.findViewById(R.id.il);
            soulThreeCount = itemView.findViewById(R.id.xl);

            soulFourRow = itemView.findViewById(R.id.k2);
            soulFourIcon = itemView.findViewById(R.id.U8);
            soulFourName = itemView.findViewById(R.id.jl);
            soulFourCount = itemView.findViewById(R.id.yl);

            soulFiveRow = itemView.findViewById(R.id.l2);
            soulFiveIcon = itemView.findViewById(R.id.V8);
            soulFiveName = itemView.findViewById(R.id.kl);
            soulFiveCount = itemView.findViewById(R.id.zl);

            soulSixRow = itemView.findViewById(R.id.m2);
            soulSixIcon = itemView.findViewById(R.id.W8);
            soulSixName = itemView.findViewById(R.id.ll);
            soulSixCount = itemView.findViewById(R.id.Al);

        }
    }
}
