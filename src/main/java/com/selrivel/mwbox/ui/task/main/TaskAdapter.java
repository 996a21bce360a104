/*
 * Binds daily task items into rows. Each row shows an image picked by taskType, the item's icon,
 * its title, "+score", a total/totalNum progress line, and an action view Am whose look follows
 * the task and taskFlag fields. The activity handles clicks on Am through the child-click
 * listener. After a claim it calls markTaskFinished, so only that one row is redrawn.
 */
package com.selrivel.mwbox.ui.task.main;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.bean.task.TaskInfoBaseBean;
import com.selrivel.mwbox.widget.RefreshView;
import com.selrivel.mwbox.widget.adapter.BaseQuickAdapter;
import com.selrivel.mwbox.widget.adapter.BaseViewHolder;

import app.util.ImageLoader;

public class TaskAdapter extends BaseQuickAdapter<TaskInfoBaseBean, BaseViewHolder> {

    public TaskAdapter() {
        super(R.layout.l4);
    }

    private int colorOf(int id) {
        return ContextCompat.getColor(mContext, id);
    }

    private String stringOf(int id) {
        return mContext.getString(id);
    }

    /**
     * Only the first item with a matching taskType gets its taskFlag set; with no match or an
     * empty list, nothing is redrawn. The position is shifted by the header count, because adapter
     * positions include header rows.
     */
    public void markTaskFinished(int taskType) {
        int changedPos = -1;
        if (getDataSize() > 0) {
            for (int i = 0; i < getDataSize(); i++) {
                TaskInfoBaseBean baseBean = getData().get(i);
                if (taskType == baseBean.taskType) {
                    baseBean.taskFlag = true;
                    changedPos = i;
                    break;
                }
            }
            if (changedPos != -1) {
                notifyItemChanged(changedPos + getHeaderLayoutCount());
            }
        }
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, TaskInfoBaseBean item) {
        // hide the divider of the last item
        helper.setVisible(R.id.eo, helper.getAdapterPosition() != getDataSize() - 1);

        // Type 25 and type 15 each get their own drawable; every other type gets m5.
        if (item.taskType == 25) {
            ImageLoader.loadImage((ImageView) helper.getView(R.id.t8), R.drawable.e8);
        } else if (item.taskType == 15) {
            ImageLoader.loadImage((ImageView) helper.getView(R.id.t8), R.drawable.Rf);
        } else {
            ImageLoader.loadImage((ImageView) helper.getView(R.id.t8), R.drawable.m5);
        }
        ImageLoader.loadImage((ImageView) helper.getView(R.id.Q8), item.mIcon);
        helper.addTextNull(R.id.fl, item.taskTitle);
        helper.addTextNull(R.id.pj, String.format("+%s", item.taskScore));
        helper.addTextNull(R.id.Sl, String.format("%1s/%2s", item.taskTotal, item.taskTotalNum));

        RefreshView descView = helper.getView(R.id.Am);
        // These three states match TaskActivity's click handling. task with taskFlag shows the
        // claimed look (ca). task without taskFlag shows the claimable look (Id). A task that is
        // not done shows pa, and tapping it opens its taskUrl.
        if (item.task) {
            if (item.taskFlag) {
                descView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.Ma));
                descView.setTextColor(colorOf(R.color.a3));
                descView.setSpannableText(stringOf(R.string.ca));
            } else {
                descView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.Va));
                descView.setTextColor(colorOf(R.color.a3));
                descView.setSpannableText(stringOf(R.string.Id));
            }
        } else {
            descView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.Ka));
            descView.setTextColor(colorOf(R.color.e));
            descView.setSpannableText(stringOf(R.string.pa));
        }
        // Registering Am routes its taps to the listener that TaskBaseActivity sets on this
        // adapter.
        helper.addOnClickListener(R.id.Am);
    }

}
