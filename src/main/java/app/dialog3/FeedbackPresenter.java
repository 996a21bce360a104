/*
 * Sends a feedback request through the shared HTTP API and relays its progress to the attached
 * view. On start the view shows a loading indicator. On success it gets a toast and
 * onFeedbackResult with the caller's type. On failure it gets a toast with the error message.
 */
package app.dialog3;

import com.google.gson.JsonNull;
import com.selrivel.mwbox.http.HttpManager;
import com.selrivel.mwbox.http.HttpSubscriber;

import app.base.BasePresenter;

public class FeedbackPresenter extends BasePresenter<FeedbackContract.FeedbackView>
        implements FeedbackContract.FeedbackSubmitter {

    @Override
    public void submitFeedback(int type, String targetId, String gameId, String serverId, String text, String reporterId) {
        // The first API argument is fixed at 2 for every call. The caller's type is not sent; it
        // is captured and handed back to the view on success.
        subscribeResult(HttpManager.getApi().gameFeedback(2, targetId, gameId, serverId, text, reporterId),
                new HttpSubscriber<JsonNull>() {

                    @Override
                    public void _onError(String message, int errorId) {
                        super._onError(message, errorId);
                        view.hideLoading2();
                        view.showToastMessage(message);
                    }

                    @Override
                    public void _onStart() {
                        super._onStart();
                        view.showLoading2();
                    }

                    @Override
                    public void _onNext(JsonNull jn) {
                        super._onNext(jn);
                        view.hideLoading2();
                        view.showToastMessage("反馈成功,工作人员将会尽快处理");
                        view.onFeedbackResult(type);
                    }
                });
    }
}
