/*
 * Presenter for the game panel that sends one HTTP request per public method through the base
 * class's subscribe helpers and hands the result, or a failure, to the view in mView. Handlers
 * show a loading indicator in _onStart when asked to, and most hide it again in both _onNext and
 * _onError. Several requests read the machine id, seat and game type from the GameRoomSocket
 * singleton at call time, so that socket must already hold the current room. Results are adjusted
 * before the view sees them: score beans are initialised, gift times are stamped with the device
 * clock, and card lists are reduced to one exclusive card.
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
 * Implements GameContract.Presenter against a GameContract.View2 held as mView by BasePresenter;
 * each callback runs on that view, so requests should only be started while a view is attached.
 */
public class GamePanelPresenter extends BasePresenter<GameContract.View2> implements GameContract.Presenter {

    /**
     * Returns the first card with type 4 (exclusive card), or null.
     */
    private CardBean findExclusiveCard(List<CardBean> cardList) {
        // A null or empty list gives null; if several cards have type 4, list order decides and
        // only the first is returned.
        if (cardList != null && cardList.size() > 0) {
            for (CardBean cardBean : cardList) {
                if (cardBean.cardType == 4) {
                    return cardBean;
                }
            }
        }
        return null;
    }

    @Override
    public void loadScore() {
        // Unlike the other loaders, no loading indicator and no error handler: a failed request
        // leaves the view's score unchanged. initScoreCoinBean runs before updateScore, so the
        // view receives an already initialised bean.
        subscribe(HttpManager.getApi().getGameScore(ApiConfig.sGameBaseUrl + "game/user/v1/score"), new HttpSubscriber<GameScoreCoinBean>() {
            @Override
            public void _onNext(GameScoreCoinBean t) {
                super._onNext(t);
                if (t != null) {
                    t.initScoreCoinBean();
                    mView.updateScore(t);
                }
            }
        });
    }

    @Override
    public void loadLottery(boolean showLoading) {
        subscribe(HttpManager.getApi().getLotteryNum(), new HttpSubscriber<LotteryNumBean>() {

            @Override
            public void _onError(String errorMessage, int code) {
                // hideLoading runs even when showLoading was false, so a silent request never
                // leaves a spinner that another call opened; the toast is reserved for requests
                // that showed loading.
                super._onError(errorMessage, code);
                mView.hideLoading();
                if (showLoading) {
                    mView.showToastMessage(errorMessage);
                }
            }

            @Override
            public void _onStart() {
                super._onStart();
                if (showLoading) {
                    mView.showLoading();
                }
            }

            @Override
            public void _onNext(LotteryNumBean lotteryNumBean) {
                super._onNext(lotteryNumBean);
                mView.hideLoading();
                if (lotteryNumBean != null) {
                    // The same showLoading flag is passed on, so the view gets the caller's flag
                    // along with the result; a null body yields no view call.
                    mView.showLottery(showLoading, lotteryNumBean);
                }
            }
        });
    }

