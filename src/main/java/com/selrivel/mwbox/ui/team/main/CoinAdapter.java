/*
 * Shows BannerBean entries as single-choice rows, writing each activityName and giving only the
 * row at selectedPosition the selected background. The owner sets selectedPosition and reads the
 * chosen entry's type back as text through getSelectedTypeString.
 */
package com.selrivel.mwbox.ui.team.main;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.bean.base.BannerBean;
import com.selrivel.mwbox.widget.adapter.BaseQuickAdapter;
import com.selrivel.mwbox.widget.adapter.BaseViewHolder;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 币房
 */
public final class CoinAdapter extends BaseQuickAdapter<BannerBean, BaseViewHolder> {

    /**
     * Defaults to 0, so the first row is highlighted until the owner changes it.
     */
    public int selectedPosition;

    public CoinAdapter() {
        super(R.layout.u4);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, @Nullable BannerBean item) {
        if (item == null) {
            return;
        }
        helper.addTextNull(R.id.en, item.activityName);
        if (helper.getAdapterPosition() == selectedPosition) {
            helper.setBackgroundRes(R.id.mc, R.drawable.Td);
        } else {
            helper.setBackgroundRes(R.id.mc, R.drawable.Ud);
        }
    }

    public final int getSelectedPosition() {
        return selectedPosition;
    }

    public final void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @NotNull
    public final String getSelectedTypeString() {
        BannerBean bean = getItem(selectedPosition);
        // A missing item or a type of -1 both give an empty string, while a type of 3 gives "3".
        return (bean == null || bean.type == -1) ? "" : String.valueOf(bean.type);
    }
}
