/*
 * Fetches the same team hall info as BrideVelPresenterImpl and converts its rank list into wheel
 * entries for VipLvWheelDialog. The toShow flag controls the loading indicator and the error
 * toasts. An empty result always produces a toast and never reaches the view.
 */
package app.team.dialog2;

import com.selrivel.mwbox.bean.game.BrideVelBean;
import com.selrivel.mwbox.bean.game.TeamVipLvBean;
import com.selrivel.mwbox.bean.game.TeamVipLvWheel;
import com.selrivel.mwbox.http.HttpManager;
import com.selrivel.mwbox.http.HttpSubscriber;

import java.util.ArrayList;
import java.util.List;

import app.base.BasePresenter;
import app.settings.ApiConfig;

public class VipLvWheelPresenterImpl extends BasePresenter<VipLvWheelContract.VipLvWheelView> implements VipLvWheelContract.VipLvWheelPresenter {

    @Override
    public void loadData(boolean toShow) {
        String url = ApiConfig.sGameBaseUrl + "team/user/v1/hall/info";
        addSubscribe(HttpManager.getApi().getTeamRealmList(url), new HttpSubscriber<TeamVipLvBean>() {
            @Override
            public void _onError(String msg, int code) {
                super._onError(msg, code);
                view.hideLoading2();
                // Silent loads fail without a toast, but the indicator is hidden either way.
                if (toShow) {
                    view.showToastMessage(msg);
                }
            }

            @Override
            public void _onStart() {
                super._onStart();
                if (toShow) {
                    view.showLoading2();
                }
            }

            @Override
            public void _onNext(TeamVipLvBean bean) {
                super._onNext(bean);
                view.hideLoading2();
                if (bean.getRankList() != null && bean.getRankList().size() > 0) {
                    List<TeamVipLvWheel> rankList = new ArrayList<>();
                    // Each rank becomes a TeamVipLvWheel built from its configId and rankName in
                    // server order, so wheel positions match rank positions.
                    for (BrideVelBean it : bean.getRankList()) {
                        rankList.add(new TeamVipLvWheel(it.configId, it.rankName));
                    }
                    view.showWheelData(toShow, rankList);
                } else {
                    view.showToastMessage("返回数据为空");
                }
            }
        });
    }
}
