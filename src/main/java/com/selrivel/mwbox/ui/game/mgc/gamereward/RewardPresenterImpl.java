/*
 * Implements the reward presenter: each method builds one HTTP request, registers it through
 * addSubscribe, addUploadSubscribe or addFileSubscribe, and handles the answer in an
 * HttpSubscriber that pushes results to the view field inherited from BasePresenter. Where a
 * method takes showLoading, that flag decides whether _onStart opens the loading dialog and
 * whether errors are toasted; in most methods hideLoading still runs on every outcome. Some
 * answers are processed before the view sees them: gifts get device timestamps, and score and live
 * beans run their own init methods. The live checks also write room data into
 * LiveWebSocketManager, the only shared state touched beyond the view.
 */
package com.selrivel.mwbox.ui.game.mgc.gamereward;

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

public class RewardPresenterImpl extends BasePresenter<GameRewardContract.RewardView> implements GameRewardContract.RewardPresenter {

    /**
     * 上传文件
     */
    @Override
    public void uploadGameFile(File file, String path, int type) {
        // Any exception while building the multipart body is printed, and onUploadFinished is
        // still called.
        try {
            // Builds a one-part form body and passes on only part 0, because the API call takes a
            // MultipartBody.Part rather than the whole body.
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM); //表单类型
            RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            builder.addFormDataPart("file", file.getName(), body);
            MultipartBody multipartBody = builder.build();
            MultipartBody.Part part = multipartBody.part(0);
            // Besides the path and type, the upload carries the game room's mac and user seat,
            // read from GameRoomSocket at the moment of the call.
            addUploadSubscribe(HttpManager.getApi().uploadGameFile(part, path, type, GameRoomSocket.getInstance().getMac(), GameRoomSocket.getInstance().getUserSeat()),
                    new HttpSubscriber<String>() {
                        @Override
                        public void _onError(String msg, int msgCode) {
                            super._onError(msg, msgCode);
                            view.onUploadFinished();
                        }

                        @Override
                        public void _onNext(String result) {
                            super._onNext(result);
                            view.onUploadFinished();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            view.onUploadFinished();
        }
    }

    @Override
    public void loadLotteryNum(boolean showLoading) {
        // hideLoading is called on both outcomes regardless of showLoading; the flag only controls
        // opening the dialog and the toast.
        addSubscribe(HttpManager.getApi().getLotteryNum(), new HttpSubscriber<LotteryNumBean>() {

            @Override
            public void _onError(String msg, int msgCode) {
                super._onError(msg, msgCode);
                view.hideLoading();
                if (showLoading) {
                    view.showToastMessage(msg);
                }
            }

            @Override
            public void _onStart() {
                super._onStart();
                if (showLoading) {
                    view.showLoading();
                }
            }

            @Override
            public void _onNext(LotteryNumBean result) {
                super._onNext(result);
                view.hideLoading();
                // A null body is dropped with no view callback, so the view keeps whatever count
                // it showed before.
                if (result != null) {
                    view.showLotteryNum(showLoading, result);
                }
            }

        });
    }

    @Override
    public void loadGiftList(boolean showLoading) {
        addSubscribe(HttpManager.getApi().getGiftList(), new HttpSubscriber<List<GiftNewUserBean>>() {

            @Override
            public void _onError(String msg, int msgCode) {
                super._onError(msg, msgCode);
                view.hideLoading();
                if (showLoading) {
                    view.showToastMessage(msg);
                }
            }

            @Override
            public void _onStart() {
                super._onStart();
                if (showLoading) {
                    view.showLoading();
                }
            }

            @Override
            public void _onNext(List<GiftNewUserBean> result) {
                super._onNext(result);
                view.hideLoading();
                // Every gift in one response is stamped with the same device time, which also goes
                // to setEndTime, so all of them share one baseline.
                if (result != null && result.size() > 0) {
                    long systime = System.currentTimeMillis();
                    for (GiftNewUserBean bean : result) {
                        bean.mSystemTimeApp = systime;
                        bean.setEndTime(systime);
                    }
                }
                // Unlike the lottery callback, this runs even for a null or empty list, so the
                // view must handle both.
                view.showGiftList(showLoading, result);
            }
        });
    }

    @Override
    public void getRefuelGiftList() {
        addSubscribe(HttpManager.getApi().getRefuelGiftList(), new HttpSubscriber<List<GiftNewUserBean>>() {
            @Override
            public void _onError(String msg, int msgCode) {
                super._onError(msg, msgCode);
                // A failure is reported as null, the same as an empty list.
                view.showRefuelGift(null);
            }

            @Override
            public void _onNext(List<GiftNewUserBean> list) {
                super._onNext(list);
                if (list != null && list.size() > 0) {
                    // Builds one summary gift from the first entry's images and server times,
                    // stamps it with device time and attaches the full list as chargeList; for
                    // example, a list of three packs yields one bean whose chargeList holds all
                    // three.
                    GiftNewUserBean bean = list.get(0);
                    GiftNewUserBean result = new GiftNewUserBean();
                    result.imageShowUrl = bean.imageShowUrl;
                    result.imageUrl = bean.imageUrl;
                    result.sysTime = bean.sysTime;
                    result.endTime = bean.endTime;
                    result.mSystemTimeApp = System.currentTimeMillis();
                    result.setEndTime(System.currentTimeMillis());
                    result.chargeList = list;
                    view.showRefuelGift(result);
                } else {
                    view.showRefuelGift(null);
                }
            }
        });
    }

    @Override
    public void requestWebRtc(String sdp, String sdpss, String cameranum) {
        // sdpss serves both as the request target and as the "api" field, and cameranum is sent as
        // "streamurl".
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("api", sdpss);
        jsonObject.put("streamurl", cameranum);
        jsonObject.put("clientip", "");
        jsonObject.put("sdp", sdp);

        String json = jsonObject.toJSONString();

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), json);
        // Goes through HttpFielManager and addFileSubscribe instead of HttpManager and
        // addSubscribe, unlike the other requests here.
        addFileSubscribe(HttpFielManager.getApi().getWebRtc(sdpss, requestBody), new HttpSubscriber<SdpBean>() {

            // Both paths return the original offer sdp; a null bean marks failure.
            @Override
            public void _onError(String msg, int msgCode) {
                super._onError(msg, msgCode);
                view.onWebRtcResult(sdp, null);
            }

            @Override
            public void _onNext(SdpBean result) {
                super._onNext(result);
                view.onWebRtcResult(sdp, result);
            }
        });
    }

