/*
 * Sends the game panel's network requests and hands each parsed response back to the view. Most
 * calls go through HttpManager with addSubscribe, while the upload uses addUploadSubscribe and the
 * SDP exchange uses HttpFielManager with addFileSubscribe. Requests that carry an isShow flag show
 * a loading indicator on start and toast errors only when the flag is true, so the same method
 * serves both user-triggered and silent refreshes. Room name, type and id come from the
 * GameRoomSocket singleton, so the socket must already hold the current room before uploadFile or
 * startScoreGame is called. Several responses are prepared before delivery (initScoreCoinBean,
 * setEndTime, setData).
 */
package com.selrivel.mwbox.ui.game.gamepanel;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.bean.card.CardBean;
import com.selrivel.mwbox.bean.competition.BuffBean;
import com.selrivel.mwbox.bean.game.GameScoreCoinBean;
import com.selrivel.mwbox.bean.game.GiftNewUserBean;
import com.selrivel.mwbox.bean.game.SdpBean;
import com.selrivel.mwbox.bean.task.LotteryNumBean;
import com.selrivel.mwbox.http.HttpFielManager;
import com.selrivel.mwbox.http.HttpManager;
import com.selrivel.mwbox.http.HttpSubscriber;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import app.request.GameRoomSocket;

import app.base.BasePresenter;

import app.settings.ApiConfig;

/**
 * Presenter for the game panel. Each request is registered through the BasePresenter subscribe
 * helpers, and every result is passed to the view cast to PlayerContract.PlayerView.
 */
public class GamePresenter extends BasePresenter<PlayerContract.PlayerView> implements PlayerContract.PlayerControl {
    /**
     * Balance query against the v1 score path under ApiConfig.sGameBaseUrl; it shows no loading
     * and overrides no error handling, so only the base subscriber reacts to failures.
     */
    @Override
    public void loadScore() {
        String url = ApiConfig.sGameBaseUrl + "game/user/v1/score";
        addSubscribe(HttpManager.getApi().getGameScore(url), new HttpSubscriber<GameScoreCoinBean>() {
            @Override
            public void _onNext(GameScoreCoinBean bean) {
                super._onNext(bean);
                // A null body produces no view callback at all, and the bean is prepared with
                // initScoreCoinBean before the view sees it.
                if (bean != null) {
                    bean.initScoreCoinBean();
                    ((PlayerContract.PlayerView) view).showScoreCoin(bean);
                }
            }
        });
    }

    @Override
    public void loadLottery(boolean isShow) {
        // hideLoading runs on both error and success even when isShow is false and no loading was
        // shown, so the view's hideLoading must tolerate being called without a matching
        // showLoading.
        addSubscribe(HttpManager.getApi().getLotteryNum(), new HttpSubscriber<LotteryNumBean>() {
            @Override
            public void _onError(String message, int code) {
                super._onError(message, code);
                ((PlayerContract.PlayerView) view).hideLoading();
                if (isShow) {
                    ((PlayerContract.PlayerView) view).showToastMessage(message);
                }
            }

            @Override
            public void _onStart() {
                super._onStart();
                if (isShow) {
                    ((PlayerContract.PlayerView) view).showLoading();
                }
            }

            @Override
            public void _onNext(LotteryNumBean bean) {
                super._onNext(bean);
                ((PlayerContract.PlayerView) view).hideLoading();
                if (bean != null) {
                    ((PlayerContract.PlayerView) view).showLotteryNum(isShow, bean);
                }
            }
        });
    }

    @Override
    public void uploadFile(File file, String coinId, int coinNum) {
        try {
            // The form holds exactly one part named "file" with the file's own name; that part is
            // taken back out with part(0) because the API takes a single part, not the whole
            // multipart body.
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            builder.addFormDataPart("file", file.getName(), body);
            MultipartBody.Part part = builder.build().part(0);
            // onUploadDone is called on both success and error, so the view can always leave its
            // uploading state. If an exception is thrown while the body is being built, it is
            // printed and clearCache is still called.
            addUploadSubscribe(HttpManager.getApi()
                    .uploadGameFile(part, coinId, coinNum
                            , GameRoomSocket.getInstance().getRoomName()
                            , GameRoomSocket.getInstance().getRoomType()), new HttpSubscriber<String>() {
                @Override
                public void _onError(String message, int code) {
                    super._onError(message, code);
                    ((PlayerContract.PlayerView) view).clearCache();
                }

                @Override
                public void _onNext(String s) {
                    super._onNext(s);
                    ((PlayerContract.PlayerView) view).clearCache();
                }
            });
        } catch (Exception e) {
            // Covers failures while building the body or creating the request, so clearCache is
            // reached on this path as well as on both subscriber outcomes.
            e.printStackTrace();
            ((PlayerContract.PlayerView) view).clearCache();
        }

    }

