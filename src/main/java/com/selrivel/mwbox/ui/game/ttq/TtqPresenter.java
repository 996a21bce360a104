/*
 * Issues the score-coin HTTP calls for the view and hands results back through its callbacks.
 * Balance beans go through initScoreCoinBean before the view sees them. The upload and start-game
 * calls read room name, type and id from the GameRoomSocket singleton, so the socket's room
 * details should be set before they run. Each override calls its super hook first, then touches
 * the view.
 */
package com.selrivel.mwbox.ui.game.ttq;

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

import app.base.BasePresenter;
import app.settings.ApiConfig;
import app.request.GameRoomSocket;

public class TtqPresenter extends BasePresenter<TtqContract.TtqView>
        implements TtqContract.ScoreCoinPresenter {

    @Override
    public void loadScoreCoin() {
        // The URL is ApiConfig.sGameBaseUrl plus the v1 score path. A null bean is dropped and the
        // view is not told.
        subscribeResult(HttpManager.getApi().getGameScore(ApiConfig.sGameBaseUrl + "game/user/v1/score"), new HttpSubscriber<GameScoreCoinBean>() {
            @Override
            public void _onNext(@Nullable GameScoreCoinBean bean) {
                super._onNext(bean);
                if (bean != null) {
                    bean.initScoreCoinBean();
                    view.showScoreCoin(bean);
                }
            }
        });
    }

    @Override
    public void uploadGameFile(@Nullable File file, @Nullable String roomName, int gameType) {
        try {
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            // The ternary keeps getName off a null file; the part name is always "file".
            builder.addFormDataPart("file", file != null ? file.getName() : null, requestBody);
            // The body is built only to pull out part 0, the single "file" form part, which is
            // what the upload API takes.
            MultipartBody.Part part = builder.build().part(0);
            // The caller's roomName and gameType are sent alongside the socket's own room name and
            // type, so both pairs reach the server.
            subscribeResultThread(HttpManager.getApi().uploadGameFile(part, roomName, gameType, GameRoomSocket.getInstance().getRoomName(), GameRoomSocket.getInstance().getRoomType()), new HttpSubscriber<String>() {

                @Override
                public void _onError(@NotNull String message, int code) {
                    super._onError(message, code);
                    // Error and success both end in onUploadComplete, so the view hears back
                    // whichever way the call ends.
                    view.onUploadComplete();
                }

                @Override
                public void _onNext(@Nullable String s) {
                    super._onNext(s);
                    view.onUploadComplete();
                }
            });
        } catch (Exception e) {
            // If building the request throws, it is printed and onUploadComplete is still called.
            e.printStackTrace();
            view.onUploadComplete();
        }
    }

    @Override
    public void startGameScore() {
        // Unlike loadScoreCoin this hits the v2 path and sends the room name, a flag of 1 when
        // gameFlag is true or 2 otherwise, and the room id string.
        subscribeResult(HttpManager.getApi().getGameScoreStart(ApiConfig.sGameBaseUrl + "game/user/v2/score", GameRoomSocket.getInstance().getRoomName(), (App.getAppConfig().gameFlag ? 1 : 2), GameRoomSocket.getInstance().getRoomIdString()), new HttpSubscriber<GameScoreCoinBean>() {
            @Override
            public void _onError(@NotNull String message, int code) {
                super._onError(message, code);
                // The loading shown in _onStart is hidden here and in _onNext, so it clears on
                // either outcome; only errors are toasted.
                view.hideLoading2();
                view.showToastMessage(message);
            }

            @Override
            public void _onStart() {
                super._onStart();
                view.showLoading2();
            }

            @Override
            public void _onNext(@Nullable GameScoreCoinBean bean) {
                super._onNext(bean);
                view.hideLoading2();
                if (bean != null) {
                    bean.initScoreCoinBean();
                    view.showGameScoreStart(bean);
                }
            }
        });
    }
}
