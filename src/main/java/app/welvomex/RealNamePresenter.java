package app.welvomex;

import com.selrivel.mwbox.http.HttpManager;
import com.selrivel.mwbox.http.HttpSubscriber;

import app.base.BasePresenter;
import app.base.BaseView;
import app.util.SpUtils;

/**
 * Sends the name and ID number entered in the real-name dialog. A true reply is stored under
 * "user_key_real", the flag the game, challenge and team presenters check before entry.
 */
public class RealNamePresenter extends BasePresenter<RealNamePresenter.RealNameView> {

    public interface RealNameView extends BaseView {
        void onRealNameResult(boolean success);
    }

    public void submitRealName(String name, String idNo) {
        addSubscribe(HttpManager.getApi().getGameRz(idNo, name), new HttpSubscriber<Boolean>() {
            @Override
            public void _onStart() {
                super._onStart();
                view.showLoading2();
            }

            @Override
            public void _onError(String message, int code) {
                super._onError(message, code);
                view.hideLoading2();
                view.showToastMessage(message);
            }

            @Override
            public void _onNext(Boolean real) {
                super._onNext(real);
                view.hideLoading2();
                // A null body counts as not verified.
                boolean success = real != null && real;
                if (success) {
                    SpUtils.putBoolean("user_key_real", true);
                }
                view.onRealNameResult(success);
            }
        });
    }
}