    @Override
    public void loadExclusiveCard(boolean showLoading) {
        addSubscribe(HttpManager.getApi().getCardList(), new HttpSubscriber<List<CardBean>>() {

            @Override
            public void _onError(String msg, int msgCode) {
                super._onError(msg, msgCode);
                view.hideLoading();
                if (showLoading) {
                    view.showToastMessage(msg);
                }
            }

            @Override
            public void _onStart() {
                super._onStart();
                if (showLoading) {
                    view.showLoading();
                }
            }

            @Override
            public void _onNext(List<CardBean> result) {
                super._onNext(result);
                view.hideLoading();
                // A missing card and a count of exactly "0" are treated alike: the view gets
                // showLoading false with id and count "0", and the no-exclusive-card toast appears
                // only when showLoading was true.
                CardBean bean = findExclusiveCard(result);
                if (bean == null || TextUtils.equals("0", bean.cardNum)) {
                    if (showLoading) {
                        view.showToastMessage("暂无独享卡");
                    }
                    view.showExclusiveCard(false, "0", "0");
                } else {
                    // Only the exact string "0" counts as none, so any other count string, such as
                    // "00", takes this branch.
                    view.showExclusiveCard(showLoading, bean.cardId, bean.cardNum);
                }
            }
        });
    }

    /**
     * Returns the first card whose cardType is 4, or null when the list is null, empty or has no
     * such card.
     */
    private CardBean findExclusiveCard(List<CardBean> cardList) {
        if (cardList != null && cardList.size() > 0) {
            for (CardBean bean : cardList) {
                if (bean.cardType == 4) {
                    return bean;
                }
            }
        }
        return null;
    }

