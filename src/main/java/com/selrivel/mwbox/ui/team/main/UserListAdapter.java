/*
 * Renders invitable users, and each row shows an avatar, nickname, rank icon and rank name, an
 * invitation label and a colored status badge. updateInviteStatus lets the owner push a new invite
 * state for a user, matched by userId, and then refreshes a single row. selectedPosition is seeded
 * from the constructor and kept for the owner to read and change.
 */
package com.selrivel.mwbox.ui.team.main;

import android.text.TextUtils;
import android.widget.ImageView;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.bean.game.TeamInviteUserBean;
import com.selrivel.mwbox.widget.RefreshView;
import com.selrivel.mwbox.widget.adapter.BaseQuickAdapter;
import com.selrivel.mwbox.widget.adapter.BaseViewHolder;

import app.util.ImageLoader;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class UserListAdapter extends BaseQuickAdapter<TeamInviteUserBean, BaseViewHolder> {

    /**
     * Only stored here, since convert does not read it.
     */
    public int selectedPosition;

    public UserListAdapter(int current) {
        super(R.layout.F4);
        selectedPosition = current;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, @Nullable TeamInviteUserBean item) {
        if (item == null) {
            return;
        }
        // 用户头像
        ImageView view1 = helper.getView(R.id.V1);
        ImageLoader.loadUrl(view1, item.userImage, R.drawable.hg, R.drawable.hg);
        helper.addTextNull(R.id.fl, item.userNick);
        // 用户段位
        ImageView view2 = helper.getView(R.id.q9);
        ImageLoader.loadUrl(view2, item.rankUrl, R.drawable.g2, R.drawable.g2);
        helper.addTextNull(R.id.cm, item.rankName);
        // 邀请
        RefreshView userInvite = helper.getView(R.id.Dk);
        if (item.inviteStatus == 0) {
            // Status 0 clears the label, so a reused row does not keep an earlier invite text.
            userInvite.setSpannableText("");
        } else {
            // 1已邀请 其他已拒绝
            userInvite.setSpannableText(item.inviteStatus == 1 ? "已邀请" : "已拒绝");
        }
        // 用户组队状态
        RefreshView userBind = helper.getView(R.id.Am);
        // 0在线 1组队中 2、4游戏中 其他离线
        switch (item.userStatus) {
            // Statuses 1 and 2 share one background and text color, and 0 and 4 share another. Any
            // other value, such as 3, falls to the offline style.
            case 1:
                userBind.setBackgroundResource(R.drawable.be);
                userBind.setTextColorRes(R.color.t2);
                userBind.setSpannableText("组队中");
                break;
            case 2:
                userBind.setBackgroundResource(R.drawable.be);
                userBind.setTextColorRes(R.color.t2);
                userBind.setSpannableText("游戏中");
                break;
            case 4:
                userBind.setBackgroundResource(R.drawable.ae);
                userBind.setTextColorRes(R.color.a3);
                userBind.setSpannableText("游戏中");
                break;
            case 0:
                userBind.setBackgroundResource(R.drawable.ae);
                userBind.setTextColorRes(R.color.a3);
                userBind.setSpannableText("在线");
                break;
            default:
                userBind.setBackgroundResource(R.drawable.Gc);
                userBind.setTextColorRes(R.color.a3);
                userBind.setSpannableText("离线");
                break;
        }
        // Hands the avatar and the R.id.Bk view to the base adapter's child-click handling.
        helper.addOnClickListener(R.id.V1, R.id.Bk);
    }

    public final void updateInviteStatus(@NotNull TeamInviteUserBean bean) {
        if (getDataSize() <= 0) {
            return;
        }
        // The value -1 means no row matched. Rows with an empty userId are skipped, and every row
        // whose userId equals bean.userId gets the new inviteStatus. position ends as the last
        // such index, and that is the row redrawn.
        int position = -1;
        int size = getDataSize();
        for (int i = 0; i < size; i++) {
            TeamInviteUserBean item = getItem(i);
            if (item != null && !TextUtils.isEmpty(item.userId)) {
                if (TextUtils.equals(item.userId, bean.userId)) {
                    // 当前
                    item.inviteStatus = bean.inviteStatus;
                    position = i;
                }
            }
        }
        // When no userId matched, nothing is changed and no redraw is requested.
        if (position != -1) {
            notifyItemChanged(position);
        }
    }

    public final int getSelectedPosition() {
        return selectedPosition;
    }

    public final void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

}
