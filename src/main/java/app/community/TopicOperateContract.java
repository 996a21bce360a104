/*
 * Pairs two post operations with one success callback that reports the operation code of the
 * finished request.
 */
package app.community;

import app.base.BaseView;

public class TopicOperateContract {

    public interface TopicOperateActions{
        void applyOption(String topicId, String userId);
        void deleteTopic(String topicId, String userId);
    }

    public interface TopicOperateView extends BaseView{
        void onOperateSuccess(int option, String topicId);
    }
}
