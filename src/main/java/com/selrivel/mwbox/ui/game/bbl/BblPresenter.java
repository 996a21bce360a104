/*
 * Fetches the data a game-room player screen needs over HTTP and hands each result to the view.
 * Nearly every overridden method builds one request and passes it to a subscribe helper from
 * BasePresenter with an anonymous HttpSubscriber. That subscriber's callbacks drive the view: they
 * show or hide loading, show a toast on error, and deliver the parsed bean. Shared state lives
 * outside the class: the view field, the GameRoomSocket singleton that supplies machine, game type
 * and seat, and the LiveWebSocketManager socket that receives room info when a stream is live.
 * Several methods take showStatus, which decides whether the request is visible (loading plus
 * toast) or silent.
 */
package com.selrivel.mwbox.ui.game.bbl;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.bean.card.CardBean;
import com.selrivel.mwbox.bean.competition.BuffBean;
import com.selrivel.mwbox.bean.game.GameScoreCoinBean;
import com.selrivel.mwbox.bean.game.GiftNewUserBean;
import com.selrivel.mwbox.bean.game.LiveInfoBaseBean;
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
import app.request.LiveWebSocketManager;

import app.settings.ApiConfig;

import app.base.BasePresenter;

/**
 * The view field used in every callback comes from BasePresenter and is typed as
 * BblPlayerContract.PlayerView; none of the callbacks check it for null.
 */
public class BblPresenter extends BasePresenter<BblPlayerContract.PlayerView> implements BblPlayerContract.PlayerPresenter {

    @Override
    public void loadLiveInfo() {
        // This is the visible form of the live check: loading is shown at start and hidden on both
        // outcomes, and an error message is shown as a toast.
        subscribe(HttpManager.getApi().getLiveDetail(ApiConfig.sGameBaseUrl + "live/user/v2/live/list"), new HttpSubscriber<LiveInfoBaseBean>() {

            @Override
            public void _onStart() {
                super._onStart();
                view.showLoading();
            }

            @Override
            public void _onError(String message, int code) {
                super._onError(message, code);
                view.hideLoading();
                view.showToastMessage(message);
            }

            @Override
            public void _onNext(LiveInfoBaseBean liveInfoBaseBean) {
                super._onNext(liveInfoBaseBean);
                view.hideLoading();
                // Only liveStatus 1 counts as live. A null bean, a null liveInfo or any other
                // status sends null to the view, so each successful response ends in exactly one
                // showLiveInfo call.
                if (liveInfoBaseBean != null && liveInfoBaseBean.liveInfo != null && liveInfoBaseBean.liveInfo.liveStatus == 1) {
                    // Room info reaches the live socket before setLiveData and showLiveInfo run,
                    // so the socket already holds the room id and live user when the view reacts.
                    LiveWebSocketManager.getSocket().setRoomInfo(liveInfoBaseBean.liveUserFlag, liveInfoBaseBean.liveInfo.id, liveInfoBaseBean.liveInfo.liveUserId);
                    liveInfoBaseBean.setLiveData();
                    view.showLiveInfo(liveInfoBaseBean.liveInfo);
                } else {
                    view.showLiveInfo(null);
                }
            }
        });
    }

    @Override
    public void checkLiveStatus() {
        // This is a silent check: no loading view is shown, and every outcome, including an error,
        // ends in a single onTimerTick call.
        subscribe(HttpManager.getApi().getLiveDetail(ApiConfig.sGameBaseUrl + "live/user/v2/live/list"), new HttpSubscriber<LiveInfoBaseBean>() {

            @Override
            public void _onError(String message, int code) {
                super._onError(message, code);
                view.onTimerTick(false);
            }

            @Override
            public void _onNext(LiveInfoBaseBean liveInfoBaseBean) {
                super._onNext(liveInfoBaseBean);

                // The live test is the same as in loadLiveInfo and the socket still gets the room
                // info, but setLiveData is not called and the bean is not passed on; the view only
                // sees true or false.
                if (liveInfoBaseBean != null && liveInfoBaseBean.liveInfo != null && liveInfoBaseBean.liveInfo.liveStatus == 1) {
                    LiveWebSocketManager.getSocket().setRoomInfo(liveInfoBaseBean.liveUserFlag, liveInfoBaseBean.liveInfo.id, liveInfoBaseBean.liveInfo.liveUserId);
                    view.onTimerTick(true);
                } else {
                    view.onTimerTick(false);
                }
            }
        });
    }

