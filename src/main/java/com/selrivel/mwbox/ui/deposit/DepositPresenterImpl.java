/*
 * Drives the deposit screen by sending each contract request through HttpManager's API. Each reply
 * comes back in an HttpSubscriber registered with addSubscribe, which hands the result to mView.
 * getVipInfo chains into loadGameScore, so the view only receives a score after the VIP data has
 * been saved. The exchange and receive calls wrap their request in showLoading/hideLoading and
 * report errors as toasts. The card query rewrites display text on the returned beans before the
 * adapter shows them.
 */
package com.selrivel.mwbox.ui.deposit;

import android.text.TextUtils;

import com.google.gson.JsonNull;
import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.bean.game.GameDepositBean;
import com.selrivel.mwbox.bean.game.GameScoreCoinBean;
import com.selrivel.mwbox.bean.pay.GameCardBean;
import com.selrivel.mwbox.bean.pay.PayChannelBean;
import com.selrivel.mwbox.bean.vip.VipInfoBean;
import com.selrivel.mwbox.http.HttpManager;
import com.selrivel.mwbox.http.HttpSubscriber;

import java.util.List;

import app.util.DateUtils;

import app.settings.ApiConfig;

import app.base.BasePresenter;

/** 存款 */
public class DepositPresenterImpl extends BasePresenter<DepositContract.DepositView> implements DepositContract.DepositPresenter {

    @Override
    public void loadPayChannels() {
        // The channel id from the application instance picks which pay channels the server
        // returns.
        String channelId = App.getInstance().getChannelId();
        addSubscribe(HttpManager.getApi().getPayChannel(channelId), new HttpSubscriber<List<PayChannelBean>>() {
            @Override
            public void _onNext(List<PayChannelBean> list) {
                super._onNext(list);
                mView.showPayChannels(list);
            }
        });
    }

    /** 存款列表 */
    @Override
    public void getGameDepositList(int type) {
        // Only types 1 to 5 send a request, and any other value does nothing. The matching type is
        // passed back so the view knows which list arrived, for example type 3 answers with
        // showGameDepositList(3, list).
        if (type == 1) {
            addSubscribe(HttpManager.getApi().getGameDepositList(type), new HttpSubscriber<List<GameDepositBean>>() {
                @Override
                public void _onNext(List<GameDepositBean> list) {
                    super._onNext(list);
                    mView.showGameDepositList(1, list);
                }
            });
        } else if (type == 2) {
            addSubscribe(HttpManager.getApi().getGameDepositList(type), new HttpSubscriber<List<GameDepositBean>>() {
                @Override
                public void _onNext(List<GameDepositBean> list) {
                    super._onNext(list);
                    mView.showGameDepositList(2, list);
                }
            });
        } else if (type == 3) {
            addSubscribe(HttpManager.getApi().getGameDepositList(type), new HttpSubscriber<List<GameDepositBean>>() {
                @Override
                public void _onNext(List<GameDepositBean> list) {
                    super._onNext(list);
                    mView.showGameDepositList(3, list);
                }
            });
        } else if (type == 4) {
            addSubscribe(HttpManager.getApi().getGameDepositList(type), new HttpSubscriber<List<GameDepositBean>>() {
                @Override
                public void _onNext(List<GameDepositBean> list) {
                    super._onNext(list);
                    mView.showGameDepositList(4, list);
                }
            });
        } else if (type == 5) {
            addSubscribe(HttpManager.getApi().getGameDepositList(type), new HttpSubscriber<List<GameDepositBean>>() {
                @Override
                public void _onNext(List<GameDepositBean> list) {
                    super._onNext(list);
                    mView.showGameDepositList(5, list);
                }
            });
        }
    }

    // -----------------------------------------兑换游戏余额----------------------------------------

    /**
     * 查询用户vip等级和额度等
     */
    @Override
    public void getVipInfo() {
        addSubscribe(HttpManager.getApi().getVipInfo(), new HttpSubscriber<VipInfoBean>() {
            @Override
            public void _onNext(VipInfoBean bean) {
                super._onNext(bean);
                // A null bean or an empty rankCharge ends the chain here. The level data is then
                // not saved and the game score is never loaded.
                if (bean == null) return;
                if (TextUtils.isEmpty(bean.rankCharge)) return;
                bean.saveLevelData();
                // rankConvert is handed on as vipLevel and comes back to the view unchanged,
                // alongside the score.
                loadGameScore(bean.rankConvert);
            }
        });
    }

