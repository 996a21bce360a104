/*
 * Renders VIP task rows: an optional section title with its divider, the task's icon, name and
 * reward, and either its range text or a claim button. Which of the last two appears is chosen
 * from taskFinish and taskReceive. The depositEnabled flag, read from stored preferences when the
 * adapter is created, changes how the first divider looks and is also read by VipActivity.
 * markTaskReceived changes a task's state in memory and redraws just that row.
 */
package com.selrivel.mwbox.ui.vip;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.bean.task.VipTaskItemBean;
import com.selrivel.mwbox.widget.RefreshView;
import com.selrivel.mwbox.widget.adapter.BaseQuickAdapter;
import com.selrivel.mwbox.widget.adapter.BaseViewHolder;

import app.util.ImageLoader;
import app.util.SpUtils;

/**
 * @desc : VIP任务页面列表
 */
public class VipAdapter extends BaseQuickAdapter<VipTaskItemBean, VipAdapter.ViewHolder> {
    /**
     * Read from SpUtils in the constructor, with a default of true when nothing is stored.
     */
    public boolean depositEnabled = true;

    public VipAdapter() {
        super(R.layout.item_vip_task);
        depositEnabled = SpUtils.getBoolean("user_key_deposit", true);
    }

    @Override
    public void convert(@NonNull ViewHolder holder, VipTaskItemBean item) {
        // The end mask is shown when the item's mEnd is false.
        holder.setVisible(R.id.end_mask, !item.mEnd);
        // With an empty title the divider is removed and the title, tip and count texts are left
        // as they are.
        if (TextUtils.isEmpty(item.mTitle)) {
            holder.dividerView.setVisibility(View.GONE);
        } else {
            // At adapter position 0, with the deposit flag off, the divider keeps its space but is
            // not drawn.
            if (!depositEnabled && holder.getAdapterPosition() == 0) {
                holder.dividerView.setVisibility(View.INVISIBLE);
            } else {
                holder.dividerView.setVisibility(View.VISIBLE);
            }
            holder.addTextNull(R.id.title_text, item.mTitle);
            holder.addTextNull(R.id.tip_text, item.mTip);
            holder.addTextNull(R.id.num_text, item.mNum);
        }
        ImageLoader.load(holder.getView(R.id.task_icon), item.mIcon);
        holder.addTextNull(R.id.task_name, item.taskName);
        holder.addTextNull(R.id.task_coin, item.taskCoin);
        RefreshView rangeView = holder.getView(R.id.task_range);
        RefreshView actionView = holder.getView(R.id.receive_action);
        rangeView.setSpannableText(item.taskRange + "/" + item.taskRangeEnd);
        // taskFinish 2 shows the range text and hides the button. Any other value shows the button
        // in its receivable (taskReceive 2) or received style.
        if (item.taskFinish == 2) {
            rangeView.setVisibility(View.VISIBLE);
            actionView.setVisibility(View.INVISIBLE);
        } else {
            if (item.taskReceive == 2) {
                actionView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_task_receivable));
                actionView.setSpannableText(mContext.getString(R.string.btn_receive));
            } else {
                actionView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_task_received));
                actionView.setSpannableText(mContext.getString(R.string.btn_received));
            }
            rangeView.setVisibility(View.INVISIBLE);
            actionView.setVisibility(View.VISIBLE);
        }
        holder.addOnClickListener(R.id.receive_action);
    }

    /**
     * 根据任务ID设置已领取
     *
     * @param taskId 任务ID
     */
    public void markTaskReceived(String taskId) {
        // Does nothing for an empty id; otherwise only the first task whose id matches is changed.
        if (TextUtils.isEmpty(taskId)) {
            return;
        }
        int index = -1;
        for (int i = 0; i < getDataSize(); i++) {
            VipTaskItemBean item = getData().get(i);
            if (TextUtils.equals(taskId, item.id)) {
                // Setting 1 makes convert draw the received style, and
                // VipActivity.onItemChildClick ignores clicks on tasks that are not 2.
                item.taskReceive = 1;
                index = i;
                break;
            }
        }
        if (index != -1) {
            // Data index to adapter position: with one header, data index 2 becomes position 3.
            notifyItemChanged(index + getHeaderLayoutCount());
        }
    }

    /**
     * Looks up the row's views once when the holder is created.
     */
    public class ViewHolder extends BaseViewHolder {
        public View dividerView;
        public RefreshView titleView;
        public RefreshView tipView;
        public RefreshView numView;
        public AppCompatImageView iconView;
        public RefreshView nameView;
        public RefreshView coinView;
        public RefreshView rangeView;
        public RefreshView actionView;
        public View endMaskView;

        public ViewHolder(View view) {
            super(view);
            dividerView = view.findViewById(R.id.divider);
            titleView = view.findViewById(R.id.title_text);
            tipView = view.findViewById(R.id.tip_text);
            numView = view.findViewById(R.id.num_text);
            nameView = view.findViewById(R.id.task_name);
            coinView = view.findViewById(R.id.task_coin);
            rangeView = view.findViewById(R.id.task_range);
            actionView = view.findViewById(R.id.receive_action);
            iconView = view.findViewById(R.id.task_icon);
            endMaskView = view.findViewById(R.id.end_mask);
        }
    }
}
