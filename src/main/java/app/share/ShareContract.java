/*
 * Contract between a share dialog, which is told when a share is recorded, and a presenter that
 * records it.
 */
package app.share;

import app.base.BaseView;

public class ShareContract {

    public interface ShareView extends BaseView {
        void onShareFinished(boolean success);
    }

    public interface SharePresenter  {
        void requestShare();
    }
}
