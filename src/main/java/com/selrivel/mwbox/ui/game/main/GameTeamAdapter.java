/*
 * Fills item_game_team rows from TeamPublicBean: the team size, the coin cost, a progress label in
 * which only the current member count is coloured, and four fixed avatar slots. Each slot is drawn
 * by bindHeadView from the member at that index and the slot's 1-based number.
 */
package com.selrivel.mwbox.ui.game.main;

import android.view.View;

import androidx.annotation.NonNull;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.bean.game.TeamPublicBean;
import com.selrivel.mwbox.bean.game.TeamUserBean;
import com.selrivel.mwbox.widget.CircleImageView;
import com.selrivel.mwbox.widget.RefreshView;
import com.selrivel.mwbox.widget.adapter.BaseQuickAdapter;
import com.selrivel.mwbox.widget.adapter.BaseViewHolder;

import app.util.ImageLoader;

public class GameTeamAdapter extends BaseQuickAdapter<TeamPublicBean, BaseViewHolder> {
    public GameTeamAdapter() {
        super(R.layout.item_game_team);
    }

    /**
     * Picks one of three looks for a slot. A present member shows their picture, or the default
     * head if userPic is empty. An empty slot within the team size shows the team_user
     * placeholder. A slot beyond the team size is hidden. Example: teamNumber 3 with one member
     * gives avatar, placeholder, placeholder, hidden.
     */
    private void bindHeadView(CircleImageView headView, TeamPublicBean teamPublicBean, TeamUserBean teamUserBean, int count) {
        if (teamUserBean != null) {
            headView.setVisibility(View.VISIBLE);
            if (teamUserBean.userPic.isEmpty()) {
                ImageLoader.loadResource(headView, R.mipmap.user_head);
            } else {
                ImageLoader.load(headView, teamUserBean.userPic, R.mipmap.user_head, R.mipmap.user_head);
            }
        } else if (teamPublicBean.teamNumber >= count) {
            headView.setVisibility(View.VISIBLE);
            ImageLoader.loadResource(headView, R.mipmap.team_user);
        } else {
            // INVISIBLE rather than GONE keeps the slot's space, so the remaining avatars stay in
            // their fixed positions.
            headView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, TeamPublicBean teamPublicBean) {
        // 总数量
        holder.addTextNull(R.id.tv_total, String.format("%s人组", teamPublicBean.teamNumber));

        // 游戏币
        holder.addTextNull(R.id.tv_coin, String.format("%s币房", teamPublicBean.teamCoin));

        // 当前进度/需要数量
        RefreshView userNumView = holder.getView(R.id.tv_num);
        // Builds the current members over the team size, and the next call relies on the member
        // count coming first.
        String userNum = String.format("%1s/%2s", teamPublicBean.getUserSize(), teamPublicBean.teamNumber);
        // Colours only the first N characters, where N is the digit count of the member count. For
        // 12 members that is 2 characters, so just "12" turns color_0079FF and the rest keeps its
        // default colour.
        userNumView.setColoredText(0, String.valueOf(teamPublicBean.getUserSize()).length(),
                getMrColor(R.color.color_0079FF), userNum);

        // 头像列表
        CircleImageView head1View = holder.getView(R.id.civ1_head);
        // Slots 1 to 4 take members 0 to 3; the count argument is always the index plus one.
        bindHeadView(head1View, teamPublicBean, teamPublicBean.getUserBean(0), 1);
        CircleImageView head2View = holder.getView(R.id.civ2_head);
        bindHeadView(head2View, teamPublicBean, teamPublicBean.getUserBean(1), 2);
        CircleImageView head3View = holder.getView(R.id.civ3_head);
        bindHeadView(head3View, teamPublicBean, teamPublicBean.getUserBean(2), 3);
        CircleImageView head4View = holder.getView(R.id.civ4_head);
        bindHeadView(head4View, teamPublicBean, teamPublicBean.getUserBean(3), 4);
    }
}
