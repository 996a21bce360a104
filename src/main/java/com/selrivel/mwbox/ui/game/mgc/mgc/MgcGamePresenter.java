/*
 * Fetches game scores, live-room state, buffs, gifts, cards, lottery counts, super-card status and
 * WebRTC answers from HTTP endpoints, and passes each result to the attached player view. Each
 * public method builds one request through HttpManager or HttpFielManager and registers an
 * anonymous HttpSubscriber with addSubscribe, addFileSubscribe or addUploadSubscribe; results come
 * back through that subscriber's _onStart, _onNext and _onError callbacks. The view field from
 * BasePresenter is cast to MgcPlayerView in every callback, so a view must be attached before
 * responses arrive. Request parameters come from the GameRoomSocket singleton (mac, game type,
 * seat) and App configuration, and live results may write room data into LiveWebSocketManager.
 */
package com.selrivel.mwbox.ui.game.mgc.mgc;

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

/**
 * Holds no fields of its own; the only state shared between calls is the inherited view plus the
 * GameRoomSocket and LiveWebSocketManager singletons. Methods can be called in any order, and
 * concurrent calls share a single loading indicator.
 */
public class MgcGamePresenter extends BasePresenter<MgcPlayerContract.MgcPlayerView> implements MgcPlayerContract.MgcPlayerPresenter {

    @Override
    public void loadGameInfo() {
        // The mode argument comes from the app config: singleMode true sends 1, false sends 2. The
        // game type is sent as a string, so a type of 3 goes out as "3".
        addSubscribe(HttpManager.getApi().getGameScoreStart(ApiConfig.sGameBaseUrl + "game/user/v2/score", GameRoomSocket.getInstance().getMac(), App.getAppConfig().singleMode ? 1 : 2, String.valueOf(GameRoomSocket.getInstance().getGameType())), new HttpSubscriber<GameScoreCoinBean>() {
            @Override
            public void _onError(String message, int errorCode) {
                super._onError(message, errorCode);
                ((MgcPlayerContract.MgcPlayerView) view).hideLoading();
                ((MgcPlayerContract.MgcPlayerView) view).showToastMessage(message);
            }

            @Override
            public void _onStart() {
                super._onStart();
                ((MgcPlayerContract.MgcPlayerView) view).showLoading();
            }

            @Override
            public void _onNext(GameScoreCoinBean scoreBean) {
                super._onNext(scoreBean);
                ((MgcPlayerContract.MgcPlayerView) view).hideLoading();
                // A null body only hides the loader; initScoreCoinBean runs before the view sees
                // the bean so that the bean is prepared before display.
                if (scoreBean != null) {
                    scoreBean.initScoreCoinBean();
                    ((MgcPlayerContract.MgcPlayerView) view).onScoreCoin(scoreBean);
                }
            }
        });
    }

    @Override
    public void joinSeat(int index) {
        // Sends the same v2 score request as loadGameInfo; only the view callback differs. The
        // seat index is captured by the anonymous subscriber and handed back unchanged with the
        // score, so the view can finish joining that seat.
        addSubscribe(HttpManager.getApi().getGameScoreStart(ApiConfig.sGameBaseUrl + "game/user/v2/score", GameRoomSocket.getInstance().getMac(), App.getAppConfig().singleMode ? 1 : 2, String.valueOf(GameRoomSocket.getInstance().getGameType())), new HttpSubscriber<GameScoreCoinBean>() {
            @Override
            public void _onError(String message, int errorCode) {
                super._onError(message, errorCode);
                ((MgcPlayerContract.MgcPlayerView) view).hideLoading();
                ((MgcPlayerContract.MgcPlayerView) view).showToastMessage(message);
            }

            @Override
            public void _onStart() {
                super._onStart();
                ((MgcPlayerContract.MgcPlayerView) view).showLoading();
            }

            @Override
            public void _onNext(GameScoreCoinBean scoreBean) {
                super._onNext(scoreBean);
                ((MgcPlayerContract.MgcPlayerView) view).hideLoading();
                if (scoreBean != null) {
                    scoreBean.initScoreCoinBean();
                    ((MgcPlayerContract.MgcPlayerView) view).onScoreCoinSeat(scoreBean, index);
                }
            }
        });
    }

