/*
 * Drives the score dialog's network calls and reports each result back to the attached view.
 * queryGameScore fetches the score bean and prepares it with initScoreCoinBean and setSpLevel. It
 * then chains into loadSfuConfig, which passes the bean and an SFU config to onSfuConfigLoaded, or
 * a null config when no room id is given. stopGame ends the session for a device id and then calls
 * onGameEnded. Only queryGameScore and stopGame show loading at start, so the loading that
 * queryGameScore opens is closed inside loadSfuConfig.
 */
package game.score;

import android.text.TextUtils;

import app.base.BasePresenter;
import com.google.gson.JsonNull;
import com.selrivel.mwbox.bean.game.GameScoreCoinBean;
import com.selrivel.mwbox.bean.game.SFUConfigBean;
import com.selrivel.mwbox.http.HttpManager;
import com.selrivel.mwbox.http.HttpSubscriber;

import app.settings.ApiConfig;

public class GameActionPresenter extends BasePresenter<GameScoreContract.GameScoreView> implements GameScoreContract.GameScoreActions {

    @Override
    public void loadSfuConfig(final GameScoreCoinBean scoreCoinBean, final String sfuType, String sfuRoomId) {
        // An empty or null room id skips the request, but the view still gets the bean with a null
        // config, and hideLoading2 here closes the loading opened by queryGameScore.
        if (TextUtils.isEmpty(sfuRoomId)) {
            view.hideLoading2();
            view.onSfuConfigLoaded(scoreCoinBean, null);
            return;
        }
        // There is no _onStart override here, so when this is reached from queryGameScore the
        // earlier loading stays up until this request ends. Only sfuType is sent; the room id just
        // decides whether the request is made.
        subscribeResult(HttpManager.getApi().getSFUConfig(ApiConfig.sGameBaseUrl + "game/user/v1/sfu/config", sfuType), new HttpSubscriber<SFUConfigBean>() {
            @Override
            public void _onError(String msg, int code) {
                super._onError(msg, code);
                view.hideLoading2();
                view.showToastMessage(msg);
            }

            @Override
            public void _onNext(SFUConfigBean sfuConfigBean) {
                super._onNext(sfuConfigBean);
                view.hideLoading2();
                view.onSfuConfigLoaded(scoreCoinBean, sfuConfigBean);
            }
        });
    }

    @Override
    public void stopGame(final String mac, final boolean gameOvertime) {
        subscribeResult(HttpManager.getApi().stopGame(ApiConfig.sGameBaseUrl + "game/user/v1/mac/end", mac), new HttpSubscriber<JsonNull>() {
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
            public void _onNext(JsonNull aVoid) {
                super._onNext(aVoid);
                view.hideLoading2();
                // Only an overtime stop adds a toast before onGameEnded; the dialog's stop button
                // passes false.
                if (gameOvertime) {
                    view.showToastMessage("挑战时间时间已结束");
                }
                view.onGameEnded();
            }
        });
    }

    @Override
    public void queryGameScore(final String sfuType, final String sfuRoomId) {
        subscribeResult(HttpManager.getApi().getGameScore(ApiConfig.sGameBaseUrl + "game/user/v1/score"), new HttpSubscriber<GameScoreCoinBean>() {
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
            public void _onNext(GameScoreCoinBean scoreCoinBean) {
                super._onNext(scoreCoinBean);
                // Both preparation calls run before loadSfuConfig, so the view only receives a
                // prepared bean; loading is left up for the chained request.
                scoreCoinBean.initScoreCoinBean();
                scoreCoinBean.setSpLevel();
                loadSfuConfig(scoreCoinBean, sfuType, sfuRoomId);
            }
        });
    }
}
