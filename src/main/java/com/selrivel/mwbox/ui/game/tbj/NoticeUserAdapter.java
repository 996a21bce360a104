/*
 * Shows device users as item_notice_user rows with nickname, rank name, avatar and rank badge.
 * After each data update, once more than three users are present, the list jumps to its last row.
 */
package com.selrivel.mwbox.ui.game.tbj;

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
        super(R.layout.item_notice_user);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, DeviceUserBean item) {
        helper.addTextNull(R.id.tv_name, item.userNick);
        helper.addTextNull(R.id.tv_level, item.rankName);
        // Each image load passes the same bundled mipmap twice after the URL, for the avatar and
        // for the rank badge alike.
        ImageLoader.load((ImageView) helper.getView(R.id.civ_head), item.userImage, R.mipmap.user_head, R.mipmap.user_head);
        ImageLoader.load((ImageView) helper.getView(R.id.iv_level), item.rankUrl, R.mipmap.vip_level, R.mipmap.vip_level);
    }

    @Override
    public void notifyDataChanged(boolean isRefresh, List<DeviceUserBean> data) {
        super.notifyDataChanged(isRefresh, data);

        // getRecyclerView() is checked for null before scrolling. With three or fewer items the
        // list keeps its position; with five it jumps to position 4.
        if (getRecyclerView() != null && getDataSize() > 3) {
            getRecyclerView().scrollToPosition(getDataSize() - 1);
        }
    }
}
