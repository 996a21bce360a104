/*
 * Turns each game-screen request into an HTTP call and maps the response onto View callbacks,
 * through the BasePresenter subscribe helpers and the HttpSubscriber hooks _onStart, _onError and
 * _onNext. Most calls share one pattern: show a loading indicator at start when asked, hide it
 * when the call ends, toast the error only for user-facing calls, and prepare the bean before the
 * view sees it. The game calls read MAC, seat and game type from the GameRoomSocket singleton. Two
 * of the live lookups store room details on LiveWebSocketManager. The presenter keeps no fields of
 * its own.
 */
package com.selrivel.mwbox.ui.game.mgc.other;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.bean.card.CardBean;
import com.selrivel.mwbox.bean.competition.BuffBean;
import com.selrivel.mwbox.bean.game.GameScoreCoinBean;
import com.selrivel.mwbox.bean.game.GiftNewUserBean;
import com.selrivel.mwbox.bean.game.LiveInfoBaseBean;
import com.selrivel.mwbox.bean.game.LiveInfoBean;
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

public class GamePresenter extends BasePresenter<GameContract.View> implements GameContract.Presenter {

    @Override
    public void getGameScore() {
        // The full URL is built from ApiConfig.sGameBaseUrl at call time, so it uses whatever base
        // URL is set when the request starts.
        addSubscribe(HttpManager.getApi().getGameScore(ApiConfig.sGameBaseUrl + "game/user/v1/score"), new HttpSubscriber<GameScoreCoinBean>() {
            @Override
            public void _onNext(GameScoreCoinBean gameScoreCoinBean) {
                super._onNext(gameScoreCoinBean);
                // A null body and any request error produce no callback, so the view keeps its
                // previous score.
                if (gameScoreCoinBean != null) {
                    gameScoreCoinBean.initScoreCoinBean();
                    mView.onGameScore(gameScoreCoinBean);
                }
            }
        });
    }

    @Override
    public void getLotteryNum(boolean showLoading) {
        addSubscribe(HttpManager.getApi().getLotteryNum(), new HttpSubscriber<LotteryNumBean>() {
            @Override
            public void _onStart() {
                super._onStart();
                if (showLoading) {
                    mView.showLoading();
                }
            }

            @Override
            public void _onError(String message, int code) {
                super._onError(message, code);
                // The indicator is hidden even for background calls, while the error toast only
                // shows when the caller asked for loading.
                mView.hideLoading();
                if (showLoading) {
                    mView.showToastMessage(message);
                }
            }

            @Override
            public void _onNext(LotteryNumBean lotteryNumBean) {
                super._onNext(lotteryNumBean);
                mView.hideLoading();
                // A null body is dropped without telling the view.
                if (lotteryNumBean != null) {
                    mView.onLotteryNum(showLoading, lotteryNumBean);
                }
            }
        });
    }

