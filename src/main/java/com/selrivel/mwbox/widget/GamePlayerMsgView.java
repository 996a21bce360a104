/*
 * Shows one player's picture, name, rank and level in a panel inflated into this layout, and keeps
 * the panel hidden until a valid user arrives. setPlayUser shows the panel only for a non-null
 * user with a non-empty userId. It then shows the rank row only when rankName is non-empty and the
 * level row only when mLvIcon is non-zero, and it hides the whole panel in every other case.
 */
package com.selrivel.mwbox.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.bean.game.DeviceUserBean;

import app.util.ImageLoader;

/**
 * 游戏中的玩家信息控件
 */
public class GamePlayerMsgView extends LinearLayout {
    // 头像控件
    public CircleImageView avatarView;
    // 名称控件
    public RefreshView nameView;
    // 段位-图标控件
    public AppCompatImageView rankIconView;
    // 段位-名称控件
    public RefreshView rankNameView;
    // 等级-图标控件
    public AppCompatImageView levelIconView;
    // 等级-名称控件
    public RefreshView levelTipView;

    /* --------------------------------------------------- 构造方法 --------------------------------------------------- */

    public GamePlayerMsgView(Context context) {
        this(context, null);
    }

    public GamePlayerMsgView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GamePlayerMsgView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Because this view is passed as the root, the inflated children attach directly to it, so
        // the returned rootView is this view and the lookups below search its children.
        View rootView = inflater.inflate(R.layout.view_game_player_msg, this);
        avatarView = rootView.findViewById(R.id.playUserAvatar);
        nameView = rootView.findViewById(R.id.playUserName);
        rankIconView = rootView.findViewById(R.id.playUserRankIcon);
        rankNameView = rootView.findViewById(R.id.playUserRankName);
        levelIconView = rootView.findViewById(R.id.playUserLevelIcon);
        levelTipView = rootView.findViewById(R.id.playUserLevelTip);
        // 初始需要隐藏当前视图
        setVisibility(GONE);
    }

    /**
     * @param userBean 用户信息数据对象
     */
    public void setPlayUser(DeviceUserBean userBean) {
        // A null user, an empty userId or a null avatar view all send control to the else branch,
        // which hides the whole panel.
        if (userBean != null && !TextUtils.isEmpty(userBean.userId) && avatarView != null) {
            setVisibility(View.VISIBLE);
            ImageLoader.loadImage(avatarView, userBean.userImage, R.drawable.ic_default_avatar, R.drawable.ic_default_avatar);
            // The nickname is shown unmasked here, whatever the app config says.
            nameView.setSpannableText(userBean.userNick);

            // 用户段位
            if (TextUtils.isEmpty(userBean.rankName)) {
                rankIconView.setVisibility(View.GONE);
                rankNameView.setVisibility(View.GONE);
            } else {
                rankIconView.setVisibility(View.VISIBLE);
                rankNameView.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(rankIconView, userBean.rankUrl, R.drawable.ic_default_rank, R.drawable.ic_default_rank);
                rankNameView.setSpannableText(userBean.rankName);
            }

            // 用户等级
            if (userBean.mLvIcon == 0) {
                levelIconView.setVisibility(View.GONE);
                levelTipView.setVisibility(View.GONE);
            } else {
                levelIconView.setVisibility(View.VISIBLE);
                levelTipView.setVisibility(View.VISIBLE);
                ImageLoader.loadResource(levelIconView, userBean.mLvIcon);
                levelTipView.setSpannableText(userBean.mLvTip);
            }
        } else {
            // Hiding the panel here also clears a user shown earlier from view, although the child
            // views keep their old content.
            setVisibility(View.GONE);
        }
    }
}