    @Override
    public void uploadFile(File file, String um, int toType) {
        try {
            // Builds a one-part form whose field is named "file", then sends only part(0); um,
            // toType and the socket's mac and seat travel as separate arguments to uploadGameFile.
            MultipartBody.Builder builder = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM);
            RequestBody filePart = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            builder.addFormDataPart("file", file.getName(), filePart);
            MultipartBody.Part parts = builder.build().part(0);
            subscribeUpload(HttpManager.getApi().uploadGameFile(parts,
                    um,
                    toType, GameRoomSocket.getInstance().getMac(),
                    GameRoomSocket.getInstance().getUserSeat()), new HttpSubscriber<String>() {
                @Override
                public void _onError(String errorMessage, int code) {
                    super._onError(errorMessage, code);
                    // onUploadDone is reached on error, on success and, below, on any exception
                    // while building the request, so the view can release its upload state on each
                    // of these paths.
                    mView.onUploadDone();
                }

                @Override
                public void _onNext(String s) {
                    super._onNext(s);
                    mView.onUploadDone();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            mView.onUploadDone();
        }
    }

    @Override
    public void loadGiftList(boolean isShowLoading) {
        subscribe(HttpManager.getApi().getGiftList(), new HttpSubscriber<List<GiftNewUserBean>>() {

            @Override
            public void _onError(String errorMessage, int code) {
                super._onError(errorMessage, code);
                mView.hideLoading();
                if (isShowLoading) {
                    mView.showToastMessage(errorMessage);
                }
            }


            @Override
            public void _onStart() {
                super._onStart();
                if (isShowLoading) {
                    mView.showLoading();
                }
            }

            @Override
            public void _onNext(List<GiftNewUserBean> t) {
                super._onNext(t);
                mView.hideLoading();
                if (t != null && t.size() > 0) {
                    // One timestamp is read before the loop, so every gift gets the same
                    // mSystemTimeApp and setEndTime argument rather than values drifting across
                    // iterations.
                    long time = System.currentTimeMillis();
                    for (GiftNewUserBean dto : t) {
                        dto.mSystemTimeApp = time;
                        dto.setEndTime(time);
                    }
                }
                // Called even for a null or empty list, so the view must handle both; only
                // non-empty lists are stamped.
                mView.showGiftList(isShowLoading, t);
            }
        });
    }

    @Override
    public void loadSdp(String sdp, String api, String streamUrl) {
        // The answer comes from HttpFielManager via subscribeWebRtc, not the regular HttpManager,
        // and the api value is used both in the JSON body and as the request target passed to
        // getWebRtc.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("api", api);
        jsonObject.put("streamurl", streamUrl);
        jsonObject.put("clientip", "");
        jsonObject.put("sdp", sdp);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toJSONString());
        subscribeWebRtc(HttpFielManager.getApi().getWebRtc(api, body), new HttpSubscriber<SdpBean>() {
            @Override
            public void _onError(String errorMessage, int code) {
                super._onError(errorMessage, code);
                // On failure the view still gets the original offer sdp, with a null SdpBean, so
                // it can match the reply to its offer and detect failure by the null.
                mView.onSdpReceived(sdp, null);
            }

            @Override
            public void _onNext(SdpBean t) {
                super._onNext(t);
                mView.onSdpReceived(sdp, t);
            }
        });
    }

    @Override
    public void loadCard(boolean isShowLoading) {
        subscribe(HttpManager.getApi().getCardList(), new HttpSubscriber<List<CardBean>>() {

            @Override
            public void _onError(String errorMessage, int code) {
                super._onError(errorMessage, code);
                mView.hideLoading();
                if (isShowLoading) {
                    mView.showToastMessage(errorMessage);
                }
            }


            @Override
            public void _onStart() {
                super._onStart();
                if (isShowLoading) {
                    mView.showLoading();
                }
            }

            @Override
            public void _onNext(List<CardBean> t) {
                super._onNext(t);
                mView.hideLoading();
                // A card of type 4 whose cardNum is "0" counts as no card. For example, a list
                // holding only {cardType 4, cardNum "0"} leads to showCard(false, "0", "0"), and a
                // toast only if the user asked with loading.
                CardBean cardBean = findExclusiveCard(t);
                if (cardBean == null || TextUtils.equals("0", cardBean.cardNum)) {
                    if (isShowLoading) {
                        mView.showToastMessage("暂无独享卡");
                    }
                    mView.showCard(false, "0", "0");
                } else {
                    // Only a real card forwards the caller's flag; the no-card branch above always
                    // passes false together with placeholder id and count "0".
                    mView.showCard(isShowLoading, cardBean.cardId, cardBean.cardNum);
                }
            }
        });
    }

    @Override
    public void getRefuelGiftList() {
        subscribe(HttpManager.getApi().getRefuelGiftList(), new HttpSubscriber<List<GiftNewUserBean>>() {
            @Override
            public void _onError(String errorMessage, int code) {
                super._onError(errorMessage, code);
                // Failure and an empty list both report null, so the view treats "no refuel gift"
                // and "request failed" the same way.
                mView.showRefuelGift(null);
            }

            @Override
            public void _onNext(List<GiftNewUserBean> chargeList) {
                super._onNext(chargeList);
                if (chargeList != null && chargeList.size() > 0) {
                    // The first entry supplies the display images and server times for a new
                    // wrapper bean, while the full list is kept in chargeList for the view to use.
                    GiftNewUserBean bean = chargeList.get(0);
                    GiftNewUserBean dto = new GiftNewUserBean();
                    dto.imageShowUrl = bean.imageShowUrl;
                    dto.imageUrl = bean.imageUrl;
                    dto.sysTime = bean.sysTime;
                    dto.endTime = bean.endTime;
                    dto.mSystemTimeApp = System.currentTimeMillis();
                    // currentTimeMillis is read twice here, so mSystemTimeApp and the setEndTime
                    // argument can differ by a few milliseconds, unlike loadGiftList, which shares
                    // one value.
                    dto.setEndTime(System.currentTimeMillis());
                    dto.chargeList = chargeList;
                    mView.showRefuelGift(dto);
                } else {
                    mView.showRefuelGift(null);
                }
            }
        });
    }

    @Override
    public void loadBuff(boolean showLoading) {
        subscribe(HttpManager.getApi().getBuff(), new HttpSubscriber<BuffBean>() {

            @Override
            public void _onError(String errorMessage, int code) {
                super._onError(errorMessage, code);
                // Here hideLoading runs only when this call showed loading, unlike loadLottery and
                // loadGiftList, which hide it unconditionally.
                if (showLoading) {
                    mView.hideLoading();
                    mView.showToastMessage(errorMessage);
                }
            }


            @Override
            public void _onStart() {
                super._onStart();
                if (showLoading) {
                    mView.showLoading();
                }
            }

            @Override
            public void _onNext(BuffBean buffBean) {
                super._onNext(buffBean);
                if (showLoading) {
                    mView.hideLoading();
                }
                if (buffBean != null) {
                    // setData prepares the bean before showBuff; a null body skips the view call
                    // entirely.
                    buffBean.setData();
                    mView.showBuff(buffBean);
                }
            }
        });
    }

    @Override
    public void refresh() {
        // The mode sent is 1 when primaryMode is set and 2 otherwise. Machine and game type come from
        // the current GameRoomSocket at call time.
        subscribe(HttpManager.getApi().getGameScoreStart(ApiConfig.sGameBaseUrl + "game/user/v2/score",
                GameRoomSocket.getInstance().getMac(),
                App.getAppConfig().primaryMode ? 1 : 2,
                String.valueOf(GameRoomSocket.getInstance().getGameType())), new HttpSubscriber<GameScoreCoinBean>() {

            @Override
            public void _onError(String errorMessage, int code) {
                super._onError(errorMessage, code);
                // refresh always shows loading and always toasts errors, as it has no flag to run
                // silently.
                mView.hideLoading();
                mView.showToastMessage(errorMessage);
            }

            @Override
            public void _onStart() {
                super._onStart();
                mView.showLoading();
            }

            @Override
            public void _onNext(GameScoreCoinBean scoreCoinBean) {
                super._onNext(scoreCoinBean);
                mView.hideLoading();
                if (scoreCoinBean != null) {
                    scoreCoinBean.initScoreCoinBean();
                    // Delivered through showScore, whereas loadScore uses updateScore and the v1
                    // path.
                    mView.showScore(scoreCoinBean);
                }
            }
        });
    }

    @Override
    public void startScoreGame(int scoreMode) {
        // Sends exactly the same request as refresh; scoreMode is never sent to the server and
        // only returns to the view with the result, so the server response does not depend on it.
        subscribe(HttpManager.getApi().getGameScoreStart(ApiConfig.sGameBaseUrl + "game/user/v2/score",
                GameRoomSocket.getInstance().getMac(),
                App.getAppConfig().primaryMode ? 1 : 2,
                String.valueOf(GameRoomSocket.getInstance().getGameType())), new HttpSubscriber<GameScoreCoinBean>() {

            @Override
            public void _onError(String errorMessage, int code) {
                super._onError(errorMessage, code);
                mView.hideLoading();
                mView.showToastMessage(errorMessage);
            }

            @Override
            public void _onStart() {
                super._onStart();
                mView.showLoading();
            }

            @Override
            public void _onNext(GameScoreCoinBean scoreCoinBean) {
                super._onNext(scoreCoinBean);
                mView.hideLoading();
                if (scoreCoinBean != null) {
                    scoreCoinBean.initScoreCoinBean();
                    // Nothing is shown when the body is null, so a caller waiting on
                    // showScoreStartResult gets no reply in that case, only the hidden loading
                    // indicator.
                    mView.showScoreStartResult(scoreCoinBean, scoreMode);
                }
            }
        });
    }
}
