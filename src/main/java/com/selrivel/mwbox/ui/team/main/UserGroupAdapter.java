/*
 * Presents BannerBean entries as a single-choice list like the coin list. Each row shows
 * activityName, only the row at selectedPosition gets the selected background, and getSelectedType
 * returns the chosen entry's type as an int.
 */
package com.selrivel.mwbox.ui.team.main;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.bean.base.BannerBean;
import com.selrivel.mwbox.widget.adapter.BaseQuickAdapter;
import com.selrivel.mwbox.widget.adapter.BaseViewHolder;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class UserGroupAdapter extends BaseQuickAdapter<BannerBean, BaseViewHolder> {

    /**
     * Starts at 0, so the first row reads as selected until setSelectedPosition is called.
     */
    public int selectedPosition;

    public UserGroupAdapter() {
        super(R.layout.B4);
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

    public final int getSelectedType() {
        BannerBean bean = getItem(selectedPosition);
        // Unlike the coin list, a missing item gives 0 rather than an empty string, and a type of
        // -1 is passed through unchanged.
        return bean != null ? bean.type : 0;
    }

}