    @Override
    public void stopRecord() {
        // Calls the v1 score endpoint with no mac, mode or game type, and shows no loader. Only
        // _onNext is overridden, so failures get just the base subscriber's handling and the view
        // hears nothing.
        addSubscribe(HttpManager.getApi().getGameScore(ApiConfig.sGameBaseUrl + "game/user/v1/score"), new HttpSubscriber<GameScoreCoinBean>() {
            @Override
            public void _onNext(GameScoreCoinBean scoreBean) {
                super._onNext(scoreBean);
                if (scoreBean != null) {
                    scoreBean.initScoreCoinBean();
                    ((MgcPlayerContract.MgcPlayerView) view).showScore(scoreBean);
                }
            }
        });
    }

    @Override
    public void stopLive() {
        addSubscribe(HttpManager.getApi().getLiveDetail(ApiConfig.sGameBaseUrl + "live/user/v2/live/list"), new HttpSubscriber<LiveInfoBaseBean>() {
            @Override
            public void _onNext(LiveInfoBaseBean liveInfoBean) {
                super._onNext(liveInfoBean);
                // Only liveStatus 1 counts as live. A null body, a missing liveInfo or any other
                // status sends null to showLiveInfo. Unlike loadLiveInfo, this path never writes
                // room info into LiveWebSocketManager.
                if (liveInfoBean != null && liveInfoBean.liveInfo != null && liveInfoBean.liveInfo.liveStatus == 1) {
                    liveInfoBean.setLiveData();
                    ((MgcPlayerContract.MgcPlayerView) view).showLiveInfo(liveInfoBean.liveInfo);
                } else {
                    ((MgcPlayerContract.MgcPlayerView) view).showLiveInfo(null);
                }
            }
        });
    }

    @Override
    public void loadLiveStatus(boolean show) {
        addSubscribe(HttpManager.getApi().getLiveDetail(ApiConfig.sGameBaseUrl + "live/user/v2/live/list"), new HttpSubscriber<LiveInfoBaseBean>() {
            @Override
            public void _onError(String message, int errorCode) {
                super._onError(message, errorCode);
                ((MgcPlayerContract.MgcPlayerView) view).onLiveStateChanged(false);
            }

            @Override
            public void _onNext(LiveInfoBaseBean liveInfoBean) {
                super._onNext(liveInfoBean);
                if (liveInfoBean != null && liveInfoBean.liveInfo != null && liveInfoBean.liveInfo.liveStatus == 1) {
                    // Same status rule as loadLiveInfo. Here only the room info is stored and a true
                    // or false flag goes to the view; setLiveData is never called on this path.
                    LiveWebSocketManager.getInstance().setRoomInfo(liveInfoBean.liveUserFlag, liveInfoBean.liveInfo.id, liveInfoBean.liveInfo.liveUserId);
                    ((MgcPlayerContract.MgcPlayerView) view).onLiveStateChanged(true);
                } else {
                    ((MgcPlayerContract.MgcPlayerView) view).onLiveStateChanged(false);
                }
            }
        });
    }

    @Override
    public void loadBuffInfo(boolean showLoading) {
        addSubscribe(HttpManager.getApi().getBuff(), new HttpSubscriber<BuffBean>() {
            @Override
            public void _onError(String message, int errorCode) {
                super._onError(message, errorCode);
                // When showLoading is false the request runs silently: no loader and no error
                // toast.
                if (showLoading) {
                    ((MgcPlayerContract.MgcPlayerView) view).hideLoading();
                    ((MgcPlayerContract.MgcPlayerView) view).showToastMessage(message);
                }
            }

            @Override
            public void _onStart() {
                super._onStart();
                if (showLoading) {
                    ((MgcPlayerContract.MgcPlayerView) view).showLoading();
                }
            }

            @Override
            public void _onNext(BuffBean buffBean) {
                super._onNext(buffBean);
                // Here hideLoading is also gated by the flag, matching _onStart. The gift, card
                // and lottery methods below hide the loader without checking it.
                if (showLoading) {
                    ((MgcPlayerContract.MgcPlayerView) view).hideLoading();
                }
                // setData prepares the bean before display. A null body updates nothing in the
                // view.
                if (buffBean != null) {
                    buffBean.setData();
                    ((MgcPlayerContract.MgcPlayerView) view).showBuffInfo(buffBean);
                }
            }
        });
    }