    @Override
    public void loadScoreCoin() {
        // Orientation is sent as 1 for landscape and 2 otherwise, together with the current machine
        // and game type from GameRoomSocket.
        subscribe(HttpManager.getApi().getGameScoreStart(ApiConfig.sGameBaseUrl + "game/user/v2/score", GameRoomSocket.getInstance().getMac(), App.getAppConfig().isLandscape ? 1 : 2, String.valueOf(GameRoomSocket.getInstance().getGameType())), new HttpSubscriber<GameScoreCoinBean>() {

            @Override
            public void _onStart() {
                super._onStart();
                view.showLoading();
            }

            @Override
            public void _onError(String message, int code) {
                super._onError(message, code);
                view.hideLoading();
                view.showToastMessage(message);
            }

            @Override
            public void _onNext(GameScoreCoinBean gameScoreCoinBean) {
                super._onNext(gameScoreCoinBean);
                view.hideLoading();
                // A null body is dropped: loading is already hidden, but onCoinSettled is never
                // called, so the view gets no signal in that case.
                if (gameScoreCoinBean != null) {
                    // Every path in this presenter that delivers a GameScoreCoinBean calls
                    // initScoreCoinBean first, so the view always receives an initialised bean.
                    gameScoreCoinBean.initScoreCoinBean();
                    view.onCoinSettled(gameScoreCoinBean);
                }
            }
        });
    }

    @Override
    public void loadLotteryNum(final boolean showStatus) {
        // When showStatus is false the request is silent, with no loading at start and no toast on
        // error. hideLoading is still called on both outcomes whatever showStatus is.
        subscribe(HttpManager.getApi().getLotteryNum(), new HttpSubscriber<LotteryNumBean>() {

            @Override
            public void _onStart() {
                super._onStart();
                if (showStatus) view.showLoading();
            }

            @Override
            public void _onError(String message, int code) {
                super._onError(message, code);
                view.hideLoading();
                if (showStatus) view.showToastMessage(message);
            }

            @Override
            public void _onNext(LotteryNumBean lotteryNumBean) {
                super._onNext(lotteryNumBean);
                view.hideLoading();
                if (lotteryNumBean != null) {
                    // showStatus is forwarded to the view, and a null bean produces no call at
                    // all.
                    view.showLotteryNum(showStatus, lotteryNumBean);
                }
            }
        });
    }

    @Override
    public void getRefuelGiftList() {
        // This request is always silent: no loading view, and an error is reported only as
        // showNewUserGift(null).
        subscribe(HttpManager.getApi().getRefuelGiftList(), new HttpSubscriber<List<GiftNewUserBean>>() {

            @Override
            public void _onError(String message, int code) {
                super._onError(message, code);
                view.showNewUserGift(null);
            }

            @Override
            public void _onNext(List<GiftNewUserBean> giftNewUserBeans) {
                super._onNext(giftNewUserBeans);
                // The image and time fields are copied from the first entry only, while the whole
                // list goes into chargeList. For example, three gifts yield one new bean whose
                // images come from element 0 and whose chargeList holds all three.
                if (giftNewUserBeans != null && giftNewUserBeans.size() > 0) {
                    GiftNewUserBean giftNewUserBean = giftNewUserBeans.get(0);
                    GiftNewUserBean newGiftNewUserBean = new GiftNewUserBean();
                    newGiftNewUserBean.imageShowUrl = giftNewUserBean.imageShowUrl;
                    newGiftNewUserBean.imageUrl = giftNewUserBean.imageUrl;
                    newGiftNewUserBean.sysTime = giftNewUserBean.sysTime;
                    newGiftNewUserBean.endTime = giftNewUserBean.endTime;
                    // The device clock is read at receipt and stored next to the server's sysTime
                    // and endTime. setEndTime is then given a fresh clock reading.
                    newGiftNewUserBean.mSystemTimeApp = System.currentTimeMillis();
                    newGiftNewUserBean.setEndTime(System.currentTimeMillis());
                    newGiftNewUserBean.chargeList = giftNewUserBeans;
                    view.showNewUserGift(newGiftNewUserBean);
                } else {
                    // A null or empty list gives the same null result as a failed request.
                    view.showNewUserGift(null);
                }
            }
        });
    }

    @Override
    public void startGameScore() {
        // This sends the same request as loadScoreCoin but reports through onScoreSettled, so
        // the view can tell a game start apart from a plain refresh.
        subscribe(HttpManager.getApi().getGameScoreStart(ApiConfig.sGameBaseUrl + "game/user/v2/score", GameRoomSocket.getInstance().getMac(), App.getAppConfig().isLandscape ? 1 : 2, String.valueOf(GameRoomSocket.getInstance().getGameType())), new HttpSubscriber<GameScoreCoinBean>() {

            @Override
            public void _onStart() {
                super._onStart();
                view.showLoading();
            }

            @Override
            public void _onError(String message, int code) {
                super._onError(message, code);
                view.hideLoading();
                view.showToastMessage(message);
            }

            @Override
            public void _onNext(GameScoreCoinBean gameScoreCoinBean) {
                super._onNext(gameScoreCoinBean);
                view.hideLoading();
                if (gameScoreCoinBean != null) {
                    gameScoreCoinBean.initScoreCoinBean();
                    view.onScoreSettled(gameScoreCoinBean);
                }
            }
        });
    }

