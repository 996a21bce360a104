/*
 * Lists the users on a device, each with nick, rank name, avatar and rank icon, and scrolls to the
 * last entry when the list grows past three.
 */
package com.selrivel.mwbox.ui.game.tbj.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.bean.game.DeviceUserBean;
import com.selrivel.mwbox.widget.adapter.BaseQuickAdapter;
import com.selrivel.mwbox.widget.adapter.BaseViewHolder;

import java.util.List;

import app.util.ImageLoader;

public class NoticeUserAdapter extends BaseQuickAdapter<DeviceUserBean, BaseViewHolder> {

    public NoticeUserAdapter() {
        super(R.layout.f4);
    }

    @Override
    public void notifyDataChanged(boolean showEmpty, List<DeviceUserBean> bindArray) {
        super.notifyDataChanged(showEmpty, bindArray);
        // Runs after the base update, so the size is that of the new list; with 3 or fewer items,
        // or no RecyclerView attached, it does not scroll. For example, 5 items scroll to position
        // 4.
        if (getRecyclerView() != null && getDataSize() > 3) {
            getRecyclerView().scrollToPosition(getDataSize() - 1);
        }
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, DeviceUserBean item) {
        helper.addTextNull(R.id.fl, item.userNick);
        helper.addTextNull(R.id.Ok, item.rankName);

        // One drawable serves as both placeholder and error image for the avatar, and another does
        // the same for the rank icon below.
        ImageLoader.loadWithPlaceholder((ImageView) helper.getView(R.id.V1), item.userImage, R.drawable.hg, R.drawable.hg);
        ImageLoader.loadWithPlaceholder((ImageView) helper.getView(R.id.c9), item.rankUrl, R.drawable.Tg, R.drawable.Tg);
    }
}
