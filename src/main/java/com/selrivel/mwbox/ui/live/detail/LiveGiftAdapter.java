/*
 * Lists live welfare entries in which every row shows the same anchor name and avatar, kept in
 * adapter fields by setAnchorInfo, next to the entry's own number; removeByLiveId deletes one
 * entry by id and redraws the list.
 */
package com.selrivel.mwbox.ui.live.detail;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.bean.game.LiveWelfareBean;
import com.selrivel.mwbox.widget.adapter.BaseQuickAdapter;
import com.selrivel.mwbox.widget.adapter.BaseViewHolder;

import java.util.Iterator;

import app.util.ImageLoader;

public class LiveGiftAdapter extends BaseQuickAdapter<LiveWelfareBean, BaseViewHolder> {

    /**
     * These fields are shared by all rows rather than stored per item, so setAnchorInfo should run
     * before binding, or String.format renders the missing name as null.
     */
    public String anchorName;
    public String avatarUrl;
    public String giftTitle;

    public LiveGiftAdapter() {
        super(R.layout.W3);
    }

    /**
     * 按 liveId 移除第一个匹配项
     */
    public void removeByLiveId(String liveId) {
        // A null or empty id, or an empty list, returns without a refresh; otherwise the list is
        // redrawn even when no entry matched.
        if (!TextUtils.isEmpty(liveId) && getDataSize() > 0) {
            for (Iterator<LiveWelfareBean> iterator = getData().iterator(); iterator.hasNext(); ) {
                LiveWelfareBean item = iterator.next();
                if (TextUtils.equals(liveId, item.liveId)) {
                    // Removing through the iterator keeps the loop valid, and the break means
                    // later entries with the same liveId stay.
                    iterator.remove();
                    break;
                }
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, LiveWelfareBean item) {
        holder.addTextNull(R.id.fl, String.format("主播%s", anchorName));
        holder.addTextNull(R.id.Sm, String.format(mContext.getResources().getString(R.string.l7), item.number));
        ImageLoader.loadImage((ImageView) holder.getView(R.id.V1), avatarUrl, R.drawable.hg, R.drawable.hg);
        holder.addOnClickListener(R.id.S5, R.id.p8);
    }

    public void setAnchorInfo(String anchorName, String avatarUrl, String giftTitle) {
        this.anchorName = anchorName;
        this.avatarUrl = avatarUrl;
        this.giftTitle = giftTitle;
    }
}
