/*
 * Binds one game record row: the remark and creation time go into their text views, and the score
 * is shown with a leading plus sign, so a score of 30 displays as "+30".
 */
package com.selrivel.mwbox.dialog.guan;

import androidx.annotation.NonNull;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.bean.game.GameRecordBean;
import com.selrivel.mwbox.widget.adapter.BaseQuickAdapter;
import com.selrivel.mwbox.widget.adapter.BaseViewHolder;

public class GuanDetailAdapter extends BaseQuickAdapter<GameRecordBean, BaseViewHolder> {

    public GuanDetailAdapter() {
        super(R.layout.item_guan_detail);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, GameRecordBean data) {
        holder.addTextNull(R.id.tv_name, data.remark);
        holder.addTextNull(R.id.tv_time, data.createTime);

        holder.addTextNull(R.id.tv_guan, "+" +data.score);
    }
}
