/*
 * Fetches the user's game score and uploads a file for the game room, and reports each result to
 * the bound ScoreView. Both loadScore and startScore parse a GameScoreCoinBean, call
 * initScoreCoinBean on it and then hand it to the view. Only startScore drives the loading
 * indicator and shows errors as a toast. uploadFile wraps the file in a single multipart part and
 * reads the mac and seat held by the GameRoomSocket singleton at call time.
 */
package com.selrivel.mwbox.ui.game.sf.bljx;

import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.bean.game.GameScoreCoinBean;
import com.selrivel.mwbox.http.HttpManager;
import com.selrivel.mwbox.http.HttpSubscriber;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.request.GameRoomSocket;

import app.settings.ApiConfig;

import app.base.BasePresenter;

public class BljxPresenter extends BasePresenter<GameScoreContract.ScoreView> implements GameScoreContract.ScorePresenterApi {

    /**
     * 获取分数
     */
    @Override
    public void loadScore() {
        subscribeResult(HttpManager.getApi().getGameScore(ApiConfig.sGameBaseUrl + "game/user/v1/score"), new HttpSubscriber<GameScoreCoinBean>() {
            @Override
            public void _onNext(@Nullable GameScoreCoinBean coinBean) {
                super._onNext(coinBean);
                // A null body is ignored, so the view keeps whatever it showed before; errors go
                // to the default HttpSubscriber handling because _onError is not overridden.
                if (coinBean != null) {
                    coinBean.initScoreCoinBean();
                    view.showScore(coinBean);
                }
            }
        });
    }

    /**
     * 上传文件
     */
    @Override
    public void uploadFile(@Nullable File file, @Nullable String requestId, int userType) {
        try {
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            // If building the request throws, the exception is printed and onUploadDone is
            // still called.
            RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            // With no file, the part carries a null file name.
            builder.addFormDataPart("file", file == null ? null : file.getName(), fileBody);
            // The whole body is built only to take back its part; index 0 is the part because
            // exactly one was added above.
            MultipartBody.Part part = builder.build().part(0);
            subscribeResultThread(HttpManager.getApi().uploadGameFile(part, requestId, userType, GameRoomSocket.getInstance().getMac(), GameRoomSocket.getInstance().getUserSeat()), new HttpSubscriber<String>() {
                @Override
                public void _onError(@NotNull String message, int code) {
                    super._onError(message, code);
                    // onUploadDone is the only signal the view gets, and it is sent on error, on
                    // success and in the catch below alike; the response text is not passed on.
                    view.onUploadDone();
                }

                @Override
                public void _onNext(@Nullable String response) {
                    super._onNext(response);
                    view.onUploadDone();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            view.onUploadDone();
        }
    }

    /**
     * 开始游戏时获取分数
     */
    @Override
    public void startScore() {
        String gameMac = GameRoomSocket.getInstance().getMac();
        // 1 when the app config sets variantPackage, otherwise 2.
        int gameType = App.getAppConfig().variantPackage ? 1 : 2;
        // The socket's game type is sent as a string, e.g. 7 becomes "7".
        String machineType = String.valueOf(GameRoomSocket.getInstance().getGameType());
        // Unlike loadScore, this uses the v2 endpoint and sends the machine mac, the user type and the game type.
        subscribeResult(HttpManager.getApi().getGameScoreStart(ApiConfig.sGameBaseUrl + "game/user/v2/score", gameMac, gameType, machineType), new HttpSubscriber<GameScoreCoinBean>() {
            @Override
            public void _onError(@NotNull String message, int code) {
                super._onError(message, code);
                view.hideLoading2();
                view.showToastMessage(message);
            }

            @Override
            public void _onStart() {
                super._onStart();
                // Shown before the request runs; both _onError and _onNext hide it again.
                view.showLoading2();
            }

            @Override
            public void _onNext(@Nullable GameScoreCoinBean coinBean) {
                super._onNext(coinBean);
                view.hideLoading2();
                // A null body still hides the loading indicator, but no show method is called.
                if (coinBean != null) {
                    coinBean.initScoreCoinBean();
                    view.showStartScore(coinBean);
                }
            }
        });
    }
}
