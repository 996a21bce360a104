/*
 * Lists FKBean feedback options and marks one as chosen by comparing each row's adapter position
 * with selectedPosition. The chosen row gets one icon and the rest get another.
 */
package com.selrivel.mwbox.dialog.game.fb;

import androidx.annotation.NonNull;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.bean.game.FKBean;
import com.selrivel.mwbox.widget.adapter.BaseQuickAdapter;
import com.selrivel.mwbox.widget.adapter.BaseViewHolder;

/**
 * 游戏问题反馈
 */
public class GameFeedbackAdapter extends BaseQuickAdapter<FKBean, BaseViewHolder> {

    /**
     * Starts at 0, so the first option is chosen until the user taps another.
     */
    public int selectedPosition;

    public GameFeedbackAdapter() {
        super(R.layout.r3);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, FKBean bean) {
        helper.setImageResource(
                R.id.o8
                , helper.getAdapterPosition() == selectedPosition ? R.drawable.S4 : R.drawable.R4
        );
        helper.addTextNull(R.id.Dj, bean.content);
    }
}