    @Override
    public void loadSuperCardState(final boolean showStatus) {
        subscribe(HttpManager.getApi().getWhetherSuperCard(), new HttpSubscriber<Boolean>() {

            @Override
            public void _onStart() {
                super._onStart();
                if (showStatus) view.showLoading();
            }

            @Override
            public void _onError(String message, int code) {
                super._onError(message, code);
                view.hideLoading();
                if (showStatus) view.showToastMessage(message);
            }

            @Override
            public void _onNext(Boolean aBoolean) {
                super._onNext(aBoolean);
                // A null result counts as false. The view gets 1 for true and 0 otherwise, with
                // showStatus forwarded, and hideLoading runs in both branches.
                if (aBoolean != null && aBoolean) {
                    view.hideLoading();
                    view.setLightIcon(showStatus, 1);
                } else {
                    view.hideLoading();
                    view.setLightIcon(showStatus, 0);
                }
            }
        });
    }

    @Override
    public void loadCardList(final boolean showStatus) {
        subscribe(HttpManager.getApi().getCardList(), new HttpSubscriber<List<CardBean>>() {

            @Override
            public void _onStart() {
                super._onStart();
                if (showStatus) view.showLoading();
            }

            @Override
            public void _onError(String message, int code) {
                super._onError(message, code);
                view.hideLoading();
                if (showStatus) view.showToastMessage(message);
            }

            @Override
            public void _onNext(List<CardBean> cardBeans) {
                super._onNext(cardBeans);
                view.hideLoading();
                // A card whose cardNum is the string "0" is handled the same as having no type-4
                // card. TextUtils.equals also copes with a null cardNum, which goes to the first
                // branch.
                CardBean superCard = findSuperCard(cardBeans);
                if (superCard != null && !TextUtils.equals("0", superCard.cardNum)) {
                    view.showSoloCard(showStatus, superCard.cardId, superCard.cardNum);
                } else {
                    // The fallback always passes false with "0" for both the id and the count, so
                    // the view resets its card state whatever showStatus is. The fixed toast
                    // appears only for a visible request.
                    if (showStatus) view.showToastMessage("暂无独享卡");
                    view.showSoloCard(false, "0", "0");

                }
            }
        });
    }

    /**
     * 返回列表中第一张类型为 4 的卡，没有则返回 null
     */
    public final CardBean findSuperCard(List<CardBean> cardBeans) {
        // A null or empty list returns null without looping. Because iteration follows list order,
        // the server's ordering decides which card is picked.
        if (cardBeans != null && cardBeans.size() > 0) {
            for (CardBean cardBean : cardBeans) {
                if (cardBean.cardType == 4) {
                    return cardBean;
                }
            }
        }
        return null;
    }

    @Override
    public void loadGiftList(final boolean showStatus) {
        subscribe(HttpManager.getApi().getGiftList(), new HttpSubscriber<List<GiftNewUserBean>>() {

            @Override
            public void _onStart() {
                super._onStart();
                if (showStatus) view.showLoading();
            }

            @Override
            public void _onError(String message, int code) {
                super._onError(message, code);
                view.hideLoading();
                if (showStatus) view.showToastMessage(message);
            }

            @Override
            public void _onNext(List<GiftNewUserBean> couponsBeans) {
                super._onNext(couponsBeans);
                view.hideLoading();
                if (couponsBeans != null && couponsBeans.size() > 0) {
                    // One timestamp is taken before the loop, so every coupon gets the same
                    // mSystemTimeApp and the same reference time in setEndTime.
                    long systemTime = System.currentTimeMillis();
                    for (GiftNewUserBean couponsBean : couponsBeans) {
                        couponsBean.mSystemTimeApp = systemTime;
                        couponsBean.setEndTime(couponsBean.mSystemTimeApp);
                    }
                }
                // The view is called even when the list is null or empty, unlike most methods
                // here, which drop a null result. The view must therefore handle a null list.
                view.showGiftList(showStatus, couponsBeans);
            }
        });
    }

