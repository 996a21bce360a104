/*
 * Runs the award screen's API requests through subscribe and reports each result to the attached
 * view. fetchAwards requests one page of 10 awards. It sets each bean's icon resource from its
 * score type and status, then hands the list to the view with the same page index. openTeamAward
 * shows a loading indicator while the request runs and hides it on either outcome. On failure it
 * shows the error message as a toast. On success it passes the returned score to the view, or "0"
 * if the score is empty.
 */
package com.selrivel.mwbox.ui.team.award;

import app.base.BasePresenter;

import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.bean.game.TeamAwardBean;
import com.selrivel.mwbox.http.HttpManager;
import com.selrivel.mwbox.http.HttpSubscriber;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.util.AndroidUtils;

public class TeamAwardPresenterImpl extends BasePresenter<TeamAwardContract.TeamAwardView> implements TeamAwardContract.TeamAwardPresenter {

    @Override
    public void fetchAwards(int pageIndex) {
        // The page size of 10 is also the threshold the activity uses to enable load-more, so the
        // two values must change together.
        subscribe(HttpManager.getApi().getTeamAward(pageIndex, 10),
                new HttpSubscriber<List<TeamAwardBean>>() {

                    @Override
                    public void _onNext(@Nullable List<TeamAwardBean> list) {
                        super._onNext(list);
                        if (list != null && !list.isEmpty()) {
                            for (TeamAwardBean bean : list) {
                                // Picks the icon resource name from score type and status; for
                                // example, score type 3 with status 1 gives "team_v3n".
                                if (bean.getTeamStatus() == 1) {
                                    // n表示未开启，o表示已开启
                                    int res = AndroidUtils.getDrawableId(App.getInstance(), "team_v" + bean.getScoreType() + "n");
                                    bean.setMBoxIcon(res);
                                } else {
                                    int res = AndroidUtils.getDrawableId(App.getInstance(), "team_v" + bean.getScoreType() + "o");
                                    bean.setMBoxIcon(res);
                                }
                            }
                        }
                        // Called even when the list is null or empty, which lets the activity turn
                        // off load-more.
                        view.onAwardsLoaded(pageIndex, list);
                    }
                });
    }

    @Override
    public void openTeamAward(@NotNull final String boxId, @NotNull final String extraScore) {
        subscribe(HttpManager.getApi().openTeamAward(boxId),
                new HttpSubscriber<String>() {
                    @Override
                    public void _onError(@Nullable String msg, int code) {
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
                    public void _onNext(@Nullable String data) {
                        super._onNext(data);
                        view.hideLoading2();
                        // A null or empty response is reported as the score "0".
                        String curData = "0";
                        if (data != null && data.length() != 0) {
                            curData = data;
                        }
                        view.onTeamAwardOpened(boxId, curData, extraScore);
                    }
                });
    }
}
