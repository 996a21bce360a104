/*
 * Reports a share to the game server's share-task endpoint and tells the attached ShareView the
 * outcome through onShareFinished, with a loading indicator around the request. The response body
 * is a JsonNull and is ignored, so success versus error is the only signal.
 */
package app.share;

import com.google.gson.JsonNull;
import com.selrivel.mwbox.http.HttpManager;
import com.selrivel.mwbox.http.HttpSubscriber;

import app.base.BasePresenter;
import app.settings.ApiConfig;

public class ShareTaskPresenter extends BasePresenter<ShareContract.ShareView>
        implements ShareContract.SharePresenter {
    @Override
    public void requestShare() {
        addSubscribe(HttpManager.getApi().getShare(ApiConfig.sGameBaseUrl + "game/task/v1/user/share"),
                new HttpSubscriber<JsonNull>() {
                    @Override
                    public void _onStart() {
                        super._onStart();
                        view.showLoading2();
                    }

                    @Override
                    public void _onNext(JsonNull data) {
                        super._onNext(data);
                        view.hideLoading2();
                        // Both success and failure end in onShareFinished, which in ShareDialog
                        // dismisses the dialog either way.
                        view.onShareFinished(true);
                    }

                    @Override
                    public void _onError(String message, int code) {
                        super._onError(message, code);
                        view.hideLoading2();
                        view.onShareFinished(false);
                    }
                });
    }
}
