/*
 * Fetches two server results for a view: welfare gift data, and the list of payment channels for
 * the app's channel id. Each request uses the same callback shape. It shows the second loading
 * indicator on start and hides it on either outcome. It then hands the view either the data or,
 * after toasting the error message, null. Requests are registered through addSubscribe from the
 * base presenter.
 */
package app.payment;

import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.bean.game.GameWelfareBean;
import com.selrivel.mwbox.bean.pay.PayChannelBean;
import com.selrivel.mwbox.http.HttpManager;
import com.selrivel.mwbox.http.HttpSubscriber;

import java.util.List;

import app.base.BasePresenter;

public class WelfarePresenter extends BasePresenter<WelfareContract.View2> implements WelfareContract.Presenter {
    @Override
    public void getGameWelfareGif() {
        HttpSubscriber<GameWelfareBean> request = new HttpSubscriber<GameWelfareBean>() {

            @Override
            public void _onStart() {
                super._onStart();
                view.showLoading2();
            }

            @Override
            public void _onError(String message, int code) {
                super._onError(message, code);
                view.hideLoading2();
                view.showToastMessage(message);
                // Null is how the view learns the request failed, so onGameWelfareGif must accept
                // a null bean.
                view.onGameWelfareGif(null);
            }

            @Override
            public void _onNext(GameWelfareBean gameWelfareBean) {
                super._onNext(gameWelfareBean);
                view.hideLoading2();
                view.onGameWelfareGif(gameWelfareBean);
            }
        };

        addSubscribe(HttpManager.getApi().getGameWelfareGif(), request);
    }

    @Override
    public void loadPayChannels() {
        HttpSubscriber<List<PayChannelBean>> request = new HttpSubscriber<List<PayChannelBean>>() {

            @Override
            public void _onStart() {
                super._onStart();
                view.showLoading2();
            }

            @Override
            public void _onError(String message, int code) {
                super._onError(message, code);
                view.hideLoading2();
                view.showToastMessage(message);
                // As with the gift request, null is passed after an error, so onPayChannels must
                // accept a null list.
                view.onPayChannels(null);
            }

            @Override
            public void _onNext(List<PayChannelBean> data) {
                super._onNext(data);
                view.hideLoading2();
                view.onPayChannels(data);
            }
        };

        // The channel id is read from the app instance at call time and passed as the only request
        // parameter.
        addSubscribe(HttpManager.getApi().getPayChannel(App.getInstance().getChannelId()), request);
    }
}
