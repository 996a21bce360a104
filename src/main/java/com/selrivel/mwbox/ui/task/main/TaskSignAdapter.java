/*
 * Shows the sign-in days: up to six days as grid cells, and the seventh in a separate footer with
 * its own view fields. bindSignData splits the server list between the two, and bindDay7 draws the
 * footer with the same three states that convert uses for cells. markTodaySigned updates whichever
 * place holds today after a successful sign-in. initFooter has to run before binding, because the
 * footer views are null until then.
 */
package com.selrivel.mwbox.ui.task.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.bean.task.TaskSignBean;
import com.selrivel.mwbox.widget.RefreshView;
import com.selrivel.mwbox.widget.adapter.BaseQuickAdapter;
import com.selrivel.mwbox.widget.adapter.BaseViewHolder;

import java.util.List;

public class TaskSignAdapter extends BaseQuickAdapter<TaskSignBean, BaseViewHolder> {

    /**
     * These footer views are filled by initFooter and redrawn only by bindDay7.
     */
    public RefreshView day7TitleView;
    public RefreshView day7IconView;
    public RefreshView day7ScoreView;
    public RefreshView day7StatusView;
    public TaskSignBean day7Bean;
    public View footerView;

    public TaskSignAdapter() {
        super(R.layout.m4);
    }

    private String stringOf(int id) {
        return mContext.getString(id);
    }

    /**
     * The footer is inflated without a parent and added as the adapter's footer, below the grid
     * cells.
     */
    public void initFooter(Context context) {
        footerView = LayoutInflater.from(context).inflate(R.layout.n4, null);
        day7TitleView = footerView.findViewById(R.id.Y5);
        day7ScoreView = footerView.findViewById(R.id.X5);
        day7IconView = footerView.findViewById(R.id.a6);
        day7StatusView = footerView.findViewById(R.id.Z5);
        addFooterView(footerView);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, TaskSignBean item) {
        // The day label comes from the adapter position plus one, so position 0 reads as day 1.
        helper.addTextNull(R.id.Mj, String.format(stringOf(R.string.da), helper.getAdapterPosition() + 1));
        View daySelectView = helper.getView(R.id.s2);
        RefreshView dayStatusView = helper.getView(R.id.jm);
        // A signed day shows the selected look and its score. An unsigned day shows the unsigned
        // status with the Ue icon, and shows the score only when it is today; other days show "?".
        if (item.isSign) {
            daySelectView.setSelected(true);
            dayStatusView.setSelected(true);
            dayStatusView.setSpannableText(stringOf(R.string.ia));
            dayStatusView.setDrawableLeft(0);
            helper.addTextNull(R.id.pj, item.signScore);
        } else {
            dayStatusView.setSelected(false);
            dayStatusView.setSpannableText(stringOf(R.string.qa));
            dayStatusView.setDrawableLeft(R.drawable.Ue);
            if (item.isToday == 1) {// is today
                daySelectView.setSelected(true);
                helper.addTextNull(R.id.pj, item.signScore);
            } else {
                daySelectView.setSelected(false);
                helper.addTextNull(R.id.pj, "?");
            }
        }
    }

    public void bindSignData(List<TaskSignBean> list) {
        // For a seven-item list, item 6 goes to the footer and items 0 to 5 go to the grid. With
        // six or fewer items, or a null list, the whole list goes to the grid.
        day7Bean = list != null && list.size() > 6 ? list.get(6) : null;
        if (day7Bean == null) {
            notifyDataChanged(true, list);
        } else {
            bindDay7(day7Bean);
            notifyDataChanged(true, list.subList(0, list.size() - 1));
        }
    }

    /**
     * The first grid row with isToday equal to 1 is marked signed and redrawn. If no row matches,
     * the footer day is marked instead. Nothing happens while the grid is empty.
     */
    public void markTodaySigned() {
        int changedPos = -1;
        if (getDataSize() > 0) {
            for (int i = 0; i < getDataSize(); i++) {
                TaskSignBean baseBean = getData().get(i);
                if (baseBean.isToday == 1) {
                    baseBean.isSign = true;
                    changedPos = i;
                    break;
                }
            }
            if (changedPos != -1) {
                notifyItemChanged(changedPos);
            } else {
                if (day7Bean != null) {
                    day7Bean.isSign = true;
                    bindDay7(day7Bean);
                }
            }
        }
    }

    /**
     * The title is always day 7. footerView's selected state follows the same rule as a grid
     * cell's daySelectView: set when signed or when it is today.
     */
    public final void bindDay7(TaskSignBean bean) {
        day7TitleView.setSpannableText(String.format(stringOf(R.string.da), 7));
        if (bean.isSign) { // already signed
            footerView.setSelected(true);
            day7StatusView.setSelected(true);
            day7StatusView.setSpannableText(stringOf(R.string.ia));
            day7StatusView.setDrawableLeft(0);
            day7IconView.setDrawableLeft(R.drawable.Te);
            day7ScoreView.setSpannableText(bean.signScore);
        } else {// not signed, check whether day 7 is today
            day7StatusView.setSelected(false);
            day7StatusView.setSpannableText(stringOf(R.string.qa));
            day7StatusView.setDrawableLeft(R.drawable.Ue);
            if (bean.isToday == 1) {
                footerView.setSelected(true);
                day7IconView.setDrawableLeft(R.drawable.Te);
                day7ScoreView.setSpannableText(bean.signScore);
            } else {
                footerView.setSelected(false);
                day7IconView.setDrawableLeft(R.drawable.Se);
                day7ScoreView.setSpannableText("?");
            }
        }
    }
}
