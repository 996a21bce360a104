/*
 * Backs a selectable list of rank options for filtering team users, with each BrideVelBean's
 * mCheck flag holding its selection. convert copies mCheck into the row's selected state.
 * toggleCheck, selectOnly and clearChecked change the flags and rebind the rows, and the two
 * getters read the flags back as configId strings for the caller.
 */
package com.selrivel.mwbox.dialog.team.screen;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.bean.game.BrideVelBean;
import com.selrivel.mwbox.widget.RefreshView;
import com.selrivel.mwbox.widget.adapter.BaseQuickAdapter;
import com.selrivel.mwbox.widget.adapter.BaseViewHolder;

import java.util.List;

public class TeamUsersScreenAdapter extends BaseQuickAdapter<BrideVelBean, BaseViewHolder> {

    public int screenType;

    public TeamUsersScreenAdapter(int screenType) {
        super(R.layout.item_team_users_screen);
        this.screenType = screenType;
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, BrideVelBean item) {
        RefreshView refreshView = (RefreshView) holder.getView(R.id.tv_item);
        refreshView.setSpannableText(item.rankName);
        // The selected state is set on every bind, so a recycled row always shows the flag of the
        // item it currently holds.
        refreshView.setSelected(item.mCheck);
    }

    /**
     * 拼接所有选中项的configId，以逗号分隔
     */
    public String getCheckedIds() {
        // Joins the configId of each checked item in list order with commas and no trailing comma.
        // With ids "1" and "3" checked the result is "1,3"; an empty list or no checked item gives
        // an empty string.
        String ids = "";
        if (getDataSize() <= 0) {
            return ids;
        }

        final StringBuilder idBuilder = new StringBuilder();
        for (BrideVelBean teamInfoScreenBean : getData()) {
            if (teamInfoScreenBean.mCheck) {
                if (idBuilder.length() > 0) {
                    idBuilder.append(",");
                }
                idBuilder.append(teamInfoScreenBean.configId);
            }
        }

        ids = idBuilder.toString();
        return ids;
    }

    /**
     * 默认获取第一个选中的id
     */
    public String getFirstCheckedId() {
        // Returns the configId of the first checked item in list order; when the list is empty or
        // nothing is checked it returns the fixed value "4".
        if (getDataSize() > 0) {
            final List<BrideVelBean> list = getData();
            for (BrideVelBean teamInfoScreenBean : list) {
                if (teamInfoScreenBean.mCheck) {
                    return teamInfoScreenBean.configId;
                }
            }
        }
        return "4";
    }

    /**
     * 选中点击勾选效果，点击当前已勾选的取消，点击当前未勾选的勾选
     */
    public void toggleCheck(int position) {
        // A position at or past the end of the list is ignored, and a valid toggle rebinds only
        // that one row.
        if (getDataSize() <= position) {
            return;
        }

        final BrideVelBean bean = getItem(position);
        if (bean != null) {
            bean.mCheck = !bean.mCheck;
            notifyItemChanged(position);
        }
    }

    /**
     * 清除勾选状态/重置
     */
    @SuppressLint("NotifyDataSetChanged")
    public void clearChecked() {
        if (getDataSize() <= 0) {
            return;
        }

        for (BrideVelBean teamInfoScreenBean : getData()) {
            teamInfoScreenBean.mCheck = false;
        }
        notifyDataSetChanged();
    }

    /**
     * 只勾选与指定item的configId相同的项，其余状态为false
     */
    @SuppressLint("NotifyDataSetChanged")
    public void selectOnly(int position) {
        if (getDataSize() <= position) {
            return;
        }
        final BrideVelBean bean = getItem(position);
        // An item with an empty configId leaves everything unchanged. Every item sharing the
        // configId becomes checked, so with ids "2","5","2", selecting position 0 checks positions
        // 0 and 2; the whole list is rebound because any row may change.
        if (bean != null && !TextUtils.isEmpty(bean.configId)) {
            for (BrideVelBean tipBean : getData()) {
                tipBean.mCheck = TextUtils.equals(bean.configId, tipBean.configId);
            }
            notifyDataSetChanged();
        }
    }

}
