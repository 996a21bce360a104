/*
 * Builds each public-room row from a TeamPublicBean: game name, coin and team-size labels, a
 * filled-count label, an optional rank name and four fixed player slots. convert reads players
 * with getUserBean(0) to getUserBean(3) and hands each, with its 1-based slot number, to
 * bindUserSlot. bindUserSlot picks a filled, pending or hidden slot by comparing that number with
 * teamNumber.
 */
package com.selrivel.mwbox.ui.team.main;

import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.bean.game.TeamPublicBean;
import com.selrivel.mwbox.bean.game.TeamUserBean;
import com.selrivel.mwbox.widget.CircleImageView;
import com.selrivel.mwbox.widget.RefreshView;
import com.selrivel.mwbox.widget.adapter.BaseQuickAdapter;
import com.selrivel.mwbox.widget.adapter.BaseViewHolder;

import app.util.ImageLoader;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 公开房展示的玩家信息
 */
public final class UserTeamListAdapter extends BaseQuickAdapter<TeamPublicBean, BaseViewHolder> {

    public UserTeamListAdapter() {
        super(R.layout.H4);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, @Nullable TeamPublicBean item) {
        if (item == null) {
            return;
        }
        helper.addTextNull(R.id.fl, item.gameName);
        // 房间币数
        helper.addTextNull(R.id.pj, item.teamCoin + "币房");
        // 组队人数
        helper.addTextNull(R.id.an, item.teamNumber + "人组");
        // 已加入房间的玩家数
        helper.addTextNull(R.id.ul, item.getUserSize() + "/" + item.teamNumber);
        // 段位名
        View viewIconRedAt = helper.getView(R.id.go);
        RefreshView viewRankName = helper.getView(R.id.cm);
        // An empty rankName hides both the rank text and the R.id.go view with GONE, so they take
        // no space.
        if (TextUtils.isEmpty(item.rankName)) {
            // 不显示
            viewRankName.setVisibility(View.GONE);
            viewIconRedAt.setVisibility(View.GONE);
        } else {
            // 显示
            viewRankName.setVisibility(View.VISIBLE);
            viewIconRedAt.setVisibility(View.VISIBLE);
            viewRankName.setSpannableText(item.rankName);
        }
        // 4个用户
        CircleImageView civHead1 = helper.getView(R.id.R1);
        RefreshView tvName1 = helper.getView(R.id.Fi);
        AppCompatImageView ivRealm1 = helper.getView(R.id.P7);
        RefreshView tvRealm1 = helper.getView(R.id.Gi);
        // The index passed to getUserBean is 0-based, while the slot number given to bindUserSlot
        // is 1-based.
        bindUserSlot(civHead1, tvName1, ivRealm1, tvRealm1, item, item.getUserBean(0), 1);
        CircleImageView civHead2 = helper.getView(R.id.S1);
        RefreshView tvName2 = helper.getView(R.id.Hi);
        AppCompatImageView ivRealm2 = helper.getView(R.id.Q7);
        RefreshView tvRealm2 = helper.getView(R.id.Ii);
        bindUserSlot(civHead2, tvName2, ivRealm2, tvRealm2, item, item.getUserBean(1), 2);
        CircleImageView civHead3 = helper.getView(R.id.T1);
        RefreshView tvName3 = helper.getView(R.id.Ji);
        AppCompatImageView ivRealm3 = helper.getView(R.id.R7);
        RefreshView tvRealm3 = helper.getView(R.id.Ki);
        bindUserSlot(civHead3, tvName3, ivRealm3, tvRealm3, item, item.getUserBean(2), 3);
        CircleImageView civHead4 = helper.getView(R.id.U1);
        RefreshView tvName4 = helper.getView(R.id.Li);
        AppCompatImageView ivRealm4 = helper.getView(R.id.S7);
        RefreshView tvRealm4 = helper.getView(R.id.Mi);
        bindUserSlot(civHead4, tvName4, ivRealm4, tvRealm4, item, item.getUserBean(3), 4);
        // Hands the R.id.Fk view to the base adapter's child-click handling.
        helper.addOnClickListener(R.id.Fk);
    }

    /**
     * A slot with a player shows all four views with the player's data. A slot without one, whose
     * slotIndex is not above teamNumber, shows the same fixed avatar drawable as an empty room
     * slot and a pending label, with the rank views invisible. Any slot beyond teamNumber is
     * hidden entirely. For example, with teamNumber 3 and a player only at index 0, slot 1 is
     * filled, slots 2 and 3 are pending and slot 4 is hidden.
     */
    public final void bindUserSlot(@NotNull CircleImageView avatar,
                              @NotNull RefreshView name,
                              @NotNull AppCompatImageView realm,
                              @NotNull RefreshView realmName,
                              @NotNull TeamPublicBean team,
                              @Nullable TeamUserBean user,
                              int slotIndex) {
        if (user != null) {
            avatar.setVisibility(View.VISIBLE);
            name.setVisibility(View.VISIBLE);
            realm.setVisibility(View.VISIBLE);
            realmName.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(user.userPic)) {
                ImageLoader.loadResource(avatar, R.drawable.hg);
            } else {
                ImageLoader.loadUrl(avatar, user.userPic, R.drawable.hg, R.drawable.hg);
            }
            name.setSpannableText(user.nickName);
            // The name color is set in both visible cases because the pending case switches it to
            // R.color.L1.
            name.setTextColor(getMrColor(R.color.T2));
            ImageLoader.loadUrl(realm, user.rankImageSmall, R.drawable.g2, R.drawable.g2);
            realmName.setSpannableText(user.rankName);
        } else if (team.teamNumber >= slotIndex) {
            avatar.setVisibility(View.VISIBLE);
            name.setVisibility(View.VISIBLE);
            // Rank views use INVISIBLE rather than GONE here, so they keep their space while
            // empty.
            realm.setVisibility(View.INVISIBLE);
            realmName.setVisibility(View.INVISIBLE);
            ImageLoader.loadResource(avatar, R.drawable.Ff);
            name.setSpannableText("待定");
            name.setTextColor(getMrColor(R.color.L1));
        } else {
            avatar.setVisibility(View.INVISIBLE);
            name.setVisibility(View.INVISIBLE);
            realm.setVisibility(View.INVISIBLE);
            realmName.setVisibility(View.INVISIBLE);
        }
    }
}