    @Override
    public void loadGiftList(boolean isShow) {
        // The result is passed to showGiftList even when it is null or empty, so the view must
        // handle both cases itself.
        addSubscribe(HttpManager.getApi().getGiftList(), new HttpSubscriber<List<GiftNewUserBean>>() {
            @Override
            public void _onError(String message, int code) {
                super._onError(message, code);
                ((PlayerContract.PlayerView) view).hideLoading();
                if (isShow) {
                    ((PlayerContract.PlayerView) view).showToastMessage(message);
                }
            }

            @Override
            public void _onStart() {
                super._onStart();
                if (isShow) {
                    ((PlayerContract.PlayerView) view).showLoading();
                }
            }

            @Override
            public void _onNext(List<GiftNewUserBean> list) {
                super._onNext(list);
                ((PlayerContract.PlayerView) view).hideLoading();
                if (list != null && list.size() > 0) {
                    // One timestamp is read for the whole list, so every gift shares the same
                    // client reference time and their countdowns stay aligned; for example, three
                    // gifts all get the same mSystemTimeApp and setEndTime argument.
                    long nowTime = System.currentTimeMillis();
                    for (GiftNewUserBean bean : list) {
                        bean.mSystemTimeApp = nowTime;
                        bean.setEndTime(nowTime);
                    }
                }
                ((PlayerContract.PlayerView) view).showGiftList(isShow, list);
            }
        });
    }

    @Override
    public void loadSdp(final String sdp, String api, String streamUrl) {
        // The JSON body carries four keys (api, streamurl, clientip, sdp); the api value is sent
        // both inside the body and as the first argument to getWebRtc.
        JSONObject params = new JSONObject();
        params.put("api", api);
        params.put("streamurl", streamUrl);
        String ip = "";
        params.put("clientip", ip);
        params.put("sdp", sdp);

        MediaType JSON = MediaType.parse("application/json");
        RequestBody body = RequestBody.create(JSON, params.toJSONString());
        addFileSubscribe(HttpFielManager.getApi().getWebRtc(
                api, body), new HttpSubscriber<SdpBean>() {
            // On failure the view still gets a callback, with the original offer and a null bean,
            // so a null second argument is how the view tells a failed exchange from a reply.
            @Override
            public void _onError(String message, int code) {
                super._onError(message, code);
                ((PlayerContract.PlayerView) view).onSdpLoaded(sdp, null);
            }

            @Override
            public void _onNext(SdpBean sdpBean) {
                super._onNext(sdpBean);
                ((PlayerContract.PlayerView) view).onSdpLoaded(sdp, sdpBean);
            }
        });
    }

    @Override
    public void loadCard(boolean isShow) {
        addSubscribe(HttpManager.getApi().getCardList(), new HttpSubscriber<List<CardBean>>() {
            @Override
            public void _onError(String message, int code) {
                super._onError(message, code);
                ((PlayerContract.PlayerView) view).hideLoading();
                if (isShow) {
                    ((PlayerContract.PlayerView) view).showToastMessage(message);
                }
            }

            @Override
            public void _onStart() {
                super._onStart();
                if (isShow) {
                    ((PlayerContract.PlayerView) view).showLoading();
                }
            }

            @Override
            public void _onNext(List<CardBean> cardBeans) {
                super._onNext(cardBeans);
                ((PlayerContract.PlayerView) view).hideLoading();
                // Only a card of cardType 4 counts; for a list [{cardType 2}, {cardType 4, cardId
                // "x", cardNum "3"}] the second entry is chosen and the view gets
                // showCardCount(isShow, "x", "3").
                CardBean bean = findIndependentCard(cardBeans);
                // TextUtils.equals compares null safely, so a matching card whose cardNum is null
                // is not treated as "0" and goes to the else branch.
                if (bean == null || TextUtils.equals("0", bean.cardNum)) {
                    //暂无独享卡
                    if (isShow) {
                        ((PlayerContract.PlayerView) view).showToastMessage("暂无独享卡");
                    }
                    ((PlayerContract.PlayerView) view).showCardCount(false, "0", "0");
                } else {
                    ((PlayerContract.PlayerView) view).showCardCount(isShow, bean.cardId, bean.cardNum);
                }
            }
        });
    }

