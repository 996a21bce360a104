/*
 * Pairs the moderation actions a presenter runs with the callbacks its dialog receives when a post
 * is rejected with a reason or deleted.
 */
package app.community;

import java.util.List;

import app.base.BaseView;

public class CommunityVerifyContract {

    public interface CommunityVerifyActions{
        void loadRejectReasons();
        void rejectTopic(String topicId, String userId, String reason);
        void deleteTopic(String topicId, String userId);
    }

    public interface CommunityVerifyView extends BaseView{
        void showRejectReasons(List<String> list);
        /**
         * The option value is the operation code the presenter sent, so 4 means reject.
         */
        void onRejectSuccess(int option, String topicId, String reason);
        void onDeleteSuccess(int option, String topicId);
    }
}
