/*
 * Fetches the deposit offers over HTTP and drives the DepositView: loading is shown on start and
 * hidden on every outcome, followed by either the offers or a toast. Each callback reaches the
 * view through a static accessor, and all six accessors return the same attached view field.
 */
package app.live.dialog;

import com.selrivel.mwbox.bean.game.LiveDepositBaseBean;
import com.selrivel.mwbox.http.HttpManager;
import com.selrivel.mwbox.http.HttpSubscriber;

import app.base.BasePresenter;
import app.base.BaseView;

import app.settings.ApiConfig;

public class DepositPresenter extends BasePresenter<LiveDepositContracts.DepositView> implements LiveDepositContracts.DepositPresenterContract {

    /**
     * Each accessor returns presenter.view typed as BaseView, so a caller that needs DepositView
     * methods has to cast.
     */
    public static BaseView viewForLoading(DepositPresenter presenter) {
        return presenter.view;
    }

    public static BaseView viewForHideLoading(DepositPresenter presenter) {
        return presenter.view;
    }

    public static BaseView viewForError(DepositPresenter presenter) {
        return presenter.view;
    }

    public static BaseView viewForSuccess(DepositPresenter presenter) {
        return presenter.view;
    }

    public static BaseView viewForDeposits(DepositPresenter presenter) {
        return presenter.view;
    }

    public static BaseView viewForEmpty(DepositPresenter presenter) {
        return presenter.view;
    }

    @Override
    public void loadDeposit() {
        // The request is registered through addSubscribe. The URL is formed by appending a fixed
        // path to ApiConfig.sGameBaseUrl.
        addSubscribe(HttpManager.getApi().getLiveDeposit(ApiConfig.sGameBaseUrl + "live/user/v1/limit/gift2"),
                new HttpSubscriber<LiveDepositBaseBean>() {

                    @Override
                    public void _onError(String message, int code) {
                        super._onError(message, code);
                        viewForHideLoading(DepositPresenter.this).hideLoading();
                        viewForError(DepositPresenter.this).showToast(message);
                    }

                    @Override
                    public void _onStart() {
                        super._onStart();
                        viewForLoading(DepositPresenter.this).showLoading();
                    }

                    @Override
                    public void _onNext(LiveDepositBaseBean obj) {
                        super._onNext(obj);
                        viewForSuccess(DepositPresenter.this).hideLoading();
                        // At least two offers are required because showDeposits reads indices 0
                        // and 1; a null body, a null list or a shorter list falls through to the
                        // not-configured toast instead.
                        if (obj != null && obj.chargeList != null && obj.chargeList.size() >= 2) {
                            ((LiveDepositContracts.DepositView) viewForDeposits(DepositPresenter.this)).showDeposits(obj.chargeList);
                        } else {
                            viewForEmpty(DepositPresenter.this).showToast("暂未配置限时礼包");
                        }
                    }

                });
    }

}
