/*
 * Implements the presenter for the game screen's side requests: each method builds one HTTP call
 * through HttpManager or HttpFielManager, hands it to a subscribe helper inherited from
 * BasePresenter, and routes the HttpSubscriber callbacks _onStart, _onError and _onNext to the
 * View2 held in mView. Game endpoints are built from ApiConfig.sGameBaseUrl plus a path, and
 * machine-bound calls read the mac, game type or seat from the GameRoomSocket singleton. Several
 * responses are post-processed (initScoreCoinBean, setData, setEndTime, card selection) before
 * they reach the view. Methods with a showLoading flag show a spinner or toast only when it is
 * true.
 */
package com.selrivel.mwbox.ui.game.tbj.other;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.bean.base.NullBean;
import com.selrivel.mwbox.bean.card.CardBean;
import com.selrivel.mwbox.bean.competition.BuffBean;
import com.selrivel.mwbox.bean.game.GameScoreCoinBean;
import com.selrivel.mwbox.bean.game.GiftNewUserBean;
import com.selrivel.mwbox.bean.game.SdpBean;
import com.selrivel.mwbox.bean.game.TBJTaskBaseBean;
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

import app.settings.ApiConfig;

import app.base.BasePresenter;

/**
 * Declares no fields; every callback reads mView at the moment the response arrives, not when the
 * request was started.
 */
public class TbjOtherPresenter extends BasePresenter<TbjOtherContract.View2> implements TbjOtherContract.Presenter {

    /**
     * 初始化游戏内积分，分值
     */
    @Override
    public void loadGameScore() {
        // Uses the same endpoint as loadGameScoreResult, but shows a spinner and toasts errors;
        // the result goes to showGameScore.
        addSubscribe(HttpManager.getApi().getGameScore(ApiConfig.sGameBaseUrl + "game/user/v1/score")
                , new HttpSubscriber<GameScoreCoinBean>() {
                    @Override
                    public void _onStart() {
                        super._onStart();
                        mView.showLoading();
                    }

                    @Override
                    public void _onError(String e, int code) {
                        super._onError(e, code);
                        mView.hideLoading();
                        mView.showToastMessage(e);
                    }

                    @Override
                    public void _onNext(GameScoreCoinBean gameScoreCoinBean) {
                        super._onNext(gameScoreCoinBean);
                        mView.hideLoading();
                        if (gameScoreCoinBean != null) {
                            // initScoreCoinBean runs before the view sees the bean, so the view
                            // always gets the prepared values; a null response only hides the
                            // spinner and shows nothing.
                            gameScoreCoinBean.initScoreCoinBean();
                            mView.showGameScore(gameScoreCoinBean);
                        }
                    }
                });
    }

    @Override
    public void loadTbjCoin() {
        // Passes the constant 1 to getTbjCoinTask; _onStart adds no spinner here, while both
        // result paths still call hideLoading, and a null task bean is dropped.
        addSubscribe(HttpManager.getApi().getTbjCoinTask(1)
                , new HttpSubscriber<TBJTaskBaseBean>() {
                    @Override
                    public void _onStart() {
                        super._onStart();
                    }

                    @Override
                    public void _onError(String throwable, int code) {
                        super._onError(throwable, code);
                        mView.hideLoading();
                        mView.showToastMessage(throwable);
                    }

                    @Override
                    public void _onNext(TBJTaskBaseBean taskBean) {
                        super._onNext(taskBean);
                        mView.hideLoading();
                        if (taskBean != null) {
                            mView.showTbjCoinTask(taskBean);
                        }
                    }
                });
    }

    /**
     * 巅峰赛统计
     */
    @Override
    public void loadLadderCoin(String ladderId) {
        // Sends the machine mac from GameRoomSocket together with the ladder id, so the statistic
        // is per machine and per ladder.
        addSubscribe(HttpManager.getApi().getTbjCoinStatistics(ApiConfig.sGameBaseUrl + "game/user/v1/ladder/coin", GameRoomSocket.getInstance().getMac(), ladderId)
                , new HttpSubscriber<String>() {
                    @Override
                    public void _onStart() {
                        super._onStart();
                        mView.showLoading();
                    }

                    @Override
                    public void _onError(String throwable, int code) {
                        super._onError(throwable, code);
                        mView.hideLoading();
                        mView.showToastMessage(throwable);
                    }

                    @Override
                    public void _onNext(String s) {
                        super._onNext(s);
                        mView.hideLoading();
                        // An empty or null body is shown as "0"; for example a response of ""
                        // displays 0 while "120" displays 120.
                        mView.showLadderCoin(TextUtils.isEmpty(s) ? "0" : s);
                    }
                });
    }


