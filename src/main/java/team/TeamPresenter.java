/*
 * Runs the team flow over HTTP. exitTeam calls the exit endpoint; when the result is null it goes
 * on to joinTeamWithCheck. joinTeamWithCheck either skips straight to the join or first asks the
 * server whether the user is verified. joinTeamDelayed may restart an existing game-room socket,
 * then sends the join request 200 ms later, posted on the view. Each request shows loading when it
 * starts, and the outcome goes back through view.onTeamAction.
 */
package team;

import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.bean.game.TeamBean;
import com.selrivel.mwbox.http.HttpManager;
import com.selrivel.mwbox.http.HttpSubscriber;

import app.base.BasePresenter;
import app.request.GameRoomSocket;
import app.settings.ApiConfig;
import app.util.SpUtils;

public class TeamPresenter extends BasePresenter<TeamContract.TeamView> implements TeamContract.TeamPresenterContract {

    @Override
    public void exitTeam(int gameType, String rankId, int clearPublic, String leaveTeamNo, int publicM, String joinTeamRet) {
        subscribeResult(HttpManager.getApi().queryTeam(ApiConfig.sGameBaseUrl + "team/user/v1/exit"), new HttpSubscriber<TeamBean>() {
            @Override
            public void _onError(String message, int code) {
                super._onError(message, code);
                view.hideLoading();
                view.showToastMessage(message);
            }

            @Override
            public void _onStart() {
                super._onStart();
                view.showLoading();
            }

            @Override
            public void _onNext(TeamBean teamBean) {
                super._onNext(teamBean);
                // A returned team is reported with isTIM true and isExecute false, which opens the
                // action dialog in TeamDialog. A null result continues into joining with isTIM
                // false, passing clearPublic into the teamType slot and leaveTeamNo into the
                // teamNo slot.
                if (teamBean != null) {
                    view.hideLoading();
                    view.onTeamAction(teamBean, rankId, true, false);
                } else {
                    //加入新队伍
                    TeamPresenter.this.joinTeamWithCheck(gameType, rankId, clearPublic, leaveTeamNo, publicM, joinTeamRet, false);
                }
            }
        });
    }

    @Override
    public void joinTeamWithCheck(int gameType, String rankId, int teamType, String teamNo, int publicM, String joinTeamRet, boolean isTIM) {
        // The server query is skipped when the stored "user_key_real" flag is true or game 2 is
        // not enabled in the app config; in both cases the join runs with isExecute true.
        if (SpUtils.getBoolean("user_key_real") || !App.getAppConfig().isGameEnabled(2)) {
            joinTeamDelayed(gameType, rankId, teamType, teamNo, publicM, joinTeamRet, isTIM, true);
            return;
        }
        subscribeResult(HttpManager.getApi().gameRz("0"), new HttpSubscriber<Boolean>() {
            @Override
            public void _onError(String message, int code) {
                super._onError(message, code);
                view.hideLoading();
                view.showToastMessage(message);
            }

            @Override
            public void _onStart() {
                super._onStart();
                view.showLoading();
            }

            @Override
            public void _onNext(Boolean hasRealName) {
                super._onNext(hasRealName);
                // A null answer is treated the same as false.
                if (hasRealName != null && hasRealName) {
                    //有实名认证，加入组队
                    joinTeamDelayed(gameType, rankId, teamType, teamNo, publicM, joinTeamRet, isTIM, true);
                } else {
                    //没有实名认证，弹框
                    view.hideLoading();
                    // Reporting isExecute false makes TeamDialog show a LoadingDialog, unless
                    // isTIM is true, in which case the action dialog wins.
                    view.onTeamAction(null, rankId, isTIM, false);
                }
            }
        });
    }

    @Override
    public void joinTeamDelayed(int gameType, String rankId, int teamType, String teamNo, int publicM, String joinTeamRet, boolean isTIM, boolean isExecute) {
        // The socket is restarted only when gameType is non-zero and an instance already exists.
        // When instance is null, this code leaves the socket untouched.
        if (0 != gameType && GameRoomSocket.instance != null) {
            GameRoomSocket.getInstance().disconnect();
            GameRoomSocket.getInstance().reconnect();
        }
        // The join request runs 200 ms later on the root view's thread, after the disconnect and
        // reconnect calls above have returned.
        view.getRootView().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Of the arguments, only publicM and joinTeamRet go into the join request; the URL
                // is built from the configured game base URL.
                subscribeResult(HttpManager.getApi().joinTeam(ApiConfig.sGameBaseUrl + "game/user/v1/join/team", publicM, joinTeamRet), new HttpSubscriber<TeamBean>() {
                    @Override
                    public void _onError(String message, int code) {
                        super._onError(message, code);
                        view.hideLoading();
                        view.showToastMessage(message);
                        // On failure the view still gets a callback with a null team. With
                        // isExecute true and isTIM false, TeamDialog then closes and finishes only
                        // if its teamNo is non-zero.
                        view.onTeamAction(null, rankId, isTIM, isExecute);
                    }

                    @Override
                    public void _onStart() {
                        super._onStart();
                        view.showLoading();
                    }

                    @Override
                    public void _onNext(TeamBean teamBean) {
                        super._onNext(teamBean);
                        view.hideLoading();
                        // A null team is handled like an error: a "join team failed" toast, then
                        // the same null callback.
                        if (teamBean == null) {
                            view.showToastMessage("加入队伍失败");
                            view.onTeamAction(null, rankId, isTIM, isExecute);
                            return;
                        }
                        view.onTeamAction(teamBean, rankId, isTIM, isExecute);
                    }
                });
            }
        }, 200);
    }

}