    @Override
    public void loadLiveInfo(boolean show) {
        addSubscribe(HttpManager.getApi().getLiveDetail(ApiConfig.sGameBaseUrl + "live/user/v2/live/list"), new HttpSubscriber<LiveInfoBaseBean>() {
            @Override
            public void _onError(String message, int errorCode) {
                super._onError(message, errorCode);
                ((MgcPlayerContract.MgcPlayerView) view).hideLoading();
                ((MgcPlayerContract.MgcPlayerView) view).showToastMessage(message);
            }

            @Override
            public void _onStart() {
                super._onStart();
                ((MgcPlayerContract.MgcPlayerView) view).showLoading();
            }

            @Override
            public void _onNext(LiveInfoBaseBean liveInfoBean) {
                super._onNext(liveInfoBean);
                ((MgcPlayerContract.MgcPlayerView) view).hideLoading();
                // Uses the same liveStatus 1 rule as stopLive, but this path also records room
                // data and shows a loader while the request runs.
                if (liveInfoBean != null && liveInfoBean.liveInfo != null && liveInfoBean.liveInfo.liveStatus == 1) {
                    // The room info is stored before setLiveData and before the view callback, so
                    // the socket manager already holds the room id and live user id when
                    // onLiveInfo runs.
                    LiveWebSocketManager.getInstance().setRoomInfo(liveInfoBean.liveUserFlag, liveInfoBean.liveInfo.id, liveInfoBean.liveInfo.liveUserId);
                    liveInfoBean.setLiveData();
                    ((MgcPlayerContract.MgcPlayerView) view).onLiveInfo(liveInfoBean.liveInfo);
                } else {
                    ((MgcPlayerContract.MgcPlayerView) view).onLiveInfo(null);
                }
            }
        });
    }

    @Override
    public void loadNewUserGift(boolean showLoading) {
        addSubscribe(HttpManager.getApi().getGiftList(), new HttpSubscriber<List<GiftNewUserBean>>() {
            @Override
            public void _onError(String message, int errorCode) {
                super._onError(message, errorCode);
                ((MgcPlayerContract.MgcPlayerView) view).hideLoading();
                // The error toast appears only when the caller asked for loading feedback, but
                // hideLoading always runs.
                if (showLoading) {
                    ((MgcPlayerContract.MgcPlayerView) view).showToastMessage(message);
                }
            }

            @Override
            public void _onStart() {
                super._onStart();
                if (showLoading) {
                    ((MgcPlayerContract.MgcPlayerView) view).showLoading();
                }
            }

            @Override
            public void _onNext(List<GiftNewUserBean> giftList) {
                super._onNext(giftList);
                ((MgcPlayerContract.MgcPlayerView) view).hideLoading();
                // A null or empty list skips the time setup but still reaches showGiftList
                // unchanged, so the view must handle both.
                if (giftList != null && giftList.size() > 0) {
                    // The clock is read once, so every gift in the list shares the same app-side
                    // reference time. For example, all beans get the same mSystemTimeApp even if
                    // the loop takes several milliseconds.
                    long appTime = System.currentTimeMillis();
                    for (GiftNewUserBean giftBean : giftList) {
                        giftBean.mSystemTimeApp = appTime;
                        giftBean.setEndTime(appTime);
                    }
                }
                ((MgcPlayerContract.MgcPlayerView) view).showGiftList(showLoading, giftList);
            }
        });
    }

