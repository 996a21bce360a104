/*
 * Binds each award box to a row. The row shows four text fields, an open button whose look and
 * enabled state follow teamStatus, the icon resource the presenter stored on the bean, and up to
 * four member avatars. After a successful open, the activity calls updateBean. It finds the row by
 * box id, marks it opened, stores the score, switches the icon to the opened variant and redraws
 * only that row.
 */
package com.selrivel.mwbox.ui.team.award;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.bean.game.TeamAwardBean;
import com.selrivel.mwbox.bean.game.TeamAwardUserBean;
import com.selrivel.mwbox.widget.CircleImageView;
import com.selrivel.mwbox.widget.RefreshView;
import com.selrivel.mwbox.widget.adapter.BaseQuickAdapter;
import com.selrivel.mwbox.widget.adapter.BaseViewHolder;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.util.AndroidUtils;
import app.util.ImageLoader;

public final class TeamAwardAdapter extends BaseQuickAdapter<TeamAwardBean, BaseViewHolder> {

    public TeamAwardAdapter() {
        super(R.layout.t4);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, @Nullable TeamAwardBean bean) {
        if (bean == null) return;
        helper.addTextNull(R.id.fl, "\u7ec4\u961f\u83b7\u5f97" + bean.getScoreName());
        helper.addTextNull(R.id.vk, bean.getTeamNumber() + "\u4eba\u7ec4");
        helper.addTextNull(R.id.pj, bean.getTeamCoin() + "\u5e01\u623f");
        helper.addTextNull(R.id.Rm, "\u7ec4\u961f\u65f6\u95f4\uff1a" + bean.getTeamTime());

        final RefreshView awardButton = helper.getView(R.id.Am);
        // Only status 1 gets an enabled open button; any other status disables it, so opened boxes
        // do not deliver clicks to the activity.
        if (bean.getTeamStatus() == 1) {
            awardButton.setEnabled(true);
            awardButton.setBackgroundResource(R.drawable.sb);
            awardButton.setTextColor(getMrColor(R.color.e));
            awardButton.setSpannableText("\u5f00\u542f");
        } else {
            awardButton.setEnabled(false);
            awardButton.setBackgroundResource(R.drawable.J9);
            awardButton.setTextColor(getMrColor(R.color.Q0));
            awardButton.setSpannableText("\u5df2\u5f00\u542f");
        }

        ImageView iconImage = helper.getView(R.id.h8);
        ImageLoader.loadImage(iconImage, bean.getMBoxIcon());

        // Slots 0 to 3 map to the four avatar views; loadHead hides a slot when getUserBean
        // returns null for it.
        TeamAwardUserBean userBean1 = bean.getUserBean(0);
        CircleImageView headImage1 = helper.getView(R.id.X1);
        loadHead(userBean1, headImage1);

        TeamAwardUserBean userBean2 = bean.getUserBean(1);
        CircleImageView headImage2 = helper.getView(R.id.Y1);
        loadHead(userBean2, headImage2);

        TeamAwardUserBean userBean3 = bean.getUserBean(2);
        CircleImageView headImage3 = helper.getView(R.id.Z1);
        loadHead(userBean3, headImage3);

        TeamAwardUserBean userBean4 = bean.getUserBean(3);
        CircleImageView headImage4 = helper.getView(R.id.a2);
        loadHead(userBean4, headImage4);

        // Routes taps on the open button to the listener the activity registered.
        helper.addOnClickListener(R.id.Am);
    }

    /**
     * Uses INVISIBLE instead of GONE so the remaining avatars keep their positions, and uses the
     * same placeholder while loading and on failure.
     */
    public final void loadHead(TeamAwardUserBean bean, CircleImageView imageView) {
        if (bean == null) {
            imageView.setVisibility(View.INVISIBLE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            ImageLoader.loadImageWithPlaceholder(imageView, bean.getUserPic(), R.drawable.hg, R.drawable.hg);
        }
    }

    /**
     * Scans the loaded data in order and changes only the first item whose box id matches;
     * TextUtils.equals also matches two nulls. For example, a match at index 3 sets status 2,
     * stores the score, swaps the icon, calls notifyItemChanged(3) and returns that bean. With no
     * match, nothing is redrawn and null is returned.
     */
    @Nullable
    public final TeamAwardBean updateBean(@NotNull String boxId, @NotNull String awardScore) {
        int pos = -1;
        TeamAwardBean result = null;
        if (getDataSize() > 0) {
            for (int index = 0; index < getDataSize(); index++) {
                TeamAwardBean bean = getData().get(index);
                if(TextUtils.equals(boxId, bean.getBoxId())) {
                    bean.setTeamStatus(2);
                    bean.setScore(awardScore);
                    // Builds the icon name the same way the presenter does, with the opened
                    // suffix, so the row looks the same as after a reload.
                    int res = AndroidUtils.getDrawableId(App.getInstance(), "team_v" + bean.getScoreType() + "o");
                    bean.setMBoxIcon(res);
                    pos = index;
                    result = bean;
                    break;
                }
            }
            if (pos != -1) {
                notifyItemChanged(pos);
            }
        }
        return result;
    }
}
