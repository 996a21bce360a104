/*
 * Binds TeamInviteUserBean rows for the invite list: convert fills avatar, nickname, rank, invite
 * time and room info, then sets the two buttons from inviteStatus. When socket event 1004 arrives,
 * updateInviteStatus uses findPosition to locate the row by inviteUserId, writes the new status
 * into that item and redraws. The next convert then shows the matching button state.
 */
package com.selrivel.mwbox.ui.team.user;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.bean.game.TeamInviteUserBean;
import com.selrivel.mwbox.widget.RefreshView;
import com.selrivel.mwbox.widget.adapter.BaseQuickAdapter;
import com.selrivel.mwbox.widget.adapter.BaseViewHolder;

import app.util.ImageLoader;

/**
 * @desc 用户组队邀请列表适配器
 */
public class TeamUserAdapter extends BaseQuickAdapter<TeamInviteUserBean, BaseViewHolder> {

    /**
     * Type 0 uses layout D4; any other value uses E4.
     */
    public TeamUserAdapter(int type) {
        super(type == 0 ? R.layout.D4 : R.layout.E4);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, TeamInviteUserBean item) {
        ImageLoader.load((ImageView) helper.getView(R.id.V1), item.userImage, R.drawable.hg, R.drawable.hg);
        helper.addTextNull(R.id.fl, item.userNick);
        ImageLoader.load((ImageView) helper.getView(R.id.q9), item.userScoreRankImg, R.drawable.hg, R.drawable.hg);
        helper.addTextNull(R.id.cm, item.userScoreRankName);
        helper.addTextNull(R.id.Rm, item.mInviteTime);
        ((RefreshView) helper.getView(R.id.Sm)).setFormatColorSizeSpan(getMrColor(R.color.T2), getMrDPS(R.dimen.o), getMrString(R.string.Ya), item.roomInfo);
        //拒绝和加入按钮逻辑
        RefreshView inviteBtn = helper.getView(R.id.km);
        RefreshView refuseBtn = helper.getView(R.id.Qi);
        // inviteStatus 0 is the only state with the decline button (km) shown and the join button
        // (Qi) enabled; 1, 2 and any other value show a disabled label on Qi with text that
        // differs per state.
        if (item.inviteStatus == 0) {
            inviteBtn.setVisibility(View.VISIBLE);
            refuseBtn.setVisibility(View.VISIBLE);
            refuseBtn.setSpannableText(getMrString(R.string.social_join));
            refuseBtn.setTextColor(getMrColor(R.color.w));
            refuseBtn.setBackgroundResource(R.drawable.Ha);
            refuseBtn.setEnabled(true);
        } else if (item.inviteStatus == 1) {
            inviteBtn.setVisibility(View.INVISIBLE);
            refuseBtn.setVisibility(View.VISIBLE);
            refuseBtn.setSpannableText(getMrString(R.string.za));
            refuseBtn.setTextColor(getMrColor(R.color.s0));
            refuseBtn.setBackgroundResource(R.drawable.Ca);
            refuseBtn.setEnabled(false);
        } else if (item.inviteStatus == 2) {
            inviteBtn.setVisibility(View.INVISIBLE);
            refuseBtn.setVisibility(View.VISIBLE);
            refuseBtn.setSpannableText(getMrString(R.string.tb));
            refuseBtn.setTextColor(getMrColor(R.color.s0));
            refuseBtn.setBackgroundResource(R.drawable.Ca);
            refuseBtn.setEnabled(false);
        } else {
            inviteBtn.setVisibility(View.INVISIBLE);
            refuseBtn.setVisibility(View.VISIBLE);
            refuseBtn.setSpannableText(getMrString(R.string.Ua));
            refuseBtn.setTextColor(getMrColor(R.color.s0));
            refuseBtn.setBackgroundResource(R.drawable.Ca);
            refuseBtn.setEnabled(false);
        }
        // Registered on every bind, whatever the status, so clicks on km and Qi reach the
        // activity's onItemChildClick with the row position.
        helper.addOnClickListener(R.id.km, R.id.Qi);
    }

    public final int findPosition(String userNo) {
        // Returns -1 for an empty list or an empty id; otherwise it returns the index of the first
        // item whose inviteUserId equals userNo, so ids [a, b, b] with b give 1.
        if (getDataSize() == 0 || TextUtils.isEmpty(userNo)) {
            return -1;
        }

        for (int i = 0; i < getDataSize(); i++) {
            // 相同用户
            if (TextUtils.equals(userNo, getItem(i).inviteUserId)) {
                return i;
            }
        }

        return -1;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void updateInviteStatus(String changeUserId, int changeInviteStatus) {
        // No match or a null item leaves the data untouched; a match mutates the existing item and
        // redraws every row, not just that position.
        int position = findPosition(changeUserId);
        if (position != -1) {
            TeamInviteUserBean user = getItem(position);
            if (user != null) {
                user.inviteStatus = changeInviteStatus;
                notifyDataSetChanged();
            }
        }
    }
}
