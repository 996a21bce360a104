/*
 * Declares the two sides of the community feed screen. CommunityView is what the screen implements
 * to receive posts, the praise summary, a post's praiser list and results of post operations.
 * Presenter is what the screen calls to load pages and praise data, report content, delete posts
 * and toggle the hot flag.
 */
package com.selrivel.mwbox.ui.community.main;

import com.selrivel.mwbox.bean.community.CommunityBaseBean;
import com.selrivel.mwbox.bean.community.CommunityPraiseBean;

import java.util.List;

import app.base.BaseView;

public class CommunityContract {

    public interface CommunityView extends BaseView {

        void showCommunityList(int page, CommunityBaseBean data);

        void showPraiseSummary(CommunityBaseBean data);

        void showPraiseList(String communityId, List<CommunityPraiseBean> data);

        void showPostDeleted(String communityId, boolean isDialog);

        /**
         * Reports a finished action on one post, where the operation code selects how the post is
         * updated.
         */
        void handleOperation(int operation, String communityId, String msg);
    }

    public interface Presenter {

        void loadCommunity(int page);

        void getPraise(String communityId, String userId);

        void loadMorePraise(String communityId, int page);

        void reportPost(String communityId, String userId, String content);

        void reportComment(String communityId, String content);

        void deletePost(String communityId, String userId);

        void setHot(String communityId, String userId);

        void cancelHot(String communityId, String userId);

        /**
         * Refreshes the data already on screen rather than starting again from page 1.
         */
        void reloadData();
    }
}
