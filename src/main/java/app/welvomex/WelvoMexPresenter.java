/*
 * Sends getTeenagers with a password, passing 1 to open and 0 to close, and reports each result to
 * the attached WelvoMexView with a loading indicator around the call. Open errors appear as
 * toasts. Close treats the exact server message "errorPwd" specially, so the view can react to a
 * wrong password instead of a toast.
 */
package app.welvomex;

import android.text.TextUtils;

import com.google.gson.JsonNull;
import com.selrivel.mwbox.http.HttpManager;
import com.selrivel.mwbox.http.HttpSubscriber;

import app.base.BasePresenter;

public class WelvoMexPresenter extends BasePresenter<WelvoMexContract.WelvoMexView>
        implements WelvoMexContract.Presenter {
    @Override
    public void openWelvoMex(String pwd) {
        addSubscribe(HttpManager.getApi().getTeenagers(1, pwd), new HttpSubscriber<JsonNull>() {

            @Override
            public void _onStart() {
                super._onStart();
                view.showLoading2();
            }

            @Override
            public void _onError(String message, int code) {
                super._onError(message, code);
                view.hideLoading2();
                // The server's error message is shown as received.
                view.showToastMessage(message);
            }

            @Override
            public void _onNext(JsonNull data) {
                super._onNext(data);
                view.hideLoading2();
                view.showToastMessage("青少年模式开启成功");
                // Open success shows a toast and calls onOpenSuccess; close success reports
                // through showPasswordResult instead.
                view.onOpenSuccess();
            }
        });
    }

    @Override
    public void closeWelvoMex(String pwd) {
        addSubscribe(HttpManager.getApi().getTeenagers(0, pwd), new HttpSubscriber<JsonNull>() {
            @Override
            public void _onStart() {
                super._onStart();
                view.showLoading2();
            }

            @Override
            public void _onError(String message, int code) {
                super._onError(message, code);
                view.hideLoading2();
                // Only the exact message "errorPwd" reaches showPasswordResult; an empty or any
                // other message becomes a toast.
                if (TextUtils.isEmpty(message) || !TextUtils.equals(message, "errorPwd")) {
                    view.showToastMessage(message);
                    return;
                }
                view.showPasswordResult("errorPwd");
            }

            @Override
            public void _onNext(JsonNull arg) {
                super._onNext(arg);
                view.hideLoading2();
                view.showToastMessage("青少年模式关闭成功");
                // An empty string tells the view the close succeeded, as opposed to "errorPwd".
                view.showPasswordResult("");
            }
        });
    }
}
