/*
 * Pairs the award screen's view and presenter interfaces. fetchAwards is answered by
 * onAwardsLoaded, and openTeamAward is answered by onTeamAwardOpened, which echoes back the box id
 * and extra score that were passed in.
 */
package com.selrivel.mwbox.ui.team.award;

import app.base.BaseView;

import com.selrivel.mwbox.bean.game.TeamAwardBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TeamAwardContract {

    public interface TeamAwardView extends BaseView {
        void onAwardsLoaded(int pageIndex, @Nullable List<TeamAwardBean> list);

        void onTeamAwardOpened(@NotNull String boxId, @NotNull String awardScore, @NotNull String exScore);
    }

    public interface TeamAwardPresenter {
        void openTeamAward(@NotNull String boxId, @NotNull String extraScore);

        void fetchAwards(int pageIndex);
    }
}
