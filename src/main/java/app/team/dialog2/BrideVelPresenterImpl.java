/*
 * Fetches the team hall info and turns it into the two option lists of the filter dialog. loadData
 * subscribes through the base presenter, and the subscriber shows the loading indicator only when
 * isShow is set. On success or error the subscriber hides the indicator. On success it hands the
 * server's rank list and a locally built three-entry state list to the attached view's
 * showScreenData. Every callback reads view, so the view has to be attached before loadData runs.
 */
package app.team.dialog2;

import com.selrivel.mwbox.bean.game.BrideVelBean;
import com.selrivel.mwbox.bean.game.TeamVipLvBean;
import com.selrivel.mwbox.http.HttpManager;
import com.selrivel.mwbox.http.HttpSubscriber;

import java.util.ArrayList;
import java.util.List;

import app.base.BasePresenter;
import app.settings.ApiConfig;

/**
 * 团队统计的筛选条件提示
 */
public class BrideVelPresenterImpl extends BasePresenter<BrideVelContract.BrideVelView> implements BrideVelContract.BrideVelPresenter {
    @Override
    public void loadData(boolean isShow) {
        String url = ApiConfig.sGameBaseUrl + "team/user/v1/hall/info";
        addSubscribe(HttpManager.getApi().getTeamRealmList(url),
                new HttpSubscriber<TeamVipLvBean>() {
                    @Override
                    public void _onError(String msg, int code) {
                        super._onError(msg, code);
                        view.hideLoading2();
                        // Only visible loads show an error toast; silent reloads just drop the
                        // loading state.
                        if (isShow) {
                            view.showToastMessage(msg);
                        }
                    }

                    @Override
                    public void _onStart() {
                        super._onStart();
                        if (isShow) {
                            view.showLoading2();
                        }
                    }

                    @Override
                    public void _onNext(TeamVipLvBean bean) {
                        super._onNext(bean);
                        view.hideLoading2();
                        // A missing or empty rank list always produces a toast, even on a silent
                        // reload, and the view receives no data.
                        if (bean.getRankList() != null && bean.getRankList().size() > 0) {
                            // The state options use ids "4", "0" and "1". "4" is also the fallback
                            // that TeamScreenDialog.getStatusValue returns when no state is
                            // chosen.
                            List<BrideVelBean> ranks = new ArrayList<>();
                            // 首先添加不限
                            ranks.add(new BrideVelBean(true, "4", "不限"));
                            // 在线
                            ranks.add(new BrideVelBean(false, "0", "在线"));
                            // 组队中
                            ranks.add(new BrideVelBean(false, "1", "组队中"));
                            // Argument order matters: the server list fills the level grid and the
                            // local list fills the state grid.
                            view.showScreenData(isShow, bean.getRankList(), ranks);
                        } else {
                            view.showToastMessage("返回数据为空");
                        }
                    }
                });
    }

}