    @Override
    public void getRefuelGiftList() {
        addSubscribe(HttpManager.getApi().getRefuelGiftList(), new HttpSubscriber<List<GiftNewUserBean>>() {
            @Override
            public void _onError(String message, int errorCode) {
                super._onError(message, errorCode);
                ((MgcPlayerContract.MgcPlayerView) view).showNewUserGift(null);
            }

            @Override
            public void _onNext(List<GiftNewUserBean> chargeList) {
                super._onNext(chargeList);
                // A null or empty list, and any request error, both lead to showNewUserGift(null),
                // so the view has a single "nothing to show" case.
                if (chargeList != null && chargeList.size() > 0) {
                    // Only the first entry supplies the image and time fields of the summary bean,
                    // while the full list is attached as chargeList.
                    GiftNewUserBean bean = chargeList.get(0);
                    GiftNewUserBean bean2 = new GiftNewUserBean();
                    bean2.imageShowUrl = bean.imageShowUrl;
                    bean2.imageUrl = bean.imageUrl;
                    bean2.sysTime = bean.sysTime;
                    bean2.endTime = bean.endTime;
                    // Each of these two lines reads the clock separately. Unlike loadNewUserGift,
                    // the two values can differ by the time between the calls.
                    bean2.mSystemTimeApp = System.currentTimeMillis();
                    bean2.setEndTime(System.currentTimeMillis());
                    bean2.chargeList = chargeList;
                    ((MgcPlayerContract.MgcPlayerView) view).showNewUserGift(bean2);
                } else {
                    ((MgcPlayerContract.MgcPlayerView) view).showNewUserGift(null);
                }
            }
        });
    }

