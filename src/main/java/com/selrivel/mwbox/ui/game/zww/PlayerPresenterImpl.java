/*
 * Implements the room presenter: each method fires one HTTP request through the base subscribe
 * helpers and forwards the result to the attached view. The lottery, gift-list and card loaders
 * take a refresh flag that decides whether a loading indicator and error toast appear, while in
 * those loaders hideLoading2 runs on every result or error whether or not the indicator was shown.
 * Time-limited gift beans are stamped with the device clock on arrival so their countdowns start
 * from receipt. The SDP request is the only one sent through HttpFielManager, with a JSON body.
 */
package com.selrivel.mwbox.ui.game.zww;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.selrivel.mwbox.bean.card.CardBean;
import com.selrivel.mwbox.bean.game.GameScoreCoinBean;
import com.selrivel.mwbox.bean.game.GiftNewUserBean;
import com.selrivel.mwbox.bean.game.SdpBean;
import com.selrivel.mwbox.bean.task.LotteryNumBean;
import com.selrivel.mwbox.http.HttpFielManager;
import com.selrivel.mwbox.http.HttpManager;
import com.selrivel.mwbox.http.HttpSubscriber;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import app.base.BasePresenter;
import app.settings.ApiConfig;

/**
 * 游戏房间控制类P实现
 */
