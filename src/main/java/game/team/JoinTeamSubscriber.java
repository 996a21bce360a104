/*
 * Handles the join response for one JoinTeamRunnable and ends every outcome in showTeamInvite on
 * the presenter's view, passing the runnable's inviter id and flags. An error or a null body
 * passes a null team, and success passes the team. Loading is shown at start and hidden on both
 * outcomes.
 */
package game.team;

import com.selrivel.mwbox.bean.game.TeamBean;
import com.selrivel.mwbox.http.HttpSubscriber;

public class JoinTeamSubscriber extends HttpSubscriber<TeamBean> {

    public final JoinTeamRunnable runnable;

    public JoinTeamSubscriber(JoinTeamRunnable aThis) {
        this.runnable = aThis;
    }

    @Override
    public void _onError(String errorMessage, int errorCode) {
        super._onError(errorMessage, errorCode);
        runnable.presenter.getInviteView().hideLoading2();
        runnable.presenter.getInviteView().showToastMessage(errorMessage);
        runnable.presenter.getInviteView().showTeamInvite(null, runnable.inviteUserId, runnable.showActions, runnable.allowRetry);
    }

    @Override
    public void _onStart() {
        super._onStart();
        runnable.presenter.getInviteView().showLoading2();
    }

    @Override
    public void _onNext(TeamBean teamBean) {
        super._onNext(teamBean);
        runnable.presenter.getInviteView().hideLoading2();
        // A null body counts as a failed join: it shows a toast and passes a null team, the same
        // as the error path.
        if (teamBean == null) {
            runnable.presenter.getInviteView().showToastMessage("加入队伍失败");
            runnable.presenter.getInviteView().showTeamInvite(null, runnable.inviteUserId, runnable.showActions, runnable.allowRetry);
        } else {
            runnable.presenter.getInviteView().showTeamInvite(teamBean, runnable.inviteUserId, runnable.showActions, runnable.allowRetry);
        }
    }
}
