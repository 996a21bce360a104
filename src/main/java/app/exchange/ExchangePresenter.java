/*
 * Sends exchange and invite codes through HttpManager's API and turns each reply into calls on the
 * attached ExchangeView. Both methods follow the same flow. Loading shows when the request starts
 * and hides on success or error. A non-empty success body goes to the result callback with show
 * false and type 2. An error whose message is exactly "10001" goes to the same callback with show
 * true, and any other error message is shown as a toast.
 */
package app.exchange;

import android.text.TextUtils;

import com.selrivel.mwbox.http.HttpManager;
import com.selrivel.mwbox.http.HttpSubscriber;

import app.base.BasePresenter;

public class ExchangePresenter extends BasePresenter<ExchangeContract.ExchangeView> implements ExchangeContract.ExchangeActions {
    /*兑换码*/
    @Override
    public void getExchange(String joinCode) {
        subscribeResult(
                HttpManager.getApi().getExchange(joinCode),
                new HttpSubscriber<String>() {
                    @Override
                    public void _onError(String message, int code) {
                        super._onError(message, code);
                        view.hideLoading2();
                        // Only the message text selects the inline error path, and the code
                        // argument is not read; an empty message falls through to the toast.
                        if (!TextUtils.isEmpty(message) && TextUtils.equals(message, "10001")) {
                            view.showResult(true, 0, "");
                        } else {
                            view.showToastMessage(message);
                        }
                    }

                    @Override
                    public void _onStart() {
                        super._onStart();
                        view.showLoading2();
                    }

                    @Override
                    public void _onNext(String message) {
                        super._onNext(message);
                        view.hideLoading2();
                        // An empty or null body only hides loading, so the dialog stays in its
                        // current state.
                        if (!TextUtils.isEmpty(message)) {
                            view.showResult(false, 2, message);
                        }
                    }
                }
        );
    }

    /*邀请码*/
    @Override
    public void getExchangeInvite(String inviteCode) {
        // Uses the same flow as getExchange but reports through showInviteResult, whose success
        // branch closes the dialog and shows a toast.
        subscribeResult(
                HttpManager.getApi().getExchangeInvite(inviteCode),
                new HttpSubscriber<String>() {
                    @Override
                    public void _onError(String message, int code) {
                        super._onError(message, code);
                        view.hideLoading2();
                        if (!TextUtils.isEmpty(message) && TextUtils.equals(message, "10001")) {
                            view.showInviteResult(true, 0, "");
                        } else {
                            view.showToastMessage(message);
                        }
                    }

                    @Override
                    public void _onStart() {
                        super._onStart();
                        view.showLoading2();
                    }

                    @Override
                    public void _onNext(String message) {
                        super._onNext(message);
                        view.hideLoading2();
                        if (!TextUtils.isEmpty(message)) {
                            view.showInviteResult(false, 2, message);
                        }
                    }
                }
        );
    }
}
