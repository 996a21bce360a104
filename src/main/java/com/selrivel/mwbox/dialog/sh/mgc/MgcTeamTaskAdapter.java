/*
 * Binds TBJTaskBean rows of a team task list, each with a name, a score reward, coin progress and
 * a status button. The status comes from the progress and taskFlag, and the status view is
 * registered for child clicks. markTaskFinished sets taskFlag for one task type and redraws only
 * that row.
 */
package com.selrivel.mwbox.dialog.sh.mgc;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.bean.game.TBJTaskBean;
import com.selrivel.mwbox.widget.RefreshView;
import com.selrivel.mwbox.widget.adapter.BaseQuickAdapter;
import com.selrivel.mwbox.widget.adapter.BaseViewHolder;

import app.util.ImageLoader;

public class MgcTeamTaskAdapter extends BaseQuickAdapter<TBJTaskBean, BaseViewHolder> {

    public MgcTeamTaskAdapter() {
        super(R.layout.item_mgc_team_task);
    }

    private int resolveColor(int resId) {
        return ContextCompat.getColor(mContext, resId);
    }

    private String resolveString(int resId) {
        return mContext.getString(resId);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, TBJTaskBean item) {
        // The divider is hidden on the last row: with 4 items, adapter position 3 hides it.
        helper.setVisible(R.id.viewLine, helper.getAdapterPosition() != getDataSize() - 1);
        ImageLoader.loadImage((ImageView) helper.getView(R.id.ivIcon), R.drawable.ic_team_task);
        ImageLoader.loadImage((ImageView) helper.getView(R.id.ivCoinIcon), R.drawable.ic_team_task_coin);
        helper.addTextNull(R.id.tvName, item.taskName);
        helper.addTextNull(R.id.tvReward, String.format("+%s", item.taskScore));
        // Progress reads coin over coinTask, for example 30/50.
        helper.addTextNull(R.id.tvTaskProgress, String.format("%1s/%2s", item.coin, item.coinTask));
        RefreshView taskStatusView = helper.getView(R.id.tvTaskStatus);
        // Reaching the target with taskFlag set shows done, reaching it without the flag shows
        // claimable, and below the target shows to-do. Coin 50, coinTask 50 and taskFlag false
        // give a claim button.
        if (item.coin >= item.coinTask) {
            if (item.taskFlag) {
                // 已完成
                taskStatusView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_task_done));
                taskStatusView.setTextColor(resolveColor(R.color.task_status_claim));
                taskStatusView.setSpannableText(resolveString(R.string.task_done));
            } else {
                // 可领取
                taskStatusView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_task_claim));
                taskStatusView.setTextColor(resolveColor(R.color.task_status_claim));
                taskStatusView.setSpannableText(resolveString(R.string.task_claim));
            }
        } else {
            // 去完成
            taskStatusView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_task_todo));
            taskStatusView.setTextColor(resolveColor(R.color.task_status_todo));
            taskStatusView.setSpannableText(resolveString(R.string.task_todo));
        }
        helper.addOnClickListener(R.id.tvTaskStatus);
    }

    /**
     * 标记完成任务
     */
    public void markTaskFinished(int taskType) {
        // Only the first task with a matching taskType is marked; with no match nothing is
        // redrawn.
        int taskIndex = -1;
        if (getDataSize() > 0) {
            for (int i = 0; i < getDataSize(); i++) {
                TBJTaskBean taskBean = getData().get(i);
                if (taskType == taskBean.taskType) {
                    taskIndex = i;
                    taskBean.taskFlag = true;
                    break;
                }
            }
        }
        if (taskIndex != -1) {
            // The data index is shifted by the header count because adapter positions count header
            // rows before the data.
            notifyItemChanged(taskIndex + getHeaderLayoutCount());
        }
    }

}
