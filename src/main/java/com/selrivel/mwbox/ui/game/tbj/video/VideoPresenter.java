/*
 * Turns each screen request into one HTTP call and routes its outcome back to the view held in
 * mView, which BasePresenter provides. Each method registers an observable with an HttpSubscriber
 * through addSubscription, addFileSubscription or addUploadSubscription. The subscriber's start
 * hook usually shows a loading indicator, and its error and result hooks hide it, toast the
 * message and pass prepared data to a matching show callback. Several loaders take a showLoading
 * flag; when it is false the call runs quietly, skipping the indicator and the error toast, and
 * most of them forward the flag to the view. Room name, room id and room type come from the shared
 * GameRoomSocket singleton, and game endpoints are built on ApiConfig.sGameBaseUrl.
 */
package com.selrivel.mwbox.ui.game.tbj.video;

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
 * mView is typed as VideoContract.Presenter, so every result here lands in the view's show or on
 * methods; the class has no fields, so each public method is an independent request with no state
 * kept between calls.
 */
public class VideoPresenter extends BasePresenter<VideoContract.Presenter> implements VideoContract.View2 {
    @Override
    public void loadGameScore() {
        // This is the same score endpoint as refreshGameScore. This variant shows a loading
        // indicator and toasts failures, while the refresh variant does neither itself.
        String url = ApiConfig.sGameBaseUrl + "game/user/v1/score";
        addSubscription(HttpManager.getApi().getGameScore(url), new HttpSubscriber<GameScoreCoinBean>() {
            @Override
            public void _onStart() {
                super._onStart();
                mView.showLoading();
            }

            @Override
            public void _onError(String msg, int code) {
                super._onError(msg, code);
                mView.hideLoading();
                mView.showToastMessage(msg);
            }

            @Override
            public void _onNext(GameScoreCoinBean gameScoreCoinBean) {
                super._onNext(gameScoreCoinBean);
                mView.hideLoading();
                if (gameScoreCoinBean != null) {
                    // initScoreCoinBean is run on the bean before the view sees it, as in
                    // refreshGameScore and startGameScore, so all three score callbacks receive a
                    // prepared bean.
                    gameScoreCoinBean.initScoreCoinBean();
                    mView.showGameScore(gameScoreCoinBean);
                }
            }
        });
    }

    @Override
    public void loadTbjTask() {
        // The argument 1 is passed to getTbjCoinTask unchanged. The start hook shows no loading
        // indicator, yet the error and result hooks still call hideLoading.
        addSubscription(HttpManager.getApi().getTbjCoinTask(1), new HttpSubscriber<TBJTaskBaseBean>() {
            @Override
            public void _onStart() {
                super._onStart();
            }

            @Override
            public void _onError(String msg, int code) {
                super._onError(msg, code);
                mView.hideLoading();
                mView.showToastMessage(msg);
            }

            @Override
            public void _onNext(TBJTaskBaseBean taskBaseBean) {
                super._onNext(taskBaseBean);
                mView.hideLoading();
                // A null task bean is dropped, and the view gets no task callback for this
                // request.
                if (taskBaseBean != null) {
                    mView.showTaskInfo(taskBaseBean);
                }
            }
        });
    }

    @Override
    public void loadCoinStatistics(String type) {
        String url = ApiConfig.sGameBaseUrl + "game/user/v1/ladder/coin";
        addSubscription(HttpManager.getApi().getTbjCoinStatistics(url, GameRoomSocket.getInstance().getRoomName(), type), new HttpSubscriber<String>() {
            @Override
            public void _onStart() {
                super._onStart();
                mView.showLoading();
            }

            @Override
            public void _onError(String msg, int code) {
                super._onError(msg, code);
                mView.hideLoading();
                mView.showToastMessage(msg);
            }

            @Override
            public void _onNext(String coin) {
                super._onNext(coin);
                mView.hideLoading();
                // An empty or null reply is shown as "0".
                mView.showCoinStatistics(TextUtils.isEmpty(coin) ? "0" : coin);
            }
        });
    }

