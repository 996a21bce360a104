/*
 * Binds BannerBean rows, writing activityName and num into two text views. isFirst chooses between
 * two layouts at construction, and the choice cannot change afterwards.
 */
package com.selrivel.mwbox.dialog.game.coin;

import androidx.annotation.NonNull;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.bean.base.BannerBean;
import com.selrivel.mwbox.widget.adapter.BaseQuickAdapter;
import com.selrivel.mwbox.widget.adapter.BaseViewHolder;

/**
 * 金币配置
 */
public class GameCoinAdapter extends BaseQuickAdapter<BannerBean, BaseViewHolder> {

    public GameCoinAdapter(boolean isFirst) {
        super(isFirst ? R.layout.f3 : R.layout.i3);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, BannerBean bean) {
        helper.addTextNull(R.id.yj, bean.activityName);
        helper.addTextNull(R.id.pj, bean.num);
    }
}
