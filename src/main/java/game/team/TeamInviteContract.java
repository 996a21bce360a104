/*
 * View and action contracts for joining a team from an invite. The actions run in the order
 * queryTeamBeforeJoin, checkRealNameThenJoin, joinTeamNow, and each step can end the chain by
 * calling showTeamInvite. getContentView gives the presenter a view to post the delayed join on.
 */
package game.team;

import android.view.View;

import app.base.BaseView;
import com.selrivel.mwbox.bean.game.TeamBean;

public class TeamInviteContract {

    public interface TeamInviteView extends BaseView {
        void showTeamInvite(TeamBean teamBean, String inviterId, boolean allowFullTeam, boolean isRealUser);
        View getContentView();
    }

    public interface TeamJoinActions {
        void queryTeamBeforeJoin(int teamType, String inviterId, int myTeamState, String solanaShare, int mapJoinMode, String mapAdminId);
        void checkRealNameThenJoin(int teamType, String inviterId, int myTeamState, String solanaShare, int mapJoinMode, String mapAdminId, boolean showWhenFull);
        void joinTeamNow(int teamType, String inviterId, int myTeamState, String solanaShare, int mapJoinMode, String mapAdminId, boolean showWhenFull, boolean force);
    }

}
