/*
 * Runs the network chain that starts a challenge and reports back to the attached view.
 * startChallenge may first query real-name status. requestGameStart then posts the score-start
 * request, and on a non-null reply fetchSfuConfig loads the SFU configuration and hands it to
 * onSfuConfigResult. The success flag from the first step is passed unchanged through every call
 * and is only acted on by the view. Loading is shown when the first two requests start and hidden
 * on errors, on an empty score reply, or at the final result.
 */
package app.challenge;

import android.text.TextUtils;

import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.bean.game.GameScoreCoinBean;
import com.selrivel.mwbox.bean.game.SFUConfigBean;
import com.selrivel.mwbox.http.HttpManager;
import com.selrivel.mwbox.http.HttpSubscriber;

import app.base.BasePresenter;
import app.settings.ApiConfig;
import app.util.SpUtils;

public class ChallengePresenter extends BasePresenter<ChallengeContract.ChallengeView> implements ChallengeContract.ChallengeActions {
    @Override
    public void fetchSfuConfig(boolean success, String sfuType, String roomId) {
        // With no room id the SFU request is skipped and the view gets null data with the same
        // success flag.
        if (TextUtils.isEmpty(roomId)) {
            view.hideLoading2();
            view.onSfuConfigResult(success, null);
            return;
        }
        // This request has no _onStart, so the loading shown by the score request stays up until
        // this one ends.
        subscribeResult(HttpManager.getApi().getSFUConfig(ApiConfig.sGameBaseUrl + "game/user/v1/sfu/config", sfuType), new HttpSubscriber<SFUConfigBean>() {
            @Override
            public void _onError(String msg, int code) {
                super._onError(msg, code);
                view.hideLoading2();
                view.showToastMessage(msg);
            }

            @Override
            public void _onNext(SFUConfigBean data) {
                super._onNext(data);
                view.hideLoading2();
                view.onSfuConfigResult(success, data);
            }
        });
    }

    @Override
    public void startChallenge(String gameMac, String sfuType, String roomId, String gameType) {
        // query real-name status first when the app requires it and the user is not verified
        if (!SpUtils.getBoolean("user_key_real") && App.getAppConfig().isGameEnabled(2)) {
            subscribeResult(HttpManager.getApi().gameRz("0"), new HttpSubscriber<Boolean>() {
                @Override
                public void _onError(String msg, int code) {
                    super._onError(msg, code);
                    view.hideLoading2();
                    view.showToastMessage(msg);
                }

                @Override
                public void _onStart() {
                    super._onStart();
                    view.showLoading2();
                }

                @Override
                public void _onNext(Boolean result) {
                    super._onNext(result);
                    // A null reply counts as not verified, and the game start request is still
                    // sent, with success false.
                    boolean success = result != null && result.booleanValue();
                    requestGameStart(gameMac, success, sfuType, roomId, gameType);
                }
            });
        } else {
            // Verified users, or apps where game 2 is not enabled, go straight to the start
            // request with success true.
            requestGameStart(gameMac, true, sfuType, roomId, gameType);
        }
    }

    @Override
    public void requestGameStart(String gameMac, boolean success, String sfuType, String roomId, String gameType) {
        // The mode argument is 1 when primaryMode is set and 2 otherwise.
        subscribeResult(HttpManager.getApi().getGameScoreStart(ApiConfig.sGameBaseUrl + "game/user/v2/score", gameMac, App.getAppConfig().primaryMode ? 1 : 2, gameType), new HttpSubscriber<GameScoreCoinBean>() {
            @Override
            public void _onError(String msg, int code) {
                super._onError(msg, code);
                view.hideLoading2();
                view.showToastMessage(msg);
            }

            @Override
            public void _onStart() {
                super._onStart();
                view.showLoading2();
            }

            @Override
            public void _onNext(GameScoreCoinBean data) {
                super._onNext(data);
                // A null reply ends the chain after hiding loading, so the view gets no callback
                // and the dialog stays open.
                if (data == null) {
                    view.hideLoading2();
                    return;
                }
                data.initScoreCoinBean();
                data.setSpLevel();
                fetchSfuConfig(success, sfuType, roomId);
            }
        });
    }
}
