/*
 * Requests the notice for a room and passes the result to the attached view. Loading is shown when
 * the request starts and hidden when a result or an error arrives.
 */
package game;

import android.text.TextUtils;

import com.selrivel.mwbox.http.HttpManager;
import com.selrivel.mwbox.http.HttpSubscriber;

import app.base.BasePresenter;

public class GamePresenter extends BasePresenter<GameContract.View2> implements GameContract.Presenter {

    @Override
    public void getTzNof(String roomid) {
        subscribeResult(HttpManager.getApi().getTzNof(roomid), new HttpSubscriber<String>() {

            @Override
            public void _onError(String error, int code) {
                super._onError(error, code);
                // Loading is hidden on the error path as well, so it does not stay up after a
                // failed request.
                view.hideLoading2();
                view.showToastMessage(error);
            }

            @Override
            public void _onStart() {
                super._onStart();
                view.showLoading2();
            }

            @Override
            public void _onNext(String s) {
                super._onNext(s);
                view.hideLoading2();
                // An empty reply or "0" means there is nothing to show. A reply of "0" therefore
                // gives the toast, while any other text reaches showNotice.
                if (TextUtils.isEmpty(s) || TextUtils.equals("0", s)) {
                    view.showToastMessage("亲来迟一步哦...");
                } else {
                    view.showNotice(s);
                }
            }
        });
    }

}
