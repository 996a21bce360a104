/*
 * Declares the two sides of the team hall screen. The view receives hall stats and the outcome of
 * a join or exit, and the presenter offers the hall load plus the join, real-name check and exit
 * calls that lead to onTeamEntered.
 */
package com.selrivel.mwbox.ui.team.user;

import com.selrivel.mwbox.bean.game.TeamBean;
import com.selrivel.mwbox.bean.game.TeamHallBean;

import app.base.BaseView;

public class TeamUserContract {

    public interface View extends BaseView {

        void showTeamHall(TeamHallBean hallBean);

        void onTeamEntered(TeamBean ret, String gameType, boolean doCheckRealName, boolean confirmedTip);
    }

    public interface Presenter {

        void loadTeamHall();

        void checkRealNameAndJoin(String name, int type, String teamName, int teamPublicM, String teamNo, boolean confirmedTip);

        void joinTeam(String name, int type, String teamName, int teamPublicM, String teamNo, boolean doCheckRealName, boolean confirmedTip);

        void exitTeam(String name, int type, String teamName, int teamPublicM, String teamNo);
    }
}