public class PlayerPresenterImpl extends BasePresenter<PlayerContract.PlayerView>
        implements PlayerContract.PlayerPresenter {

    @Override
    public void loadGameScore() {
        // A null bean is ignored, so the view keeps its previous balance.
        subscribeResult(HttpManager.getApi().getGameScore(ApiConfig.sGameBaseUrl + "game/user/v1/score"), new HttpSubscriber<GameScoreCoinBean>() {
            @Override
            public void _onNext(GameScoreCoinBean bean) {
                super._onNext(bean);
                if (bean != null) {
                    bean.initScoreCoinBean();
                    view.showGameScoreCoin(bean);
                }
            }
        });
    }

    @Override
    public void loadLotteryNum(boolean refresh) {
        subscribeResult(HttpManager.getApi().getLotteryNum(), new HttpSubscriber<LotteryNumBean>() {
            @Override
            public void _onError(String message, int code) {
                super._onError(message, code);
                view.hideLoading2();
                // With refresh false the request runs silently: no indicator on start and no toast
                // on error.
                if (refresh) {
                    view.showToastMessage(message);
                }
            }

            @Override
            public void _onStart() {
                super._onStart();
                if (refresh) {
                    view.showLoading2();
                }
            }

            @Override
            public void _onNext(LotteryNumBean lotteryNumBean) {
                super._onNext(lotteryNumBean);
                // A null result still hides the indicator but gives the view nothing to show.
                view.hideLoading2();
                if (lotteryNumBean != null) {
                    view.showLotteryNum(refresh, lotteryNumBean);
                }
            }
        });
    }

    @Override
    public void loadGiftList(boolean refresh) {
        subscribeResult(HttpManager.getApi().getGiftList(), new HttpSubscriber<List<GiftNewUserBean>>() {
            @Override
            public void _onError(String message, int code) {
                super._onError(message, code);
                view.hideLoading2();
                if (refresh) {
                    view.showToastMessage(message);
                }
            }

            @Override
            public void _onStart() {
                super._onStart();
                if (refresh) {
                    view.showLoading2();
                }
            }

            @Override
            public void _onNext(List<GiftNewUserBean> list) {
                super._onNext(list);
                view.hideLoading2();
                //优惠活动倒计时 开始
                if (list != null && list.size() > 0) {
                    long d = System.currentTimeMillis();
                    for (GiftNewUserBean b : list) {
                        b.mSystemTimeApp = d;
                        b.setEndTime(d);
                    }
                }
                // The view is called even with a null or empty list.
                view.showGiftList(refresh, list);
            }
        });
    }

    @Override
    public void requestSdp(String data, String api, String streamUrl) {
        JSONObject params = new JSONObject();
        params.put("api", api);
        params.put("streamurl", streamUrl);
        // clientip is sent empty, and api goes both into the JSON body and as the first argument
        // of getWebRtc.
        params.put("clientip", "");
        params.put("sdp", data);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), params.toJSONString());
        subscribeSimpleAlt(HttpFielManager.getApi().getWebRtc(api, body), new HttpSubscriber<SdpBean>() {
            @Override
            public void _onError(String message, int code) {
                super._onError(message, code);
                // A failure reaches the view as a null SdpBean together with the original SDP
                // string data.
                view.onSdpReceived(data, null);
            }

            @Override
            public void _onNext(SdpBean bean) {
                super._onNext(bean);
                view.onSdpReceived(data, bean);
            }
        });
    }

    /**
     * Returns the first card with cardType 4, or null for a null or empty list or when none
     * matches.
     */
    private CardBean findSharedCard(List<CardBean> list) {
        if (list != null && list.size() > 0) {
            for (CardBean bean : list) {
                if (bean.cardType == 4) {
                    return bean;
                }

            }
        }
        return null;
    }

    @Override
    public void loadCardList(boolean refresh) {
        subscribeResult(HttpManager.getApi().getCardList(), new HttpSubscriber<List<CardBean>>() {
            @Override
            public void _onError(String message, int code) {
                super._onError(message, code);
                view.hideLoading2();
                if (refresh) {
                    view.showToastMessage(message);
                }
            }

            @Override
            public void _onStart() {
                super._onStart();
                if (refresh) {
                    view.showLoading2();
                }
            }

            @Override
            public void _onNext(List<CardBean> list) {
                super._onNext(list);
                view.hideLoading2();
                //查找 独享卡 如果存在 数量大于0 ==>> 则展示
                CardBean bean = findSharedCard(list);
                // A missing card or a count of "0" is treated as none: the view gets refresh false
                // with "0" for id and count, so no card dialog opens, and a toast appears only on
                // an explicit refresh.
                if (bean == null || TextUtils.equals("0", bean.cardNum)) {
                    if (refresh) {
                        view.showToastMessage("暂无独享卡");
                    }
                    view.showShareCard(false, "0", "0");
                } else {
                    // Otherwise the card's id and count pass through, and refresh decides whether
                    // the view also opens its dialog.
                    view.showShareCard(refresh, bean.cardId, bean.cardNum);
                }
            }
        });
    }

    @Override
    public void startGameScore() {
        // Same v1 score request as loadGameScore, but with an indicator and toast, and the result
        // goes to showGameScoreStart, which the activity answers by sending the start-game
        // message.
        subscribeResult(HttpManager.getApi().getGameScore(ApiConfig.sGameBaseUrl + "game/user/v1/score"), new HttpSubscriber<GameScoreCoinBean>() {

            @Override
            public void _onError(String message, int code) {
                super._onError(message, code);
                view.hideLoading2();
                view.showToastMessage(message);
            }

            @Override
            public void _onStart() {
                super._onStart();
                view.showLoading2();
            }

            @Override
            public void _onNext(GameScoreCoinBean bean) {
                super._onNext(bean);
                view.hideLoading2();
                if (bean != null) {
                    bean.initScoreCoinBean();
                    view.showGameScoreStart(bean);
                }
            }
        });
    }

    @Override
    public void getRefuelGiftList() {
        subscribeResult(HttpManager.getApi().getRefuelGiftList(), new HttpSubscriber<List<GiftNewUserBean>>() {
            @Override
            public void _onError(String message, int code) {
                super._onError(message, code);
                view.showRefuelGift(null);
            }

            @Override
            public void _onNext(List<GiftNewUserBean> chargeList) {
                super._onNext(chargeList);
                // Only the first entry's image fields and server times are copied into a fresh
                // bean; the whole list rides along as chargeList.
                if (chargeList != null && chargeList.size() > 0) {
                    GiftNewUserBean bean = chargeList.get(0);
                    GiftNewUserBean giftBean = new GiftNewUserBean();
                    giftBean.imageShowUrl = bean.imageShowUrl;
                    giftBean.imageUrl = bean.imageUrl;
                    giftBean.sysTime = bean.sysTime;
                    giftBean.endTime = bean.endTime;
                    //加速福利 倒计时 开始计算
                    giftBean.mSystemTimeApp = System.currentTimeMillis();
                    giftBean.setEndTime(System.currentTimeMillis());
                    giftBean.chargeList = chargeList;
                    view.showRefuelGift(giftBean);
                } else {
                    // An empty list and an error both yield showRefuelGift(null), which the
                    // activity handles by showing gift dialog 0.
                    view.showRefuelGift(null);
                }
            }
        });
    }
}
