/*
 * Tab list that highlights one row at a time. The shared selectedPosition field drives three
 * things: the background chosen in convert, the type returned by getSelectedItemType, and which
 * rows are redrawn when the selection moves. setSelectedPosition notifies the span between the old
 * and new index so both rows rebind. setSelectedPositionNoNotify only stores the index, so the
 * caller must refresh the list itself.
 */
package com.selrivel.mwbox.ui.game.main.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.bean.base.BannerBean;
import com.selrivel.mwbox.widget.adapter.BaseQuickAdapter;
import com.selrivel.mwbox.widget.adapter.BaseViewHolder;

import app.util.ImageLoader;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 游戏Tab适配器
 */

public final class GameTbjTabAdapter extends BaseQuickAdapter<BannerBean, BaseViewHolder> {
    public GameTbjTabAdapter() {
        super(R.layout.item_game_tbj_tab);
    }

    /**
     * Starts at 0 by Java default, so the first row is drawn as selected until a setter is called.
     */
    public int selectedPosition;

    @Override
    public void convert(@NotNull  BaseViewHolder helper,  @Nullable BannerBean item) {
        Intrinsics.checkNotNullParameter(helper, "helper");
        // Compares against the holder's current adapter position, so each rebind re-evaluates
        // which background the row gets.
        if(selectedPosition ==  helper.getAdapterPosition()){
            helper.itemView.setBackgroundResource(R.drawable.bg_tab_selected);
        }else {
            helper.itemView.setBackgroundResource(R.drawable.bg_tab_normal);
        }
        if (item != null) {
            helper.addTextNull(R.id.tv_name, item.activityName);
            AppCompatImageView imageView = helper.getView(R.id.iv_game_image);
            // An isLogin of 0 removes the icon with GONE; any other value is passed to loadIcon,
            // which picks the image from that value.
            if(item.isLogin == 0){
                imageView.setVisibility(View.GONE);
            }else {
                imageView.setVisibility(View.VISIBLE);
                ImageLoader.loadIcon(imageView, item.isLogin);
            }
        }
    }

    // 选中项的type，无选中项时返回-1
    public final int getSelectedItemType() {
        // Returns -1 when the selection points at or past the end of the data, as well as when the
        // item there is null.
        if (getDataSize() > selectedPosition) {
            BannerBean bannerBean = getItem(selectedPosition);
            return bannerBean != null ? bannerBean.type : -1;
        }
        return -1;
    }

    public final int getSelectedPosition() {
        return this.selectedPosition;
    }

    public final void setSelectedPosition(int position) {
        int oldPosition = selectedPosition;
        if (position != oldPosition) {
            selectedPosition = position;
            // Covers both rows and everything between them, e.g. old 5 and new 2 notifies 4 items
            // from index 2 to 5.
            if (oldPosition > selectedPosition) {
                notifyItemRangeChanged(selectedPosition, oldPosition - selectedPosition + 1);
            } else {
                notifyItemRangeChanged(oldPosition, selectedPosition - oldPosition + 1);
            }

        }

    }

    /**
     * No notify call is made, so on-screen backgrounds stay stale until something else rebinds the
     * rows.
     */
    public final void setSelectedPositionNoNotify(int position) {
        selectedPosition = position;
    }
}
