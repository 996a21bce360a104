/*
 * Binds weekly task beans to list rows. It picks an icon by task type and styles a state button by
 * whether the task is finished and whether its reward was received. The state button is registered
 * with the adapter for click handling. After a claim, markReceived sets the received flag on the
 * matching bean and redraws only that row.
 */
package com.selrivel.mwbox.ui.task.main;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.bean.task.TaskInfoWeekBean;
import com.selrivel.mwbox.widget.RefreshView;
import com.selrivel.mwbox.widget.adapter.BaseQuickAdapter;
import com.selrivel.mwbox.widget.adapter.BaseViewHolder;

import app.util.ImageLoader;

public class TaskWeekAdapter extends BaseQuickAdapter<TaskInfoWeekBean, BaseViewHolder> {

    public TaskWeekAdapter() {
        super(R.layout.l4);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, TaskInfoWeekBean item) {
        // The view eo is hidden only on the row whose adapter position equals the last data index.
        // For example, with four items it is hidden at position 3.
        helper.setVisible(R.id.eo, helper.getAdapterPosition() != getDataSize() - 1);
        // Task types 1 and 11 each have their own icon, and every other type falls back to a
        // shared one.
        if (item.taskType == 1) {
            ImageLoader.load((ImageView) helper.getView(R.id.t8), R.drawable.Rf);
        } else if (item.taskType == 11) {
            ImageLoader.load((ImageView) helper.getView(R.id.t8), R.drawable.e8);
        } else {
            ImageLoader.load((ImageView) helper.getView(R.id.t8), R.drawable.m5);
        }
        helper.addTextNull(R.id.fl, item.name);
        helper.addTextNull(R.id.pj, String.format("+%s", item.score));
        // Progress is shown as finished count over quota. For example, finishNum 2 and finishQuota
        // 5 give "2/5".
        helper.addTextNull(R.id.Sl, String.format("%1$s/%2$s", item.finishNum, item.finishQuota));
        ImageLoader.load((ImageView) helper.getView(R.id.Q8), item.mIcon);
        RefreshView mState = (RefreshView) helper.getView(R.id.Am);
        // There are three states: not finished, finished but unclaimed, and finished and claimed.
        // Each branch sets background, text colour and label together, because rows are recycled
        // and a value left unset would carry over from an earlier item.
        if (item.finish) {
            if (item.finishReceive) {
                mState.setBackground(ContextCompat.getDrawable(mContext, R.drawable.Ma));
                mState.setTextColor(colorOf(R.color.a3));
                mState.setSpannableText(stringOf(R.string.ca));
            } else {
                mState.setBackground(ContextCompat.getDrawable(mContext, R.drawable.Va));
                mState.setTextColor(colorOf(R.color.a3));
                mState.setSpannableText(stringOf(R.string.Id));
            }
        } else {
            mState.setBackground(ContextCompat.getDrawable(mContext, R.drawable.Ka));
            mState.setTextColor(colorOf(R.color.e));
            mState.setSpannableText(stringOf(R.string.pa));
        }
        // The click is registered on every bind whatever the state, so taps arrive even on rows
        // already claimed.
        helper.addOnClickListener(R.id.Am);
    }

    // Marks the first task of the given type as received and refreshes its row.
    public void markReceived(int taskType) {
        int mIndex = -1;
        if (getDataSize() > 0) {
            // The loop stops at the first bean with a matching taskType. Later beans of the same
            // type keep their flag.
            for (int index = 0; index < getDataSize(); index++) {
                TaskInfoWeekBean itemWeek = getData().get(index);
                if (taskType == itemWeek.taskType) {
                    itemWeek.finishReceive = true;
                    mIndex = index;
                    break;
                }
            }
            if (mIndex != -1) {
                // The data index is offset by the header count to get the adapter position. If no
                // bean matched, mIndex stays -1 and nothing is redrawn.
                notifyItemChanged(mIndex + getHeaderLayoutCount());
            }
        }
    }

    private int colorOf(int resId) {
        return ContextCompat.getColor(mContext, resId);
    }

    private String stringOf(int resId) {
        return mContext.getString(resId);
    }
}
