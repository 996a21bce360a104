/*
 * Fetches game deposit data over HTTP and hands each result to the attached View2. Every request
 * goes through subscribe with an HttpSubscriber, whose _onStart, _onNext and _onError hooks drive
 * the view. Only the initial list load and the score exchange show a loading indicator and toast
 * errors. Member info is chained into the score request: a non-empty rankCharge triggers
 * loadGameScore with the member's rankConvert ratio. The score and exchange calls build full URLs
 * from ApiConfig.sGameBaseUrl.
 */
package game.deposit;

import android.text.TextUtils;

import com.google.gson.JsonNull;
import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.bean.game.GameDepositBean;
import com.selrivel.mwbox.bean.game.GameScoreCoinBean;
import com.selrivel.mwbox.bean.pay.PayChannelBean;
import com.selrivel.mwbox.bean.vip.VipInfoBean;
import com.selrivel.mwbox.http.HttpManager;
import com.selrivel.mwbox.http.HttpSubscriber;

import java.util.List;

import app.base.BasePresenter;
import app.settings.ApiConfig;

public class GameDepositPresenter extends BasePresenter<GameDepositContract.View2> implements GameDepositContract.Presenter {

    @Override
    public void loadDepositList(int type) {
        // Initial load: it shows a loading indicator on start, then calls showDepositList, which
        // shows the dialog and starts the channel and member-info requests.
        subscribe(HttpManager.getApi().getGameDepositList(type),
                new HttpSubscriber<List<GameDepositBean>>() {
                    @Override
                    public void _onError(String msg, int code) {
                        super._onError(msg, code);
                        // On error the indicator is hidden and the server message is shown as a
                        // toast; the dialog is not shown.
                        view.hideLoading2();
                        view.showToastMessage(msg);
                    }

                    @Override
                    public void _onStart() {
                        super._onStart();
                        view.showLoading2();
                    }

                    @Override
                    public void _onNext(List<GameDepositBean> depositBeanList) {
                        super._onNext(depositBeanList);
                        view.hideLoading2();
                        view.showDepositList(type, depositBeanList);
                    }
                });
    }

    @Override
    public void getGameDepositList(int type) {
        // Quiet refresh used on tab change: no loading indicator, no error handling beyond the
        // base subscriber, and only updateDepositList is called. Types outside 1 to 5 send no
        // request.
        if (type == 1) {
            subscribe(HttpManager.getApi().getGameDepositList(type),
                    new HttpSubscriber<List<GameDepositBean>>() {
                        @Override
                        public void _onNext(List<GameDepositBean> dataList) {
                            super._onNext(dataList);
                            view.updateDepositList(1, dataList);
                        }
                    });
        } else if (type == 2) {
            subscribe(HttpManager.getApi().getGameDepositList(type),
                    new HttpSubscriber<List<GameDepositBean>>() {
                        @Override
                        public void _onNext(List<GameDepositBean> dataList) {
                            super._onNext(dataList);
                            view.updateDepositList(2, dataList);
                        }
                    });
        } else if (type == 3) {
            // Type 3 is still fetched, but the dialog's updateDepositList has no page for it and
            // drops the list.
            subscribe(HttpManager.getApi().getGameDepositList(type),
                    new HttpSubscriber<List<GameDepositBean>>() {
                        @Override
                        public void _onNext(List<GameDepositBean> dataList) {
                            super._onNext(dataList);
                            view.updateDepositList(3, dataList);
                        }
                    });
        } else if (type == 4) {
            subscribe(HttpManager.getApi().getGameDepositList(type),
                    new HttpSubscriber<List<GameDepositBean>>() {
                        @Override
                        public void _onNext(List<GameDepositBean> dataList) {
                            super._onNext(dataList);
                            view.updateDepositList(4, dataList);
                        }
                    });
        } else if (type == 5) {
            subscribe(HttpManager.getApi().getGameDepositList(type),
                    new HttpSubscriber<List<GameDepositBean>>() {
                        @Override
                        public void _onNext(List<GameDepositBean> dataList) {
                            super._onNext(dataList);
                            view.updateDepositList(5, dataList);
                        }
                    });
        }
    }

    @Override
    public void getVipInfo() {
        subscribe(HttpManager.getApi().getVipInfo(),
                new HttpSubscriber<VipInfoBean>() {
                    @Override
                    public void _onNext(VipInfoBean vipInfoBean) {
                        super._onNext(vipInfoBean);
                        // The score is requested only when member info has a non-empty rankCharge;
                        // saveLevelData runs first, then rankConvert becomes the batio used in
                        // showGameScore.
                        if (vipInfoBean != null && !TextUtils.isEmpty(vipInfoBean.rankCharge)) {
                            vipInfoBean.saveLevelData();
                            loadGameScore(vipInfoBean.rankConvert);
                        }
                    }
                });
    }

    @Override
    public void exchangeScore(String coin) {
        String url = ApiConfig.sGameBaseUrl + "game/user/v1/score/exchange";
        // Sends the requested coin string together with the constant 2 to the exchange URL.
        subscribe(HttpManager.getApi().getExGame(url, coin, 2),
                new HttpSubscriber<JsonNull>() {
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
                    public void _onNext(JsonNull jsonNull) {
                        super._onNext(jsonNull);
                        view.hideLoading2();
                        view.showToastMessage("兑换成功");
                        // The response body is JsonNull, so the view receives the coin amount that
                        // was requested rather than a value from the server; the toast appears
                        // before the dialog is dismissed.
                        view.onExchangeSuccess(coin);
                    }
                });
    }

    @Override
    public void loadGameScore(String batio) {
        String url = ApiConfig.sGameBaseUrl + "game/user/v1/score";
        subscribe(HttpManager.getApi().getGameScore(url),
                new HttpSubscriber<GameScoreCoinBean>() {
                    @Override
                    public void _onNext(GameScoreCoinBean coinBean) {
                        super._onNext(coinBean);
                        // A null body is ignored; otherwise initScoreCoinBean runs before the
                        // bean's gameScore is compared with batio.
                        if (coinBean == null) {
                            return;
                        }
                        coinBean.initScoreCoinBean();
                        view.showGameScore(batio, coinBean);
                    }
                });
    }

    @Override
    public void loadPayChannels() {
        // Channels are requested for the app's own channel id; showPayChannels caches them only
        // while the dialog is showing.
        subscribe(HttpManager.getApi().getPayChannel(App.getInstance().getChannelId()),
                new HttpSubscriber<List<PayChannelBean>>() {
                    @Override
                    public void _onNext(List<PayChannelBean> list) {
                        super._onNext(list);
                        view.showPayChannels(list);
                    }
                });
    }
}