    /**
     * 初始化游戏内积分，分值
     */
    @Override
    public void loadGameScoreResult() {
        // Silent variant of loadGameScore: no spinner and no toast, errors go only to the base
        // subscriber; the prepared bean is delivered through showScoreResult.
        addSubscribe(HttpManager.getApi().getGameScore(ApiConfig.sGameBaseUrl + "game/user/v1/score")
                , new HttpSubscriber<GameScoreCoinBean>() {
                    @Override
                    public void _onNext(GameScoreCoinBean gameScoreCoinBean) {
                        super._onNext(gameScoreCoinBean);
                        if (gameScoreCoinBean != null) {
                            gameScoreCoinBean.initScoreCoinBean();
                            mView.showScoreResult(gameScoreCoinBean);
                        }
                    }
                });
    }

    /**
     * 获取幸运转盘抽奖次数
     */
    @Override
    public void loadLotteryNum(final boolean showLoading) {
        // With showLoading false the request runs in the background: no spinner and no toast, but
        // the result is still delivered together with the false flag.
        addSubscribe(HttpManager.getApi().getLotteryNum()
                , new HttpSubscriber<LotteryNumBean>() {
                    @Override
                    public void _onStart() {
                        super._onStart();
                        if (showLoading) {
                            mView.showLoading();
                        }
                    }

                    @Override
                    public void _onError(String throwable, int code) {
                        super._onError(throwable, code);
                        // hideLoading is called whatever the flag is, while the error text is
                        // toasted only for a user-visible request.
                        mView.hideLoading();
                        if (showLoading) {
                            mView.showToastMessage(throwable);
                        }
                    }

                    @Override
                    public void _onNext(LotteryNumBean lotteryNumBean) {
                        super._onNext(lotteryNumBean);
                        mView.hideLoading();
                        if (lotteryNumBean != null) {
                            mView.showLotteryNum(showLoading, lotteryNumBean);
                        }
                    }
                });
    }

    /**
     * 初始化礼包
     */
    @Override
    public void loadGiftList(final boolean showLoading) {
        // Same showLoading pattern as loadLotteryNum; showGiftList is called even for a null or
        // empty list so the view can clear its gifts.
        addSubscribe(HttpManager.getApi().getGiftList()
                , new HttpSubscriber<List<GiftNewUserBean>>() {
                    @Override
                    public void _onStart() {
                        super._onStart();
                        if (showLoading) {
                            mView.showLoading();
                        }
                    }

                    @Override
                    public void _onError(String throwable, int code) {
                        super._onError(throwable, code);
                        mView.hideLoading();
                        if (showLoading) {
                            mView.showToastMessage(throwable);
                        }
                    }

                    @Override
                    public void _onNext(List<GiftNewUserBean> chargeList) {
                        super._onNext(chargeList);
                        mView.hideLoading();
                        if (chargeList != null && chargeList.size() > 0) {
                            // One device timestamp is taken for the whole list, so every gift is
                            // stamped with the same moment; for example with three gifts all three
                            // get the same mSystemTimeApp and pass that value to setEndTime.
                            long systemTimeApp = System.currentTimeMillis();
                            for (GiftNewUserBean chargeBoxBean : chargeList) {
                                chargeBoxBean.mSystemTimeApp = systemTimeApp;
                                chargeBoxBean.setEndTime(systemTimeApp);
                            }
                        }
                        mView.showGiftList(showLoading, chargeList);
                    }
                });
    }

