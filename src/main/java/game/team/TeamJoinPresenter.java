/*
 * Runs the join chain. It first asks the server for the user's current team. If there is none, it
 * checks real-name status when required, then releases any game room socket and schedules the join
 * 200 ms later through JoinTeamRunnable. Each request shows loading at start, and loading is
 * hidden only where a step ends the chain, so it stays up across the chained calls.
 */
package game.team;

import app.base.BasePresenter;
import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.bean.game.TeamBean;
import com.selrivel.mwbox.http.HttpManager;
import com.selrivel.mwbox.http.HttpSubscriber;

import app.request.GameRoomSocket;

import app.settings.ApiConfig;

import app.util.SpUtils;

public class TeamJoinPresenter extends BasePresenter<TeamInviteContract.TeamInviteView> implements TeamInviteContract.TeamJoinActions {

    @Override
    public void queryTeamBeforeJoin(final int teamType, final String inviterId, int myTeamState, String solanaShare, int mapJoinMode, String mapAdminId) {
        subscribeResult(HttpManager.getApi().queryTeam(ApiConfig.sGameBaseUrl + "team/user/v1/exit"), new HttpSubscriber<TeamBean>() {
            @Override
            public void _onError(String msg, int code) {
                super._onError(msg, code);
                view.hideLoading2();
                view.showToastMessage(msg);
            }

            @Override
            public void _onStart() {
                super._onStart();
                view.showLoading2();
            }

            @Override
            public void _onNext(TeamBean teamBean) {
                super._onNext(teamBean);
                // A null team means the user has none yet, so the chain continues. A team sends
                // allowFullTeam true, which opens the action dialog in the view.
                if (teamBean == null) {
                    checkRealNameThenJoin(teamType, inviterId, myTeamState, solanaShare, mapJoinMode, mapAdminId, false);
                } else {
                    view.hideLoading2();
                    view.showTeamInvite(teamBean, inviterId, true, false);
                }
            }
        });
    }

    @Override
    public void checkRealNameThenJoin(int teamType, String inviterId, int myTeamState, String solanaShare, int mapJoinMode, String mapAdminId, boolean showWhenFull) {
        // Verification runs only when the stored "user_key_real" flag is false and game 2 is
        // enabled; otherwise the join happens directly. A null or false answer stops the chain
        // with isRealUser false.
        if (!SpUtils.getBoolean("user_key_real") && App.getAppConfig().isGameEnabled(2)) {
            subscribeResult(HttpManager.getApi().gameRz("0"), new HttpSubscriber<Boolean>() {
                @Override
                public void _onError(String msg, int code) {
                    super._onError(msg, code);
                    view.hideLoading2();
                    view.showToastMessage(msg);
                }

                @Override
                public void _onStart() {
                    super._onStart();
                    view.showLoading2();
                }

                @Override
                public void _onNext(Boolean isReal) {
                    super._onNext(isReal);
                    if (isReal == null || !isReal) {
                        view.hideLoading2();
                        view.showTeamInvite(null, inviterId, showWhenFull, false);
                    } else {
                        joinTeamNow(teamType, inviterId, myTeamState, solanaShare, mapJoinMode, mapAdminId, showWhenFull, true);
                    }
                }
            });
        } else {
            joinTeamNow(teamType, inviterId, myTeamState, solanaShare, mapJoinMode, mapAdminId, showWhenFull, true);
        }
    }

    @Override
    public void joinTeamNow(int teamType, String inviterId, int myTeamState, String solanaShare, int mapJoinMode, String mapAdminId, boolean showWhenFull, boolean force) {
        // For a non-zero teamType any open game room socket is disconnected and released before
        // joining.
        if (teamType != 0 && GameRoomSocket.instance != null) {
            GameRoomSocket.getInstance().disconnect();
            GameRoomSocket.getInstance().release();
        }
        // Posted on the view's content view, so after 200 ms the join runs on the main thread.
        // teamType, myTeamState and solanaShare are not carried into the runnable.
        view.getContentView().postDelayed(new JoinTeamRunnable(this, mapJoinMode, mapAdminId, inviterId, showWhenFull, force), 200);
    }

    // lets the join callbacks outside this class reach the attached view
    TeamInviteContract.TeamInviteView getInviteView() {
        return view;
    }
}
