/*
 * Makes the team hall's HTTP calls and reports back through the attached view; loadTeamHall
 * reformats the hall numbers before showTeamHall. exitTeam, checkRealNameAndJoin and joinTeam form
 * a chain: exit either reports a team at once or falls through to the real-name check, which then
 * calls joinTeam. Each final result goes to view.onTeamEntered. Loading is shown when a request
 * starts and hidden on its error or final result, except where one step hands off to the next
 * request.
 */
package com.selrivel.mwbox.ui.team.user;

import android.text.TextUtils;

import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.bean.game.TeamBean;
import com.selrivel.mwbox.bean.game.TeamHallBean;
import com.selrivel.mwbox.http.HttpManager;
import com.selrivel.mwbox.http.HttpSubscriber;

import app.settings.ApiConfig;

import app.base.BasePresenter;

import app.util.DecimalUtils;
import app.util.SpUtils;

public class TeamUserPresenter extends BasePresenter<TeamUserContract.View> implements TeamUserContract.Presenter {

    @Override
    public void loadTeamHall() {
        addSubscription(HttpManager.getApi().getTeamHall(ApiConfig.sGameBaseUrl + "team/user/v1/hall"),
                new HttpSubscriber<TeamHallBean>() {
                    @Override
                    public void _onNext(TeamHallBean returnT) {
                        super._onNext(returnT);
                        // Formatting runs only for a non-null bean with a non-empty gameScore;
                        // otherwise the bean, even when null, reaches showTeamHall unchanged.
                        if (returnT != null && !TextUtils.isEmpty(returnT.gameScore)) {
                            returnT.rankIndex = DecimalUtils.stripTrailingZerosString(returnT.rankIndex);
                            // A grade that parses to 10 or more becomes Lv plus the grade.
                            // Anything else, including an unparsable grade read as 0, gets Lv0 in
                            // front, so 7 shows as Lv07 and 12 as Lv12.
                            returnT.grade = DecimalUtils.parseIntOrDefault(returnT.grade, 0) >= 10 ? String.format("Lv%s", returnT.grade) : String.format("Lv0%s", returnT.grade);
                            // An empty card count shows as 0.
                            returnT.teamCardNum = TextUtils.isEmpty(returnT.teamCardNum) ? "0" : returnT.teamCardNum;
                            // A score at or above 10000 is divided by 10000, truncated to one
                            // decimal, stripped of trailing zeros and given a W suffix; a smaller
                            // score stays as sent.
                            returnT.gameScore = DecimalUtils.isGreaterOrEqual(returnT.gameScore, "10000") ? String.format("%sW", DecimalUtils.stripTrailingZerosString(DecimalUtils.divideTruncated(returnT.gameScore, "10000", 1))) : returnT.gameScore;
                        }
                        view.showTeamHall(returnT);
                    }
                });
    }

    /**
     * 实名认证检测
     */
    @Override
    public void checkRealNameAndJoin(String name, int type, String teamName, int teamPublicM, String teamNo, boolean checkRealName) {
        // The server check runs only when the stored user_key_real flag is false and game feature
        // 2 is enabled; otherwise the call goes straight to joinTeam with confirmedTip true.
        if (!SpUtils.getBoolean("user_key_real") && App.getAppConfig().isGameEnabled(2)) {
            addSubscription(HttpManager.getApi().gameRz("0"),
                    new HttpSubscriber<Boolean>() {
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
                        public void _onNext(Boolean returnT) {
                            super._onNext(returnT);
                            if (returnT != null && returnT) {
                                // Loading stays shown here because joinTeam hides it when it
                                // finishes.
                                joinTeam(name, type, teamName, teamPublicM, teamNo, checkRealName, true);
                            } else {
                                view.hideLoading2();
                                // A false or null answer hides loading and reports a null team
                                // with confirmedTip false; when checkRealName is false, the
                                // activity then only shows a LoadingDialog.
                                view.onTeamEntered(null, name, checkRealName, false);
                            }
                        }
                    });
        } else {
            joinTeam(name, type, teamName, teamPublicM, teamNo, checkRealName, true);
        }
    }

    @Override
    public void joinTeam(String name, int type, String teamName, int teamPublicM, String teamNo, boolean checkRealName, boolean confirmedTip) {
        // Only teamPublicM and teamNo are sent; name is handed back as the gameType argument of
        // onTeamEntered.
        addSubscription(HttpManager.getApi().joinTeam(ApiConfig.sGameBaseUrl + "game/user/v1/join/team", teamPublicM, teamNo),
                new HttpSubscriber<TeamBean>() {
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
                    public void _onNext(TeamBean returnT) {
                        super._onNext(returnT);
                        view.hideLoading2();
                        // A null team ends with a fixed toast instead of a call to onTeamEntered.
                        if (returnT == null) {
                            view.showToastMessage("加入队伍失败");
                        } else {
                            view.onTeamEntered(returnT, name, checkRealName, confirmedTip);
                        }
                    }
                });
    }

    @Override
    public void exitTeam(String name, int type, String teamName, int teamPublicM, String teamNo) {
        addSubscription(HttpManager.getApi().queryTeam(ApiConfig.sGameBaseUrl + "team/user/v1/exit"),
                new HttpSubscriber<TeamBean>() {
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
                    public void _onNext(TeamBean returnT) {
                        super._onNext(returnT);
                        // A returned team is reported with doCheckRealName true and confirmedTip
                        // false, which opens the type 6 action dialog in the activity. A null
                        // result moves on to the real-name check with checkRealName false, and
                        // loading stays shown.
                        if (returnT != null) {
                            view.hideLoading2();
                            view.onTeamEntered(returnT, name, true, false);
                        } else {
                            // 无返回队伍时走实名检测并加入队伍
                            checkRealNameAndJoin(name, type, teamName, teamPublicM, teamNo, false);
                        }
                    }
                });
    }
}