    @Override
    public void uploadGameFile(File file, String fileUrl, int pos) {
        // An exception thrown while building the request is printed, and onUploadFinish is
        // still called.
        try {
            // The body is built as a one-field form and only its first part, the file, is passed
            // on; the form type and boundary stay with the builder.
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            RequestBody imageBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            builder.addFormDataPart("file", file.getName(), imageBody);
            MultipartBody.Part part = builder.build().part(0);
            // The upload is tagged with the room's MAC and the user's seat, read from
            // GameRoomSocket when the call is made.
            addUploadSubscribe(HttpManager.getApi().uploadGameFile(part, fileUrl, pos, GameRoomSocket.getInstance().getMac(), GameRoomSocket.getInstance().getUserSeat()), new HttpSubscriber<String>() {
                @Override
                public void _onError(String message, int code) {
                    super._onError(message, code);
                    // The view receives onUploadFinish on error, on success and when building the
                    // request throws, so it learns that the upload ended but not whether it
                    // succeeded.
                    mView.onUploadFinish();
                }

                @Override
                public void _onNext(String s) {
                    super._onNext(s);
                    mView.onUploadFinish();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            mView.onUploadFinish();
        }
    }

    @Override
    public void getGiftList(boolean showLoading) {
        addSubscribe(HttpManager.getApi().getGiftList(), new HttpSubscriber<List<GiftNewUserBean>>() {

            @Override
            public void _onStart() {
                super._onStart();
                if (showLoading) {
                    mView.showLoading();
                }
            }

            @Override
            public void _onError(String message, int code) {
                super._onError(message, code);
                mView.hideLoading();
                if (showLoading) {
                    mView.showToastMessage(message);
                }
            }

            @Override
            public void _onNext(List<GiftNewUserBean> list) {
                super._onNext(list);
                mView.hideLoading();
                // Every gift gets the same local timestamp, so all setEndTime calls in one
                // response use one clock reading.
                if (list != null && list.size() > 0) {
                    long time = System.currentTimeMillis();
                    for (GiftNewUserBean bean : list) {
                        bean.mSystemTimeApp = time;
                        bean.setEndTime(time);
                    }
                }
                // The list is passed on even when null or empty; the view must handle both.
                mView.onGiftList(showLoading, list);
            }
        });
    }

    @Override
    public void getWebRtc(final String sdp, String api, String streamUrl) {
        // The body carries api, streamurl, clientip and sdp as JSON, and api is also passed
        // separately to the endpoint call.
        JSONObject postData = new JSONObject();
        postData.put("api", api);
        postData.put("streamurl", streamUrl);
        postData.put("clientip", "");
        postData.put("sdp", sdp);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), postData.toJSONString());
        // Uses the separate HttpFielManager client and addFileSubscribe rather than the main API
        // client.
        addFileSubscribe(HttpFielManager.getApi().getWebRtc(api, requestBody), new HttpSubscriber<SdpBean>() {
            @Override
            public void _onError(String message, int code) {
                super._onError(message, code);
                // The caller's own sdp is echoed back with the server answer, or with null on
                // failure, so the view can pair the reply with its offer.
                mView.onWebRtcSdp(sdp, null);
            }

            @Override
            public void _onNext(SdpBean sdpBean) {
                super._onNext(sdpBean);
                mView.onWebRtcSdp(sdp, sdpBean);
            }
        });
    }

    @Override
    public void getCardList(boolean showLoading) {
        addSubscribe(HttpManager.getApi().getCardList(), new HttpSubscriber<List<CardBean>>() {

            @Override
            public void _onStart() {
                super._onStart();
                if (showLoading) {
                    mView.showLoading();
                }
            }

            @Override
            public void _onError(String message, int code) {
                super._onError(message, code);
                mView.hideLoading();
                if (showLoading) {
                    mView.showToastMessage(message);
                }
            }

            @Override
            public void _onNext(List<CardBean> cardList) {
                super._onNext(cardList);
                mView.hideLoading();
                // Only the first card of type 4 counts, even if the list holds more than one.
                CardBean cardBean = findExclusiveCard(cardList);
                // A missing card and a card whose count is "0" are treated alike: both report
                // "0","0" to the view.
                if (cardBean == null || TextUtils.equals("0", cardBean.cardNum)) {
                    if (showLoading) {
                        mView.showToastMessage("暂无独享卡");
                    }
                    // showLoading is forced to false here, so the view treats a missing card like
                    // a background result. The toast above is the only user-facing notice.
                    // Example: with showLoading true and no type-4 card, the user sees the toast
                    // and the view gets (false, "0", "0").
                    mView.onExclusiveCard(false, "0", "0");
                } else {
                    // Example: a list of a type-2 card and a type-4 card with cardNum "3" reports
                    // (showLoading, that cardId, "3").
                    mView.onExclusiveCard(showLoading, cardBean.cardId, cardBean.cardNum);
                }
            }
        });
    }

    @Override
    public void getRefuelGiftList() {
        addSubscribe(HttpManager.getApi().getRefuelGiftList(), new HttpSubscriber<List<GiftNewUserBean>>() {

            @Override
            public void _onError(String message, int code) {
                super._onError(message, code);
                // Errors and empty lists both map to null, so the view cannot tell a failure from
                // having no refuel gift.
                mView.onRefuelGift(null);
            }

            @Override
            public void _onNext(List<GiftNewUserBean> list) {
                super._onNext(list);
                if (list != null && list.size() > 0) {
                    // 以第一个礼包的展示信息包装整个列表
                    GiftNewUserBean giftNewUserBean = list.get(0);
                    GiftNewUserBean bean = new GiftNewUserBean();
                    bean.imageShowUrl = giftNewUserBean.imageShowUrl;
                    bean.imageUrl = giftNewUserBean.imageUrl;
                    bean.sysTime = giftNewUserBean.sysTime;
                    bean.endTime = giftNewUserBean.endTime;
                    // The wrapper is stamped with the current time before setEndTime, matching the
                    // order used in getGiftList.
                    bean.mSystemTimeApp = System.currentTimeMillis();
                    bean.setEndTime(System.currentTimeMillis());
                    // chargeList holds the full server list, first item included; only the display
                    // and time fields come from the first item.
                    bean.chargeList = list;
                    mView.onRefuelGift(bean);
                } else {
                    mView.onRefuelGift(null);
                }
            }
        });
    }

    @Override
    public void getBuff(boolean showLoading) {
        addSubscribe(HttpManager.getApi().getBuff(), new HttpSubscriber<BuffBean>() {
            @Override
            public void _onStart() {
                super._onStart();
                if (showLoading) {
                    mView.showLoading();
                }
            }

            @Override
            public void _onError(String message, int code) {
                super._onError(message, code);
                // Unlike the other calls, the indicator is hidden here only when this call showed
                // it.
                if (showLoading) {
                    mView.hideLoading();
                    mView.showToastMessage(message);
                }
            }

            @Override
            public void _onNext(BuffBean buffBean) {
                super._onNext(buffBean);
                if (showLoading) {
                    mView.hideLoading();
                }
                if (buffBean != null) {
                    // setData prepares the bean before the view sees it; a null body gives no
                    // callback.
                    buffBean.setData();
                    mView.onBuff(buffBean);
                }
            }
        });
    }

    @Override
    public void getWhetherSuperCard(boolean showLoading) {
        addSubscribe(HttpManager.getApi().getWhetherSuperCard(), new HttpSubscriber<Boolean>() {
            @Override
            public void _onStart() {
                super._onStart();
                if (showLoading) {
                    mView.showLoading();
                }
            }

            @Override
            public void _onError(String message, int code) {
                super._onError(message, code);
                mView.hideLoading();
                if (showLoading) {
                    mView.showToastMessage(message);
                }
            }

            @Override
            public void _onNext(Boolean isSuper) {
                super._onNext(isSuper);
                // A null or false body maps to state 0 and true maps to 1, matching the 0/1 states
                // that onSuperCard documents.
                if (isSuper != null && isSuper) {
                    mView.onSuperCard(showLoading, 1);
                } else {
                    // Only the non-super branch hides the loading indicator here.
                    mView.hideLoading();
                    mView.onSuperCard(showLoading, 0);
                }
            }
        });
    }

    @Override
    public void getLiveInfo() {
        addSubscribe(HttpManager.getApi().getLiveDetail(ApiConfig.sGameBaseUrl + "live/user/v2/live/list"), new HttpSubscriber<LiveInfoBaseBean>() {
            @Override
            public void _onNext(LiveInfoBaseBean liveInfoBaseBean) {
                super._onNext(liveInfoBaseBean);
                // Only liveStatus 1 counts as live; anything else, or a missing liveInfo, reports
                // null. Request errors give no callback at all.
                if (liveInfoBaseBean != null && liveInfoBaseBean.liveInfo != null && liveInfoBaseBean.liveInfo.liveStatus == 1) {
                    liveInfoBaseBean.setLiveData();
                    mView.onLiveInfo(liveInfoBaseBean.liveInfo);
                } else {
                    mView.onLiveInfo(null);
                }
            }
        });
    }

    @Override
    public void startGame() {
        // Mode is 1 when the app config's firstMode is set and 2 otherwise; the game type is sent
        // as a string.
        addSubscribe(HttpManager.getApi().getGameScoreStart(ApiConfig.sGameBaseUrl + "game/user/v2/score",
                GameRoomSocket.getInstance().getMac(), App.getAppConfig().firstMode ? 1 : 2, String.valueOf(GameRoomSocket.getInstance().getGameType())), new HttpSubscriber<GameScoreCoinBean>() {

            @Override
            public void _onStart() {
                super._onStart();
                mView.showLoading();
            }

            @Override
            public void _onError(String message, int code) {
                super._onError(message, code);
                mView.hideLoading();
                mView.showToastMessage(message);
            }

            @Override
            public void _onNext(GameScoreCoinBean gameScoreCoinBean) {
                super._onNext(gameScoreCoinBean);
                mView.hideLoading();
                if (gameScoreCoinBean != null) {
                    gameScoreCoinBean.initScoreCoinBean();
                    mView.onGameStart(gameScoreCoinBean);
                }
            }
        });
    }

    @Override
    public void getStartScore(int time) {
        // Sends the same request as startGame; the two differ only in which View callback receives
        // the result and in the time value passed through.
        addSubscribe(HttpManager.getApi().getGameScoreStart(ApiConfig.sGameBaseUrl + "game/user/v2/score",
                GameRoomSocket.getInstance().getMac(), App.getAppConfig().firstMode ? 1 : 2, String.valueOf(GameRoomSocket.getInstance().getGameType())), new HttpSubscriber<GameScoreCoinBean>() {

            @Override
            public void _onStart() {
                super._onStart();
                mView.showLoading();
            }

            @Override
            public void _onError(String message, int code) {
                super._onError(message, code);
                mView.hideLoading();
                mView.showToastMessage(message);
            }

            @Override
            public void _onNext(GameScoreCoinBean gameScoreCoinBean) {
                super._onNext(gameScoreCoinBean);
                mView.hideLoading();
                if (gameScoreCoinBean != null) {
                    gameScoreCoinBean.initScoreCoinBean();
                    mView.onStartScore(gameScoreCoinBean, time);
                }
            }
        });
    }

    @Override
    public void checkLive() {
        addSubscribe(HttpManager.getApi().getLiveDetail(ApiConfig.sGameBaseUrl + "live/user/v2/live/list"), new HttpSubscriber<LiveInfoBaseBean>() {
            @Override
            public void _onError(String message, int code) {
                super._onError(message, code);
                // A failed lookup is reported as not live, so the view always gets an answer.
                mView.onLiveState(false);
            }

            @Override
            public void _onNext(LiveInfoBaseBean liveInfoBaseBean) {
                super._onNext(liveInfoBaseBean);
                if (liveInfoBaseBean != null && liveInfoBaseBean.liveInfo != null
                        && liveInfoBaseBean.liveInfo.liveStatus == 1) {
                    // Stores the live room on the live socket before reporting true. Unlike openLive, the live data
                    // is not prepared here.
                    LiveWebSocketManager.getInstance().setRoomInfo(liveInfoBaseBean.liveUserFlag,
                            liveInfoBaseBean.liveInfo.id, liveInfoBaseBean.liveInfo.liveUserId);
                    mView.onLiveState(true);
                } else {
                    mView.onLiveState(false);
                }
            }
        });
    }

    @Override
    public void openLive() {
        addSubscribe(HttpManager.getApi().getLiveDetail(ApiConfig.sGameBaseUrl + "live/user/v2/live/list"), new HttpSubscriber<LiveInfoBaseBean>() {

            @Override
            public void _onStart() {
                super._onStart();
                mView.showLoading();
            }

            @Override
            public void _onError(String message, int code) {
                super._onError(message, code);
                mView.hideLoading();
                mView.showToastMessage(message);
            }

            @Override
            public void _onNext(LiveInfoBaseBean liveInfoBaseBean) {
                super._onNext(liveInfoBaseBean);
                mView.hideLoading();
                if (liveInfoBaseBean != null && liveInfoBaseBean.liveInfo != null && liveInfoBaseBean.liveInfo.liveStatus == 1) {
                    // The room details are stored before setLiveData and the callback, so the live
                    // socket already has them when the view reacts.
                    LiveWebSocketManager.getInstance().setRoomInfo(liveInfoBaseBean.liveUserFlag,
                            liveInfoBaseBean.liveInfo.id, liveInfoBaseBean.liveInfo.liveUserId);
                    liveInfoBaseBean.setLiveData();
                    mView.onOpenLive(liveInfoBaseBean.liveInfo);
                } else {
                    // A reply that is not live gives null, while a request error only shows a
                    // toast and never calls onOpenLive.
                    mView.onOpenLive(null);
                }
            }
        });
    }

    /**
     * 查找独享卡(cardType == 4)
     */
    private CardBean findExclusiveCard(List<CardBean> cardList) {
        // A null or empty list returns null, which getCardList treats the same as having no card.
        if (cardList != null && cardList.size() > 0) {
            for (CardBean cardBean : cardList) {
                if (cardBean.cardType == 4) {
                    return cardBean;
                }
            }
        }
        return null;
    }
}
