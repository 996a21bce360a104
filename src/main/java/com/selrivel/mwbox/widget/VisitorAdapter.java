/*
 * RecyclerView adapter for a visitor list. Each row shows the nickname and avatar, plus a rank
 * name and rank icon only when the app config enables ranks and the user has a rank name. addUsers
 * appends without notifying the adapter, so the caller must trigger a refresh.
 */
package com.selrivel.mwbox.widget;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.bean.game.DeviceUserBean;

import java.util.ArrayList;
import java.util.List;

import app.util.ImageLoader;

/**
 * @Description 游客列表适配器
 */
public class VisitorAdapter extends RecyclerView.Adapter<VisitorHolder> {
    /**
     * When users is null, addUsers stores the caller's list itself, and later appends then change
     * that same list.
     */
    public List<DeviceUserBean> users = new ArrayList<>();

    @Override
    public int getItemCount() {
        return users != null ? users.size() : 0;
    }

    public void addUsers(List<DeviceUserBean> users) {
        if (this.users == null) {
            this.users = users;
        } else {
            // No notify call follows, so new rows appear only after the caller notifies the
            // adapter.
            this.users.addAll(users);
        }
    }

    public List<DeviceUserBean> getUsers() {
        return users;
    }

    @Override
    public void onBindViewHolder(@NonNull VisitorHolder holder, int position) {
        // Guards against a null list and a position past the end.
        if (users != null && users.size() > position) {
            DeviceUserBean item = users.get(position);
            if (item != null) {
                holder.nameView.setSpannableText(item.userNick);
                // Both rank views are set to GONE in the other branch because holders are reused,
                // which keeps a ranked row's rank from showing on an unranked one.
                if (App.getAppConfig().rankEnabled && !TextUtils.isEmpty(item.rankName)) {
                    holder.rankView.setVisibility(View.VISIBLE);
                    holder.rankIconView.setVisibility(View.VISIBLE);
                    holder.rankView.setSpannableText(item.rankName);
                    ImageLoader.load(holder.rankIconView, item.rankUrl, R.drawable.Tg, R.drawable.Tg);
                } else {
                    holder.rankView.setVisibility(View.GONE);
                    holder.rankIconView.setVisibility(View.GONE);
                }
                ImageLoader.load(holder.avatarView, item.userImage, R.drawable.hg, R.drawable.hg);
            }
        }
    }

    @NonNull
    @Override
    public VisitorHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new VisitorHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.O4, parent, false));
    }
}
