/*
 * Sends the two post operations from the operate dialog through the shared community-operate API,
 * which take different numeric codes: 6 for applyOption and 7 for deleteTopic. Each request shows
 * a loader on start and hides it on success or error. A failure toasts the server message and
 * leaves the dialog open. A success reports the code and post id back to the view.
 */
package app.community;

import com.google.gson.JsonNull;
import com.selrivel.mwbox.http.HttpManager;
import com.selrivel.mwbox.http.HttpSubscriber;

import app.base.BasePresenter;

public class TopicOperatePresenter extends BasePresenter<TopicOperateContract.TopicOperateView> implements TopicOperateContract.TopicOperateActions{


    @Override
    public void applyOption(String topicId, String userId) {
        // Code 6 is sent for the second operation and passed back unchanged to onOperateSuccess,
        // which shows the generic success text for it.
        subscribeResult(HttpManager.getApi().getCommunityOperate(topicId, 6, userId, "", "", ""), new HttpSubscriber<JsonNull>() {
            @Override
            public void _onError(String message, int code) {
                // The loader is hidden and the server message shown; nothing closes the dialog, so
                // the user can try again.
                super._onError(message, code);
                ((TopicOperateContract.TopicOperateView)view).hideLoading2();
                ((TopicOperateContract.TopicOperateView)view).showToastMessage(message);
            }

            @Override
            public void _onStart() {
                super._onStart();
                ((TopicOperateContract.TopicOperateView)view).showLoading2();
            }
            @Override
            public void _onNext(JsonNull jsonObjects) {
                // Reports success with the code and post id captured from this call.
                super._onNext(jsonObjects);
                ((TopicOperateContract.TopicOperateView)view).hideLoading2();
                ((TopicOperateContract.TopicOperateView)view).onOperateSuccess(6, topicId);
            }
        });
    }

    @Override
    public void deleteTopic(String topicId, String userId) {
        // Code 7 means delete, the same code CommunityVerifyPresenter sends for deletion.
        subscribeResult(HttpManager.getApi().getCommunityOperate(topicId, 7, userId, "", "", ""), new HttpSubscriber<JsonNull>() {
            @Override
            public void _onError(String message, int code) {
                super._onError(message, code);
                ((TopicOperateContract.TopicOperateView)view).hideLoading2();
                ((TopicOperateContract.TopicOperateView)view).showToastMessage(message);
            }

            @Override
            public void _onStart() {
                super._onStart();
                ((TopicOperateContract.TopicOperateView)view).showLoading2();
            }
            @Override
            public void _onNext(JsonNull jsonObjects) {
                super._onNext(jsonObjects);
                ((TopicOperateContract.TopicOperateView)view).hideLoading2();
                ((TopicOperateContract.TopicOperateView)view).onOperateSuccess(7, topicId);
            }
        });
    }
}