    /**
     * WebRTC SDP exchange
     */
    @Override
    public void startStream(String sdp, String cameraId, String micId) {
        // The JSON body carries cameraId under "api", micId under "streamurl", an empty "clientip"
        // and the local SDP offer. fastjson's toJSONString serializes it before it is wrapped as
        // an application/json request body.
        JSONObject map = new JSONObject();
        map.put("api", cameraId);
        map.put("streamurl", micId);
        map.put("clientip", "");
        map.put("sdp", sdp);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), map.toJSONString());
        // This request goes through HttpFielManager and addFileSubscribe rather than HttpManager,
        // and cameraId is passed again as a separate argument to getWebRtc.
        addFileSubscribe(HttpFielManager.getApi().getWebRtc(cameraId, body), new HttpSubscriber<SdpBean>() {
            @Override
            public void _onError(String message, int errorCode) {
                // On failure the view still gets its own offer back, with a null answer. The null
                // is what tells it that the exchange failed.
                super._onError(message, errorCode);
                ((MgcPlayerContract.MgcPlayerView) view).onSdpAnswer(sdp, null);
            }

            @Override
            public void _onNext(SdpBean bean) {
                super._onNext(bean);
                ((MgcPlayerContract.MgcPlayerView) view).onSdpAnswer(sdp, bean);
            }
        });
    }

    /**
     * 卡片数量
     */
    @Override
    public void loadExclusiveCard(boolean showLoading) {
        addSubscribe(HttpManager.getApi().getCardList(), new HttpSubscriber<List<CardBean>>() {
            @Override
            public void _onError(String message, int errorCode) {
                super._onError(message, errorCode);
                ((MgcPlayerContract.MgcPlayerView) view).hideLoading();
                if (showLoading) {
                    ((MgcPlayerContract.MgcPlayerView) view).showToastMessage(message);
                }
            }

            @Override
            public void _onStart() {
                super._onStart();
                if (showLoading) {
                    ((MgcPlayerContract.MgcPlayerView) view).showLoading();
                }
            }

            @Override
            public void _onNext(List<CardBean> cardBeans) {
                super._onNext(cardBeans);
                ((MgcPlayerContract.MgcPlayerView) view).hideLoading();
                CardBean cardBean = findSharedCard(cardBeans);
                // The count is compared as the string "0", so any other string, including an empty
                // one, counts as having cards. For example, cardNum "3" shows card id and "3",
                // while "0" or no type-4 card falls to the else branch.
                if (cardBean != null && !TextUtils.equals("0", cardBean.cardNum)) {
                    ((MgcPlayerContract.MgcPlayerView) view).showExclusiveCard(showLoading, cardBean.cardId, cardBean.cardNum);
                } else {
                    // The no-card toast appears only for calls with loading feedback. The view
                    // always gets showExclusiveCard(false, "0", "0"), whatever flag the caller
                    // passed.
                    if (showLoading) {
                        ((MgcPlayerContract.MgcPlayerView) view).showToastMessage("暂无独享卡");
                    }
                    ((MgcPlayerContract.MgcPlayerView) view).showExclusiveCard(false, "0", "0");
                }
            }
        });
    }

    // Returns the first card of type 4, or null
    private CardBean findSharedCard(List<CardBean> cardBeans) {
        // A null or empty list returns null here, which loadExclusiveCard handles the same as a
        // card whose count is "0".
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
    public void loadLotteryNum(boolean showLoading) {
        addSubscribe(HttpManager.getApi().getLotteryNum(), new HttpSubscriber<LotteryNumBean>() {
            @Override
            public void _onError(String message, int errorCode) {
                super._onError(message, errorCode);
                ((MgcPlayerContract.MgcPlayerView) view).hideLoading();
                if (showLoading) {
                    ((MgcPlayerContract.MgcPlayerView) view).showToastMessage(message);
                }
            }

            @Override
            public void _onStart() {
                super._onStart();
                if (showLoading) {
                    ((MgcPlayerContract.MgcPlayerView) view).showLoading();
                }
            }

            @Override
            public void _onNext(LotteryNumBean lotteryBean) {
                super._onNext(lotteryBean);
                ((MgcPlayerContract.MgcPlayerView) view).hideLoading();
                if (lotteryBean != null) {
                    ((MgcPlayerContract.MgcPlayerView) view).showLottery(showLoading, lotteryBean);
                }
            }
        });
    }

    /**
     * 确认超级卡
     */
    @Override
    public void loadRoomStatus(boolean showLoading) {
        // The response is a boxed Boolean. The view gets status 1 for true, and 0 for false or for
        // a null body.
        addSubscribe(HttpManager.getApi().getWhetherSuperCard(), new HttpSubscriber<Boolean>() {
            @Override
            public void _onError(String message, int errorCode) {
                super._onError(message, errorCode);
                ((MgcPlayerContract.MgcPlayerView) view).hideLoading();
                if (showLoading) {
                    ((MgcPlayerContract.MgcPlayerView) view).showToastMessage(message);
                }
            }

            @Override
            public void _onStart() {
                super._onStart();
                if (showLoading) {
                    ((MgcPlayerContract.MgcPlayerView) view).showLoading();
                }
            }

            @Override
            public void _onNext(Boolean isSuperCard) {
                super._onNext(isSuperCard);
                // Checking for null first keeps the unboxing of a null Boolean from throwing. Only
                // the 0 branch calls hideLoading here.
                if (isSuperCard != null && isSuperCard) {
                    ((MgcPlayerContract.MgcPlayerView) view).showRoomStatus(showLoading, 1);
                } else {
                    ((MgcPlayerContract.MgcPlayerView) view).hideLoading();
                    ((MgcPlayerContract.MgcPlayerView) view).showRoomStatus(showLoading, 0);
                }
            }
        });
    }

    @Override
    public void uploadFile(File file, String name, int index) {
        try {
            // The file is sent as a single multipart form part named "file" and carrying the
            // file's own name.
            String zoom = "multipart/form-data";
            RequestBody fileBody = RequestBody.create(MediaType.parse(zoom), file);
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            builder.addFormDataPart("file", file.getName(), fileBody);
            // A one-part form body is built only so that its single part (index 0) can be pulled
            // out and passed to uploadGameFile as a MultipartBody.Part.
            MultipartBody.Part part = builder.build().part(0);
            // The name and index arguments are sent with the mac and the user's current seat read
            // from GameRoomSocket at call time. Success and failure both end in clearCache.
            addUploadSubscribe(HttpManager.getApi().uploadGameFile(part, name, index, GameRoomSocket.getInstance().getMac(), GameRoomSocket.getInstance().getUserSeat()), new HttpSubscriber<String>() {
                @Override
                public void _onError(String message, int errorCode) {
                    super._onError(message, errorCode);
                    ((MgcPlayerContract.MgcPlayerView) view).clearCache();
                }

                @Override
                public void _onNext(String str) {
                    super._onNext(str);
                    ((MgcPlayerContract.MgcPlayerView) view).clearCache();
                }
            });
        } catch (Exception e) {
            // An exception while building the body or subscribing still ends in clearCache, so the
            // view clears its cache whether the upload succeeds, fails, or never starts.
            e.printStackTrace();
            ((MgcPlayerContract.MgcPlayerView) view).clearCache();
        }
    }

}
