/*
 * Binds task rows for the collect list. Each ShTaskBean fills a header (type name, coin, exchange
 * state) and up to six fixed task slots, and any slot whose type is 0 is hidden. Rows are inflated
 * from item_bbl_collect_task and their views are looked up once in ViewHolder, so convert only
 * binds data. setBossProgress builds each slot's progress text, and findPositionByTaskId maps a
 * task id back to its row index.
 */
package com.selrivel.mwbox.dialog.sh.bbl;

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

public class BblCollectTaskAdapter extends BaseQuickAdapter<ShTaskBean, BblCollectTaskAdapter.ViewHolder> {
    public BblCollectTaskAdapter() {
        super(R.layout.item_bbl_collect_task);
    }

    /**
     * Shows "count/total" and colours only the count part, from index 0 up to the length of
     * numFormat. For example, numFormat "3" and defTotal "10" give the text "3/10", and the span
     * covers index 0 to 1.
     */
    public final void setBossProgress(RefreshView view, String numFormat, String defTotal) {
        view.setColorSpan(0, numFormat.length(), ContextCompat.getColor(mContext,R.color.bbl_task_num), String.format("%1s/%2s",numFormat, defTotal));
    }

    @Override
    public void convert(@NonNull ViewHolder holder, ShTaskBean item) {
        holder.typeNameView.setSpannableText(item.soulTypeName);
        holder.coinView.setSpannableText(item.coin);
        // The selected state marks the row as exchanged only when mSoulExState is 1; any other
        // value clears it, which matters because holders are reused.
        holder.exStateView.setSelected(item.mSoulExState == 1);

        // 第一个任务
        if (item.soulOneType == 0) {
            holder.oneContainer.setVisibility(View.GONE);
        } else {
            holder.oneContainer.setVisibility(View.VISIBLE);
            ImageLoader.load(holder.oneIcon, item.mSoulOneIcon);
            holder.oneNameView.setSpannableText(item.soulOneName);
            // The boss count is the coloured numerator and soulOneNum is the total.
            setBossProgress(holder.oneCountView, item.bossOneNum, item.soulOneNum);
        }
        // 第二个任务
        if (item.soulTwoType == 0) {
            holder.twoContainer.setVisibility(View.GONE);
        } else {
            holder.twoContainer.setVisibility(View.VISIBLE);
            ImageLoader.load(holder.twoIcon, item.mSoulTwoIcon);
            holder.twoNameView.setSpannableText(item.soulTwoName);
            setBossProgress(holder.twoCountView, item.bossTwoNum, item.soulTwoNum);
        }
        // 第三个任务
        if (item.soulThreeType == 0) {
            holder.threeContainer.setVisibility(View.GONE);
        } else {
            holder.threeContainer.setVisibility(View.VISIBLE);
            ImageLoader.load(holder.threeIcon, item.mSoulThreeIcon);
            holder.threeNameView.setSpannableText(item.soulThreeName);
            setBossProgress(holder.threeCountView, item.bossThreeNum, item.soulThreeNum);
        }
        // 第四个任务
        if (item.soulFourType == 0) {
            holder.fourContainer.setVisibility(View.GONE);
        } else {
            holder.fourContainer.setVisibility(View.VISIBLE);
            ImageLoader.load(holder.fourIcon, item.mSoulFourIcon);
            holder.fourNameView.setSpannableText(item.soulFourName);
            setBossProgress(holder.fourCountView, item.bossFourNum, item.soulFourNum);
        }
        // 第五个任务
        if (item.soulFiveType == 0) {
            holder.fiveContainer.setVisibility(View.GONE);
        } else {
            holder.fiveContainer.setVisibility(View.VISIBLE);
            ImageLoader.load(holder.fiveIcon, item.mSoulFiveIcon);
            holder.fiveNameView.setSpannableText(item.soulFiveName);
            setBossProgress(holder.fiveCountView, item.bossFiveNum, item.soulFiveNum);
        }
        // 第六个任务
        if (item.soulSixType == 0) {
            holder.sixContainer.setVisibility(View.GONE);
        } else {
            holder.sixContainer.setVisibility(View.VISIBLE);
            ImageLoader.load(holder.sixIcon, item.mSoulSixIcon);
            holder.sixNameView.setSpannableText(item.soulSixName);
            setBossProgress(holder.sixCountView, item.bossSixNum, item.soulSixNum);
        }

        // Registers the exchange button id for child clicks on this holder, so taps on it can be
        // told apart from taps on the row.
        holder.addOnClickListener(R.id.btn_exchange);
    }