    /** 查询游戏余额 */
    @Override
    public void loadGameScore(String vipLevel) {
        // The score endpoint is given as a full URL built on the game base URL, not as a path
        // relative to the API's default host.
        String url = ApiConfig.sGameBaseUrl + "game/user/v1/score";
        addSubscribe(HttpManager.getApi().getGameScore(url), new HttpSubscriber<GameScoreCoinBean>() {
            @Override
            public void _onNext(GameScoreCoinBean bean) {
                super._onNext(bean);
                if (bean == null) return;
                // Both preparation steps run on the bean before the view sees it. A null reply
                // shows nothing and leaves any previous score on screen.
                bean.initScoreCoinBean();
                bean.setSpLevel();
                mView.showGameScore(vipLevel, bean);
            }
        });
    }

    /** 兑换游戏币 */
    @Override
    public void exchangeScore(String exchangeId) {
        String path = ApiConfig.sGameBaseUrl + "game/user/v1/score/exchange";
        // The reply body is read as JsonNull and ignored, so reaching _onNext by itself means the
        // exchange succeeded.
        addSubscribe(HttpManager.getApi().getExGame(path, exchangeId, 1), new HttpSubscriber<JsonNull>() {
            @Override
            public void _onStart() {
                super._onStart();
                mView.showLoading();
            }

            @Override
            public void _onError(String message, int code) {
                // hideLoading runs on both the error and the success path, so the spinner from
                // _onStart is always cleared.
                super._onError(message, code);
                mView.hideLoading();
                mView.showToast(message);
            }

            @Override
            public void _onNext(JsonNull result) {
                super._onNext(result);
                mView.hideLoading();
                // Sends back the same exchange id that was requested, so the view can tell which
                // exchange went through.
                mView.onExchangeSuccess(exchangeId);
            }
        });
    }

    // --------------------------------------充值卡相关操作--------------------------------------

    /** 查询充值卡数据 */
    @Override
    public void getCardInfo() {
        addSubscribe(HttpManager.getApi().getCardInfo(), new HttpSubscriber<List<GameCardBean>>() {
            @Override
            public void _onNext(List<GameCardBean> list) {
                super._onNext(list);
                // 未领取小卡有数量
                int notReceiveNum = 0;
                // 显示小卡相关数据
                if (list != null && list.size() > 0) {
                    // For each card, the loop counts unclaimed cards and overwrites
                    // chargeBeginTime with a status line for card types 2, 3, 4 and 5. Other types
                    // keep their original value. chargeEndTime is reformatted in place into the
                    // validity label.
                    for (GameCardBean item : list) {
                        // Example: three cards, one with receiveFlag false, give notReceiveNum 1.
                        if (!item.receiveFlag) notReceiveNum++;
                        // 设置电玩币领取文本
                        if (item.chargeCardType == 2) {
                            // 超级周卡
                            item.chargeBeginTime = item.receiveFlag ? "超级周卡今日已领取电玩币" : "超级周卡今日可领取电玩币";
                        } else if (item.chargeCardType == 4) {
                            // 周卡
                            item.chargeBeginTime = item.receiveFlag ? "周卡今日已领取电玩币" : "周卡今日可领取电玩币";
                        } else if (item.chargeCardType == 3) {
                            // 超级月卡
                            item.chargeBeginTime = item.receiveFlag ? "超级月卡今日已领取电玩币" : "超级月卡今日可领取电玩币";
                        } else if (item.chargeCardType == 5) {
                            // 月卡
                            item.chargeBeginTime = item.receiveFlag ? "月卡今日已领取电玩币" : "月卡今日可领取电玩币";
                        }
                        // 有效期
                        item.chargeEndTime = DateUtils.convertFormat(item.chargeEndTime,
                                "yyyy-MM-dd HH:mm:ss", "有效期：yyyy年MM月dd日");
                    }
                }
                // A null or empty list still reaches the view, with a count of 0.
                mView.showCardList(notReceiveNum, list);
            }
        });
    }

    /** 领取电玩币 */
    @Override
    public void getReceive() {
        addSubscribe(HttpManager.getApi().getReceive(), new HttpSubscriber<JsonNull>() {
            @Override
            public void _onStart() {
                super._onStart();
                mView.showLoading();
            }

            @Override
            public void _onError(String message, int code) {
                super._onError(message, code);
                mView.hideLoading();
                mView.showToast(message);
            }

            @Override
            public void _onNext(JsonNull result) {
                // Success is signalled only by the toast and onReceiveSuccess. The card list is
                // not reloaded here, so refreshing its texts is left to the view.
                super._onNext(result);
                mView.hideLoading();
                mView.showToast("领取成功");
                mView.onReceiveSuccess();
            }
        });
    }
}
