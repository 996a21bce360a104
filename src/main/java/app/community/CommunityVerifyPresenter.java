/*
 * Runs the requests for the verify dialog. It builds a fixed list of preset reject reasons and
 * sends reject or delete requests through the shared community-operate API, which takes a numeric
 * operation code. Each request shows a loader when it starts and hides it on success or on error;
 * an error toasts the server message. On success the view gets back the same code that was sent.
 */
package app.community;

import com.google.gson.JsonNull;
import com.selrivel.mwbox.http.HttpManager;
import com.selrivel.mwbox.http.HttpSubscriber;

import java.util.ArrayList;
import java.util.List;

import app.base.BasePresenter;

public class CommunityVerifyPresenter extends BasePresenter<CommunityVerifyContract.CommunityVerifyView> implements CommunityVerifyContract.CommunityVerifyActions{

    @Override
    public void loadRejectReasons() {
        // The reasons are built here rather than fetched, and reach the view before this method
        // returns.
        List<String> list = new ArrayList<>();
        list.add("请勿在帖子中显示个人联系方式；");
        list.add("您的帖子中存在敏感词汇；");
        list.add("请上传与平台电玩相关的战绩图片；");
        list.add("您帖子的文案不适宜发布，请修改；");
        view.showRejectReasons(list);
    }

    @Override
    public void rejectTopic(String topicId, String userId, String reason) {
        // Operation code 4 means reject; the two empty strings fill parameters this call does not
        // use, and the reason goes last.
        subscribeResult(HttpManager.getApi().getCommunityOperate(topicId, 4, userId, "", "", reason), new HttpSubscriber<JsonNull>() {
            @Override
            public void _onError(String message, int code) {
                super._onError(message, code);
                // The loader is hidden on error as well as on success, so it does not stay on
                // screen after a failure; the dialog stays open.
                view.hideLoading2();
                view.showToastMessage(message);
            }

            @Override
            public void _onStart() {
                super._onStart();
                view.showLoading2();
            }
            @Override
            public void _onNext(JsonNull jsonObjects) {
                super._onNext(jsonObjects);
                view.hideLoading2();
                // topicId and reason are captured from the enclosing call, so the view gets back
                // exactly the values that were sent.
                view.onRejectSuccess(4, topicId, reason);
            }
        });
    }

    @Override
    public void deleteTopic(String topicId, String userId) {
        // Code 7 means delete, and the reason argument is left empty.
        subscribeResult(HttpManager.getApi().getCommunityOperate(topicId, 7, userId, "", "", ""), new HttpSubscriber<JsonNull>() {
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
            public void _onNext(JsonNull jsonObjects) {
                super._onNext(jsonObjects);
                view.hideLoading2();
                view.onDeleteSuccess(7, topicId);
            }
        });
    }
}