    /**
     * Holds the header views and six fixed task slots, each made of a container, an icon, a name
     * and a progress view. They are found once per inflated row so binding does no lookups.
     */
    public class ViewHolder extends BaseViewHolder
    {
        public RefreshView typeNameView; // 類型名称
        public RefreshView coinView; // 金币
        public View exStateView; // 兑换状态，已兑换为1时选中
        public View oneContainer; // 第一个任务
        public RoundedImageView oneIcon;
        public RefreshView oneNameView; // 任务名称
        public RefreshView oneCountView; // 任务进度
        public View twoContainer; // 第二个任务
        public RoundedImageView twoIcon;
        public RefreshView twoNameView;
        public RefreshView twoCountView;
        public View threeContainer; // 第三个任务
        public RoundedImageView threeIcon;
        public RefreshView threeNameView;
        public RefreshView threeCountView;
        public View fourContainer; // 第四个任务
        public RoundedImageView fourIcon;
        public RefreshView fourNameView;
        public RefreshView fourCountView;
        public View fiveContainer; // 第五个任务
        public RoundedImageView fiveIcon;
        public RefreshView fiveNameView;
        public RefreshView fiveCountView;
        public View sixContainer; // 第六个任务
        public RoundedImageView sixIcon;
        public RefreshView sixNameView;
        public RefreshView sixCountView;

        /**
         * Every id below must exist in item_bbl_collect_task, or the field stays null and convert
         * fails when it binds that view.
         */
        public ViewHolder(View view) {
            super(view);
            typeNameView = view.findViewById(R.id.tv_type_name);
            coinView = view.findViewById(R.id.tv_coin);
            exStateView = view.findViewById(R.id.btn_exchange);

            oneContainer = view.findViewById(R.id.ll_task_one);
            oneIcon = view.findViewById(R.id.iv_task_one);
            oneNameView = view.findViewById(R.id.tv_task_one_name);
            oneCountView = view.findViewById(R.id.tv_task_one_num);

            twoContainer = view.findViewById(R.id.ll_task_two);
            twoIcon = view.findViewById(R.id.iv_task_two);
            twoNameView = view.findViewById(R.id.tv_task_two_name);
            twoCountView = view.findViewById(R.id.tv_task_two_num);

            threeContainer = view.findViewById(R.id.ll_task_three);
            threeIcon = view.findViewById(R.id.iv_task_three);
            threeNameView = view.findViewById(R.id.tv_task_three_name);
            threeCountView = view.findViewById(R.id.tv_task_three_num);

            fourContainer = view.findViewById(R.id.ll_task_four);
            fourIcon = view.findViewById(R.id.iv_task_four);
            fourNameView = view.findViewById(R.id.tv_task_four_name);
            fourCountView = view.findViewById(R.id.tv_task_four_num);

            fiveContainer = view.findViewById(R.id.ll_task_five);
            fiveIcon = view.findViewById(R.id.iv_task_five);
            fiveNameView = view.findViewById(R.id.tv_task_five_name);
            fiveCountView = view.findViewById(R.id.tv_task_five_num);

            sixContainer = view.findViewById(R.id.ll_task_six);
            sixIcon = view.findViewById(R.id.iv_task_six);
            sixNameView = view.findViewById(R.id.tv_task_six_name);
            sixCountView = view.findViewById(R.id.tv_task_six_num);
        }
    }

    /**
     * 根据任务id获取position
     * @param taskId 任务id
     * @return 默认-1
     */
    public int findPositionByTaskId(String taskId) {
        // The result stays -1 when the id is empty or null, when the list has no data, or when no
        // row matches.
        int position = -1;
        if (!TextUtils.isEmpty(taskId) && getDataSize() > 0) {
            for (int i = 0;i < getDataSize();i++) {
                // TextUtils.equals tolerates null, so a row with a null taskId simply does not
                // match, and the first match wins. For example, rows with ids a, b, b searched for
                // b return 1.
                if (TextUtils.equals(taskId,getData().get(i).taskId)) {
                    position = i;
                    break;
                }
            }
        }
        return position;
    }
}
