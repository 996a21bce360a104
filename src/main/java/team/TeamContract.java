/*
 * Declares the two halves of the team join/leave flow. The presenter runs exit, the real-name
 * check and the delayed join, and reports every outcome back through TeamView.onTeamAction.
 */
package team;

import android.view.View;

import app.base.BaseView;

import com.selrivel.mwbox.bean.game.TeamBean;

public class TeamContract {

    public interface TeamView extends BaseView {

        /**
         * 组队业务返回回调
         *
         * @param teamBean  组队队伍详情
         * @param showCheck 是否显示弹框
         * @param isExecute true:可以加入队伍 false:不可以加入队伍
         */
        void onTeamAction(TeamBean teamBean, String teamNo, boolean showCheck, boolean isExecute);

        /**
         * The presenter posts its delayed join request on this view, so the view must be available
         * when joinTeamDelayed runs.
         */
        View getRootView();
    }

    public interface TeamPresenterContract {

        /**
         * 退出战队包房
         */
        void exitTeam(int gameType, String rankId, int clearPublic, String leaveTeamNo, int publicM, String joinTeamRet);

        /**
         * 判断是否已经认证
         */
        void joinTeamWithCheck(int gameType, String rankId, int teamType, String teamNo, int publicM, String joinTeamRet, boolean isTIM);

        /**
         * 加入战队包房
         */
        void joinTeamDelayed(int gameType, String rankId, int teamType, String teamNo, int publicM, String joinTeamRet, boolean isTIM, boolean isExecute);
    }
}