    @Override
    public void refreshGameScore() {
        String url = ApiConfig.sGameBaseUrl + "game/user/v1/score";
        // This is a quiet refresh: no start or error hook is overridden here, so this method
        // itself never calls showLoading, hideLoading or showToastMessage. A null result yields no
        // callback.
        addSubscription(HttpManager.getApi().getGameScore(url), new HttpSubscriber<GameScoreCoinBean>() {

            @Override
            public void _onNext(GameScoreCoinBean gameScoreCoinBean) {
                super._onNext(gameScoreCoinBean);
                if (gameScoreCoinBean != null) {
                    gameScoreCoinBean.initScoreCoinBean();
                    mView.showRefreshedScore(gameScoreCoinBean);
                }
            }
        });
    }

    @Override
    public void loadLotteryNum(boolean showLoading) {
        addSubscription(HttpManager.getApi().getLotteryNum(), new HttpSubscriber<LotteryNumBean>() {
            @Override
            public void _onStart() {
                super._onStart();
                if (showLoading) {
                    mView.showLoading();
                }
            }

            @Override
            public void _onError(String msg, int code) {
                super._onError(msg, code);
                // hideLoading runs even for quiet calls; only the toast is gated on showLoading.
                mView.hideLoading();
                if (showLoading) {
                    mView.showToastMessage(msg);
                }
            }

            @Override
            public void _onNext(LotteryNumBean bean) {
                super._onNext(bean);
                mView.hideLoading();
                if (bean != null) {
                    mView.showLotteryNum(showLoading, bean);
                }
            }
        });
    }

    @Override
    public void getRefuelGiftList() {
        // A failure and an empty or null list both report showRefuelGift(null), so the view has a
        // single signal for nothing to show.
        addSubscription(HttpManager.getApi().getRefuelGiftList(), new HttpSubscriber<List<GiftNewUserBean>>() {
            @Override
            public void _onError(String msg, int code) {
                super._onError(msg, code);
                mView.showRefuelGift(null);
            }

            @Override
            public void _onNext(List<GiftNewUserBean> data) {
                super._onNext(data);
                if (data != null && data.size() > 0) {
                    GiftNewUserBean giftNewUserBean = data.get(0);
                    // A fresh bean summarises the list. Image URLs and server times are taken from
                    // the first entry only, and the whole list is attached as chargeList. For a
                    // list of three gifts, the view gets one bean whose chargeList holds all three
                    // and whose images are those of gift 0.
                    GiftNewUserBean temp = new GiftNewUserBean();
                    temp.imageShowUrl = giftNewUserBean.imageShowUrl;
                    temp.imageUrl = giftNewUserBean.imageUrl;

                    temp.sysTime = giftNewUserBean.sysTime;
                    temp.endTime = giftNewUserBean.endTime;
                    // mSystemTimeApp and the setEndTime argument come from two separate
                    // currentTimeMillis reads, so they can differ by a few milliseconds.
                    temp.mSystemTimeApp = System.currentTimeMillis();
                    temp.setEndTime(System.currentTimeMillis());

                    temp.chargeList = data;
                    mView.showRefuelGift(temp);
                } else {
                    mView.showRefuelGift(null);
                }
            }
        });
    }

    @Override
    public void loadGiftList(boolean showLoading) {
        addSubscription(HttpManager.getApi().getGiftList(), new HttpSubscriber<List<GiftNewUserBean>>() {
            @Override
            public void _onStart() {
                super._onStart();
                if (showLoading) {
                    mView.showLoading();
                }
            }

            @Override
            public void _onError(String msg, int code) {
                super._onError(msg, code);
                mView.hideLoading();
                if (showLoading) {
                    mView.showToastMessage(msg);
                }
            }

            @Override
            public void _onNext(List<GiftNewUserBean> baseList) {
                super._onNext(baseList);
                mView.hideLoading();
                if (baseList != null && baseList.size() > 0) {
                    // The clock is read once, so every bean in the list gets the same
                    // mSystemTimeApp and the same setEndTime argument.
                    long sysTime = System.currentTimeMillis();
                    for (GiftNewUserBean bean : baseList) {
                        bean.mSystemTimeApp = sysTime;
                        bean.setEndTime(sysTime);
                    }
                }
                // Unlike getRefuelGiftList, this is called even for a null or empty list, so the
                // view receives that list as it is.
                mView.showGiftList(showLoading, baseList);
            }
        });
    }

