/*
 * Binds live chat rows, showing either a colored nickname message or a fallback text, plus a mute
 * or unmute toggle and an optional rank badge for managers. addMessage appends incoming messages,
 * trims the view to the newest 30 and scrolls down. updateLiveStatus flips the mute state on every
 * message of one user. Manager mode is read from the app config on each bind.
 */
package com.selrivel.mwbox.ui.live.detail;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.bean.game.LiveChatBean;
import com.selrivel.mwbox.widget.RefreshView;
import com.selrivel.mwbox.widget.adapter.BaseQuickAdapter;
import com.selrivel.mwbox.widget.adapter.BaseViewHolder;

import java.util.ArrayList;

import app.util.ImageLoader;

public class LiveMsgAdapter extends BaseQuickAdapter<LiveChatBean, LiveMsgAdapter.ViewHolder> {

    public LiveMsgAdapter() {
        super(R.layout.Y3);
    }

    @Override
    public void convert(@NonNull ViewHolder holder, LiveChatBean item) {
        // Unless both a nickname and a prepared message exist, msgInfo is shown through a format
        // string chosen by manager mode, with an empty first argument.
        if (TextUtils.isEmpty(item.userNick) || TextUtils.isEmpty(item.mMsg)) {
            if (App.getAppConfig().isManager) {
                holder.messageView.setSpannableText(String.format(getMrString(R.string.o7), "", item.msgInfo));
            } else {
                holder.messageView.setSpannableText(String.format(getMrString(R.string.p7), "", item.msgInfo));
            }
        } else {
            // The span bounds passed are 0 and mIndex within mMsg.
            holder.messageView.setColorSpan(0, item.mIndex, getMrColor(R.color.C), item.mMsg);
        }
        if (App.getAppConfig().isManager) {
            holder.muteButton.setVisibility(View.VISIBLE);
            // A liveStatus of 0 offers muting and any other value offers unmuting.
            if (item.liveStatus == 0) {
                holder.muteButton.setBackgroundResource(R.drawable.Mb);
                holder.muteButton.setSpannableText("禁言");
            } else {
                holder.muteButton.setBackgroundResource(R.drawable.Gb);
                holder.muteButton.setSpannableText("解禁");
            }
            // 显示排行名
            if (TextUtils.isEmpty(item.rankName)) {
                holder.rankContainer.setVisibility(View.GONE);
            } else {
                holder.rankContainer.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(holder.rankIcon, item.rankUrl, Integer.valueOf(0), Integer.valueOf(0));
                holder.rankNameView.setSpannableText(item.rankName);
            }
        } else {
            // Both views are hidden explicitly because recycled holders may still show a manager's
            // layout.
            holder.muteButton.setVisibility(View.GONE);
            holder.rankContainer.setVisibility(View.GONE);
        }
    }

    public void addMessage(LiveChatBean messageBean) {
        int dataPosition = getDataSize();
        // When the adapter is empty, a fresh list replaces whatever mData held, and the first
        // message is inserted at position 0.
        if (dataPosition == 0) {
            mData = new ArrayList<>();
            mData.add(messageBean);
            notifyItemInserted(0);
        } else {
            mData.add(messageBean);
            // Past 30 entries the view is reset to the newest 30; with 31 items, subList(1, 31)
            // leaves out the oldest, then the list scrolls to the last row.
            if (mData.size() > 30) {
                notifyDataChanged(true, mData.subList(mData.size() - 30, mData.size()));
                if (getRecyclerView() != null) {
                    getRecyclerView().scrollToPosition(getDataSize() - 1);
                }
            } else {
                // dataPosition is the new item's index, so scrolling starts with the fifth
                // message, at index 4.
                notifyItemRangeInserted(dataPosition, 1);
                // 大于3个之后才滚动到底部
                if (dataPosition > 3 && getRecyclerView() != null) {
                    getRecyclerView().scrollToPosition(dataPosition);
                }
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public void updateLiveStatus(String userId, int liveStatus) {
        if (getDataSize() > 0) {
            for (LiveChatBean item : getData()) {
                // Every message from the user is updated, and a null userId matches items whose
                // userId is also null.
                if (TextUtils.equals(userId, item.userId)) {
                    item.liveStatus = liveStatus;
                }
            }
            // A full refresh rebinds the mute buttons of all affected rows.
            notifyDataSetChanged();
        }
    }

    /**
     * Looks up the row's views once per item view, so convert only updates them.
     */
    public class ViewHolder extends BaseViewHolder {

        public RefreshView muteButton;
        public View rankContainer;
        public AppCompatImageView rankIcon;
        public RefreshView rankNameView;
        public RefreshView messageView;

        public ViewHolder(View itemView) {
            super(itemView);
            muteButton = itemView.findViewById(R.id.Sm);
            rankContainer = itemView.findViewById(R.id.Ib);
            rankIcon = itemView.findViewById(R.id.c9);
            rankNameView = itemView.findViewById(R.id.Ok);
            messageView = itemView.findViewById(R.id.Dj);
        }
    }
}