    @Override
    public void loadBuff(boolean showLoading) {
        addSubscribe(HttpManager.getApi().getBuff(), new HttpSubscriber<BuffBean>() {
            @Override
            public void _onError(String msg, int msgCode) {
                super._onError(msg, msgCode);
                // Unlike the other loaders, this one calls hideLoading only when showLoading is
                // true, on both error and success.
                if (showLoading) {
                    view.hideLoading();
                    view.showToastMessage(msg);
                }
            }

            @Override
            public void _onStart() {
                super._onStart();
                if (showLoading) {
                    view.showLoading();
                }
            }

            @Override
            public void _onNext(BuffBean buffBean) {
                super._onNext(buffBean);
                if (showLoading) {
                    view.hideLoading();
                }
                if (buffBean != null) {
                    // setData runs on the bean before the view receives it; a null bean produces
                    // no callback.
                    buffBean.setData();
                    view.showBuff(buffBean);
                }
            }
        });
    }

    @Override
    public void checkSuperCard(boolean showLoading) {
        addSubscribe(HttpManager.getApi().getWhetherSuperCard(), new HttpSubscriber<Boolean>() {
            @Override
            public void _onError(String msg, int msgCode) {
                super._onError(msg, msgCode);
                view.hideLoading();
                if (showLoading) {
                    view.showToastMessage(msg);
                }
            }

            @Override
            public void _onStart() {
                super._onStart();
                if (showLoading) {
                    view.showLoading();
                }
            }

            @Override
            public void _onNext(Boolean flag) {
                super._onNext(flag);
                // A null flag counts as no super card, and only the false branch calls hideLoading
                // here.
                if (flag != null && flag) {
                    view.showSuperCard(showLoading, 1);
                } else {
                    view.hideLoading();
                    view.showSuperCard(showLoading, 0);
                }
            }
        });
    }

    @Override
    public void loadLiveInfo() {
        // Only a liveInfo with liveStatus 1 reaches the view, after setLiveData; anything else,
        // including a null body, gives showLiveInfo(null). There is no _onError override, so this
        // subscriber makes no view callback on failure.
        addSubscribe(HttpManager.getApi().getLiveDetail(ApiConfig.sGameBaseUrl + "live/user/v2/live/list"), new HttpSubscriber<LiveInfoBaseBean>() {
            @Override
            public void _onNext(LiveInfoBaseBean result) {
                super._onNext(result);
                if (result != null && result.liveInfo != null && result.liveInfo.liveStatus == 1) {
                    result.setLiveData();
                    view.showLiveInfo(result.liveInfo);
                } else {
                    view.showLiveInfo(null);
                }

            }
        });
    }

    @Override
    public void startGameScore() {
        // The mode argument is 1 when the app config's gameScoreFlag is set and 2 otherwise, and
        // the game type is sent as a string. With no showLoading flag, the dialog and error toast
        // always appear.
        addSubscribe(HttpManager.getApi().getGameScoreStart(ApiConfig.sGameBaseUrl + "game/user/v2/score", GameRoomSocket.getInstance().getMac(), App.getAppConfig().gameScoreFlag ? 1 : 2, String.valueOf(GameRoomSocket.getInstance().getGameType())), new HttpSubscriber<GameScoreCoinBean>() {

            @Override
            public void _onError(String msg, int msgCode) {
                super._onError(msg, msgCode);
                view.hideLoading();
                view.showToastMessage(msg);
            }

            @Override
            public void _onStart() {
                super._onStart();
                view.showLoading();
            }

            @Override
            public void _onNext(GameScoreCoinBean result) {
                super._onNext(result);
                view.hideLoading();
                if (result != null) {
                    result.initScoreCoinBean();
                    view.showGameScore(result);
                }
            }

        });
    }