    /**
     * 获取房间独享卡
     */
    private CardBean findIndependentCard(List<CardBean> cardBeans) {
        // The first card of type 4 wins; a null or empty list, or one without that type, returns
        // null.
        if (cardBeans != null && cardBeans.size() > 0) {
            for (CardBean bean : cardBeans) {
                if (bean.cardType == 4) {
                    return bean;
                }
            }
        }
        return null;
    }

    @Override
    public void getRefuelGiftList() {
        // An error and an empty list both end in showNewUserGift(null), so the view has a single
        // "no gift" path.
        addSubscribe(HttpManager.getApi().getRefuelGiftList(), new HttpSubscriber<List<GiftNewUserBean>>() {
            @Override
            public void _onError(String message, int code) {
                super._onError(message, code);
                ((PlayerContract.PlayerView) view).showNewUserGift(null);
            }

            @Override
            public void _onNext(List<GiftNewUserBean> chargeList) {
                super._onNext(chargeList);
                if (chargeList != null && chargeList.size() > 0) {
                    // A new summary bean takes its image and time fields from the first entry only
                    // and keeps the full list in chargeList, so later entries are reachable only
                    // through that list.
                    GiftNewUserBean data = chargeList.get(0);
                    GiftNewUserBean giftNewUserBean = new GiftNewUserBean();
                    giftNewUserBean.imageShowUrl = data.imageShowUrl;
                    giftNewUserBean.imageUrl = data.imageUrl;
                    giftNewUserBean.sysTime = data.sysTime;
                    giftNewUserBean.endTime = data.endTime;
                    giftNewUserBean.mSystemTimeApp = System.currentTimeMillis();
                    giftNewUserBean.setEndTime(System.currentTimeMillis());
                    giftNewUserBean.chargeList = chargeList;

                    ((PlayerContract.PlayerView) view).showNewUserGift(giftNewUserBean);
                } else {
                    ((PlayerContract.PlayerView) view).showNewUserGift(null);
                }
            }
        });
    }

    @Override
    public void loadBuff(boolean isShow) {
        addSubscribe(HttpManager.getApi().getBuff(), new HttpSubscriber<BuffBean>() {
            @Override
            public void _onError(String message, int code) {
                super._onError(message, code);
                // Unlike the other isShow requests, a silent buff query hides nothing and shows
                // nothing on failure; hideLoading is also skipped on success when isShow is false.
                if (isShow) {
                    ((PlayerContract.PlayerView) view).hideLoading();
                    ((PlayerContract.PlayerView) view).showToastMessage(message);
                }
            }

            @Override
            public void _onStart() {
                super._onStart();
                if (isShow) {
                    ((PlayerContract.PlayerView) view).showLoading();
                }
            }

            @Override
            public void _onNext(BuffBean bean) {
                super._onNext(bean);
                if (isShow) {
                    ((PlayerContract.PlayerView) view).hideLoading();
                }
                // setData runs on the bean before showBuff, and a null body produces no callback.
                if (bean != null) {
                    bean.setData();
                    ((PlayerContract.PlayerView) view).showBuff(bean);
                }
            }
        });
    }

    @Override
    public void startScoreGame(final int num) {
        // Start-of-game balance uses the v2 score path and always shows loading and toasts errors,
        // since it has no isShow flag.
        String url = ApiConfig.sGameBaseUrl + "game/user/v2/score";
        addSubscribe(HttpManager.getApi().getGameScoreStart(
                url, GameRoomSocket.getInstance().getRoomName(), App.getAppConfig().useFirstScoreType ? 1 : 2,
                GameRoomSocket.getInstance().getRoomIdString()), new HttpSubscriber<GameScoreCoinBean>() {
            @Override
            public void _onError(String message, int code) {
                super._onError(message, code);
                ((PlayerContract.PlayerView) view).hideLoading();
                ((PlayerContract.PlayerView) view).showToastMessage(message);
            }

            @Override
            public void _onStart() {
                super._onStart();
                ((PlayerContract.PlayerView) view).showLoading();
            }

            @Override
            public void _onNext(GameScoreCoinBean bean) {
                super._onNext(bean);
                ((PlayerContract.PlayerView) view).hideLoading();
                // num is never sent to the server; it is handed back unchanged as onCoinAdded's
                // second argument, so the view can link the result to the request that started it.
                if (bean != null) {
                    bean.initScoreCoinBean();
                    ((PlayerContract.PlayerView) view).onCoinAdded(bean, num);
                }
            }
        });
    }
}