    @Override
    public void loadBuff(final boolean showStatus) {
        subscribe(HttpManager.getApi().getBuff(), new HttpSubscriber<BuffBean>() {

            @Override
            public void _onStart() {
                super._onStart();
                if (showStatus) view.showLoading();
            }

            @Override
            public void _onError(String message, int code) {
                super._onError(message, code);
                // Unlike the other showStatus methods, hideLoading runs only for visible requests,
                // on error here and on success below.
                if (showStatus) {
                    view.hideLoading();
                    view.showToastMessage(message);
                }
            }

            @Override
            public void _onNext(BuffBean buffBean) {
                super._onNext(buffBean);
                if (showStatus) view.hideLoading();
                // setData prepares the bean before applyBuff, and a null bean is ignored without
                // telling the view.
                if (buffBean != null) {
                    buffBean.setData();
                    view.applyBuff(buffBean);
                }
            }
        });
    }

    @Override
    public void uploadGameFile(File file, String videoPath, int userId) {
        // Any exception while building the request is printed, and clearCache still tells the
        // view the upload ended.
        try {
            // A one-part form body is built only to get a MultipartBody.Part. part(0) is the file
            // part added below, under the field name "file" and carrying the file's own name.
            MultipartBody.Builder builder = new MultipartBody.Builder();
            builder.setType(MultipartBody.FORM);
            // RequestBody.create reads from the given File. A null file makes file.getName() or
            // this call throw, which the catch below turns into clearCache.
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            builder.addFormDataPart("file", file.getName(), requestFile);

            MultipartBody multipartBody = builder.build();
            MultipartBody.Part part = multipartBody.part(0);
            // Machine and seat are read from GameRoomSocket at call time, so the upload is tagged
            // with whatever seat is current when it starts. This request goes through
            // subscribeUpload instead of subscribe.
            subscribeUpload(HttpManager.getApi().uploadGameFile(part, videoPath, userId, GameRoomSocket.getInstance().getMac(), GameRoomSocket.getInstance().getUserSeat()), new HttpSubscriber<String>() {

                // Both failure and success end in clearCache, so the view leaves its uploading
                // state either way. The server's reply string is not used.
                @Override
                public void _onError(String message, int code) {
                    super._onError(message, code);
                    view.clearCache();
                }

                @Override
                public void _onNext(String o) {
                    super._onNext(o);
                    view.clearCache();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            view.clearCache();
        }
    }

    @Override
    public void loadGameScore() {
        // This is a silent refresh on the v1 score endpoint, whereas startGameScore uses v2. There
        // is no loading view and no _onError override, so failures get only the base subscriber
        // handling.
        subscribe(HttpManager.getApi().getGameScore(ApiConfig.sGameBaseUrl + "game/user/v1/score"), new HttpSubscriber<GameScoreCoinBean>() {

            @Override
            public void _onNext(GameScoreCoinBean gameScoreCoinBean) {
                super._onNext(gameScoreCoinBean);
                if (gameScoreCoinBean != null) {
                    gameScoreCoinBean.initScoreCoinBean();
                    view.updateScore(gameScoreCoinBean);
                }
            }
        });
    }

    @Override
    public void loadLiveDetail() {
        // This is a silent variant of loadLiveInfo that does not update the live socket. It
        // reports through updateLiveInfo, with null when the stream is not live.
        subscribe(HttpManager.getApi().getLiveDetail(ApiConfig.sGameBaseUrl + "live/user/v2/live/list"), new HttpSubscriber<LiveInfoBaseBean>() {

            @Override
            public void _onNext(LiveInfoBaseBean liveInfoBaseBean) {
                super._onNext(liveInfoBaseBean);
                if (liveInfoBaseBean != null && liveInfoBaseBean.liveInfo != null && liveInfoBaseBean.liveInfo.liveStatus == 1) {
                    liveInfoBaseBean.setLiveData();
                    view.updateLiveInfo(liveInfoBaseBean.liveInfo);
                } else {
                    view.updateLiveInfo(null);
                }
            }
        });
    }

    @Override
    public void requestWebRtc(final String url, String api, String streamurl) {
        // The JSON body carries api, streamurl, an empty clientip and the value passed as url
        // under the key "sdp".
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("api", api);
        jsonObject.put("streamurl", streamurl);
        jsonObject.put("clientip", "");
        jsonObject.put("sdp", url);
        // The JSON is serialised once and sent as an application/json body.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toJSONString());
        // This request goes through HttpFielManager and subscribeRaw, not HttpManager and
        // subscribe. api is passed to getWebRtc as an argument and is also sent inside the body.
        subscribeRaw(HttpFielManager.getApi().getWebRtc(api, body), new HttpSubscriber<SdpBean>() {

            @Override
            public void _onError(String message, int code) {
                super._onError(message, code);
                // On error the view receives the original url with a null SdpBean, so every
                // outcome ends in one applySdp call.
                view.applySdp(url, null);
            }

            @Override
            public void _onNext(SdpBean sdpBean) {
                super._onNext(sdpBean);
                // On success the bean is passed on unchecked and may itself be null.
                view.applySdp(url, sdpBean);
            }
        });
    }

}