    @Override
    public void loadGameScoreLevel(final int type) {
        // Sends the same request as startGameScore; the only difference is that type is passed
        // back through showGameScoreLevel.
        addSubscribe(HttpManager.getApi().getGameScoreStart(ApiConfig.sGameBaseUrl + "game/user/v2/score", GameRoomSocket.getInstance().getMac(), App.getAppConfig().gameScoreFlag ? 1 : 2, String.valueOf(GameRoomSocket.getInstance().getGameType())), new HttpSubscriber<GameScoreCoinBean>() {
            @Override
            public void _onError(String msg, int msgCode) {
                super._onError(msg, msgCode);
                view.hideLoading();
                view.showToastMessage(msg);
            }

            @Override
            public void _onStart() {
                super._onStart();
                view.showLoading();
            }

            @Override
            public void _onNext(GameScoreCoinBean result) {
                super._onNext(result);
                view.hideLoading();
                if (result != null) {
                    result.initScoreCoinBean();
                    view.showGameScoreLevel(result, type);
                }
            }
        });
    }

    @Override
    public void checkLiveStreaming() {
        // Calls the same endpoint as loadLiveInfo but reduces the answer to a yes or no. For a
        // live room it first stores liveUserFlag, the room id and the live user id in
        // LiveWebSocketManager, and errors report false.
        addSubscribe(HttpManager.getApi().getLiveDetail(ApiConfig.sGameBaseUrl + "live/user/v2/live/list"), new HttpSubscriber<LiveInfoBaseBean>() {
            @Override
            public void _onError(String msg, int msgCode) {
                super._onError(msg, msgCode);
                view.onLiveStatus(false);
            }

            @Override
            public void _onNext(LiveInfoBaseBean result) {
                super._onNext(result);
                if (result != null && result.liveInfo != null && result.liveInfo.liveStatus == 1) {
                    LiveWebSocketManager.getInstance().setRoomInfo(result.liveUserFlag, result.liveInfo.id, result.liveInfo.liveUserId);
                    view.onLiveStatus(true);
                } else {
                    view.onLiveStatus(false);
                }
            }
        });
    }

    @Override
    public void loadLiveStreamInfo() {
        addSubscribe(HttpManager.getApi().getLiveDetail(ApiConfig.sGameBaseUrl + "live/user/v2/live/list"), new HttpSubscriber<LiveInfoBaseBean>() {
            @Override
            public void _onError(String msg, int msgCode) {
                super._onError(msg, msgCode);
                view.hideLoading();
                view.showToastMessage(msg);
            }

            @Override
            public void _onStart() {
                super._onStart();
                view.showLoading();
            }

            @Override
            public void _onNext(LiveInfoBaseBean result) {
                super._onNext(result);
                view.hideLoading();
                // Registers the room with LiveWebSocketManager before setLiveData and the view
                // callback; a room that is not live, or a null body, gives null.
                if (result != null && result.liveInfo != null && result.liveInfo.liveStatus == 1) {
                    LiveWebSocketManager.getInstance().setRoomInfo(result.liveUserFlag, result.liveInfo.id, result.liveInfo.liveUserId);
                    result.setLiveData();
                    view.showLiveStreamInfo(result.liveInfo);
                } else {
                    view.showLiveStreamInfo(null);
                }
            }
        });
    }

    @Override
    public void loadGameScore() {
        // Uses the v1 score endpoint with no query arguments, and has no error handler or loading
        // dialog, so a failure makes no view callback.
        addSubscribe(HttpManager.getApi().getGameScore(ApiConfig.sGameBaseUrl+"game/user/v1/score"), new HttpSubscriber<GameScoreCoinBean>() {

            @Override
            public void _onNext(GameScoreCoinBean result) {
                super._onNext(result);
                if (result != null) {
                    result.initScoreCoinBean();
                    view.showScoreCoins(result);
                }
            }

        });
    }
}
