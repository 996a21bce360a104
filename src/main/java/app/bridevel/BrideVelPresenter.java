/*
 * Fetches the team tip list over HTTP and drives the attached view. Loading is shown when the
 * request starts and hidden on success or error. An error also toasts the message and passes null
 * so the view closes.
 */
package app.bridevel;

import com.selrivel.mwbox.bean.game.BrideVelBean;
import com.selrivel.mwbox.http.HttpManager;
import com.selrivel.mwbox.http.HttpSubscriber;

import java.util.List;

import app.base.BasePresenter;
import app.settings.ApiConfig;

public class BrideVelPresenter extends BasePresenter<BrideVelContract.View2> implements BrideVelContract.Presenter {

    @Override
    public void loadTeamTips() {
        // The path is appended directly to ApiConfig.sGameBaseUrl, so that value must supply any
        // separating slash.
        addSubscribe(HttpManager.getApi().getBrideVel(ApiConfig.sGameBaseUrl + "team/user/v1/rank/desc"), new HttpSubscriber<List<BrideVelBean>>() {
            @Override
            public void _onError(String toastMsg, int errCode) {
                super._onError(toastMsg, errCode);
                view.hideLoading2();
                view.showToastMessage(toastMsg);
                view.showTeamTips(null);
            }

            @Override
            public void _onStart() {
                super._onStart();
                view.showLoading2();
            }

            @Override
            public void _onNext(List<BrideVelBean> tips) {
                super._onNext(tips);
                view.hideLoading2();
                view.showTeamTips(tips);
            }
        });
    }
}
