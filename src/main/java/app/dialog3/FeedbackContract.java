/*
 * Declares the view callback and the submit call shared by the feedback dialog and its presenter.
 */
package app.dialog3;

import app.base.BaseView;

public class FeedbackContract {

    public interface FeedbackView extends BaseView {
        void onFeedbackResult(int type);
    }

    public interface FeedbackSubmitter {
        void submitFeedback(int type, String target, String gameId, String serverId, String text, String userId);
    }

}
