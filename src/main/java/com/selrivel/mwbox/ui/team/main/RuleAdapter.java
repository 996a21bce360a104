/*
 * Fills each rule row with the BannerBean's type as text and its activityName, and a null item
 * leaves the row as it is.
 */
package com.selrivel.mwbox.ui.team.main;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.bean.base.BannerBean;
import com.selrivel.mwbox.widget.adapter.BaseQuickAdapter;
import com.selrivel.mwbox.widget.adapter.BaseViewHolder;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 规则
 */
public final class RuleAdapter extends BaseQuickAdapter<BannerBean, BaseViewHolder> {

    public RuleAdapter() {
        super(R.layout.y4);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, @Nullable BannerBean item) {
        if (item == null) {
            return;
        }
        // String.valueOf turns an int type such as 2 into "2", so this label is never null.
        helper.addTextNull(R.id.ul, String.valueOf(item.type));
        helper.addTextNull(R.id.Dj, item.activityName);
    }
}
