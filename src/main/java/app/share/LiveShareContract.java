/*
 * Pairs a requester that starts fetching a live-share link with a view that receives the URL.
 */
package app.share;

import app.base.BaseView;

public class LiveShareContract {
    public interface LiveShareRequester {
        void requestLiveShare();
    }

    public interface LiveShareView extends BaseView {
        void showShareUrl(String url);
    }
}
