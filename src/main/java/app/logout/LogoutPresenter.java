/*
 * Sends three logout API calls: logout(0) to query, logout(1) to request and logout(2) to cancel.
 * Each Integer result becomes calls on the attached view. Every subscriber shows the loading
 * indicator on start and hides it on both error and next, so any finished call clears it. Only the
 * query reports failure back through updateState(-1); request and cancel failures only show a
 * toast.
 */
package app.logout;

import com.selrivel.mwbox.http.HttpManager;
import com.selrivel.mwbox.http.HttpSubscriber;

import app.base.BasePresenter;

public class LogoutPresenter extends BasePresenter<LogoutContract.View2> implements LogoutContract.Presenter {

    @Override
    public void queryLogoutStatus() {
        subscribeResult(HttpManager.getApi().logout(0), new HttpSubscriber<Integer>() {
            @Override
            public void _onError(String message, int code) {
                super._onError(message, code);
                view.hideLoading2();
                view.showToastMessage(message);
                // -1 tells the dialog to close, so a failed query never leaves it on screen.
                view.updateState(-1);
            }

            @Override
            public void _onStart() {
                super._onStart();
                view.showLoading2();
            }

            @Override
            public void _onNext(Integer status) {
                super._onNext(status);
                view.hideLoading2();
                // A null body is treated like an error rather than passed on as a status.
                if (status == null) {
                    view.showToastMessage("查询失败，请重新查询");
                    view.updateState(-1);
                } else {
                    view.updateState(status);
                }
            }
        });
    }

    @Override
    public void requestLogout() {
        subscribeResult(HttpManager.getApi().logout(1), new HttpSubscriber<Integer>() {
            @Override
            public void _onError(String message, int code) {
                super._onError(message, code);
                view.hideLoading2();
                view.showToastMessage(message);
            }

            @Override
            public void _onStart() {
                super._onStart();
                view.showLoading2();
            }

            @Override
            public void _onNext(Integer status) {
                super._onNext(status);
                view.hideLoading2();
                if (status == null) {
                    view.showToastMessage("操作失败");
                } else {
                    // Example: 0 means the request was submitted, and the dialog later just
                    // closes; 1 reports success, and the dialog later restarts the app.
                    view.showToastMessage(status == 0 ? "已经提交注销申请" : "注销成功");
                    view.showResultDelayed(status);
                }
            }
        });
    }

    @Override
    public void cancelLogout() {
        subscribeResult(HttpManager.getApi().logout(2), new HttpSubscriber<Integer>() {
            @Override
            public void _onError(String message, int code) {
                super._onError(message, code);
                view.hideLoading2();
                view.showToastMessage(message);
            }

            @Override
            public void _onStart() {
                super._onStart();
                view.showLoading2();
            }

            @Override
            public void _onNext(Integer status) {
                super._onNext(status);
                view.hideLoading2();
                // Only a non-null 0 counts as success; the null check avoids unboxing a null
                // Integer.
                if (status != null && status == 0) {
                    view.showToastMessage("取消成功");
                    view.restartAppDelayed();
                } else {
                    view.showToastMessage("取消失败");
                }
            }
        });
    }
}
