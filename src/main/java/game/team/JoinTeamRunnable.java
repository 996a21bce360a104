/*
 * Deferred team join. It holds the join arguments and, when run, sends the join request through
 * the presenter with a JoinTeamSubscriber, which reads the other fields back when the response
 * arrives.
 */
package game.team;

import com.selrivel.mwbox.http.HttpManager;

import app.settings.ApiConfig;

public class JoinTeamRunnable implements Runnable {

    public final int teamPublic;
    public final String teamNo;

    public final String inviteUserId;
    public final TeamJoinPresenter presenter;
    public final boolean showActions;
    public final boolean allowRetry;

    public JoinTeamRunnable(TeamJoinPresenter presenter, int teamPublic, String teamNo, String inviteUserId, boolean showActions, boolean allowRetry) {
        this.presenter = presenter;
        this.teamPublic = teamPublic;
        this.teamNo = teamNo;
        this.inviteUserId = inviteUserId;
        this.showActions = showActions;
        this.allowRetry = allowRetry;
    }

    @Override
    public void run() {
        // Only teamPublic and teamNo go to the server; inviteUserId, showActions and allowRetry
        // only shape the view callback.
        presenter.subscribeResult(HttpManager.getApi().joinTeam(ApiConfig.sGameBaseUrl + "game/user/v1/join/team", teamPublic, teamNo), new JoinTeamSubscriber(this));
    }
}
