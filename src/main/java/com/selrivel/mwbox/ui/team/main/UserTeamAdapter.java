/*
 * Draws each player slot of a room. A slot whose TeamUserBean has no userId shows a fixed avatar
 * drawable and the R.id.Bk view, while an occupied slot shows name, rank image, rank name and
 * avatar. In manageMode a kick icon appears on every occupied slot except one whose isRoomMange()
 * is true.
 */
package com.selrivel.mwbox.ui.team.main;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.bean.game.TeamUserBean;
import com.selrivel.mwbox.widget.RefreshView;
import com.selrivel.mwbox.widget.adapter.BaseQuickAdapter;
import com.selrivel.mwbox.widget.adapter.BaseViewHolder;

import app.util.ImageLoader;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 房间内玩家信息
 */
public final class UserTeamAdapter extends BaseQuickAdapter<TeamUserBean, BaseViewHolder> {

    /**
     * Read on each bind, so changing it affects rows only when they are bound again.
     */
    public boolean manageMode;

    public final boolean isManageMode() {
        return manageMode;
    }

    public final void setManageMode(boolean manageMode) {
        this.manageMode = manageMode;
    }

    public UserTeamAdapter() {
        super(R.layout.G4);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, @Nullable TeamUserBean item) {
        if (item == null) {
            return;
        }
        AppCompatImageView ivKick = helper.getView(R.id.z8);
        RefreshView tvName = helper.getView(R.id.fl);
        RefreshView tvStartGame = helper.getView(R.id.Bk);
        RefreshView tvRankName = helper.getView(R.id.cm);
        AppCompatImageView ivRank = helper.getView(R.id.q9);
        // Each branch sets the visibility of every view it touches, because a row object may
        // earlier have shown the other kind of slot.
        if (TextUtils.isEmpty(item.userId)) {
            // 没有用户
            ivKick.setVisibility(View.INVISIBLE);
            // Resource 0 clears the image, so no earlier kick icon stays under the invisible view.
            ivKick.setImageResource(0);
            tvName.setVisibility(View.INVISIBLE);
            tvStartGame.setVisibility(View.VISIBLE);
            tvRankName.setVisibility(View.INVISIBLE);
            ivRank.setVisibility(View.INVISIBLE);
            // 没有用户 头像
            ImageView view1 = helper.getView(R.id.V1);
            ImageLoader.loadResource(view1, R.drawable.Ff);
        } else {
            // 有用户
            if (manageMode && !item.isRoomMange()) {
                ivKick.setVisibility(View.VISIBLE);
                ImageLoader.loadResource(ivKick, R.drawable.mf);
            } else {
                ivKick.setVisibility(View.INVISIBLE);
                ivKick.setImageResource(0);
            }
            tvName.setVisibility(View.VISIBLE);
            tvStartGame.setVisibility(View.INVISIBLE);
            tvRankName.setVisibility(View.VISIBLE);
            ivRank.setVisibility(View.VISIBLE);
            // 用户名
            tvName.setSpannableText(item.nickName);
            // 用户段位图片
            ImageLoader.loadUrl(ivRank, item.rankUserImage, R.drawable.g2, R.drawable.g2);
            // 用户段位名
            tvRankName.setSpannableText(item.rankUserName);
            // 用户头像
            ImageView view1 = helper.getView(R.id.V1);
            // An empty userPic loads the default avatar directly instead of requesting a URL.
            if (TextUtils.isEmpty(item.userPic)) {
                ImageLoader.loadResource(view1, R.drawable.hg);
            } else {
                ImageLoader.loadUrl(view1, item.userPic, R.drawable.hg, R.drawable.hg);
            }
        }
        helper.addOnClickListener(R.id.Bk, R.id.z8);
    }
}