    @Override
    public void requestWebRtc(String sdp, String url, String stream) {
        // The signalling body holds four keys: api repeats the target url, streamurl carries the
        // stream argument, clientip is sent empty, and sdp carries the caller's SDP. The map is
        // serialised with fastjson and posted as application/json.
        JSONObject param = new JSONObject();
        param.put("api", url);
        param.put("streamurl", stream);
        param.put("clientip", "");
        param.put("sdp", sdp);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), param.toJSONString());
        // This goes through HttpFielManager and addFileSubscription instead of the HttpManager
        // client used by the other requests.
        addFileSubscription(HttpFielManager.getApi().getWebRtc(url, body), new HttpSubscriber<SdpBean>() {
            @Override
            public void _onError(String msg, int code) {
                super._onError(msg, code);
                // Errors still call showSdpResult, with a null bean. The original sdp is echoed in
                // both branches, so the view can match the reply to its request.
                mView.showSdpResult(sdp, null);
            }

            @Override
            public void _onNext(SdpBean response) {
                super._onNext(response);
                mView.showSdpResult(sdp, response);
            }
        });
    }

    @Override
    public void loadCardInfo(boolean showLoading) {
        addSubscription(HttpManager.getApi().getCardList(), new HttpSubscriber<List<CardBean>>() {
            @Override
            public void _onStart() {
                super._onStart();
                if (showLoading) {
                    mView.showLoading();
                }
            }

            @Override
            public void _onError(String msg, int code) {
                super._onError(msg, code);
                mView.hideLoading();
                if (showLoading) {
                    mView.showToastMessage(msg);
                }
            }

            @Override
            public void _onNext(List<CardBean> cardList) {
                super._onNext(cardList);
                mView.hideLoading();
                // Only the first card with cardType 4 counts, and such a card whose cardNum is the
                // string "0" is treated as absent. For example, [{type 2, num 5}, {type 4, num
                // "0"}] ends in the else branch with cardId "0" and cardNum "0".
                CardBean cardBean = findExclusiveCard(cardList);
                String cardId = "0";
                String cardNum = "0";
                if (cardBean != null && !TextUtils.equals("0", cardBean.cardNum)) {
                    cardId = cardBean.cardId;
                    cardNum = cardBean.cardNum;
                    mView.showCardResult(showLoading, cardId, cardNum);
                } else {
                    if (showLoading) {
                        mView.showToastMessage("暂无独享卡");
                    }
                    // After the optional toast, the no-card result always carries false as its
                    // flag, whatever showLoading the caller passed.
                    mView.showCardResult(false, cardId, cardNum);
                }
            }
        });
    }

    // cardType 4 marks the exclusive card
    private CardBean findExclusiveCard(List<CardBean> cardList) {
        // A null or empty list returns null. Otherwise a linear scan returns the first match, so
        // later cards of the same type are ignored.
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
    public void startGameScore() {
        String url = ApiConfig.sGameBaseUrl + "game/user/v2/score";
        // The request values are the current room name, then mode 1 when the app config's
        // primaryMode is set and 2 otherwise, then the room id as a string. This uses the v2 score
        // path, unlike the v1 path of the two score loaders.
        addSubscription(HttpManager.getApi().getGameScoreStart(url, GameRoomSocket.getInstance().getRoomName(),
                (App.getAppConfig().primaryMode ? 1 : 2), GameRoomSocket.getInstance().getRoomIdString()),
                new HttpSubscriber<GameScoreCoinBean>() {
                    @Override
                    public void _onStart() {
                        super._onStart();
                        mView.showLoading();
                    }

                    @Override
                    public void _onError(String msg, int code) {
                        super._onError(msg, code);
                        mView.hideLoading();
                        mView.showToastMessage(msg);
                    }

                    @Override
                    public void _onNext(GameScoreCoinBean gameScoreCoinBean) {
                        super._onNext(gameScoreCoinBean);
                        mView.hideLoading();
                        if (gameScoreCoinBean != null) {
                            gameScoreCoinBean.initScoreCoinBean();
                            mView.showGameStartResult(gameScoreCoinBean);
                        }
                    }
                });
    }

    @Override
    public void loadBuff(boolean showLoading) {
        addSubscription(HttpManager.getApi().getBuff(), new HttpSubscriber<BuffBean>() {
            @Override
            public void _onStart() {
                super._onStart();
                if (showLoading) {
                    mView.showLoading();
                }
            }

            @Override
            public void _onError(String msg, int code) {
                super._onError(msg, code);
                // With showLoading false, both hideLoading and the toast are skipped here. The
                // other quiet loaders call hideLoading regardless.
                if (showLoading) {
                    mView.hideLoading();
                    mView.showToastMessage(msg);
                }
            }

            @Override
            public void _onNext(BuffBean buffBean) {
                super._onNext(buffBean);
                if (showLoading) {
                    mView.hideLoading();
                }
                if (buffBean != null) {
                    // setData is applied to the bean before it reaches showBuff; a null bean
                    // produces no callback.
                    buffBean.setData();
                    mView.showBuff(buffBean);
                }
            }
        });
    }

    @Override
    public void loadSuperCardState(boolean showLoading) {
        addSubscription(HttpManager.getApi().getWhetherSuperCard(), new HttpSubscriber<Boolean>() {
            @Override
            public void _onStart() {
                super._onStart();
                if (showLoading) {
                    mView.showLoading();
                }
            }

            @Override
            public void _onError(String msg, int code) {
                super._onError(msg, code);
                mView.hideLoading();
                if (showLoading) {
                    mView.showToastMessage(msg);
                }
            }

            @Override
            public void _onNext(Boolean baseNull) {
                super._onNext(baseNull);
                // true maps to 1, while false or null maps to 0. hideLoading is called only on the
                // 0 branch; on the 1 branch this method leaves the indicator untouched.
                if (baseNull != null && baseNull) {
                    mView.showSuperCardState(showLoading, 1);
                } else {
                    mView.hideLoading();
                    mView.showSuperCardState(showLoading, 0);
                }
            }
        });
    }

    @Override
    public void receiveTask(int taskId) {
        String url = ApiConfig.sGameBaseUrl + "game/task/v1/user/receive";
        // The fixed 3 and taskId are the two request values. The same taskId is handed back
        // through onTaskReceived, because the NullBean reply is ignored.
        addSubscription(HttpManager.getApi().getTask(url, 3, taskId), new HttpSubscriber<NullBean>() {

            @Override
            public void _onStart() {
                super._onStart();
                mView.showLoading();
            }

            @Override
            public void _onError(String msg, int code) {
                super._onError(msg, code);
                mView.hideLoading();
                mView.showToastMessage(msg);
            }

            @Override
            public void _onNext(NullBean nullBean) {
                super._onNext(nullBean);
                mView.hideLoading();
                mView.onTaskReceived(taskId);
            }
        });
    }

    @Override
    public void uploadFile(File file, String fileName) {
        try {
            // A one-part multipart form is built only so that part can be extracted. The file goes
            // in under the field name "file" with its own on-disk name, while fileName travels as
            // a separate argument.
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            MediaType multipartFormData = MediaType.parse("multipart/form-data");
            RequestBody fileBody = RequestBody.create(multipartFormData, file);
            builder.addFormDataPart("file", file.getName(), fileBody);
            final MultipartBody.Part part = builder.build().part(0);

            String room = GameRoomSocket.getInstance().getRoomName();
            String roomType = GameRoomSocket.getInstance().getRoomType();
            // Besides the part, the request carries fileName, a fixed 0, and the room name and
            // room type from GameRoomSocket.
            addUploadSubscription(HttpManager.getApi().uploadGameFile(part, fileName, 0, room, roomType), new HttpSubscriber<String>() {
                @Override
                public void _onError(String msg, int code) {
                    super._onError(msg, code);
                    // onUploadFinished fires on both error and success, so the view cannot tell
                    // the two outcomes apart through this callback.
                    mView.onUploadFinished();
                }

                @Override
                public void _onNext(String result) {
                    super._onNext(result);
                    mView.onUploadFinished();
                }
            });
        } catch (Exception e) {
            // Any exception while building the request is printed and swallowed. In that case no
            // subscription is made, so onUploadFinished is not called.
            e.printStackTrace();
        }
    }
}