    @Override
    public void requestWebRtc(final String sdp, String api, String streamUrl) {
        // Builds the JSON body with the keys api, streamurl, clientip and sdp, serialised by
        // fastjson and posted as application/json.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("api", api);
        jsonObject.put("streamurl", streamUrl);
        jsonObject.put("clientip", "");
        jsonObject.put("sdp", sdp);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toJSONString());
        // Goes through HttpFielManager and addFileSubscribe instead of HttpManager, and shows no
        // spinner or toast.
        addFileSubscribe(HttpFielManager.getApi().getWebRtc(api, requestBody)
                , new HttpSubscriber<SdpBean>() {
                    @Override
                    public void _onError(String e, int code) {
                        super._onError(e, code);
                        // The original sdp is handed back on failure too, with a null SdpBean, so
                        // the view always learns which offer ended.
                        mView.onSdpResult(sdp, null);
                    }

                    @Override
                    public void _onNext(SdpBean sdpBean) {
                        super._onNext(sdpBean);
                        mView.onSdpResult(sdp, sdpBean);
                    }
                });
    }

    @Override
    public void loadCardList(final boolean showLoading) {
        // The result is reduced to one card by selectExclusiveCard before the view is told
        // anything.
        addSubscribe(HttpManager.getApi().getCardList()
                , new HttpSubscriber<List<CardBean>>() {
                    @Override
                    public void _onStart() {
                        super._onStart();
                        if (showLoading) {
                            mView.showLoading();
                        }
                    }

                    @Override
                    public void _onError(String e, int code) {
                        super._onError(e, code);
                        mView.hideLoading();
                        if (showLoading) {
                            mView.showToastMessage(e);
                        }
                    }

                    @Override
                    public void _onNext(List<CardBean> cardBeanList) {
                        super._onNext(cardBeanList);
                        mView.hideLoading();
                        CardBean selectCardBean = selectExclusiveCard(cardBeanList);
                        // A card counts as available only if one was found and its cardNum is not
                        // the string "0"; for example a type 4 card with cardNum "3" calls
                        // showCard(showLoading, id, "3").
                        if (selectCardBean != null && !TextUtils.equals("0", selectCardBean.cardNum)) {
                            mView.showCard(showLoading, selectCardBean.cardId, selectCardBean.cardNum);
                        } else {
                            if (showLoading) {
                                mView.showToastMessage("暂无独享卡");
                            }
                            // The fallback always passes false and "0"/"0", whatever showLoading
                            // was, and toasts "no exclusive card" only for a user-visible request.
                            mView.showCard(false, "0", "0");
                        }
                    }
                });
    }

    /**
     * Returns the first card whose cardType is 4, or null for a null list, an empty list or a list
     * without such a card; for example types [2, 4, 4] return the second element.
     */
    private CardBean selectExclusiveCard(List<CardBean> cardBeans) {
        if (cardBeans != null && cardBeans.size() > 0) {
            for (CardBean cardBean : cardBeans) {
                if (cardBean.cardType == 4) {
                    return cardBean;
                }
            }
        }
        return null;
    }

    /**
     * 开始游戏
     */
    @Override
    public void startGameScore() {
        // Play mode is sent as 1 in free mode and 2 otherwise, read from the app config when the
        // request is built, together with the machine mac and the game type (the "gameType" query).
        addSubscribe(HttpManager.getApi().getGameScoreStart(ApiConfig.sGameBaseUrl + "game/user/v2/score"
                , GameRoomSocket.getInstance().getMac(), App.getAppConfig().isFreeMode ? 1 : 2, String.valueOf(GameRoomSocket.getInstance().getGameType()))
                , new HttpSubscriber<GameScoreCoinBean>() {
                    @Override
                    public void _onStart() {
                        // Always shows a spinner and always toasts errors, unlike the flag-driven
                        // loaders.
                        super._onStart();
                        mView.showLoading();
                    }

                    @Override
                    public void _onError(String e, int code) {
                        super._onError(e, code);
                        mView.hideLoading();
                        mView.showToastMessage(e);
                    }

                    @Override
                    public void _onNext(GameScoreCoinBean gameScoreCoinBean) {
                        super._onNext(gameScoreCoinBean);
                        mView.hideLoading();
                        // The start score is prepared with initScoreCoinBean like the other score
                        // results, then delivered through showStartScore; a null bean is dropped
                        // after hiding the spinner.
                        if (gameScoreCoinBean != null) {
                            gameScoreCoinBean.initScoreCoinBean();
                            mView.showStartScore(gameScoreCoinBean);
                        }
                    }
                });
    }

    @Override
    public void getRefuelGiftList() {
        // Runs without a spinner or toast; an error, a null list and an empty list all end in
        // showRefuelGift(null).
        addSubscribe(HttpManager.getApi().getRefuelGiftList()
                , new HttpSubscriber<List<GiftNewUserBean>>() {
                    @Override
                    public void _onError(String e, int code) {
                        super._onError(e, code);
                        mView.showRefuelGift(null);
                    }

                    @Override
                    public void _onNext(List<GiftNewUserBean> chargeList) {
                        super._onNext(chargeList);
                        if (chargeList != null && chargeList.size() > 0) {
                            // Builds a new summary bean from the first gift's images and times,
                            // stamps the device time, and attaches the whole list as chargeList;
                            // for example three gifts give one summary copied from gift 0 whose
                            // chargeList holds all three.
                            GiftNewUserBean giftNewUserBean = chargeList.get(0);
                            GiftNewUserBean giftNew = new GiftNewUserBean();
                            giftNew.imageShowUrl = giftNewUserBean.imageShowUrl;
                            giftNew.imageUrl = giftNewUserBean.imageUrl;
                            giftNew.sysTime = giftNewUserBean.sysTime;
                            giftNew.endTime = giftNewUserBean.endTime;
                            giftNew.mSystemTimeApp = System.currentTimeMillis();
                            giftNew.setEndTime(System.currentTimeMillis());
                            giftNew.chargeList = chargeList;
                            mView.showRefuelGift(giftNew);
                        } else {
                            mView.showRefuelGift(null);
                        }
                    }
                });
    }

    @Override
    public void loadBuff(final boolean showLoading) {
        addSubscribe(HttpManager.getApi().getBuff()
                , new HttpSubscriber<BuffBean>() {
                    @Override
                    public void _onStart() {
                        super._onStart();
                        if (showLoading) {
                            mView.showLoading();
                        }
                    }

                    @Override
                    public void _onError(String throwable, int code) {
                        super._onError(throwable, code);
                        // Without showLoading the error is swallowed entirely: no hideLoading and
                        // no toast.
                        if (showLoading) {
                            mView.hideLoading();
                            mView.showToastMessage(throwable);
                        }
                    }

                    @Override
                    public void _onNext(BuffBean buffBean) {
                        super._onNext(buffBean);
                        if (showLoading) {
                            mView.hideLoading();
                        }
                        if (buffBean != null) {
                            // setData runs on the bean before it reaches showBuff; a null bean is
                            // not delivered.
                            buffBean.setData();
                            mView.showBuff(buffBean);
                        }
                    }
                });
    }

    /**
     * 获取是否能领取超级卡
     */
    @Override
    public void loadSuperCardState(final boolean showLoading) {
        addSubscribe(HttpManager.getApi().getWhetherSuperCard()
                , new HttpSubscriber<Boolean>() {
                    @Override
                    public void _onStart() {
                        super._onStart();
                        if (showLoading) {
                            mView.showLoading();
                        }
                    }

                    @Override
                    public void _onError(String throwable, int code) {
                        super._onError(throwable, code);
                        mView.hideLoading();
                        if (showLoading) {
                            mView.showToastMessage(throwable);
                        }
                    }

                    @Override
                    public void _onNext(Boolean superCardState) {
                        super._onNext(superCardState);
                        // A null result and false both map to code 0; only an explicit true gives
                        // code 1.
                        if (superCardState != null && superCardState) {
                            mView.showSuperCard(showLoading, 1);
                        } else {
                            mView.hideLoading();
                            mView.showSuperCard(showLoading, 0);
                        }
                    }
                });
    }

    /**
     * 请求领取任务奖励
     *
     * @param taskId 任务id
     */
    @Override
    public void receiveTask(final int taskId) {
        // Calls the receive endpoint with the constant 3 and the task id; the NullBean response
        // body is not read.
        addSubscribe(HttpManager.getApi().getTask(ApiConfig.sGameBaseUrl + "game/task/v1/user/receive", 3, taskId)
                , new HttpSubscriber<NullBean>() {
                    @Override
                    public void _onStart() {
                        super._onStart();
                        mView.showLoading();
                    }

                    @Override
                    public void _onError(String e, int code) {
                        super._onError(e, code);
                        mView.hideLoading();
                        mView.showToastMessage(e);
                    }

                    @Override
                    public void _onNext(NullBean s) {
                        super._onNext(s);
                        mView.hideLoading();
                        // Echoes the task id that was requested, so the view can update the
                        // matching task.
                        mView.onTaskReceived(taskId);
                    }
                });
    }

    @Override
    public void uploadGameFile(File file, String gameCode) {
        MultipartBody.Builder builder;
        try {
            // Builds a form with a single part named "file" that carries the file's own name.
            builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            // MediaType.parse() 里面是上传的文件类型。
            RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            // 参数分别为， 请求key 文件名称 RequestBody
            builder.addFormDataPart("file", file.getName(), body);
            // Only one part was added, so parts.get(0) is that file part.
            List<MultipartBody.Part> parts = builder.build().parts();


            // Sends the game code, the constant 0, and the mac and seat from GameRoomSocket
            // alongside the file, via addUploadSubscribe.
            addUploadSubscribe(HttpManager.getApi().uploadGameFile(parts.get(0), gameCode, 0
                            , GameRoomSocket.getInstance().getMac(), GameRoomSocket.getInstance().getUserSeat())
                    , new HttpSubscriber<String>() {
                        @Override
                        public void _onError(String e, int code) {
                            super._onError(e, code);
                            mView.uploadFinished();
                        }

                        @Override
                        public void _onNext(String recommendVideoListBeanHttpResult) {
                            super._onNext(recommendVideoListBeanHttpResult);
                            // The response string is ignored; success and error both end in
                            // uploadFinished.
                            mView.uploadFinished();
                        }
                    });
        } catch (Exception e) {
            // If building the request throws, the exception is only printed and the view receives
            // no uploadFinished.
            e.printStackTrace();
        }

    }

}
